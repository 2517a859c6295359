/*
 * Robolectric tests of the drawing tab, bottom-bar child 2. Before each test the launcher starts
 * and the test waits until the fragment is visible. stroke feeds a down-move-up gesture into
 * drawView. drawing renders drawView onto a bitmap and returns its ShadowCanvas, which records
 * each drawn path with its paint, so colour, stroke width and undo history can be checked.
 */
package com.zalmeto.jnhuahua.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmeto.jnhuahua.AppTestSupport;
import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.MainActivity;
import com.zalmeto.jnhuahua.activity.MemberCenterActivity;
import com.zalmeto.jnhuahua.activity.WorksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DrawFragmentTest extends AppTestSupport {
    private MainActivity activity;
    private DrawFragment fragment;

    @Before
    public void openDrawingTab() {
        activity = startLauncher().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        fragment = (DrawFragment) activity.mFragments.get(2);
        waitFor(() -> fragment.isVisible());
    }

    private View find(int id) {
        return fragment.allView.findViewById(id);
    }

    private void stroke() {
        // All three events share one timestamp, at points (10,20), (40,40) and (70,60).
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            fragment.binding.drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 10 + 30 * i, 20 + 20 * i, 0));
        }
    }

    private ShadowCanvas drawing() {
        // The bitmap size does not matter; only the recorded paths and paints are read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        fragment.binding.drawView.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void eraserShowsItsPreviewAndHidesTheColours() {
        ((SeekBar) find(R.id.skb_pen)).setProgress(20);
        find(R.id.ibtn_eraser).performClick();
        // The eraser button moves up (negative translationY) when chosen, so the test waits for
        // that before checking visibility.
        waitFor(() -> find(R.id.ibtn_eraser).getTranslationY() < 0);
        assertEquals(View.VISIBLE, find(R.id.eraser_view).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.brc).getVisibility());
        assertEquals(View.GONE, find(R.id.curve_view).getVisibility());
        stroke();
        // Eraser strokes are drawn in white.
        assertEquals(Color.WHITE, drawing().getDrawnPathPaint(0).getColor());

        find(R.id.ibtn_water_color_pen).performClick();
        assertEquals(View.GONE, find(R.id.eraser_view).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.brc).getVisibility());
        waitFor(() -> find(R.id.ibtn_eraser).getTranslationY() == 0);
        stroke();
        // This is path 1 because the eraser stroke was path 0. The size of 20 set before the
        // eraser still gives width 23 after switching back to the pen.
        assertEquals(23f, drawing().getDrawnPathPaint(1).getStrokeWidth(), 0);
    }

    @Test
    public void colourAndSizeReachTheDrawingWithUndoAndRedo() {
        RecyclerView colours = (RecyclerView) find(R.id.brc);
        // Colour list child 2 draws in red.
        colours.getChildAt(2).performClick();
        ((SeekBar) find(R.id.skb_pen)).setProgress(20);
        stroke();
        ShadowCanvas canvas = drawing();
        assertEquals(Color.RED, canvas.getDrawnPathPaint(0).getColor());
        assertEquals(23f, canvas.getDrawnPathPaint(0).getStrokeWidth(), 0);
        // The selection highlight updates later than the paint, hence the wait.
        waitFor(() -> colours.getChildAt(2).isSelected() && !colours.getChildAt(0).isSelected());

        fragment.binding.ibtnRevoke.performClick();
        // Undo drops the only path from the history and redo brings it back.
        assertEquals(0, drawing().getPathPaintHistoryCount());
        fragment.binding.ibtnRestore.performClick();
        assertEquals(1, drawing().getPathPaintHistoryCount());
    }

    @Test
    public void saveWritesTheNamedPngThatWorksLists() {
        fragment.binding.tvFinish.performClick();
        fragment.dialogAddNamebuilder.getTv_save_dialog().performClick();
        // An empty name is refused with a toast.
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());

        pause();
        fragment.dialogAddNamebuilder.getEt_name_dialog().setText("a/b c.d");
        fragment.dialogAddNamebuilder.getTv_save_dialog().performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // "a/b c.d" is saved as abcd.png under drawFiles. The slash, space and dot are removed.
        assertTrue(new File(activity.getFilesDir(), "drawFiles/abcd.png").isFile());

        // With these permissions granted, the file button opens WorksActivity, whose first item is
        // the name without ".png".
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        fragment.binding.ibFile.performClick();
        WorksActivity works = Robolectric.buildActivity(WorksActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("abcd", ((ListView) works.findViewById(R.id.lv_works)).getAdapter().getItem(0));
    }

    @Test
    public void markerForANonMemberOffersTheUnlockThroughTheRewardAd() {
        find(R.id.ibtn_marker).performClick();
        // Choosing the marker as a non-member opens the VIP dialog.
        waitFor(() -> fragment.dialogShowVip.isShowing());
        fragment.dialogShowVipbuilder.getTv_unlock_use().performClick();
        // Unlocking goes through the reward ad, and isUnlock is expected to turn true.
        waitFor(() -> fragment.isUnlock);
    }

    @Test
    public void vipDialogOpensTheUnpaidMemberCentre() {
        fragment.dialogShowVip.show();
        fragment.dialogShowVipbuilder.getTv_go_to_vip().performClick();
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The member centre reports "非会员", and buying only shows a toast.
        assertEquals("非会员", ((android.widget.TextView) centre.findViewById(R.id.tv_member)).getText().toString());
        centre.findViewById(R.id.tv_buy).performClick();
        assertEquals("暂不支持支付", ShadowToast.getTextOfLatestToast());
    }
}
