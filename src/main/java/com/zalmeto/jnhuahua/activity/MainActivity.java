/*
 * Hosts the app's four bottom tabs and starts shared services. onCreate sets up the status bar and
 * data binding and registers the activity and its root view in the application's shared lists. It
 * then creates the WeChat API object and builds the tabs, and asks the application for ad config,
 * showing an ad through initInsertAD when ad_boo2 is set. A tab tap on the bottom bar is passed by
 * index to FragmentCheckUtils, whose page-change callback toggles the add button and may show an
 * ad. onDestroy undoes the list registration and the receiver.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.custom.BottomBar;
import com.zalmeto.jnhuahua.custom.BottomBarTab;
import com.zalmeto.jnhuahua.databinding.ActivityMainBinding;
import com.zalmeto.jnhuahua.entity_internet.ADConfigInfoEntity;
import com.zalmeto.jnhuahua.fragment.CalendarFragment;
import com.zalmeto.jnhuahua.fragment.DrawFragment;
import com.zalmeto.jnhuahua.fragment.MainFragment;
import com.zalmeto.jnhuahua.fragment.MeFragment;
import com.zalmeto.jnhuahua.util.AdSparkUtils;
import com.zalmeto.jnhuahua.util.FragmentCheckUtils;
import com.zalmeto.jnhuahua.util.NoFastClickListener;
import com.zalmeto.jnhuahua.util.StatusBarUtil;
import com.zalmeto.jnhuahua.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    FragmentCheckUtils mFragmentCheckUtils;
    public List<Fragment> mFragments = new ArrayList<>();
    private MainFragment mainFragment;
    private CalendarFragment calendarFragment;
    private DrawFragment drawFragment;
    private MeFragment meFragment;

    private  IWXAPI api;
    private BroadcastReceiver wxReceiver;


    /**
     * Builds an explicit intent with no extras, so each call opens the activity in the state set
     * up by onCreate.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // The binding must exist before the following lines, since the root view, the add button
        // and the bottom bar are all reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        MyApplication.getInstance().getAllActivityList().add(this);
        MyApplication.getInstance().getAllRootViewList().add(binding.rootView);
        initview();
        initWXListener();
        initfragment();
        AdSparkUtils.getInstance().initAdSpark(this);
        // The channel value is read through Utils.getAppMetaData under the UMENG_CHANNEL key.
        UMConfigure.init(MyApplication.getContext(), "YOUR_UMENG_APPKEY", Utils.getAppMetaData(this,"UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");



        // The ad config is fetched each time this activity is created. Only a successful reply
        // with ad_boo2 set shows the ad for showAdId2 over the root view, and a failure is dropped
        // with no retry or message.
        MyApplication.getInstance().getADConfigInfo(this, this, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity body) {
                if (MyApplication.getInstance().ad_boo2){
                    MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId2,MainActivity.this,binding.rootView,0);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    private void initview(){
        binding.ivAdd.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                RecordAddActivity.start(MainActivity.this);
            }
        });


    }

    private void initWXListener(){
        // The third argument asks the SDK to check the app signature. The object is also stored on
        // the application, where other code can fetch the same instance.
        api=WXAPIFactory.createWXAPI(this,MyApplication.getInstance().getWX_APP_ID(),true);
        MyApplication.getInstance().setIwxapi(api);
        // 将该app注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls registerApp again with the same app ID each time this broadcast arrives
                // while the activity is alive.
                api.registerApp(MyApplication.getInstance().getWX_APP_ID());
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void initfragment(){
        List<BottomBarTab> bottomBarTabs = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Clearing the existing tab views and resetting the list leaves the four addItem calls
        // below as the bar's only tabs.
        binding.bottomBar.getTabLayout().removeAllViews();
        binding.bottomBar.setTabs(bottomBarTabs);

        // A fragment is created only while its field is still null, so existing instances are
        // reused.
        if (mainFragment==null){
            mainFragment = MainFragment.newInstance();
        }
        if (calendarFragment == null){
            calendarFragment = CalendarFragment.newInstance();
        }
        if (drawFragment == null){
            drawFragment = DrawFragment.newInstance();
        }

        if (meFragment == null){
            meFragment = MeFragment.newInstance();
        }

        // The list order must match the addItem order below, because tab position n shows
        // mFragments[n]. Index 0 is the main page, 1 the calendar, 2 the drawing page and 3 the me
        // page.
        mFragments.add(mainFragment);
        mFragments.add(calendarFragment);
        mFragments.add(drawFragment);
        mFragments.add(meFragment);

        binding.bottomBar.addItem(new BottomBarTab(this, R.drawable.select_ic_tab_main,"首页"));
        binding.bottomBar.addItem(new BottomBarTab(this, R.drawable.select_ic_tab_calendar,"日历"));
        binding.bottomBar.addItem(new BottomBarTab(this, R.drawable.select_ic_tab_draw,"画板"));
        binding.bottomBar.addItem(new BottomBarTab(this, R.drawable.select_ic_tab_me,"我的"));

        // Pages are shown in the main_framelayout container, and switching goes through
        // getFragment(position).
        mFragmentCheckUtils = new FragmentCheckUtils(this, R.id.main_framelayout, mFragments);
        mFragmentCheckUtils.setOnFragmentPageChangeListener(new FragmentCheckUtils.OnFragmentPageChangeListener() {
            @Override
            public void fragment(int position, Fragment fragment) {
                // The check compares exact classes, not instanceof, so a subclass of these
                // fragments would fall to the last branch. The add button shows only on the main
                // page, and every other page hides it.
                if (fragment.getClass() == MainFragment.class){
                    binding.ivAdd.setVisibility(View.VISIBLE);
                }else {
                    if (fragment.getClass() == CalendarFragment.class){
                        // The calendar and drawing pages both show the ad for showAdId5 when
                        // ad_boo5 is set, passing 2 as the last argument instead of the 0 used at
                        // start-up.
                        if (MyApplication.getInstance().ad_boo5){
                            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId5,MainActivity.this,binding.rootView,2);
                        }
                    }else if (fragment.getClass() == DrawFragment.class){
                        if (MyApplication.getInstance().ad_boo5){
                            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId5,MainActivity.this,binding.rootView,2);
                        }
                    }else {
                        if (fragment.getClass() == MeFragment.class){

                        }
                    }
                    binding.ivAdd.setVisibility(View.GONE);
                }
            }
        });
        binding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Only a selection changes the page; reselecting the current tab does nothing.
                mFragmentCheckUtils.getFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // Shows the first page, the main one, once both listeners are in place.
        mFragmentCheckUtils.getFragment(0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly what onCreate added to the shared lists, and its WeChat receiver.
        MyApplication.getInstance().getAllActivityList().remove(this);
        MyApplication.getInstance().getAllRootViewList().remove(binding.rootView);
        unregisterReceiver(wxReceiver);
    }
}
