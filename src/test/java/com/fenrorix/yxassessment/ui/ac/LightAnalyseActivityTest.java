/*
 * Checks the three variants of the light analysis screen, which send the variant as type along
 * with the picked year and month or quarter. The answer fills a known-rank section and an
 * unknown-rank section, each with a line per red, yellow and green light and a pie chart; the
 * second variant shows only its task section. pie() draws a chart onto a Robolectric shadow canvas
 * and reads back each arc's sweep angle. A section with no records shows its empty image in place
 * of its content. Year and month are both required before anything is sent.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class LightAnalyseActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetGZLLdqktjbAD";
    private static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /** pick() for screens that show one dialog again for every filter. */
    private static void submit(Activity screen, String month) {
        pick(screen, R.id.btn_year, Y);
        pick(screen, R.id.btn_month, month);
        tap(screen.findViewById(R.id.btn_submit));
    }

    /**
     * Answers the view's visibility constant, compared here with VISIBLE or GONE.
     */
    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** The sweep angles of the pie's slices as drawn (red, yellow, green). */
    private static String pie(Activity screen, int id) {
        // The shadow of this plain Canvas records each arc drawn, so the chart is checked as drawn
        // rather than through its data.
        Canvas canvas = new Canvas();
        screen.findViewById(id).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < drawn.getArcPaintHistoryCount(); i++) {
            // Angles are rounded to whole degrees, so 108.0 becomes 108.
            out.append(String.format("%.0f ", drawn.getDrawnArc(i).sweepAngle));
        }
        return out.toString().trim();
    }

    @Test
    public void submitShowsCountsWeightsSharesAndPiesOfBothSections() throws Exception {
        LightAnalyseActivity screen = open(home(), R.id.btn_light_analyse_01, LightAnalyseActivity.class);
        assertEquals("亮灯分析一", text(screen, R.id.toolbar_title));
        submit(screen, "第一季度");
        // Both sections become visible only once the answer is shown, so the wait ends after
        // rendering.
        waitUntil("the analysis", () -> shown(screen, R.id.view_know) == View.VISIBLE
                && shown(screen, R.id.view_unknow) == View.VISIBLE);
        Map<String, String> sent = sent(PATH);
        assertEquals(Y, sent.get("year"));
        assertEquals("第一季度", sent.get("jd"));
        assertEquals("0", sent.get("type"));
        assertEquals("已知位次指标", text(screen, R.id.tv_know_item));
        // The share is a count over its section's total, so 5 red of 10 lights gives 50.00%. The
        // weight is fixed per colour: 0.5, 1.0 and 2.0.
        assertEquals("红灯：5个，权重：0.5分，占比：50.00%", text(screen, R.id.tv_know_item_01));
        assertEquals("黄灯：3个，权重：1.0分，占比：30.00%", text(screen, R.id.tv_know_item_02));
        assertEquals("绿灯：2个，权重：2.0分，占比：20.00%", text(screen, R.id.tv_know_item_03));
        // A zero count prints its share as 00.00%.
        assertEquals("红灯：0个，权重：0.5分，占比：00.00%", text(screen, R.id.tv_unknow_item_01));
        assertEquals("黄灯：1个，权重：1.0分，占比：33.33%", text(screen, R.id.tv_unknow_item_02));
        assertEquals("绿灯：2个，权重：2.0分，占比：66.67%", text(screen, R.id.tv_unknow_item_03));
        assertEquals(View.GONE, shown(screen, R.id.empty_iv_know));
        // Each slice sweeps its share of 360 degrees, so 5, 3 and 2 of 10 give 180, 108 and 72.
        assertEquals("180 108 72", pie(screen, R.id.chart_know));
        // Here 0, 1 and 2 of 3 give 0, 120 and 240; the zero red slice is still drawn as an arc.
        assertEquals("0 120 240", pie(screen, R.id.chart_unknow));
    }

    @Test
    public void secondVariantShowsOnlyTheTaskSection() throws Exception {
        LightAnalyseActivity screen = open(home(), R.id.btn_light_analyse_02, LightAnalyseActivity.class);
        assertEquals("亮灯分析二", text(screen, R.id.toolbar_title));
        assertEquals("任务推进亮灯", text(screen, R.id.tv_know_item));
        submit(screen, "第一季度");
        waitUntil("the analysis", () -> shown(screen, R.id.view_know) == View.VISIBLE);
        assertEquals("1", sent(PATH).get("type"));
        assertEquals("红灯：2个，权重：0.5分，占比：50.00%", text(screen, R.id.tv_know_item_01));
        assertEquals("绿灯：0个，权重：2.0分，占比：00.00%", text(screen, R.id.tv_know_item_03));
        // In this variant the whole unknown-rank block is hidden, not just emptied.
        assertEquals(View.GONE, shown(screen, R.id.view_unknow_all));
    }

    @Test
    public void aPickWithoutRecordsShowsTheEmptyImages() throws Exception {
        LightAnalyseActivity screen = open(home(), R.id.btn_light_analyse_03, LightAnalyseActivity.class);
        assertEquals("亮灯分析三", text(screen, R.id.toolbar_title));
        submit(screen, "第三季度");
        waitUntil("the analysis", () -> shown(screen, R.id.view_know) == View.VISIBLE);
        assertEquals("2", sent(PATH).get("type"));
        assertEquals("红灯：1个，权重：0.5分，占比：50.00%", text(screen, R.id.tv_know_item_01));
        assertEquals("绿灯：1个，权重：2.0分，占比：100.00%", text(screen, R.id.tv_unknow_item_03));
        submit(screen, "第四季度");
        // The fourth quarter has no records in either section, so both empty images show and both
        // contents hide.
        waitUntil("the empty answer", () -> shown(screen, R.id.view_know) == View.GONE);
        assertEquals("第四季度", sent(PATH).get("jd"));
        assertEquals(View.VISIBLE, shown(screen, R.id.empty_iv_know));
        assertEquals(View.VISIBLE, shown(screen, R.id.empty_iv_unknow));
        assertEquals(View.GONE, shown(screen, R.id.view_unknow));

        // Only the year changes, to last year, while the fourth-quarter pick stays. That pick has
        // unknown-rank lights but no known-rank ones.
        pick(screen, R.id.btn_year, String.valueOf(Integer.parseInt(Y) - 1));
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the unknown-rank lights", () -> shown(screen, R.id.view_unknow) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(screen, R.id.empty_iv_know));
        assertEquals("红灯：1个，权重：0.5分，占比：100.00%", text(screen, R.id.tv_unknow_item_01));
        assertEquals("绿灯：0个，权重：2.0分，占比：00.00%", text(screen, R.id.tv_unknow_item_03));
    }

    @Test
    public void yearAndMonthAreBothRequiredAndClearingOneSendsNothing() throws Exception {
        LightAnalyseActivity screen = open(home(), R.id.btn_light_analyse_01, LightAnalyseActivity.class);
        Map<String, String> before = sent(PATH);
        int toasts = ShadowToast.shownToastCount();
        // Three submits are refused, each with one toast: with nothing picked, with only a year,
        // and with the year cleared after a month was picked.
        tap(screen.findViewById(R.id.btn_submit));
        pick(screen, R.id.btn_year, Y);
        tap(screen.findViewById(R.id.btn_submit));
        pick(screen, R.id.btn_month, "第一季度");
        tap(screen.findViewById(R.id.iv_year));
        tap(screen.findViewById(R.id.btn_submit));
        idleFor(500);
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals("请选择年份和月季", lastToast());
        assertSame(before, sent(PATH));
        // The clear icon hides itself once its filter is cleared.
        assertEquals(View.GONE, shown(screen, R.id.iv_year));
        tap(screen.findViewById(R.id.iv_month));
        // Clearing the month resets its label to the prompt.
        assertEquals("请选择月季", text(screen, R.id.tv_month));
        assertEquals(View.GONE, shown(screen, R.id.iv_month));
    }
}
