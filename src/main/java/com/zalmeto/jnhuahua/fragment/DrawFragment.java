/*
 * Runs a drawing screen where a brush or eraser draws on a DrawView, a horizontal color strip and
 * a shared size slider set the brush, undo and redo buttons step through strokes, and a finish
 * button names the picture and saves it as a PNG. initview wires every widget and runs again
 * whenever the fragment is shown and after a free unlock, so each listener, dialog and tool
 * selector is rebuilt from the current fields. When a non-member picks the marker or pencil, a
 * server check may open a membership dialog. Unlocking from that dialog either plays a reward
 * video ad or calls the server directly, and both paths end in a saveShortTime request that
 * re-runs initview. Saving posts a savePic event on LiveEventBus, and the observer added in
 * initview turns it into a toast.
 */
package com.zalmeto.jnhuahua.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.utils.ToastUtils;
import com.redhoodhan.draw.DrawView;
import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.MemberCenterActivity;
import com.zalmeto.jnhuahua.activity.WorksActivity;
import com.zalmeto.jnhuahua.adapter.ColorCheckBRCAdapter;
import com.zalmeto.jnhuahua.custom.DrawCurveView;
import com.zalmeto.jnhuahua.custom.ExSimpleCallBack;
import com.zalmeto.jnhuahua.custom.draw.AnimationDrawView;
import com.zalmeto.jnhuahua.databinding.FragmentDrawBinding;
import com.zalmeto.jnhuahua.dialog.ColorPickerDialog;
import com.zalmeto.jnhuahua.dialog.DialogAddName;
import com.zalmeto.jnhuahua.dialog.DialogShowVip;
import com.zalmeto.jnhuahua.entity_internet.PrivacyEntity;
import com.zalmeto.jnhuahua.entity_internet.VipEntity;
import com.zalmeto.jnhuahua.entity_internet.WXLoginEntity;
import com.zalmeto.jnhuahua.setting.Interface;
import com.zalmeto.jnhuahua.util.MarkDownUtil;
import com.zalmeto.jnhuahua.util.NoFastClickListener;
import com.zalmeto.jnhuahua.util.PUtil;
import com.zalmeto.jnhuahua.util.StatusBarUtil;
import com.zalmeto.jnhuahua.util.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * onClick serves only the undo and redo buttons; every other control gets its own listener inside
 * initview and the methods it calls.
 */
public class DrawFragment extends Fragment implements View.OnClickListener {
    FragmentDrawBinding binding;
    View allView;
    private List<Integer> mColors;
    private ByRecyclerView brc;
    private DrawView drawView;
    private DrawCurveView curveView;
    private ImageView ibtnWaterColorPen, ibtnMarker, ibtnPencil, ibtnEraser;
    private ShapeableImageView eraserView;
    private LinearLayout viewPaintKind;
    private AnimationDrawView mAnimationDrawView;
    /**
     * Layout ids of the four tool buttons in the order water color pen, marker, pencil, eraser;
     * views uses the same order, and both arrays go to AnimationDrawView together.
     */
    private int[] viewID = new int[4];
    private View[] views = new View[4];
    /**
     * One state per tool button, in the same order as views; initPaintKind fills it anew on each
     * call.
     */
    private int[] mSave_states;
    /**
     * Current brush and eraser widths, kept across tool switches so that initSKB can turn them
     * back into slider positions: the brush slider shows size minus 3 and the eraser slider shows
     * size minus 13.
     */
    private int pen_size = 15, eraser_size = 28;
    /**
     * Copied from MyApplication in initview and getVip and passed to each new AnimationDrawView;
     * when false, picking the marker or pencil triggers the server check in initPaintKind.
     */
    public boolean isVip = false;
    /**
     * Set to true only after a reward ad has paid out and the following saveShortTime request
     * succeeded.
     */
    public boolean isUnlock = false;
    private boolean savePicObserved = false;
    DialogAddName.Builder dialogAddNamebuilder;
    DialogAddName dialogAddName;
    private EditText et_name_dialog;
    private TextView tv_cancel_dialog, tv_save_dialog;
    private TextView tv_go_to_vip, tv_unlock_use;
    /**
     * Last tool picked; ERASER routes initSKB to the eraser size, and any other value routes it to
     * the brush size.
     */
    private int lastSelectPosition = AnimationDrawView.WATERCOLORPEN;
    /**
     * Index in mColors of the highlighted color, needed to un-highlight that slot when another one
     * is picked.
     */
    private int lastCheckColorPosition = 0;
    DialogShowVip.Builder dialogShowVipbuilder;
    DialogShowVip dialogShowVip;

