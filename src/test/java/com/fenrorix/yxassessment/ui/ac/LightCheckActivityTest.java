/*
 * Robolectric tests for the light-check screen, opened from the home screen by different buttons.
 * Each test waits for the list to load, then drives the screen through filter pickers, text
 * fields, taps, scrolling or a pull-down. It checks the parameters recorded for the last request
 * to PATH and what the rows show. Where a test must wait for a new request, it keeps the previous
 * `sent(PATH)` map and waits until a different map object is returned.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LightCheckActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetZBLDTJData";
    /**
     * Read once when the class loads, so the year picker must offer the current calendar year for
     * `pick` to find it.
     */
    private static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * Simulates a finger dragging down from near the top of the view and lifting, then forces the
     * refresh to start. `view` must be the refresh layout itself, because it is cast to ViewGroup
     * to reach its children.
     */
    private static void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Fifteen move events, 60 px apart, with event times rising in step, carry the finger from
        // y=20 to y=900 as one continuous gesture.
        for (int y = 60; y <= 900; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        // Robolectric draws no frames: end the spinner's animation as a frame would, which refreshes.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only the children other than the list get the end callback, so a RecyclerView's own
            // animation state is left alone.
            if (!(layout.getChildAt(i) instanceof RecyclerView)) {
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    /**
     * The first light-check button opens a screen that sends type "0" and pages ten rows at a
     * time.
     */
    @Test
    public void filtersAreSentAndATappedRowShowsItsCompanyAndPeople() throws Exception {
        LightCheckActivity screen = open(home(), R.id.btn_light_check_01, LightCheckActivity.class);
        assertEquals("亮灯检查一", text(screen, R.id.toolbar_title));
        waitUntil("the first page", () -> rows(screen, R.id.mRv) == 10);
        pick(screen, R.id.btn_year, Y);
        pick(screen, R.id.btn_month, "第一季度");
        pick(screen, R.id.btn_company, "县财政局");
        pick(screen, R.id.btn_level, "红灯");
        pick(screen, R.id.btn_type, "已知位次指标");
        // The member name is typed with spaces on both sides, and the assertion on fzr below
        // expects them trimmed before sending.
        type(screen, R.id.et_member, " 孙丽 ");
        type(screen, R.id.et_task, "就业");
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the filtered list", () -> rows(screen, R.id.mRv) == 1);
        Map<String, String> sent = sent(PATH);
        assertEquals(Y, sent.get("year"));
        assertEquals("第一季度", sent.get("jd"));
        // Pickers show names but send codes: the picked unit goes as "c003", and the light level
        // and light type each go as "1".
        assertEquals("c003", sent.get("dw"));
        assertEquals("1", sent.get("ldjb"));
        assertEquals("1", sent.get("ldlx"));
        assertEquals("孙丽", sent.get("fzr"));
        assertEquals("就业", sent.get("zbrw"));
        assertEquals("0", sent.get("type"));
        RecyclerView list = screen.findViewById(R.id.mRv);
        assertEquals("民生保障", text(row(list, 0), R.id.tv_title_01));
        assertEquals("城镇新增就业", text(row(list, 0), R.id.tv_title_03));
        assertEquals(Y, text(row(list, 0), R.id.tv_year));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.view_detal).getVisibility());
        // Tapping a row's header toggles its detail block. The row is fetched again after the tap
        // rather than reusing the earlier view.
        tap(row(list, 0).findViewById(R.id.rl_item));
        View expanded = row(list, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.view_detal).getVisibility());
        assertEquals("责任单位:县财政局", text(expanded, R.id.tv_detal_01));
        assertEquals("分管县领导:王建国", text(expanded, R.id.tv_detal_02));
        assertEquals("主要负责人:赵磊", text(expanded, R.id.tv_detal_03));
        assertEquals("分管负责人:孙丽", text(expanded, R.id.tv_detal_04));
        assertEquals("科室负责人:孙丽", text(expanded, R.id.tv_detal_05));
        assertEquals("亮灯类型:已知位次指标", text(expanded, R.id.tv_detal_06));
        assertEquals("1", text(expanded, R.id.tv_number));
        // A second tap on the same header collapses the detail block again.
        tap(expanded.findViewById(R.id.rl_item));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.view_detal).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullingDownStartsOver() throws Exception {
        LightCheckActivity screen = open(home(), R.id.btn_light_check_01, LightCheckActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRv);
        waitUntil("the first page", () -> rows(screen, R.id.mRv) == 10);
        assertEquals("1", sent(PATH).get("pageNum"));
        assertEquals("10", sent(PATH).get("pageSize"));
        // Scrolling far past the end of ten rows triggers a load of page 2. Nineteen rows means
        // the second page added nine.
        list.scrollBy(0, 5000);
        waitUntil("the second page", () -> rows(screen, R.id.mRv) == 19);
        assertEquals("2", sent(PATH).get("pageNum"));
        // Position 10 is the first row appended from page 2.
        assertEquals("重点项目推进", text(row(list, 10), R.id.tv_title_02));
        list.scrollToPosition(0);
        idleFor(100);
        // The map reference is kept so the wait below can tell the refresh's own request apart
        // from the older one.
        Map<String, String> before = sent(PATH);
        pullDown(screen.findViewById(R.id.mRefview));
        waitUntil("the refreshed list", () -> sent(PATH) != before && rows(screen, R.id.mRv) == 10);
        assertEquals("1", sent(PATH).get("pageNum"));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.mRefview)).isRefreshing());

        // With logins forgotten, the next refresh fails. The expired-login toast must appear, the
        // spinner must stop, and the list must show no rows.
        SERVER.forgetLogins();
        pullDown(screen.findViewById(R.id.mRefview));
        waitUntil("the failed refresh", () -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.mRefview)).isRefreshing());
        assertEquals(0, shownRows(list));
    }

    @Test
    public void aPickWithoutRecordsShowsTheEmptyImageAndAClearedFilterIsNotSent() throws Exception {
        // The third button opens the same activity with type "2", which returns six rows.
        LightCheckActivity screen = open(home(), R.id.btn_light_check_03, LightCheckActivity.class);
        assertEquals("亮灯检查三", text(screen, R.id.toolbar_title));
        waitUntil("the list", () -> rows(screen, R.id.mRv) == 6);
        assertEquals("2", sent(PATH).get("type"));
        pick(screen, R.id.btn_company, "县交通运输局");
        tap(screen.findViewById(R.id.btn_submit));
        // Unit c004 has no records, so the list is empty and the empty image is shown in place of
        // rows.
        waitUntil("the empty list", () -> screen.findViewById(R.id.empty_iv).getVisibility() == View.VISIBLE);
        assertEquals("c004", sent(PATH).get("dw"));
        assertEquals(0, rows(screen, R.id.mRv));
        // The clear icon resets the unit label to its prompt text. The next submit must omit dw
        // entirely rather than send it blank.
        tap(screen.findViewById(R.id.iv_company));
        assertEquals("请选择单位", text(screen, R.id.tv_company));
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the whole list", () -> rows(screen, R.id.mRv) == 6);
        assertFalse(sent(PATH).containsKey("dw"));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_iv).getVisibility());
    }
}
