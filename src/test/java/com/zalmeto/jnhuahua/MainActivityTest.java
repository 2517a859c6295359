/*
 * Robolectric tests of the launcher screen. They check that the bottom tabs switch among four
 * fragments and that the add button shows only on home. They check that the add button and a
 * listed record open their screens, and that the Me tab shows a fresh non-member. They also check
 * that start-up fetches the ad config from BackendStub, which AppTestSupport starts before each
 * test.
 */
package com.zalmeto.jnhuahua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.zalmeto.jnhuahua.activity.MainActivity;
import com.zalmeto.jnhuahua.activity.MeActivity;
import com.zalmeto.jnhuahua.activity.RecordAddActivity;
import com.zalmeto.jnhuahua.activity.RecordDetailActivity;
import com.zalmeto.jnhuahua.bean.RemindEventBean;
import com.zalmeto.jnhuahua.fragment.CalendarFragment;
import com.zalmeto.jnhuahua.fragment.DrawFragment;
import com.zalmeto.jnhuahua.fragment.MainFragment;
import com.zalmeto.jnhuahua.fragment.MeFragment;
import com.zalmeto.jnhuahua.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Positions follow the bottom bar's children: 0 home, 1 calendar, 2 drawing and 3 me, as the
     * tab test asserts.
     */
    private void tab(int position) {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(position).performClick();
    }

    @Test
    public void eachTabShowsItsFragmentAndOnlyHomeTheAddButton() {
        View add = activity.findViewById(R.id.iv_add);
        assertTrue(activity.mFragments.get(0) instanceof MainFragment && activity.mFragments.get(0).isVisible());
        assertEquals(View.VISIBLE, add.getVisibility());
        Class<?>[] classes = {MainFragment.class, CalendarFragment.class, DrawFragment.class, MeFragment.class};
        // Visits every other tab and ends back on home, so the check that the add button reappears
        // runs after the button was hidden.
        for (int position : new int[]{1, 2, 3, 0}) {
            tab(position);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == position, activity.mFragments.get(i).isVisible());
            }
            assertEquals(classes[position], activity.mFragments.get(position).getClass());
            assertEquals(position == 0 ? View.VISIBLE : View.GONE, add.getVisibility());
        }
    }

    @Test
    public void addButtonOpensTheAddScreen() {
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(RecordAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListsARecordOnRefreshAndItsTapOpensTheDetail() {
        LocalDate date = LocalDate.now().minusDays(3);
        // Stores a record dated three days ago straight into MMKV under eventList. The refresh
        // event then makes the home list load it, and the list shows 已经3天.
        MMKV.defaultMMKV().encode("eventList", "{\"remindEventBeanList\":[{\"title\":\"结婚纪念\",\"showYear\":" + date.getYear()
                + ",\"showMonth\":" + date.getMonthValue() + ",\"showDay\":" + date.getDayOfMonth() + ",\"sameStr\":\"不重复\"}]}");
        LiveEventBus.get("reflashEvent").post("");
        RecyclerView records = activity.findViewById(R.id.recyc_records);
        // The list fills asynchronously after the event, so the test waits instead of checking at
        // once.
        waitFor(() -> records.getChildCount() == 1);
        assertNotNull(findText(records, "已经3天"));

        records.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped record as a serializable extra named bean.
        assertEquals("结婚纪念", ((RemindEventBean) detail.getSerializableExtra("bean")).getTitle());
    }

    @Test
    public void meTabAndMeScreenShowANonMemberNotSignedIn() {
        tab(3);
        assertNotNull(findText(activity.getWindow().getDecorView(), "非会员"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "未登录"));
        // MeActivity is built separately to check that it shows the same member text as the tab.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertNotNull(findText(me.getWindow().getDecorView(), "非会员"));
    }

    @Test
    public void startFetchesTheAdConfig() {
        MyApplication app = MyApplication.getInstance();
        // ad_boo_reward turns true once the config has been applied, so the checks below see the
        // server's values rather than defaults.
        waitFor(() -> app.ad_boo_reward);
        assertEquals("reward", app.showAdIdReward);
        assertEquals(60, app.popupTimes_draw);
        assertEquals(1, SPUtils.getInstance().getAdSceneFloatStatus());
        assertEquals("comment-2026", SPUtils.getInstance().getAdSceneConfigId());
        assertFalse(app.isVip());
        // Start-up also initialises the Umeng statistics SDK.
        assertTrue(UMConfigure.getInitStatus());
    }
}
