/*
 * Robolectric tests of the drawing screen, end to end. They cover the line, shape and eraser
 * layers, revoke and restore, backgrounds and stickers from the server's catalogue, VIP-locked
 * stickers and saving as PNG. They also cover the menu, the store-comment benefit, the exit ad and
 * the VIP refresh. Each test first starts the launcher so the app has its ad config, marks the
 * drawing screen as the top task, builds it and waits for the material catalogue. @After takes the
 * screen through pause, stop and destroy.
 */
package com.zalmeto.jnhuahua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaopo.flying.sticker.StickerView;
import com.zalmeto.jnhuahua.AppTestSupport;
import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.custom.draw.MyDrawView2;
import com.zalmeto.jnhuahua.marketUtil.IsDelayEntity;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentActivity;
import com.zalmeto.jnhuahua.util.SPUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest extends AppTestSupport {
    private ActivityController<DrawActivity> controller;
    private DrawActivity activity;
    private MyApplication app;

    /**
     * dialogShowDrawMaterial is set only after the catalogue arrives, as the offline test shows,
     * so the popup tests need this wait before they tap anything.
     */
    @Before
    public void startScreen() {
        app = MyApplication.getInstance();
        startLauncher();
        // Set before the screen is built, so any check of the running top task made during
        // start-up already sees the drawing screen.
        setTopTask(DrawActivity.class);
        controller = Robolectric.buildActivity(DrawActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.dialogShowDrawMaterial != null);
    }

    @After
    public void closeScreen() {
        // Runs the full teardown so the screen does not outlive its test.
        controller.pause().stop().destroy();
    }

    /**
     * Sends down, move and up events with one shared timestamp, making a single stroke from
     * (20,20) through (60,80) to (90,120).
     */
    private static void swipe(View view) {
        long time = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {60, 80}, {90, 120}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], points[i][0], points[i][1], 0));
        }
    }

    /**
     * The last child of the card is the newest layer; the cast assumes the newest layer is a
     * drawing layer, not a sticker.
     */
    private MyDrawView2 topLayer() {
        return (MyDrawView2) activity.binding.cardView.getChildAt(activity.binding.cardView.getChildCount() - 1);
    }

    /**
     * Draws the view into a 200 by 200 bitmap and returns Robolectric's record of the drawing
     * calls, so the tests check which shapes were drawn and with which paint rather than pixels.
     */
    private static ShadowCanvas drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    /** Taps item position of the first page of a material popup, once its items have arrived. */
    private static void tapItem(androidx.viewpager.widget.ViewPager pager, int position) {
        // The pager creates its pages only after the catalogue arrives, and each page's list fills
        // later still, so there are two waits.
        waitFor(() -> pager.getChildCount() > 0);
        RecyclerView items = pager.getChildAt(0).findViewById(R.id.material_recycler);
        waitFor(() -> items.getChildCount() > position);
        items.getChildAt(position).performClick();
    }

    @Test
    public void lineLayerIsDrawnRevokedAndRestored() {
        activity.findViewById(R.id.btn_draw_line).performClick();
        // Choosing the line tool adds a new layer above the base layer, giving two children.
        assertEquals(2, activity.binding.cardView.getChildCount());
        activity.popDrawLineBinding.straightLineLayout.performClick();
        // Straight line first, then marker pen; the stroke width of 30 asserted below comes from
        // the marker pen.
        activity.popDrawLineBinding.markPenLayout.performClick();
        swipe(activity.binding.cardView);
        ShadowCanvas canvas = drawn(topLayer());
        // With straight-line mode on, one swipe records exactly one line call rather than a path.
        assertEquals(1, canvas.getLinePaintHistoryCount());
        assertEquals(30f, canvas.getDrawnLine(0).paint.getStrokeWidth(), 0);

        // Revoke empties the newest layer's canvas, and restore puts the line back.
        activity.binding.ibtnRevoke.performClick();
        assertTrue(topLayer().isCanvasEmpty());
        activity.binding.ibtnRestore.performClick();
        assertFalse(topLayer().isCanvasEmpty());
    }

    @Test
    public void shapeLayerDrawsAFilledOvalInTheChosenColour() {
        activity.findViewById(R.id.btn_draw_line).performClick();
        RecyclerView lineColours = activity.popDrawLineBinding.brc;
        waitFor(() -> lineColours.getChildCount() > 2);
        // The third colour is picked here in the line popup and again later in the shape popup;
        // the test expects it to be Color.RED.
        lineColours.getChildAt(2).performClick();
        // The line popup is closed by hand, so that only the shape popup is open when the shape
        // tool is used.
        activity.dialogShowDrawLine.getPopupWindow().dismiss();
        activity.findViewById(R.id.btn_draw_shape).performClick();
        activity.popDrawShapeBinding.ovaLayout.performClick();
        // With fill on, the oval is drawn with Paint.Style.FILL instead of as an outline.
        activity.popDrawShapeBinding.switchBtnFill.setChecked(true);
        RecyclerView colours = activity.popDrawShapeBinding.brc;
        waitFor(() -> colours.getChildCount() > 2);
        colours.getChildAt(2).performClick();
        swipe(activity.binding.cardView);
        ShadowCanvas canvas = drawn(topLayer());
        assertEquals(1, canvas.getOvalPaintHistoryCount());
        Paint paint = canvas.getDrawnOval(0).paint;
        assertEquals(Paint.Style.FILL, paint.getStyle());
        assertEquals(Color.RED, paint.getColor());
    }

    @Test
    public void eraserLayerPaintsThePaperColourAndDeleteClearsAll() {
        // A first stroke on the base layer gives the eraser something to cover.
        swipe(activity.binding.cardView);
        activity.findViewById(R.id.btn_eraser).performClick();
        // The eraser layer is laid out asynchronously, and a layer with zero size would record
        // nothing.
        waitFor(() -> topLayer().getWidth() > 0);
        swipe(activity.binding.cardView);
        // The eraser paints white over the lower layers rather than clearing pixels.
        assertEquals(Color.WHITE, drawn(topLayer()).getDrawnPathPaint(0).getColor());

        // Delete empties every layer, not only the top one.
        activity.binding.ibtnDelete.performClick();
        for (int i = 0; i < activity.binding.cardView.getChildCount(); i++) {
            assertTrue(((MyDrawView2) activity.binding.cardView.getChildAt(i)).isCanvasEmpty());
        }
    }

    @Test
    public void backgroundFromTheCatalogueGoesUnderTheFirstLayer() {
        activity.findViewById(R.id.btn_picture).performClick();
        // Taps the first item on the first page of the picture catalogue.
        tapItem(activity.popDrawPictureBinding.viewPager, 0);
        View first = activity.binding.cardView.getChildAt(0);
        // The picture loads asynchronously and becomes the background of the first layer, so it
        // sits under any drawing.
        waitFor(() -> first.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void stickerIsHiddenByRevokeAndShownByRestore() {
        activity.findViewById(R.id.btn_material).performClick();
        tapItem(activity.popDrawMaterialBinding.viewPager, 0);
        // The sticker view is added as a new top child once its image has loaded.
        waitFor(() -> activity.binding.cardView.getChildAt(activity.binding.cardView.getChildCount() - 1) instanceof StickerView);
        // Index 1 is the sticker, because index 0 is the base layer.
        View sticker = activity.binding.cardView.getChildAt(1);

        // Revoke and restore change the visibility of the same sticker view rather than removing
        // it and adding it again.
        activity.binding.ibtnRevoke.performClick();
        assertEquals(View.GONE, sticker.getVisibility());
        activity.binding.ibtnRestore.performClick();
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // The zoom button leaves the line popup closed.
        activity.findViewById(R.id.btn_zoom).performClick();
        assertFalse(activity.dialogShowDrawLine.getPopupWindow().isShowing());
    }

    @Test
    public void withoutTheCatalogueThePictureAndMaterialButtonsWait() {
        // Port 1 on the loopback address refuses connections, so the screen built below fails to
        // get its catalogue.
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1");
        ActivityController<DrawActivity> offline = Robolectric.buildActivity(DrawActivity.class).setup();
        offline.get().findViewById(R.id.btn_picture).performClick();
        offline.get().findViewById(R.id.btn_material).performClick();
        // Without the catalogue the material popup is never created, and the two taps neither open
        // it nor throw.
        assertEquals(null, offline.get().dialogShowDrawMaterial);
        offline.pause().stop().destroy();
    }

    @Test
    public void vipStickerIsRefusedUntilItsClassificationIsUnlocked() {
        activity.findViewById(R.id.btn_material).performClick();
        // Item 1 of the first page is locked: tapping it shows the VIP prompt and adds no layer,
        // so the card keeps only its base.
        tapItem(activity.popDrawMaterialBinding.viewPager, 1);
        assertTrue(activity.dialogShowVip.isShowing());
        assertEquals(1, activity.binding.cardView.getChildCount());

        // Unlocking goes through the server. The prompt closes when the answer arrives, and the
        // same item then adds its sticker, making two children.
        activity.dialogShowVipbuilder.getTv_unlock_use().performClick();
        waitFor(() -> !activity.dialogShowVip.isShowing());
        tapItem(activity.popDrawMaterialBinding.viewPager, 1);
        waitFor(() -> activity.binding.cardView.getChildCount() == 2);
    }

    @Test
    public void vipPromptLeadsToTheMemberCentre() {
        // The go-to-VIP button opens MemberCenter2Activity and closes the prompt.
        activity.dialogShowVip.show();
        activity.dialogShowVipbuilder.getTv_go_to_vip().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCenter2Activity.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.dialogShowVip.isShowing());
    }

    @Test
    public void saveWritesTheCardAsPng() {
        activity.binding.ibSave.performClick();
        // The name "my /card.1" is saved as mycard1.png: the space, slash and dot are dropped, and
        // .png is added.
        activity.dialogAddNamebuilder.getEt_name_dialog().setText("my /card.1");
        activity.dialogAddNamebuilder.getTv_save_dialog().performClick();
        // Saving finishes asynchronously and ends with a 保存成功 toast, so the test waits for that
        // toast before looking for the file.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saved files go under drawFiles in the app's private files directory.
        assertTrue(new File(activity.getFilesDir(), "drawFiles/mycard1.png").isFile());

        // The file button opens WorksActivity.
        activity.binding.ibFile.performClick();
        assertEquals(WorksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void morePopupOpensThePersonalCentreAndAbout() {
        activity.binding.ibMore.performClick();
        assertTrue(activity.popPersonInfo.getPopupWindow().isShowing());
        activity.popPersonInfoBinding.tvMeCenter.performClick();
        assertEquals(MeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The menu is opened again before its second item is used.
        activity.binding.ibMore.performClick();
        activity.popPersonInfoBinding.tvAbout.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The About intent is replayed into a real AboutActivity to check the version text that
        // the screen shows.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 1.0", ((TextView) aboutActivity.findViewById(R.id.tv_version)).getText().toString());
    }

    /**
     * Sends a raw down and up at (5,5) instead of calling performClick, so the tap goes through
     * the button's own touch handling.
     */
    private void tapMarketButton() {
        View market = activity.binding.layoutMarket;
        long time = SystemClock.uptimeMillis();
        market.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        market.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void marketCommentBenefitHidesTheButtonAndTurnsTheDrawAdOff() {
        // The floating comment button shows because the fetched config set adSceneFloatStatus to a
        // non-zero value.
        assertEquals(View.VISIBLE, activity.binding.layoutMarket.getVisibility());
        tapMarketButton();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap copies the config's praise text to the clipboard and opens the store for a
        // result.
        assertEquals(SPUtils.getInstance().getMarketCommentPraise(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The store link carries the app's package name.
        assertEquals("market://details?id=com.zalmeto.jnhuahua", store.getDataString());

        // Replaying the store's return with result code 0 starts the claim. On success the button
        // hides, the drawing ad flag turns off and the reward ad flag stays on.
        shadowOf(activity).receiveResult(store, 0, null);
        waitFor(() -> activity.binding.layoutMarket.getVisibility() == View.GONE);
        assertFalse(app.ad_boo_draw);
        assertTrue(app.ad_boo_reward);
    }

    @Test
    public void aMinuteOnTheScreenInvitesAStoreCommentThatGrantsTheBenefit() {
        // 61 seconds passes the 60-second INVITE_DELAY of MarketCommentUtils, whose task posts the
        // event that leads the screen to start the invite.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketCommentActivity.class.getName(), invite.getComponent().getClassName());
        // The drawing screen is paused and stopped, as it would be while the invite is open.
        controller.pause().stop();
        MarketCommentActivity comment = Robolectric.buildActivity(MarketCommentActivity.class, invite).setup().get();
        // 24 is the number of benefit hours that the fetched config sets.
        assertEquals("好评后去除广告24小时", ((TextView) comment.findViewById(R.id.tv_benefit)).getText().toString());
        comment.findViewById(R.id.tv_go_comment).performClick();
        // The invite opens the store with request code 1001.
        assertEquals(1001, shadowOf(comment).getNextStartedActivityForResult().requestCode);

        // Coming back to the drawing screen runs its return check. The check claims the benefit
        // because the invite set isJumpMarketComment, and the button then hides.
        controller.restart().resume();
        waitFor(() -> activity.binding.layoutMarket.getVisibility() == View.GONE);
        boolean[] commented = {false};
        // Asks the server separately whether this device has now commented, to prove that the
        // claim reached it.
        app.getIsDelay(activity, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity entity) {
                commented[0] = entity.getData();
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> commented[0]);
    }

    @Test
    public void marketCommentErrorIsToastedAndHidesTheButton() {
        // An unknown config id is written straight into the preferences file that SPUtils reads;
        // commit makes it visible before the tap.
        activity.getSharedPreferences("market_comment", Context.MODE_PRIVATE).edit().putString("adSceneConfigId", "old").commit();
        tapMarketButton();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, null);
        // The server's error message is shown as a toast.
        waitFor(() -> "活动配置不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed claim hides the button too, but the device is not marked as having commented.
        assertEquals(View.GONE, activity.binding.layoutMarket.getVisibility());
        assertFalse(SPUtils.getInstance().getMarketCommented());
    }

    @Test
    public void backKeyShowsTheExitAdThenGoesHome() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Nothing starts at once, because the exit ad is shown first.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // After the ad closes, the home screen is started, which sends the app to the background.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void vipRefreshGetsATokenThenTheMemberStatus() {
        // BackendStub reports the user as a member for this test.
        BackendStub.setMember(true);
        // The reflashVip event makes the app get a token and then fetch the member status, which
        // turns isVip true.
        LiveEventBus.get("reflashVip").post("");
        waitFor(() -> app.isVip());
        // Resets VIP so the member state set here does not carry into checks that expect a
        // non-member.
        app.setVip(false);
    }
}
