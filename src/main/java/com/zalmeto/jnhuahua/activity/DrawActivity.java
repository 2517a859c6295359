/*
 * Runs the drawing screen, where binding.cardView holds a stack of layers: the pen, shape and
 * eraser buttons each add a new MyDrawView2 on top, and their option dialogs retune whichever
 * child is last. Background and sticker catalogues are fetched from the server after start-up,
 * with one page of grid items per classification. VIP-flagged items are locked unless the user is
 * a member or has unlocked that classification through a rewarded video. Undo, redo and clear walk
 * the card's children, and saving renders the whole card to a PNG in the app's private files.
 * Around the drawing, the screen schedules interstitial ads, refreshes VIP status and its token,
 * and runs a store-review flow whose outcome returns to the UI through a weak-reference Handler.
 * initview must add the first layer before the dialogs are built, because they configure the
 * card's last child.
 */
package com.zalmeto.jnhuahua.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.utils.ToastUtils;
import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.adapter.ColorCheckBRCAdapter;
import com.zalmeto.jnhuahua.bean.MaterialBean;
import com.zalmeto.jnhuahua.custom.ExSimpleCallBack;
import com.zalmeto.jnhuahua.custom.SwitchButton;
import com.zalmeto.jnhuahua.custom.draw.AnimationDrawView;
import com.zalmeto.jnhuahua.custom.draw.MyDrawView;
import com.zalmeto.jnhuahua.custom.draw.MyDrawView2;
import com.zalmeto.jnhuahua.databinding.AcDrawBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawLineBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawMaterialBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawPictureBinding;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawShapeBinding;
import com.zalmeto.jnhuahua.databinding.PopPersonInfoBinding;
import com.zalmeto.jnhuahua.dialog.ColorPickerDialog;
import com.zalmeto.jnhuahua.dialog.DialogAddName;
import com.zalmeto.jnhuahua.dialog.DialogShowDrawLine;
import com.zalmeto.jnhuahua.dialog.DialogShowDrawMaterial;
import com.zalmeto.jnhuahua.dialog.DialogShowDrawPicture;
import com.zalmeto.jnhuahua.dialog.DialogShowDrawShape;
import com.zalmeto.jnhuahua.dialog.DialogShowVip;
import com.zalmeto.jnhuahua.dialog.MyDialog;
import com.zalmeto.jnhuahua.entity.MaterialEntity;
import com.zalmeto.jnhuahua.entity_internet.ADConfigInfoEntity;
import com.zalmeto.jnhuahua.entity_internet.VipEntity;
import com.zalmeto.jnhuahua.entity_internet.WXLoginEntity;
import com.zalmeto.jnhuahua.marketUtil.BaseResult;
import com.zalmeto.jnhuahua.marketUtil.HttpUtils;
import com.zalmeto.jnhuahua.marketUtil.IsDelayEntity;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentActivity;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentAdConfigEvent;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentEvent;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentRemoveAdEvent;
import com.zalmeto.jnhuahua.marketUtil.MarketCommentUtils;
import com.zalmeto.jnhuahua.pop.PopPersonInfo;
import com.zalmeto.jnhuahua.setting.Interface;
import com.zalmeto.jnhuahua.util.AdAppLooperUtils;
import com.zalmeto.jnhuahua.util.AdChaPingAppLooperUtils;
import com.zalmeto.jnhuahua.util.GsonUtils;
import com.zalmeto.jnhuahua.util.MarkDownUtil;
import com.zalmeto.jnhuahua.util.NoFastClickListener;
import com.zalmeto.jnhuahua.util.OAIDHelper;
import com.zalmeto.jnhuahua.util.OnAdKaiPingExitAppListener;
import com.zalmeto.jnhuahua.util.SPUtils;
import com.zalmeto.jnhuahua.util.StatusBarUtil;
import com.zalmeto.jnhuahua.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.jingbin.library.ByRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The card's children are kept in z-order. Index 0 is the MyDrawView2 created in initview; each
 * pen, shape or eraser press appends another MyDrawView2, and each sticker pick appends a
 * StickerView. Many handlers below cast the card's last child to MyDrawView2, so they rely on a
 * drawing layer being on top when they run.
 */
public class DrawActivity extends BaseActivity implements View.OnClickListener {

    Activity activity;
    AcDrawBinding binding;
    /**
     * Set in onCreate to the activity being created, so getInstance returns the most recently
     * created DrawActivity, or null before any onCreate has run.
     */
    private static DrawActivity instance;
    public static void start(Context context) {Intent starter = new Intent(context, DrawActivity.class);context.startActivity(starter);}
    public static DrawActivity getInstance() {return instance;}
    /**
     * Registered in onCreate. The VIP dialog's go-to-VIP button launches the member centre through
     * it, and whatever result comes back only triggers a fresh ad-configuration request.
     */
    ActivityResultLauncher launcher;
    private MMKV mmkv;
    private boolean isAgree;
    private void crashInJava() {String str = null;str.equals("");}
    /**
     * Parallel arrays indexed by tool, as filled in initview: 0 pen, 1 shape, 2 eraser, 3 picture,
     * 4 material, 5 zoom. chooseFun uses the same index to switch each button between its default
     * and selected icon.
     */
    private int[] viewID = new int[6], viewID_select = new int[6], viewID_default = new int[6];
    private ImageView[] views = new ImageView[6];
    private ImageView btnPen, btnShape, btnEraser, btnMaterial, btnPicture, btnZoom;
    private TextView tv_unlock_use;
    /**
     * position is the card child index reached by the last undo, and redo starts its search there.
     * picture_type_pos and material_type_pos track the classification page shown in each catalogue
     * dialog, which is the page a reward unlocks.
     */
    private int position,picture_type_pos,material_type_pos;
    /**
     * Every MyDrawView2 created by a tool press is appended here. Undo, redo and clear walk the
     * card's children, not this list.
     */
    private ArrayList<MyDrawView2> drawViewList;
    DialogAddName.Builder dialogAddNamebuilder;
    DialogAddName dialogAddName;
    private TextView tv_cancel_dialog;
    private TextView tv_save_dialog;
    private EditText et_name_dialog;
    DialogShowDrawMaterialBinding popDrawMaterialBinding;
    DialogShowDrawMaterial dialogShowDrawMaterial;
    private ViewPager viewPager;
    private MaterialTypeAdapter materialTypeAdapter,pictureTypeAdapter;
    private MaterialAdapter materialAdapter;
    private ViewPagerAdapter vpAdapter;
    /**
     * Classification lists of the two catalogue models, filled in getMaterialTypeList. On each
     * bean, the click flag marks the selected tab and the can_use flag marks a classification that
     * has been unlocked.
     */
    private ArrayList<MaterialBean> materialBeans_picture,materialBeans_material;
    DialogShowDrawPictureBinding popDrawPictureBinding;
    DialogShowDrawPicture dialogShowDrawPicture;
    DialogShowVip dialogShowVip;
    DialogShowVip.Builder dialogShowVipbuilder;
    private TextView tv_go_to_vip;
    private ImageView dialog_img_close;
    private List<Integer> mColors;
    /**
     * Index of the checked swatch in the line dialog's colour grid; it starts at 0, the
     * custom-colour slot.
     */
    private int lastCheckColorPosition = 0;
    /** The shape dialog's own chosen swatch, apart from the line dialog's. */
    private int lastCheckColorPosition2 = 0;
    /**
     * Brush width mirrored from the seek bar, whose progress equals this value; the starting value
     * 5 matches the default brush preset.
     */
    private int pen_size = 5;
    /**
     * Eraser width. The seek bar shows it offset by 13, so 28 appears as progress 15, and progress
     * 0 means width 13.
     */
    private int eraser_size = 28;
    DialogShowDrawShapeBinding popDrawShapeBinding;
    DialogShowDrawShape dialogShowDrawShape;
    private OAIDHelper oaidHelper;
    private String lib = "msaoaidsec";
    /**
     * The line and shape dialogs record their current choices here as layout names. onClick reads
     * them so that each new layer starts with the same settings as the previous one.
     */
    private String drawLinePen = "brushLayout";
    private String drawLineType = "freeLineLayout";
    private String drawShape = "rectLayout";
    /**
     * Runs the repeating draw-screen interstitial check on its own background thread; onDestroy
     * cancels it.
     */
    Timer timer = new Timer();
    private long moduleId_material;
    private long moduleId_picture;
    /**
     * Set to "picture" or "material" when the matching catalogue dialog opens. The unlock paths
     * use it to choose which classification list to unlock. It stays null until one of those two
     * buttons has been pressed, but the VIP prompt can only be reached from inside those dialogs.
     */
    private String showMaterialType;
    private IWXAPI api;
    //DialogShowDrawLine
    DialogShowDrawLineBinding popDrawLineBinding;
    DialogShowDrawLine dialogShowDrawLine;
    private int material_code;