    /**
     * Builds the fragment with an empty argument bundle attached, so getArguments returns that
     * bundle rather than null.
     */
    public static DrawFragment newInstance() {
        Bundle args = new Bundle();
        DrawFragment fragment = new DrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates and binds the layout, lays the screen under a transparent status bar, then wires
     * everything through initview; allView must be set first because initview looks up all its
     * children in it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allView = inflater.inflate(R.layout.fragment_draw, container, false);
        binding = DataBindingUtil.bind(allView);
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        StatusBarUtil.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        initview();
        return allView;
    }

    /**
     * Rewires the screen each time the fragment becomes visible again, which also picks up a
     * membership flag changed in MyApplication while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initview();
        }
    }
    /**
     * Ad unit id for the reward video, read again from MyApplication on each initview and used as
     * the code id in loadRewardVideoAd.
     */
    public String mMediaId;
    /**
     * Looks up the widgets, rebuilds the color strip and resets the slider to the pen size, then
     * rebuilds the tool selector and creates both dialogs. Because it runs again on showing and
     * after an unlock, each call replaces the earlier listeners, adapter, tool selector and
     * dialogs instead of adding to them.
     */
    private void initview() {
        mMediaId=MyApplication.getInstance().showAdIdReward;
        binding.ibtnRevoke.setOnClickListener(this);
        binding.ibtnRestore.setOnClickListener(this);
        drawView = binding.drawView;
        viewID[0] = R.id.ibtn_water_color_pen;
        ibtnWaterColorPen = allView.findViewById(viewID[0]);
        viewID[1] = R.id.ibtn_marker;
        ibtnMarker = allView.findViewById(viewID[1]);
        viewID[2] = R.id.ibtn_pencil;
        ibtnPencil = allView.findViewById(viewID[2]);
        viewID[3] = R.id.ibtn_eraser;
        ibtnEraser = allView.findViewById(viewID[3]);
        brc = allView.findViewById(R.id.brc);
        initBRC();
        // The slider starts on the pen size, matching the water color pen that initPaintKind marks
        // UP.
        initSKB(AnimationDrawView.WATERCOLORPEN);
        curveView = allView.findViewById(R.id.curve_view);
        curveView.setVisibility(View.VISIBLE);
        eraserView = allView.findViewById(R.id.eraser_view);

        viewPaintKind = allView.findViewById(R.id.view_paint_kind);

        // This observer is tied to the fragment's lifecycle, so it stops when the fragment is
        // destroyed. It is added once, though initview runs again on showing and after an unlock.
        if (!savePicObserved) {
            savePicObserved = true;
            LiveEventBus.get("savePic", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    ToastUtils.showToast(getActivity(), "保存成功");
                }
            });
        }
        // The name dialog is created by dialoginit at the end of this method, before any click can
        // arrive; clearing the field first makes every save start from an empty name.
        binding.tvFinish.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                et_name_dialog.getText().clear();
                dialogAddName.show();
            }
        });
        binding.ibFile.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                chooseCutPermissions();
            }
        });
        // Read before initEvent so the new AnimationDrawView gets the current membership.
        isVip = MyApplication.getInstance().isVip();
        initEvent();
        dialoginit();
        dialogVipInit();
    }

    /**
     * Asks the server for membership. On success it stores the result in MyApplication and
     * rebuilds the tool selector and the name dialog. On failure it requests a fresh token,
     * installs it as a common header for later EasyHttp requests, and calls itself again.
     */
    private void getVip() {
        EasyHttp.post("/renren-api/api/vipInfo")
                .bindLife(this)
                .execute(new ExSimpleCallBack<VipEntity>(getActivity()) {

                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "getVipTime onError: " + e.getMessage());
                        EasyHttp.post("/renren-api/api/refreshToken")
                                .json(Interface.reflashToken.packageName, getActivity().getPackageName())
                                .json(Interface.reflashToken.userId, MyApplication.getInstance().getWxLoginEntity().getData().getId())
                                .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                Log.i("Dev", "reflashToken onError: " + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String response) {
                                Log.i("Dev", "reflashToken onSuccess: " + new Gson().toJson(response));
                                // An empty reply leaves the headers unchanged and does not retry.
                                if (!TextUtils.isEmpty(response)) {

                                    WXLoginEntity wxLoginEntity = new Gson().fromJson(response, WXLoginEntity.class);
                                    String token = wxLoginEntity.getData().getToken();
                                    HttpHeaders headers = new HttpHeaders();
                                    headers.put("Content-Type", "application/json");
                                    headers.put("token", token);//公共请求头 Authorization、token 等等
                                    EasyHttp.getInstance().addCommonHeaders(headers);
                                    getVip();

                                }

                            }
                        });

                    }

                    @Override
                    public void onSuccess(VipEntity vipEntity) {
                        Log.i("Dev", "getVipTime onSuccess: " + new Gson().toJson(vipEntity));
                        // MyApplication holds the shared membership flag; isVip is read back from
                        // it so the fragment and the application agree.
                        MyApplication.getInstance().setVip(vipEntity.getData().isIsMember());
                        isVip = MyApplication.getInstance().isVip();
                        initEvent();
                        dialoginit();

                    }

                });
    }

    /**
     * Only rebuilds the tool selector; getVip calls it after the membership changes so the
     * selector receives the new isVip.
     */
    private void initEvent() {
        initPaintKind();

    }

    /**
     * Fills the horizontal color strip. Every slot except the last sets its color on the drawing
     * and on the curve preview, while the last slot opens a color picker whose result replaces
     * that slot. With a list of 5 colors, indexes 0 to 3 are fixed picks and index 4 is the
     * picker.
     */
    private void initBRC() {
        mColors = MarkDownUtil.getDrawViewColorsData();
        ColorCheckBRCAdapter mAdapter = new ColorCheckBRCAdapter(R.layout.item_edit_typeface_brc_color, mColors, 1);
        mAdapter.setHasStableIds(true);
        brc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        brc.setAdapter(mAdapter);
        brc.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                if (position != mColors.size() - 1) {
                    // Clicking the slot that is already highlighted does nothing, so no rebind
                    // happens.
                    if (position != lastCheckColorPosition) {
                        drawView.setBrushColor(mColors.get(position));
                        curveView.changeColor(mColors.get(position));
                        // UNCHECKED redraws the old slot and CHECKED the new one, so only these
                        // two rows rebind.
                        mAdapter.notifyItemChanged(lastCheckColorPosition, ColorCheckBRCAdapter.UNCHECKED);
                        mAdapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                        lastCheckColorPosition = position;
                    }
                } else {
                    // A new picker is made for each click; its listener captures position, which
                    // in this branch is the last index.
                    final ColorPickerDialog dialog = new ColorPickerDialog(getActivity());
                    dialog.showDialog();
                    dialog.setOnColorSelectedListener(new ColorPickerDialog.onColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            // Writes the picked color into the list so that the adapter draws the
                            // last slot in that color when it rebinds.
                            mColors.set(position, color);
                            drawView.setBrushColor(color);
                            curveView.changeColor(color);
                            // The slot is re-highlighted even when it was already selected, so its
                            // new color is drawn; the old slot is cleared only when the selection
                            // moves.
                            mAdapter.notifyItemChanged(position, ColorCheckBRCAdapter.CHECKED);
                            if (lastCheckColorPosition != position) {
                                mAdapter.notifyItemChanged(lastCheckColorPosition, ColorCheckBRCAdapter.UNCHECKED);
                                lastCheckColorPosition = position;
                            }
                        }
                    });
                }
            }

        });

    }

    /**
     * Creates the naming dialog and keeps its field and buttons for the finish button and the save
     * handler. It runs from initview and after getVip succeeds, and each run makes a fresh dialog.
     */
    private void dialoginit() {
        dialogAddNamebuilder = new DialogAddName.Builder(getActivity());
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
                // An empty name is refused with a toast and the dialog stays open; a name made
                // only of spaces passes this check and is emptied later in saveDraw.
                if (TextUtils.isEmpty(et_name_dialog.getText().toString())) {
                    ToastUtils.showToast(getActivity(), "请输入作品名称");
                    return;
                }
                dialogAddName.dismiss();
                saveDraw(et_name_dialog.getText().toString());
            }
        });
    }

    /**
     * Creates the membership dialog with two choices: go to the member center, or unlock through
     * an ad or a direct server call.
     */
    private void dialogVipInit() {
        dialogShowVipbuilder = new DialogShowVip.Builder(getActivity());
        dialogShowVip = dialogShowVipbuilder.create();
        dialogShowVip.setCanceledOnTouchOutside(true);
        tv_go_to_vip = dialogShowVipbuilder.getTv_go_to_vip();
        tv_unlock_use = dialogShowVipbuilder.getTv_unlock_use();
        tv_go_to_vip.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogShowVip.dismiss();
                MemberCenterActivity.start(getActivity());
            }
        });

        tv_unlock_use.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                dialogShowVip.dismiss();
                // The application flag chooses the unlock path. When it is set, a reward video
                // must play and the server call happens in onRewardArrived; when it is not set,
                // the server call is made at once.
                if (MyApplication.getInstance().ad_boo_reward) {
                    loadRewardVideoAd();
                } else {

                    EasyHttp.post("/renren-api/api/saveShortTime")
                            .json(Interface.saveShortTime.packageName, getActivity().getPackageName())
                            .json(Interface.saveShortTime.deviceId, DeviceUtils.getUniqueDeviceId())
                            .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            Log.i("Dev", "saveShortTime onError: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i("Dev", "saveShortTime onSuccess: " + new Gson().toJson(response));
                            // Rebuilding the screen reapplies the membership flag and the tool
                            // selector after the unlock.
                            initview();
                            if (!TextUtils.isEmpty(response)) {
                                new Gson().fromJson(response, PrivacyEntity.class).getData();

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Undo and redo are delegated to DrawView, which keeps the stroke history.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_revoke) {
            drawView.undo();
        } else if (id == R.id.ibtn_restore) {
            drawView.redo();
        }
    }

    /**
     * Points the one shared size slider at one tool. Progress is stored with an offset: size minus
     * 13 for the eraser and size minus 3 for any other tool. With the default sizes, the slider
     * opens at 12 for a pen (15 - 3) and at 15 for the eraser (28 - 13). The new listener captures
     * kind, so a later drag resizes only that tool.
     */
    private void initSKB(int kind) {
        SeekBar seekBar = allView.findViewById(R.id.skb_pen);
        // The previous tool's listener goes first, so setting the new tool's progress here does not
        // change the previous tool's size.
        seekBar.setOnSeekBarChangeListener(null);
        if (kind == AnimationDrawView.ERASER) {
            seekBar.setProgress(eraser_size - 13);
        } else {
            seekBar.setProgress(pen_size - 3);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Runs for user drags and also for any setProgress call made after this listener is
            // attached.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initSKBControl(kind, seekBar);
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
     * Turns slider progress back into a size and applies it. For the eraser, progress 15 gives
     * size 28, and the on-screen eraser outline becomes 39 dp (28 + 11) converted to pixels. For a
     * pen, progress 12 gives size 15, which also resizes the curve preview.
     */
    private void initSKBControl(int kind, SeekBar seekBar) {
        if (kind == AnimationDrawView.ERASER) {
            eraser_size = seekBar.getProgress() + 13;
            drawView.setEraserSize(eraser_size);
            setEraserView(PUtil.dip2px(getActivity(), eraser_size + 11));
        } else {
            pen_size = seekBar.getProgress() + 3;
            drawView.setBrushSize(pen_size);
            curveView.changeSize(pen_size);
        }
    }

    /**
     * Makes the eraser outline a square of size pixels by writing its layout params back, which
     * asks the view for a new layout.
     */
    private void setEraserView(int size) {
        ViewGroup.LayoutParams params = eraserView.getLayoutParams();
        params.width = size;
        params.height = size;
        eraserView.setLayoutParams(params);
    }

    /**
     * Builds a new AnimationDrawView over the four tool buttons and reacts to picks. The eraser
     * hides the color strip and curve preview and shows the eraser outline, while any pen shows
     * them again. Every pick resets the slider to the picked tool's size.
     */
    public void initPaintKind() {
        //初始化绘画类型 | Init painting type.
        views[0] = ibtnWaterColorPen;
        views[1] = ibtnMarker;
        views[2] = ibtnPencil;
        views[3] = ibtnEraser;

        // Only the first button, the water color pen, starts UP, which matches the pen-size slider
        // that initview sets.
        mSave_states = new int[]{AnimationDrawView.UP, AnimationDrawView.DOWN, AnimationDrawView.DOWN, AnimationDrawView.DOWN};
        mAnimationDrawView = new AnimationDrawView(views, viewID, drawView, isVip, mSave_states, getActivity());
        mAnimationDrawView.setOnPaintSelectListener(new AnimationDrawView.OnPaintSelectListener() {
            @Override
            public void onPaintSelect(int select) {
                if (select == AnimationDrawView.ERASER) {
                    lastSelectPosition = AnimationDrawView.ERASER;
                    brc.setVisibility(View.INVISIBLE);
                    curveView.setVisibility(View.GONE);
                    eraserView.setVisibility(View.VISIBLE);
                    initSKB(AnimationDrawView.ERASER);
                } else if (select == AnimationDrawView.WATERCOLORPEN) {
                    lastSelectPosition = AnimationDrawView.WATERCOLORPEN;
                    brc.setVisibility(View.VISIBLE);
                    curveView.setVisibility(View.VISIBLE);
                    eraserView.setVisibility(View.GONE);
                    initSKB(AnimationDrawView.WATERCOLORPEN);
                } else {
                    if (select == AnimationDrawView.PENCIL) {
                        lastSelectPosition = AnimationDrawView.PENCIL;
                    } else if (select == AnimationDrawView.MARKER) {
                        lastSelectPosition = AnimationDrawView.MARKER;
                    }
                    brc.setVisibility(View.VISIBLE);
                    curveView.setVisibility(View.VISIBLE);
                    eraserView.setVisibility(View.GONE);
                    initSKB(lastSelectPosition);
                    //判断是否会员
                    if (!isVip) {
                        EasyHttp.post("/renren-api/api/getShortTime")
                                .json(Interface.getShortTime.packageName, requireActivity().getPackageName())
                                .json(Interface.getShortTime.deviceId, DeviceUtils.getUniqueDeviceId())
                                .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                Log.i("Dev", "saveShortTime onError: " + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String response) {
                                Log.i("Dev", "saveShortTime onSuccess: " + new Gson().toJson(response));
                                if (!TextUtils.isEmpty(response)) {
                                    PrivacyEntity privacyEntity = new Gson().fromJson(response, PrivacyEntity.class);
                                    if (privacyEntity.getData().equals("1") && MyApplication.getInstance().ad_boo_reward)
                                        dialogShowVip.show();
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 保存作品
     */
    private void saveDraw(String mName) {
        // Writes the drawing as a PNG in drawFiles under the app's private files directory,
        // creating the folder when it is missing. A name used before overwrites the earlier file
        // of that name.
        File dp = new File(getActivity().getFilesDir(), "drawFiles");
        if (!dp.exists()) {
            Log.i("Dev", dp.getPath() + "不存在");
            if (dp.mkdirs()) {
                Log.i("Dev", dp.getPath() + "创建成功！");
            }
        }
        Log.i("Dev", dp.getPath() + "存在");
        // Spaces, dots and slashes are removed, so the name cannot add a second extension or leave
        // drawFiles. A name made only of these becomes empty, giving the file ".png".
        mName = mName.replace(" ", "");
        mName = mName.replace(".", "");
        mName = mName.replace("/", "");
        Bitmap bitmap = drawView.saveAsBitmap();
        File file = new File(dp, mName + ".png");
        try {
            OutputStream outputStream;
            // Both branches open the file for writing and truncate any old content;
            // java.nio.file.Files needs API 26, so older devices use FileOutputStream instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outputStream = Files.newOutputStream(file.toPath());
            } else {
                outputStream = new FileOutputStream(file);
            }
            // PNG is lossless, so Android ignores the quality argument of 0 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
            if (outputStream != null) {
                outputStream.close();
            }
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("file", file.getPath());
            mBundle.putString("name", mName);
            intent.putExtra("save", mBundle);
            // The empty payload serves only as a signal: the observer registered in initview shows
            // the success toast.
            LiveEventBus.get("savePic").post("");

        } catch (IOException e) {
            // An I/O failure, such as a full disk, is toasted, and nothing below the write runs.
            ToastUtils.showToast(getActivity(), "保存失败");
        }
    }

    /**
     * Requests the write-storage and media-image permissions together. Only when all are granted
     * does the works screen open; a partial grant counts as a failure and shows a toast.
     */
    public void chooseCutPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            WorksActivity.start(getActivity());
                        } else {
                            ToastUtil.showToast("权限申请失败", false, getActivity());
                        }
                    }
                });
    }

    //穿山甲广告
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    //已加载的激励视频广告
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    /**
     * Builds an ad slot for a vertical reward video with ad unit mMediaId and a reward amount of
     * 100, then starts loading. The ad is shown from onRewardVideoCached, not here.
     */
    private void loadRewardVideoAd() {
        //初始化广告信息
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(mMediaId)
                //广告方向
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("rewardName")
                        .setRewardAmount(100)
                        .build()
                ).build();

        //调用广告加载器
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // The listeners must exist before loading, since the load callback field is handed
        // straight to the SDK; each call replaces both listeners.
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 请确保mTTRewardVideoAd在onRewardVideoAdLoad或onRewardVideoCached已被回调
     */
    private void showRewardVideoAd() {
        // Calling show before a load has delivered an ad only logs and returns.
        if (mTTRewardVideoAd == null) {
            Log.i("ad_gromore", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached just before showing, so the reward callback reaches
        // onRewardArrived.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // 该方法直接展示广告
        mTTRewardVideoAd.showRewardVideoAd(getActivity());

    }


    /**
     * Creates two listeners. The load listener stores the loaded ad and shows it once it is
     * cached, and the interaction listener unlocks through the server when the reward arrives. All
     * other callbacks only log.
     */
    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ad_gromore", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Log.i("ad_gromore", "reward load success");
                //此时广告资源已经加载完成
                mTTRewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("ad_gromore", "reward cached success");
            }

            // The cached ad replaces the one stored by onRewardVideoAdLoad and is shown at once.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.i("ad_gromore", "reward cached success 2");
                //此时广告资源已经缓存完成
                mTTRewardVideoAd = rewardVideoAd;
                //立即展示广告
                showRewardVideoAd();
            }
        };

        /**
         * 设置广告的交互监听回调
         */
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("ad_gromore", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("ad_gromore", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("ad_gromore", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("ad_gromore", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("ad_gromore", "reward onVideoError");

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("ad_gromore", "reward onRewardVerify");
            }

            // Sends the same saveShortTime request as the direct unlock path, with the package
            // name and device id; on success it sets isUnlock and rebuilds the screen through
            // initview.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("ad_gromore", "reward onRewardArrived");
                EasyHttp.post("/renren-api/api/saveShortTime")
                        .json(Interface.saveShortTime.packageName, getActivity().getPackageName())
                        .json(Interface.saveShortTime.deviceId, DeviceUtils.getUniqueDeviceId())
                        .execute(new SimpleCallBack<String>() {
                    // A failed request only logs, so isUnlock stays false and the screen is not
                    // rebuilt.
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "saveShortTime onError: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i("Dev", "saveShortTime onSuccess: " + new Gson().toJson(response));
                        isUnlock = true;
                        initview();
                        if (!TextUtils.isEmpty(response)) {
                            new Gson().fromJson(response, PrivacyEntity.class).getData();

                        }

                    }
                });

            }

            @Override
            public void onSkippedVideo() {
                Log.i("ad_gromore", "reward onSkippedVideo");

            }
        };
    }


}