    /**
     * Offset from the touch point to the floating review button's top-left corner, captured on
     * ACTION_DOWN so the button follows the finger without jumping.
     */
    private float dX;
    private float dY;

    /**
     * Created during field initialisation on the main thread, so this Handler delivers to the main
     * looper; sceneSave's callbacks reach the UI through it.
     */
    private MyHandler myHandler = new MyHandler(this);
    PopPersonInfoBinding popPersonInfoBinding;
    PopPersonInfo popPersonInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initview, which adds the first drawing layer to cardView and
        // then builds the dialogs that configure that top layer.
        binding = DataBindingUtil.setContentView(this, R.layout.ac_draw);
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this,Color.TRANSPARENT);

        activity = this;
        instance = this;
        mmkv = MMKV.defaultMMKV();
        MyApplication.getInstance().getAllActivityList().add(this);
        MyApplication.getInstance().getAllRootViewList().add(binding.rootView);
        isAgree = mmkv.getBoolean("agreement", false);
        initview();

        // Initialises the analytics SDK with the app key and the channel name returned by Utils.
        UMConfigure.init(MyApplication.getContext(),  MyApplication.umeng_App_Key, Utils.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "");

        // 广告
        if (MyApplication.getInstance().ad_boo2){
            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId2, DrawActivity.this, binding.rootView,0);
        }
        // 广告
        if (MyApplication.getInstance().ad_boo_draw){
            // Period in milliseconds: a popupTimes_draw of 30 repeats the check every 30000 ms
            // after a first run at 500 ms. Timer.schedule throws IllegalArgumentException for a
            // period of zero or less, so the configured value must be positive.
            final int time1 = MyApplication.getInstance().popupTimes_draw * 1000;
            // The task runs on the Timer thread, not the main thread. It asks the system for the
            // top task's top activity and shows the interstitial only while that activity is this
            // class and the draw-ad switch is still on, so the ad does not appear over other
            // screens.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
                    ComponentName componentInfo = taskInfoList.get(0).topActivity;
                    Log.e("current","pkg:"+componentInfo.getPackageName());
                    Log.e("currentclass","cls:"+componentInfo.getClassName());//判断当前的Activity是不是DrawActivity,如果是才显示广告
                    if (componentInfo.getClassName().equals("com.zalmeto.jnhuahua.activity.DrawActivity")
                            && MyApplication.getInstance().ad_boo_draw) {
                        MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdIdDraw, DrawActivity.this, binding.rootView,0);
                    }
                }
            }, 500,time1);
        }
        AdAppLooperUtils.getInstance(this).showInsertAd();

        // registerForActivityResult must be called before the activity reaches STARTED, so it is
        // done here. The callback ignores the result and only asks the application to reload the
        // ad configuration, with empty success and error handlers.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    MyApplication.getInstance().getADConfigInfo(this, this, new MyApplication.OnHttpListener() {
                        @Override
                        public void onSuccess(ADConfigInfoEntity entity) {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                });

        // Registers the @Subscribe methods marketCommentEvent and marketCommentAdConfigEvent;
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);
    }

    /**
     * Back is consumed: the user is sent to the home screen, after an exit ad when that is
     * enabled, instead of this activity finishing. Every other key returns false without calling
     * super, so default key handling does not run here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return false;
    }

    /**
     * When the exit ad is on, going home waits for the ad's close callback; otherwise it happens
     * at once.
     */
    private void exitAppAd() {
        //退出APP展示广告
        Log.e("exit_app_ad","ad_show "+MyApplication.getInstance().ad_boo_exit + " , ad_id "+MyApplication.getInstance().showAdIdExit);
        if (MyApplication.getInstance().ad_boo_exit){
            MyApplication.getInstance().initOpenADExit(MyApplication.getInstance().showAdIdExit,DrawActivity.this, binding.rootView, new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    backToDesktop();
                }
            });
        }else {
            backToDesktop();
        }
    }


    /**
     * Starts the home screen with the MAIN action and the HOME category. NEW_TASK is set because
     * the intent leaves this task, and this activity stays alive in the background.
     */
    public void backToDesktop() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Marks the app as not in the foreground; onResume sets the flag back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.setAPPRunning(false);//APP不在前台运行
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initview(){
        // The floating review button is hidden if the server reports the review as done, if
        // getAdSceneFloatStatus returns 0, or if the user is VIP.
        MyApplication.getInstance().getIsDelay(DrawActivity.this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity entity) {
                SPUtils.getInstance().setMarketCommented(entity.getData());
                if (SPUtils.getInstance().getMarketCommented() || SPUtils.getInstance().getAdSceneFloatStatus() == 0 || MyApplication.getInstance().isVip()) {
                    binding.layoutMarket.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The rewarded-video slot id is copied here once; loadRewardVideoAd reads it whenever an
        // unlock asks for a video.
        mMediaId = MyApplication.getInstance().showAdIdReward;
        binding.ibtnRevoke.setOnClickListener(this);
        binding.ibtnRestore.setOnClickListener(this);
        binding.ibMore.setOnClickListener(this);
        binding.ibtnDelete.setOnClickListener(this);
        initPaintKind();
        // The list and the card both start with one MyDrawView2, so the card's last child is a
        // drawing layer before any dialog is built.
        drawViewList = new ArrayList<>();
        drawViewList.add(new MyDrawView2(DrawActivity.this));
        binding.cardView.addView(drawViewList.get(0));
        viewID[0] = R.id.btn_draw_line;
        btnPen = findViewById(viewID[0]);
        btnPen.setOnClickListener(this);
        viewID[1] = R.id.btn_draw_shape;
        btnShape = findViewById(viewID[1]);
        btnShape.setOnClickListener(this);
        viewID[2] = R.id.btn_eraser;
        btnEraser = findViewById(viewID[2]);
        btnEraser.setOnClickListener(this);
        viewID[3] = R.id.btn_picture;
        btnPicture = findViewById(viewID[3]);
        btnPicture.setOnClickListener(this);
        viewID[4] = R.id.btn_material;
        btnMaterial = findViewById(viewID[4]);
        btnMaterial.setOnClickListener(this);
        viewID[5] = R.id.btn_zoom;
        btnZoom = findViewById(viewID[5]);
        btnZoom.setOnClickListener(this);

        views[0] = btnPen;
        views[1] = btnShape;
        views[2] = btnEraser;
        views[3] = btnPicture;
        views[4] = btnMaterial;
        views[5] = btnZoom;

        viewID_default[0] = R.mipmap.img_draw_line;
        viewID_default[1] = R.mipmap.img_draw_shape;
        viewID_default[2] = R.mipmap.img_eraser;
        viewID_default[3] = R.mipmap.img_picture;
        viewID_default[4] = R.mipmap.img_material;
        viewID_default[5] = R.mipmap.img_zoom;

        viewID_select[0] = R.mipmap.img_draw_line_select;
        viewID_select[1] = R.mipmap.img_draw_shape_select;
        viewID_select[2] = R.mipmap.img_eraser_select;
        viewID_select[3] = R.mipmap.img_picture_select;
        viewID_select[4] = R.mipmap.img_material_select;
        // The zoom entry uses the same image in both arrays, so selecting it changes no icon.
        viewID_select[5] = R.mipmap.img_zoom;
        // Makes the floating review button draggable and tappable. A press released within 200 ms
        // counts as a tap; a longer press is only a drag.
        binding.layoutMarket.setOnTouchListener(new View.OnTouchListener() {

            private long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Worked case: a button at x=100 touched at rawX=150 gives dX=-50, and
                        // moving the finger to rawX=300 puts x at 250. Each axis moves only while
                        // its new value stays between 0 and the display size minus the button
                        // size, so at an edge that axis keeps its last position.
                        float x = event.getRawX() + dX;
                        float y = event.getRawY() + dY;
                        if (x >= 0 && x <= DrawActivity.this.getWindowManager().getDefaultDisplay().getWidth() - v.getWidth()) {
                            v.setX(x);
                        }
                        if (y >= 0 && y <= DrawActivity.this.getWindowManager().getDefaultDisplay().getHeight() - v.getHeight()) {
                            v.setY(y);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        long duration = System.currentTimeMillis() - startTime;
                        // A tap first copies the stored praise text to the clipboard, if there is
                        // any. It then sets isJumpMarketComment, so that onResume, on return from
                        // the store, runs marketCommentCallback.
                        if (duration < 200) {
                            // 处理点击事件
                            if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())) {
                                Utils.copy(SPUtils.getInstance().getMarketCommentPraise(), DrawActivity.this);
                                Toast.makeText(DrawActivity.this, "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
                            }
                            isJumpMarketComment = true;
                            MarketCommentUtils.getInstance().marketComment(DrawActivity.this);
                        }
                        return true;
                }
                return false;
            }
        });

        // saveDraw posts an empty string on "savePic" after the file is written, and this observer
        // turns that into the success toast. Because the activity is passed as lifecycle owner,
        // delivery stops once it is destroyed.
        LiveEventBus.get("savePic", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showToast(DrawActivity.this, "保存成功");
            }
        });
        // "reflashVip" events reload membership through getVipTime.
        LiveEventBus.get("reflashVip", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getVipTime();
            }
        });
        // The previous name is cleared before the dialog opens, so each save starts empty; the
        // dialog's save button performs the actual save.
        binding.ibSave.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                et_name_dialog.getText().clear();
                dialogAddName.show();
            }
        });
        binding.ibFile.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                WorksActivity.start(DrawActivity.this);
            }
        });
        // dialoginit must run before any save click, because the save button uses et_name_dialog
        // and dialogAddName built there. getMaterialTypeList only starts the request; the
        // catalogue dialogs are built when it answers.
        dialoginit();
        popDrawLineInit();
        popDrawShapeInit();
        getMaterialTypeList();
        dialogVipInit();

        setupCardViewTouchEventPassThrough();
    }

    /**
     * Asks the server for VIP status. On error code 10020 or 10021 it requests a new token with
     * the package name and the logged-in user's id, installs that token as a common header for all
     * later EasyHttp requests, and calls itself again. Other errors are only logged. On success it
     * stores the member flag and then reloads the ad configuration.
     */
    private void getVipTime(){
        EasyHttp.post("/renren-api/api/vipInfo")
                .bindLife(this)
                .execute(new ExSimpleCallBack<VipEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("林", "getVipTime onError: "+e.getMessage());
                        if (e.getCode() == 10020||e.getCode() == 10021){
                            EasyHttp.post("/renren-api/api/refreshToken")
                                    .json(Interface.reflashToken.packageName,getPackageName())
                                    .json(Interface.reflashToken.userId,MyApplication.getInstance().getWxLoginEntity().getData().getId())
                                    .execute(new SimpleCallBack<String>() {
                                        @Override
                                        public void onError(ApiException e) {Log.i("林", "reflashToken onError: "+e.getMessage());}

                                        @Override
                                        public void onSuccess(String o) {
                                            Log.i("林", "reflashToken onSuccess");
                                            // An empty reply leaves the old token in place and
                                            // does not retry.
                                            if (!TextUtils.isEmpty(o)){
                                                WXLoginEntity wxLoginSuccessEntity = new Gson().fromJson(o,WXLoginEntity.class);
                                                String token = wxLoginSuccessEntity.getData().getToken();
                                                HttpHeaders headers = new HttpHeaders();
                                                headers.put("Content-Type", "application/json");
                                                headers.put("token", token);
                                                EasyHttp.getInstance().addCommonHeaders(headers);
                                                getVipTime();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onSuccess(VipEntity entity) {
                        Log.i("林", "getVipTime onSuccess: " + new Gson().toJson(entity));
                        MyApplication.getInstance().setVip(entity.getData().isIsMember());
                        MyApplication.getInstance().getADConfigInfo(DrawActivity.this, DrawActivity.this, new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                });
    }

    /**
     * Builds the name dialog once and keeps its three views. A blank name keeps the dialog open
     * and shows a prompt toast; otherwise the dialog closes and saveDraw receives the raw text,
     * which it sanitises.
     */
    private void dialoginit() {
        dialogAddNamebuilder = new DialogAddName.Builder(this);
        dialogAddName = dialogAddNamebuilder.create();
        dialogAddName.setCanceledOnTouchOutside(true);
        et_name_dialog = dialogAddNamebuilder.getEt_name_dialog();
        tv_cancel_dialog = dialogAddNamebuilder.getTv_cancel_dialog();
        tv_save_dialog = dialogAddNamebuilder.getTv_save_dialog();
        tv_cancel_dialog.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogAddName.dismiss();
            }
        });
        tv_save_dialog.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (TextUtils.isEmpty(et_name_dialog.getText().toString())){
                    ToastUtils.showToast(DrawActivity.this, "请输入作品名称");
                    return;
                }
                dialogAddName.dismiss();
                saveDraw(et_name_dialog.getText().toString());
            }
        });
    }

    /**
     * Fetches the catalogue models with their classifications. The two models are told apart by
     * their display names: one feeds the picture (background) dialog, the other the material
     * (sticker) dialog, and the first classification of each starts selected. Both dialogs are
     * then built, so both names must be present. An empty or failed response builds neither
     * dialog, and btn_picture and btn_material then do nothing.
     */
    private void getMaterialTypeList() {
        EasyHttp.post("/renren-api/api/getModelAndClassification")
                .bindLife(this)
                .json(Interface.getModleList.packageName, getPackageName())
                .execute(new ExSimpleCallBack<MaterialEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("林", "getADConfigInfo onError: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(MaterialEntity entity) {
                        Log.i("林", "getADConfigInfo onSuccess: " + new Gson().toJson(entity));
                        if (entity.getData() != null && !entity.getData().isEmpty()) {
                            for (MaterialBean materialBean : entity.getData()){
                                if (materialBean.getModelName().equals("背景素材")){
                                    moduleId_picture = materialBean.getModelId();
                                    materialBeans_picture = materialBean.getModelClassification();
                                    // get(0) requires each model to have at least one
                                    // classification.
                                    materialBeans_picture.get(0).setClick(true);
                                }if (materialBean.getModelName().equals("插画素材")){
                                    moduleId_material = materialBean.getModelId();
                                    materialBeans_material = materialBean.getModelClassification();
                                    materialBeans_material.get(0).setClick(true);
                                }
                            }
                            popDrawMaterialInit();
                            popDrawPictureInit();
                        }
                    }
                });
    }
    /**
     * Builds the line dialog and applies the default brush (width 5, black, free line) to the
     * current top layer and to the highlight state. Each option handler records its choice in
     * drawLinePen or drawLineType, moves the draw_click highlight, and retunes the card's last
     * child at click time. onClick reads the recorded names to give each new pen layer the same
     * settings.
     */
    private void popDrawLineInit() {
        dialogShowDrawLine = new DialogShowDrawLine(this);
        popDrawLineBinding = dialogShowDrawLine.getShowDrawLineBinding();

        popDrawLineBinding.brushLayout.setBackgroundColor(getColor(R.color.draw_click));
        popDrawLineBinding.markPenLayout.setBackgroundColor(getColor(R.color.white));
        popDrawLineBinding.pencilLayout.setBackgroundColor(getColor(R.color.white));

        // At this point the last child is the initial layer added in initview.
        MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
        drawView.setBrushSize(5); // 设置画笔大小
        drawView.setBrushColor(Color.BLACK); // 设置画笔颜色

        popDrawLineBinding.brushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLinePen = "brushLayout";
                popDrawLineBinding.brushLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawLineBinding.markPenLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.pencilLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setBrushSize(5); // 设置画笔大小
                drawView.setBrushColor(Color.BLACK); // 设置画笔颜色
            }
        });
        popDrawLineBinding.markPenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLinePen = "markPenLayout";
                popDrawLineBinding.brushLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.markPenLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawLineBinding.pencilLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                // Marker preset: width 30, black. The brush preset is width 5 black and the pencil
                // width 5 gray. Choosing any preset overwrites a swatch colour picked earlier on
                // the top layer.
                drawView.setBrushSize(30); // 设置画笔大小
                drawView.setBrushColor(Color.BLACK); // 设置画笔颜色
            }
        });
        popDrawLineBinding.pencilLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLinePen = "pencilLayout";
                popDrawLineBinding.brushLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.markPenLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.pencilLayout.setBackgroundColor(getColor(R.color.draw_click));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setBrushSize(5); // 设置画笔大小
                drawView.setBrushColor(Color.GRAY); // 设置画笔颜色
            }
        });

        popDrawLineBinding.freeLineLayout.setBackgroundColor(getColor(R.color.draw_click));
        popDrawLineBinding.straightLineLayout.setBackgroundColor(getColor(R.color.white));
        popDrawLineBinding.arrowLayout.setBackgroundColor(getColor(R.color.white));

        // drawView here is the local from above, still the initial layer.
        drawView.setDrawType(MyDrawView.TypeEnum.LINE);
        popDrawLineBinding.freeLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLineType = "freeLineLayout";
                popDrawLineBinding.freeLineLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawLineBinding.straightLineLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.arrowLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.LINE);
            }
        });
        popDrawLineBinding.straightLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLineType = "straightLineLayout";
                popDrawLineBinding.freeLineLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.straightLineLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawLineBinding.arrowLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.STRAIT);
            }
        });
        popDrawLineBinding.arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawLineType = "arrowLayout";
                popDrawLineBinding.freeLineLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.straightLineLayout.setBackgroundColor(getColor(R.color.white));
                popDrawLineBinding.arrowLayout.setBackgroundColor(getColor(R.color.draw_click));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.ARROW);

            }
        });

        // initSKB is passed the pen constant, so this dialog's seek bar sets brush width, not
        // eraser width.
        initBRC();
        initSKB(AnimationDrawView.WATERCOLORPEN);

    }

    /**
     * Mirrors the line dialog for shapes. Rectangle, oval and triangle set the top layer's draw
     * type, the fill switch sets whether shapes are filled, and drawShape keeps the choice for new
     * shape layers. The colour grid and seek bar have their own adapter and checked index.
     */
    private void popDrawShapeInit() {
        dialogShowDrawShape = new DialogShowDrawShape(this);
        popDrawShapeBinding = dialogShowDrawShape.getShowDrawShapeBinding();

        MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
        // Fill starts off on the initial layer. A new shape layer created in onClick gets no
        // setIs_fill_shape call, so it starts with MyDrawView2's own default.
        drawView.setIs_fill_shape(false); // 设置是否填充

        popDrawShapeBinding.rectLayout.setBackgroundColor(getColor(R.color.draw_click));
        popDrawShapeBinding.ovaLayout.setBackgroundColor(getColor(R.color.white));
        popDrawShapeBinding.triangleLayout.setBackgroundColor(getColor(R.color.white));
        popDrawShapeBinding.switchBtnFill.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setIs_fill_shape(isChecked); // 设置是否填充
            }
        });

        popDrawShapeBinding.rectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawShape = "rectLayout";
                popDrawShapeBinding.rectLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawShapeBinding.ovaLayout.setBackgroundColor(getColor(R.color.white));
                popDrawShapeBinding.triangleLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.RECTANGLE);
            }
        });
        popDrawShapeBinding.ovaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawShape = "ovaLayout";
                popDrawShapeBinding.rectLayout.setBackgroundColor(getColor(R.color.white));
                popDrawShapeBinding.ovaLayout.setBackgroundColor(getColor(R.color.draw_click));
                popDrawShapeBinding.triangleLayout.setBackgroundColor(getColor(R.color.white));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.CIRCLE);
            }
        });
        popDrawShapeBinding.triangleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawShape = "triangleLayout";
                popDrawShapeBinding.rectLayout.setBackgroundColor(getColor(R.color.white));
                popDrawShapeBinding.ovaLayout.setBackgroundColor(getColor(R.color.white));
                popDrawShapeBinding.triangleLayout.setBackgroundColor(getColor(R.color.draw_click));
                MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                drawView.setDrawType(MyDrawView.TypeEnum.TRIANGLE);
            }
        });

        initBRC2();
        initSKB2(AnimationDrawView.WATERCOLORPEN);
    }

    /**
     * Shape-dialog counterpart of initSKB. setProgress runs before the listener is attached, so
     * the initial value does not push a size to the layer. After that, every progress change goes
     * through initSKBControl. pen_size is shared with the line dialog, but each seek bar reads it
     * only here, at setup.
     */
    private void initSKB2(int control) {
        SeekBar skbPen = popDrawShapeBinding.skbPen;
        if (control == AnimationDrawView.ERASER) {
            skbPen.setProgress(eraser_size - 13);
        } else {
            skbPen.setProgress(pen_size);
        }
        skbPen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initSKBControl(control, seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Swatch grid of the shape dialog, laid out by FlexboxLayoutManager as wrapping rows. Index 0
     * is the custom-colour slot, and lastCheckColorPosition2 holds the checked index.
     */
    private void initBRC2() {
        mColors = MarkDownUtil.getDrawViewColorsData();
        // The list adapter and its chosen swatch are separate from the line dialog's.
        final ColorCheckBRCAdapter adapter = new ColorCheckBRCAdapter(R.layout.item_edit_typeface_brc_color, mColors, 1);
        adapter.setHasStableIds(true);
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(this);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        popDrawShapeBinding.brc.setLayoutManager(mFlexboxLayoutManager);
        popDrawShapeBinding.brc.setAdapter(adapter);
        popDrawShapeBinding.brc.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                //使用第一个作为自定义颜色获取按钮
                if (position == 0) {
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(DrawActivity.this);
                    colorPickerDialog.showDialog();
                    colorPickerDialog.setOnColorSelectedListener(new ColorPickerDialog.onColorSelectedListener() {
                        @Override
                        public void onColorSelected(int colors) {
                            // The picked colour replaces slot 0 in place, so the custom slot shows
                            // the last picked colour. Example: with swatch 3 checked, a pick
                            // checks 0, unchecks 3 and sets the index to 0; a later pick while 0
                            // is checked only refreshes slot 0.
                            mColors.set(position, colors);
                            MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                            drawView.setBrushColor(colors); // 设置画笔颜色
                            adapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                            if (lastCheckColorPosition2 != position) {
                                adapter.notifyItemChanged(lastCheckColorPosition2, ColorCheckBRCAdapter.UNCHECKED);
                                lastCheckColorPosition2 = position;
                            }
                        }
                    });
                } else if (position != lastCheckColorPosition2) {
                    MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                    drawView.setBrushColor(mColors.get(position)); // 设置画笔颜色
                    adapter.notifyItemChanged(lastCheckColorPosition2, ColorCheckBRCAdapter.UNCHECKED);
                    adapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                    lastCheckColorPosition2 = position;
                }
            }
        });
    }

    /**
     * Line-dialog seek bar, using the same progress-to-size mapping as initSKB2.
     */
    private void initSKB(int control) {
        SeekBar skbPen = popDrawLineBinding.skbPen;
        if (control == AnimationDrawView.ERASER) {
            skbPen.setProgress(eraser_size - 13);
        } else {
            skbPen.setProgress(pen_size);
        }
        skbPen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initSKBControl(control, seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Turns the bar's progress into a size for the card's last child. For the eraser constant the
     * width is progress plus 13, so progress 0 gives 13 and 15 gives 28; for any other constant
     * the brush width equals the progress. The size is also kept in eraser_size or pen_size.
     */
    private void initSKBControl(int control, SeekBar seekBar) {
        if (control == AnimationDrawView.ERASER) {
            eraser_size = seekBar.getProgress() + 13;

            MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
            drawView.setEraserSize(eraser_size); // 设置橡皮大小
        } else {
            pen_size = seekBar.getProgress();
            MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
            drawView.setBrushSize(pen_size); // 设置画笔大小
        }
    }

    private void initBRC() {
        // mColors is a single field that both initBRC and initBRC2 assign. The click listeners
        // read the field when a swatch is tapped, while each adapter keeps the list it was given
        // here.
        mColors = MarkDownUtil.getDrawViewColorsData();
        final ColorCheckBRCAdapter adapter = new ColorCheckBRCAdapter(R.layout.item_edit_typeface_brc_color, mColors, 1);
        adapter.setHasStableIds(true);
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(this);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        popDrawLineBinding.brc.setLayoutManager(mFlexboxLayoutManager);
        popDrawLineBinding.brc.setAdapter(adapter);
        popDrawLineBinding.brc.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                //使用第一个作为自定义颜色获取按钮
                if (position == 0) {
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(DrawActivity.this);
                    colorPickerDialog.showDialog();
                    colorPickerDialog.setOnColorSelectedListener(new ColorPickerDialog.onColorSelectedListener() {
                        @Override
                        public void onColorSelected(int colors) {
                            mColors.set(position, colors);
                            MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                            drawView.setBrushColor(colors); // 设置画笔颜色
                            adapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                            if (lastCheckColorPosition != position) {
                                adapter.notifyItemChanged(lastCheckColorPosition, ColorCheckBRCAdapter.UNCHECKED);
                                lastCheckColorPosition = position;
                            }
                        }
                    });
                } else if (position != lastCheckColorPosition) {
                    MyDrawView2 drawView = (MyDrawView2) binding.cardView.getChildAt(binding.cardView.getChildCount() - 1);
                    drawView.setBrushColor(mColors.get(position)); // 设置画笔颜色
                    adapter.notifyItemChanged(lastCheckColorPosition, ColorCheckBRCAdapter.UNCHECKED);
                    adapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                    lastCheckColorPosition = position;
                }
            }
        });
    }

    /**
     * Resets all six tool icons to their default images, then gives only the chosen index its
     * selected image. An index outside 0..5 leaves every icon at its default.
     */
    private void chooseFun(int indexOf) {
        for (int i = 0; i < viewID.length; i++) {
            views[i].setImageDrawable(getDrawable(viewID_default[i]));
            if (indexOf == i){
                views[indexOf].setImageDrawable(getDrawable(viewID_select[indexOf]));
            }
        }
    }

    /**
     * Builds the sticker catalogue: a horizontal row of classification tabs over a ViewPager, with
     * one pre-inflated five-column grid per classification. Each grid starts empty and fills when
     * its own getMaterial request returns, so pages load independently and a failed request leaves
     * that page empty. Tab clicks and page swipes both update material_type_pos and the tabs'
     * click flags, keeping the two in step.
     */
    private void popDrawMaterialInit() {
        dialogShowDrawMaterial = new DialogShowDrawMaterial(this);
        popDrawMaterialBinding = dialogShowDrawMaterial.getShowDrawMaterialBinding();

        popDrawMaterialBinding.materialTypeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        materialTypeAdapter = new MaterialTypeAdapter(this, materialBeans_material);
        popDrawMaterialBinding.materialTypeRecycler.setAdapter(materialTypeAdapter);
        popDrawMaterialBinding.materialTypeRecycler.setItemAnimator(new DefaultItemAnimator());

        //加载viewpager
        final List<View> viewList = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < materialBeans_material.size(); i++) {
            View mView = mInflater.inflate(R.layout.list_item_material_list, null);
            RecyclerView material_recycler = mView.findViewById(R.id.material_recycler);
            //设置viewpager中每个列表的内容
            material_recycler.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
            // A one-element array lets the anonymous listener and the response callback share a
            // list while the callback swaps in a new one: captured locals must be effectively
            // final, but an array slot can be reassigned. After the response, slot 0 and the
            // adapter's list are the same object.
            final ArrayList<MaterialBean>[] materialBeans_material_list = new ArrayList[]{new ArrayList<>()};
            // pos is this page's classification index, used by the unlock check.
            final int pos = i;
            final MaterialAdapter materialAdapter = new MaterialAdapter(this, materialBeans_material_list[0]);
            material_recycler.setAdapter(materialAdapter);
            material_recycler.setItemAnimator(new DefaultItemAnimator());

            materialAdapter.setOnItemClickListener(new OnItemClick() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Blocked only when all three hold: the user is not VIP, the item is flagged
                    // "1", and its classification (pos) has not been unlocked. Unlocking is per
                    // classification, set by the VIP dialog's unlock button or onRewardArrived.
                    if (!MyApplication.getInstance().isVip()
                            && materialBeans_material_list[0].get(postion).getIsVip().equals("1")
                            && !materialBeans_material.get(pos).isCan_use()){
                        dialogShowVip.show();
                    }else {
                        // Glide loads with the application context, so the request is not tied to
                        // this activity's lifecycle. The loaded drawable becomes a sticker in a
                        // new StickerView placed on top of the card.
                        Glide.with(getApplicationContext()) // 使用上下文环境
                                .asDrawable() // 将图片转换为Drawable资源
                                .load(materialBeans_material_list[0].get(postion).getUrl()) // 加载网络图片的URL
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // 在此处处理加载完成的Drawable资源
                                        MyDrawView2 drawView = new MyDrawView2(DrawActivity.this);
                                        drawView.setType(1);
                                        drawViewList.add(drawView);

                                        StickerView stickerView = new StickerView(DrawActivity.this);
                                        stickerView.addSticker(new DrawableSticker(resource));
                                        binding.cardView.addView(stickerView);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        // 在加载被取消或重置时调用
                                    }
                                });
                        // The dialog closes at once; the sticker appears when the image finishes
                        // loading.
                        dialogShowDrawMaterial.getPopupWindow().dismiss();
                    }
                }
            });

            // Requests this classification's items using the sticker model id and the
            // classification id; bindLife(this) binds the request to this activity.
            EasyHttp.post("/renren-api/api/getMaterial")
                    .bindLife(this)
                    .json(Interface.getMaterial.modelId, moduleId_material) // 模块Id
                    .json(Interface.getMaterial.classificationId, materialBeans_material.get(i).getClassificationId()) //tab中的分类id
                    .execute(new ExSimpleCallBack<MaterialEntity>(this) {
                        @Override
                        public void onError(ApiException e) {
                            Log.i("林", "getADConfigInfo onError: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(MaterialEntity entity) {
                            Log.i("林", "getADConfigInfo onSuccess: " + new Gson().toJson(entity));
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                materialBeans_material_list[0] = entity.getData();
                                materialAdapter.setList(materialBeans_material_list[0]);
                            }
                        }
                    });
            viewList.add(mView);
        }
        // The adapter serves the views in viewList, one per classification, in the same order as
        // the tabs.
        vpAdapter = new ViewPagerAdapter(viewList, materialBeans_material, this);
        popDrawMaterialBinding.viewPager.setAdapter(vpAdapter);
        popDrawMaterialBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the tab row in step: only the selected page's classification gets
                // the click flag, and the tab adapter rebinds to show its indicator.
                material_type_pos = position;
                for (int i = 0; i < materialBeans_material.size(); i++) {
                    materialBeans_material.get(i).setClick(false);
                    if (i == position) {
                        materialBeans_material.get(i).setClick(true);
                    }
                }
                materialTypeAdapter.setList(materialBeans_material);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        materialTypeAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                material_type_pos = position;
                for (int i = 0; i < materialBeans_material.size(); i++) {
                    materialBeans_material.get(i).setClick(false);
                    if (i == position) {
                        materialBeans_material.get(i).setClick(true);
                    }
                }
                materialTypeAdapter.setList(materialBeans_material);
                // setCurrentItem to a different page also fires onPageSelected, which repeats the
                // same flag update.
                popDrawMaterialBinding.viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Same structure as popDrawMaterialInit, using materialBeans_picture and picture_type_pos. A
     * picked item is loaded as a Bitmap and set as the background of the lowest MyDrawView2 in the
     * card, so it sits under every other layer. Picking again replaces that background.
     */
    private void popDrawPictureInit() {
        dialogShowDrawPicture = new DialogShowDrawPicture(this);
        popDrawPictureBinding = dialogShowDrawPicture.getShowDrawPictureBinding();

        popDrawPictureBinding.materialTypeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //初始化tab
        pictureTypeAdapter = new MaterialTypeAdapter(this, materialBeans_picture);
        popDrawPictureBinding.materialTypeRecycler.setAdapter(pictureTypeAdapter);
        popDrawPictureBinding.materialTypeRecycler.setItemAnimator(new DefaultItemAnimator());

        //加载viewpager
        final List<View> viewList = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < materialBeans_picture.size(); i++) {
            View mView = mInflater.inflate(R.layout.list_item_material_list, null);
            RecyclerView material_recycler = mView.findViewById(R.id.material_recycler);
            //设置viewpager中每个列表的内容
            material_recycler.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
            final ArrayList<MaterialBean>[] materialBeans_picture_list = new ArrayList[]{new ArrayList<>()};
            final int pos = i;
            final MaterialAdapter materialAdapter = new MaterialAdapter(this, materialBeans_picture_list[0]);
            material_recycler.setAdapter(materialAdapter);
            material_recycler.setItemAnimator(new DefaultItemAnimator());

            materialAdapter.setOnItemClickListener(new OnItemClick() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Same gate as the sticker grid: only a non-VIP user, on an item flagged "1",
                    // in a classification not yet unlocked, gets the VIP prompt.
                    if (!MyApplication.getInstance().isVip()
                            && materialBeans_picture_list[0].get(postion).getIsVip().equals("1")
                            && !materialBeans_picture.get(pos).isCan_use()){
                        dialogShowVip.show();
                    }else {
                        // Glide is given the activity here, so this load is tied to the activity's
                        // lifecycle.
                        Glide.with(DrawActivity.this).asBitmap().load(materialBeans_picture_list[0].get(postion).getUrl()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // 将Bitmap设置为绘图背景
                                BitmapDrawable backgroundDrawable = new BitmapDrawable(DrawActivity.this.getResources(), bitmap);
                                //设置第一个绘图层的背景
                                for (int j = 0; j < binding.cardView.getChildCount(); j++) {
                                    View view = binding.cardView.getChildAt(j);
                                    if (view instanceof MyDrawView2) {
                                        ((MyDrawView2) view).setBackground(backgroundDrawable);
                                        break;
                                    }
                                }
                            }
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    }
                }
            });

            EasyHttp.post("/renren-api/api/getMaterial")
                    .bindLife(this)
                    .json(Interface.getMaterial.modelId, moduleId_picture) // 模块Id
                    .json(Interface.getMaterial.classificationId, materialBeans_picture.get(i).getClassificationId()) //tab中的分类id
                    .execute(new ExSimpleCallBack<MaterialEntity>(this) {
                        @Override
                        public void onError(ApiException e) {
                            Log.i("林", "getADConfigInfo onError: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(MaterialEntity entity) {
                            Log.i("林", "getADConfigInfo onSuccess: " + new Gson().toJson(entity));
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                materialBeans_picture_list[0] = entity.getData();
                                materialAdapter.setList(materialBeans_picture_list[0]);
                            }
                        }
                    });
            viewList.add(mView);
        }
        vpAdapter = new ViewPagerAdapter(viewList, materialBeans_picture, this);
        popDrawPictureBinding.viewPager.setAdapter(vpAdapter);
        popDrawPictureBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                picture_type_pos = position;
                for (int i = 0; i < materialBeans_picture.size(); i++) {
                    materialBeans_picture.get(i).setClick(false);
                    if (i == position) {
                        materialBeans_picture.get(i).setClick(true);
                    }
                }
                pictureTypeAdapter.setList(materialBeans_picture);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pictureTypeAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                picture_type_pos = position;
                for (int i = 0; i < materialBeans_picture.size(); i++) {
                    materialBeans_picture.get(i).setClick(false);
                    if (i == position) {
                        materialBeans_picture.get(i).setClick(true);
                    }
                }
                pictureTypeAdapter.setList(materialBeans_picture);
                popDrawPictureBinding.viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Builds the VIP prompt shown by the catalogue grids. Close only dismisses it, and go-to-VIP
     * opens the member centre through launcher. Unlock either plays a rewarded video, whose reward
     * callback unlocks the classification, or unlocks it at once when rewarded ads are off. The
     * unlock button's visibility is decided only here, from the rewarded-ad switch at build time.
     */
    private void dialogVipInit() {
        dialogShowVipbuilder = new DialogShowVip.Builder(this);
        dialogShowVip = dialogShowVipbuilder.create();
        dialogShowVip.setCanceledOnTouchOutside(false);

        tv_go_to_vip = dialogShowVipbuilder.getTv_go_to_vip();
        tv_unlock_use = dialogShowVipbuilder.getTv_unlock_use();
        dialog_img_close = dialogShowVipbuilder.getDialog_img_close();

        if (!MyApplication.getInstance().ad_boo_reward) {
            tv_unlock_use.setVisibility(View.GONE);
        } else {
            tv_unlock_use.setVisibility(View.VISIBLE);
        }
        dialog_img_close.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogShowVip.dismiss();
            }
        });

        tv_go_to_vip.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogShowVip.dismiss();
                Intent vip_dialog_intent = new Intent(DrawActivity.this, MemberCenter2Activity.class);
                launcher.launch(vip_dialog_intent);
            }
        });
        tv_unlock_use.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogShowVip.dismiss();
                if (MyApplication.getInstance().ad_boo_reward) {
                    showLoadingDialog();
                    loadRewardVideoAd();
                } else {
                    // The unlock covers the whole classification page selected in the dialog named
                    // by showMaterialType, not a single item.
                    if (showMaterialType.equals("material")){
                        materialBeans_material.get(material_type_pos).setCan_use(true);
                    }else {
                        materialBeans_picture.get(picture_type_pos).setCan_use(true);
                    }
                }

            }
        });
    }

    /**
     * Builds a new person-info popup on each press of the more button. Each of its two entries
     * opens its screen and then dismisses the popup.
     */
    private void popupinit() {
        popPersonInfo = new PopPersonInfo(this);
        popPersonInfoBinding = popPersonInfo.getPopPersonInfoBinding();

        popPersonInfoBinding.tvMeCenter.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                MeActivity.launch(DrawActivity.this);
                popPersonInfo.getPopupWindow().dismiss();
            }
        });
        popPersonInfoBinding.tvAbout.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                AboutActivity.start(DrawActivity.this);
                popPersonInfo.getPopupWindow().dismiss();
            }
        });
    }

    /**
     * Pages are views built in advance and kept for the adapter's lifetime. instantiateItem adds
     * the stored view to the pager and returns it as the page key, destroyItem removes it again,
     * and isViewFromObject compares by identity. saveState returns null, so no page state is
     * restored.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private static final String SHAREDPREFERENCES_NAME = "first_pref";
        private List<View> views;
        private ArrayList<MaterialBean> materialBeans;
        private Activity activity;

        public ViewPagerAdapter(List<View> views, ArrayList<MaterialBean> materialBeans, Activity activity) {
            this.views = views;
            this.materialBeans = materialBeans;
            this.activity = activity;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // A null view list gives zero pages.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's size. A view not yet laid out is
     * measured with UNSPECIFIED specs so it reports the size it wants; if either side is still
     * zero, the method returns null. The view is laid out at its current bounds, or at 0,0 with
     * the measured size when it has none, before it draws. Example: a 1080x1440 card gives a
     * 1080x1440 bitmap of about 6.2 MB at 4 bytes per pixel.
     */
    public static Bitmap saveViewAsBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // 检查视图大小是否有效
        if (width <= 0 || height <= 0) {
            // 如果视图大小未知，先测量视图
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // 确保视图的大小为正整数
            if (view.getRight() > 0 && view.getBottom() > 0) {
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.draw(canvas);
            } else {
                view.layout(0, 0, width, height);
                view.draw(canvas);
            }
            return bitmap;
        } else {
            // 视图大小无效，无法创建Bitmap
            return null;
        }
    }

    /**
     * Writes the card as title.png in the drawFiles folder of the app's private files directory,
     * creating the folder if it does not exist. Files.newOutputStream needs API 26, hence the
     * version check and the FileOutputStream fallback. On success it posts "savePic", which the
     * observer in initview turns into a toast.
     */
    @TargetApi(26)
    private void saveDraw(String name){
        File fileDir = new File(getFilesDir(),"drawFiles");
        if (!fileDir.exists()){
            Log.i("林",fileDir.getPath()+"不存在");
            if (fileDir.mkdirs()) {
                Log.i("林",fileDir.getPath()+"创建成功！");
            }
        }
        Log.i("林",fileDir.getPath()+"存在");
        // Spaces, dots and slashes are stripped from the name, so "my art.v2" is saved as
        // "myartv2.png" and "a/b" as "ab.png". Saving under the same title overwrites the earlier
        // file in drawFiles.
        String title = name.replace(" ", "").replace(".","").replace("/","");

        Bitmap bitmap = saveViewAsBitmap(binding.cardView);

        OutputStream fileOutputStream = null;
        String filename = title+".png";
        File file = new File(fileDir,filename);
        try {
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                fileOutputStream = Files.newOutputStream(file.toPath());  // API 26
            }else{
                fileOutputStream = new FileOutputStream(file);
            }

            // PNG is lossless, so compress ignores the quality argument 0. The stream is closed
            // inside the try, so it is closed only when compress returns normally.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
            if(fileOutputStream != null){
                fileOutputStream.close();
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("file",file.getPath());
            bundle.putString("name",title);
            intent.putExtra("save",bundle);
            LiveEventBus.get("savePic").post("");

        } catch (IOException e) {
            // A write failure, such as a full disk, ends in a toast.
            ToastUtils.showToast(DrawActivity.this, "保存失败");
        }
    }

    /**
     * Dispatches the toolbar. Pen, shape and eraser each put a new MyDrawView2 on top of the card,
     * so later strokes go to the new layer and leave earlier layers unchanged. Picture and
     * material open their catalogue dialogs, and undo, redo and clear walk the card's children.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_draw_line:
                // Pen: the new layer takes the brush preset and line type last chosen in the line
                // dialog. The dialog then opens so the user can change them for this layer.
                MyDrawView2 drawView = new MyDrawView2(DrawActivity.this);
                // 传递点击事件到子视图
                setupChildViewTouchEvent(drawView);
                // Pass-through on the card is switched off for pen and shape and on for eraser;
                // setPassThroughEnabled is a method of the card view's own class.
                binding.cardView.setPassThroughEnabled(false);
                chooseFun(0);

                if (drawLinePen.equals("brushLayout")){
                    drawView.setBrushSize(5); // 设置画笔大小
                    drawView.setBrushColor(Color.BLACK); // 设置画笔颜色
                }else if (drawLinePen.equals("markPenLayout")){
                    drawView.setBrushSize(30); // 设置画笔大小
                    drawView.setBrushColor(Color.BLACK); // 设置画笔颜色
                }else {
                    drawView.setBrushSize(5); // 设置画笔大小
                    drawView.setBrushColor(Color.GRAY); // 设置画笔颜色
                }

                // Any value other than the two named ones falls through to ARROW, so drawLineType
                // must only ever hold the layout names set in popDrawLineInit.
                if (drawLineType.equals("freeLineLayout")){
                    drawView.setDrawType(MyDrawView.TypeEnum.LINE);
                }else if (drawLineType.equals("straightLineLayout")){
                    drawView.setDrawType(MyDrawView.TypeEnum.STRAIT);
                }else {
                    drawView.setDrawType(MyDrawView.TypeEnum.ARROW);
                }

                drawViewList.add(drawView);
                binding.cardView.addView(drawViewList.get(drawViewList.size() - 1));

                dialogShowDrawLine.show(getWindow().getDecorView());
                break;

            case R.id.btn_draw_shape:
                // Shape layers start at width 5 with the shape last chosen.
                MyDrawView2 shapeView = new MyDrawView2(DrawActivity.this);
                // 传递点击事件到子视图
                setupChildViewTouchEvent(shapeView);
                binding.cardView.setPassThroughEnabled(false);
                chooseFun(1);

                // Same rule as drawLineType: any unrecognised drawShape value becomes TRIANGLE.
                if (drawShape.equals("rectLayout")){
                    shapeView.setDrawType(MyDrawView.TypeEnum.RECTANGLE);
                }else if (drawShape.equals("ovaLayout")){
                    shapeView.setDrawType(MyDrawView.TypeEnum.CIRCLE);
                }else {
                    shapeView.setDrawType(MyDrawView.TypeEnum.TRIANGLE);
                }
                shapeView.setBrushSize(5); // 设置画笔大小

                drawViewList.add(shapeView);
                binding.cardView.addView(drawViewList.get(drawViewList.size() - 1));

                dialogShowDrawShape.show(getWindow().getDecorView());
                break;

            case R.id.btn_eraser:
                // The eraser is a separate layer of type ERASER, added on top like the others. It
                // opens no dialog, so eraser_size keeps its last value.
                MyDrawView2 eraserView = new MyDrawView2(DrawActivity.this);
                // 传递点击事件到子视图
                setupChildViewTouchEvent(eraserView);
                binding.cardView.setPassThroughEnabled(true);
                chooseFun(2);
                eraserView.setDrawType(MyDrawView.TypeEnum.ERASER);

                drawViewList.add(eraserView);
                binding.cardView.addView(drawViewList.get(drawViewList.size() - 1));
                break;
            case R.id.btn_picture:
                // The catalogue's dialogs exist only once its request has succeeded.
                if (dialogShowDrawPicture == null) {
                    break;
                }
                showMaterialType = "picture";
                chooseFun(3);
                dialogShowDrawPicture.show(getWindow().getDecorView());
                break;
            case R.id.btn_material:
                if (dialogShowDrawMaterial == null) {
                    break;
                }
                showMaterialType = "material";
                chooseFun(4);
                dialogShowDrawMaterial.show(getWindow().getDecorView(),showMaterialType);
                break;
            case R.id.btn_zoom:
                binding.btnDrawLine.setBackground(getDrawable(R.mipmap.img_zoom));
                // The line dialog sets up the top layer, so it opens only while that is a drawing
                // layer and not a sticker.
                if (binding.cardView.getChildAt(binding.cardView.getChildCount() - 1) instanceof MyDrawView2) {
                    dialogShowDrawLine.show(getWindow().getDecorView());
                }
                break;
            case R.id.ib_more:
                // A new popup is built on every press and then shown beside the more button.
                popupinit();
                popPersonInfo.show(binding.ibMore);
                break;

            case R.id.ibtn_revoke:
                // Undo walks from the top child downward and acts on the first candidate it finds.
                // A visible StickerView is hidden and marked with setHasAddSticker; a MyDrawView2
                // that is not empty undoes one step; empty layers are skipped. The index reached
                // is stored in position for redo. Example: with children [layer, layer, sticker],
                // undo hides the sticker and sets position to 2.
                for (int i = binding.cardView.getChildCount() - 1; i >= 0; i--) {
                    View child = binding.cardView.getChildAt(i);
                    if (child instanceof StickerView && child.getVisibility() == View.VISIBLE) {
                        StickerView stickerView = (StickerView) child;
                        stickerView.setHasAddSticker(true);
                        stickerView.setVisibility(View.GONE);
                        position = i;
                        break;
                    }
                    if (child instanceof MyDrawView2) {
                        MyDrawView2 myDrawView = (MyDrawView2) child;
                        if (!myDrawView.isCanvasEmpty()) {
                            myDrawView.undo();
                            position = i;
                            break;
                        }
                    }
                }
                break;
            case R.id.ibtn_restore:
                // Redo searches upward from position and stops at the first hidden StickerView,
                // which it shows again, or at a drawing layer whose isHasRedo check leads to a
                // redo call. Example: after the undo above, position 2 brings the sticker back.
                for (int i = position; i < binding.cardView.getChildCount(); i++) {
                    View child = binding.cardView.getChildAt(i);
                    if (child instanceof StickerView && child.getVisibility() == View.GONE) {
                        child.setVisibility(View.VISIBLE);
                        break;
                    }
                    if (child instanceof MyDrawView2) {
                        MyDrawView2 myDrawView = (MyDrawView2) child;
                        if (!myDrawView.isHasRedo()) {
                            myDrawView.redo();
                            break;
                        }
                    }

                }
                break;
            case R.id.ibtn_delete:
                // Clear empties every drawing layer and removes all stickers, but the views stay
                // in the card, so the number of layers does not shrink.
                for (int i = 0; i < binding.cardView.getChildCount(); i++) {
                    View child = binding.cardView.getChildAt(i);
                    if (child instanceof MyDrawView2) {
                        MyDrawView2 myDrawView = (MyDrawView2) child;
                        myDrawView.clear();
                    }
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) child;
                        stickerView.removeAllStickers();
                    }
                }
                break;
        }
    }

    /**
     * 设置CardView以及它的子视图的触摸事件为透传事件  初始化
     */
    private void setupCardViewTouchEventPassThrough() {
        // 设置CardView的descendantFocusability为FOCUS_AFTER_DESCENDANTS
        binding.cardView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // 遍历CardView的所有子视图并设置触摸事件处理
        for (int i = 0; i < binding.cardView.getChildCount(); i++) {
            // When this runs from initview, only the initial drawing layer is present; onClick
            // gives each later layer the same setup.
            View child = binding.cardView.getChildAt(i);
            setupChildViewTouchEvent(child);
        }
    }

    /**
     * 设置子视图的触摸事件为透传事件 子视图绘制前添加
     */
    private void setupChildViewTouchEvent(View child) {
        // 设置子视图的enabled、clickable和focusable属性为true
        child.setEnabled(true);
        // Every child is made enabled, clickable and focusable, with focus on touch, so it can
        // take touch events. The type checks below apply the same two settings again to drawing
        // layers and stickers.
        child.setClickable(true);
        child.setFocusable(true);

        // 设置子视图在触摸时获取焦点
        child.setFocusableInTouchMode(true);

        if (child instanceof MyDrawView2) {
            child.setClickable(true);
            child.setEnabled(true);
        } else if (child instanceof StickerView) { // 第三方子视图处理
            child.setClickable(true);
            child.setEnabled(true);
        }
    }

    // gromore广告

    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Rewarded slot id, set in initview from the application's showAdIdReward.
     */
    public String mMediaId;
    /**
     * Requests a vertical rewarded video for mMediaId, with a reward of 100 named "rewardName".
     * initListeners must run first, because the load call takes mRewardVideoListener, which
     * initListeners creates; each call builds fresh listeners. The ad is shown from the cached
     * callback, not from this method.
     */
    private void loadRewardVideoAd() {
        //设置广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                //必传参数，使用在个人中心申请的广告位id
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("rewardName") //奖励的名称
                        .setRewardAmount(100)   //奖励的数量
                        .build())
                .build();
        //创建TTAdNative对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(DrawActivity.this);
        //请求广告
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * With no ad object yet, this only logs and returns. Otherwise it attaches the interaction
     * listener before showing, so the reward and close callbacks are received.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * The load listener stores the ad both on load and on the cached-with-ad callback, and only
     * that second callback shows it, so playback starts once the video is cached.
     */
    private void initListeners() {
        //激励视频广告监听
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ad_gromore", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("ad_gromore", "reward load success");
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("ad_gromore", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("ad_gromore", "reward cached success 2");
                mTTRewardVideoAd = ad;
                showRewardVideoAd();
            }
        };
        //激励视频广告交互监听
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("ad_gromore", "reward show");
                // Each interaction callback dismisses the loading dialog that the unlock button
                // showed. dismiss on a dialog that is not showing is harmless.
                dismissLoadingDialog();
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("ad_gromore", "reward click");
                dismissLoadingDialog();
            }

            @Override
            public void onAdClose() {
                Log.i("ad_gromore", "reward close");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoComplete() {
                Log.i("ad_gromore", "reward onVideoComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoError() {
                Log.i("ad_gromore", "reward onVideoError");
                dismissLoadingDialog();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("ad_gromore", "reward onRewardVerify");
                dismissLoadingDialog();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("ad_gromore", "reward onRewardArrived");
                dismissLoadingDialog();
                // 给用户发放奖励
                if (showMaterialType.equals("material")){
                    materialBeans_material.get(material_type_pos).setCan_use(true);
                }else {
                    materialBeans_picture.get(picture_type_pos).setCan_use(true);
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i("ad_gromore", "reward onSkippedVideo");
                dismissLoadingDialog();
            }
        };
    }

    //加载中的dialog
    Dialog myDialog ;
    /**
     * Creates the loading dialog through MyDialog on first use; later calls show the same kept
     * instance.
     */
    public void showLoadingDialog() {
        if (myDialog == null) {
            myDialog = MyDialog.showLoadingDialog(DrawActivity.this);
        } else {
            myDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }


    /**
     * Marks the app as in the foreground, then asks the server whether the review is done and, if
     * it is, posts "closeAD". It then runs marketCommentCallback, which acts only after a review
     * jump from the floating button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.setAPPRunning(true);//APP在前台运行
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity entity) {
                SPUtils.getInstance().setMarketCommented(entity.getData());
                if (SPUtils.getInstance().getMarketCommented()) {
                    LiveEventBus.get("closeAD").post("");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        marketCommentCallback();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 || requestCode == 1002) {// 应用商店返回
            marketCommentCallback();
        }
    }

    // -----------------------------------市场评论-----------------------------------
    // 跳转评论
    public boolean isJumpMarketComment;

    /**
     * When a MarketCommentEvent is posted, sets the dialog type to "dialog" and opens the review
     * activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent event) {
        MyApplication.getInstance().dialogType ="dialog";
        Intent intent = new Intent(this, MarketCommentActivity.class);
        startActivity(intent);
    }

    /**
     * sceneSave posts this event after the ad-configuration refresh, whether the refresh succeeded
     * or failed. The handler forwards the ad removal to other subscribers and hides the floating
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        binding.layoutMarket.setVisibility(View.GONE);
    }

    /**
     * Runs once per review jump: the flag is cleared first, so a second resume does nothing. For
     * the four listed brands, the benefit needs SPUtils' review-time check to pass, and a
     * not-reviewed toast appears otherwise. All other brands go straight to sceneSave.
     */
    public void marketCommentCallback() {
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                if (SPUtils.getInstance().getMarketCommentTime()) {
                    Toast.makeText(this, "领取成功，已为您去除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时~", Toast.LENGTH_LONG).show();
                    sceneSave();
                } else {
                    Toast.makeText(this, "还没有给好评哦!", Toast.LENGTH_LONG).show();
                }
            } else {
                sceneSave();
            }
        }
    }

    /**
     * Reports the review scene to the server. Code 0 in the reply marks the review as done,
     * reloads the ad configuration (posting MarketCommentAdConfigEvent on success or failure) and
     * sends message 1. Any other code, an unparsable reply or a request error sends message 0 with
     * a text, which appears as a toast and hides the floating button.
     */
    private void sceneSave() {
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance().getAdSceneConfigId(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtils.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance().setMarketCommented(true);
                        MyApplication.getInstance().getADConfigInfo(DrawActivity.this, DrawActivity.this, new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }
                        });
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message msg = myHandler.obtainMessage(0);
                        msg.obj = baseResult.getMsg();
                        msg.sendToTarget();
                    }
                } else {
                    Message msg = myHandler.obtainMessage(0);
                    msg.obj = "服务器错误";
                    msg.sendToTarget();
                }

            }

            @Override
            public void onError(Throwable ex) {
                Message msg = myHandler.obtainMessage(0);
                msg.obj = ex.toString();
                msg.sendToTarget();
            }
        });
    }

    /**
     * Destroys the looping interstitial; the lambda passed to getInstance does nothing.
     */
    private void sceneSaveSuccess() {
        AdChaPingAppLooperUtils.getInstance(() -> {
        }).destroyAD();
    }

    private void sceneSaveError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        binding.layoutMarket.setVisibility(View.GONE);
    }

    /**
     * Holds the activity through a weak reference, so queued messages do not keep a destroyed
     * activity alive; if the activity has been collected, the message is dropped. what 0 carries
     * an error text in obj, and what 1 means success.
     */
    private static class MyHandler extends Handler {
        WeakReference<DrawActivity> weakReference;

        public MyHandler(DrawActivity act) {
            weakReference = new WeakReference<DrawActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            DrawActivity act = weakReference.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    act.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    act.sceneSaveSuccess();
                    break;
            }
        }
    }

    /**
     * Clears the review-showing flag, unregisters from EventBus and cancels the ad timer, so no
     * further scheduled interstitial check starts after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        SPUtils.getInstance().setMarketCommentShowing(false);
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroy();
    }
    // -----------------------------------市场评论-----------------------------------
    public void initPaintKind() {
    }

    /**
     * Tab item. A click passes its getLayoutPosition, the position as currently laid out, to the
     * listener it received when it was created.
     */
    private static class MaterialTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView material_tag_txt;
        private LinearLayout material_tag_image;

        private OnItemClick onItemClick;

        public MaterialTypeViewHolder(View view, OnItemClick onItemClick) {
            super(view);
            this.onItemClick = onItemClick;
            view.setOnClickListener(this);
            material_tag_image = view.findViewById(R.id.material_tag_image);
            material_tag_txt = view.findViewById(R.id.material_tag_txt);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Binds classification beans to tabs, showing the indicator only on the bean whose click flag
     * is set. setList swaps the list reference and redraws every item. Each holder keeps the
     * listener that was set when it was created, so the listener must be set before holders are
     * made.
     */
    private class MaterialTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private OnItemClick onItemClickListener;
        private ArrayList<MaterialBean> mList;

        public MaterialTypeAdapter(Context mContext, ArrayList<MaterialBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        public void setList(ArrayList<MaterialBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.list_item_material_type, parent, false);
            return new MaterialTypeViewHolder(layout, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MaterialTypeViewHolder) {
                initView((MaterialTypeViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(MaterialTypeViewHolder holder, MaterialBean bean) {
            if (bean == null) {
                return;
            }
            holder.material_tag_txt.setText(bean.getClassificationName());
            holder.material_tag_image.setVisibility(View.INVISIBLE);
            if (bean.isClick()) {
                holder.material_tag_image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Grid cell holding the picture and a VIP badge; clicks are forwarded the same way as in the
     * tab holder.
     */
    private static class MaterialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView material_image, is_vip_image;
        private OnItemClick onItemClick;

        public MaterialViewHolder(View view, OnItemClick onItemClick) {
            super(view);
            this.onItemClick = onItemClick;
            view.setOnClickListener(this);
            material_image = view.findViewById(R.id.img_material);
            is_vip_image = view.findViewById(R.id.img_is_vip);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClick { //列表项点击回调
        void onItemClick(View view, int position);
    }

    /**
     * Binds material beans to grid cells. Glide loads each picture URL into its cell, and the
     * badge shows on items whose isVip is "1", so getIsVip must not be null. Binding also writes
     * can_use on each item bean, false for flagged items and true for the rest; the unlock check
     * in the grids reads can_use on the classification bean instead.
     */
    private class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private OnItemClick onItemClickListener;
        private ArrayList<MaterialBean> mList;

        public MaterialAdapter(Context mContext, ArrayList<MaterialBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        public void setList(ArrayList<MaterialBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.list_item_material, parent, false);
            return new MaterialViewHolder(layout, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MaterialViewHolder) {
                initView((MaterialViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(final MaterialViewHolder holder, MaterialBean bean) {
            if (bean == null) {
                return;
            }
            Glide.with(mContext).load(bean.getUrl()).into(holder.material_image);
            if (bean.getIsVip().equals("1")) {
                holder.is_vip_image.setVisibility(View.VISIBLE);
                bean.setCan_use(false);
            } else {
                holder.is_vip_image.setVisibility(View.INVISIBLE);
                bean.setCan_use(true);
            }
        }
    }


}
