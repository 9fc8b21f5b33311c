/*
 * Checks the examine-sign list screen. It loads rows on opening, sends the picked company, year
 * and quarter with its variant as type, and expands a tapped row into its details. The first test
 * also confirms that a failed submit clears the rows. The second covers the year picker's range,
 * the empty image and a cleared company.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ExamineSignListActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetPSKHLDDataAD";
    /**
     * The current year; the year picker offers it and the three years before it.
     */
    private static final int Y = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void filtersAreSentAndATappedRowShowsItsDetails() throws Exception {
        ExamineSignListActivity screen = open(home(), R.id.btn_examine_sign_list_01, ExamineSignListActivity.class);
        assertEquals("考核签批一", text(screen, R.id.toolbar_title));
        // Seven rows load before any filter, so the later count of three shows the filters took
        // effect.
        waitUntil("the list", () -> rows(screen, R.id.mRv) == 7);
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_year, String.valueOf(Y));
        pick(screen, R.id.btn_month, "第一季度");
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the filtered list", () -> rows(screen, R.id.mRv) == 3);
        Map<String, String> sent = sent(PATH);
        assertEquals("c002", sent.get("dw"));
        assertEquals(String.valueOf(Y), sent.get("year"));
        assertEquals("第一季度", sent.get("jd"));
        // Type is the examineSignType extra of the first home entry, 0; the second entry's 1 is
        // checked in the other test.
        assertEquals("0", sent.get("type"));
        RecyclerView list = screen.findViewById(R.id.mRv);
        assertEquals("项目建设", text(row(list, 0), R.id.tv_title_01));
        // The year cell joins the year and the quarter name with no separator.
        assertEquals(Y + "第一季度", text(row(list, 0), R.id.tv_year));
        tap(row(list, 0).findViewById(R.id.rl_item));
        View expanded = row(list, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.view_detal).getVisibility());
        assertEquals("责任单位:县发展和改革局", text(expanded, R.id.tv_detal_01));
        assertEquals("名次类别:已知位次", text(expanded, R.id.tv_detal_02));
        assertEquals("存在问题: 资金到位不足", text(expanded, R.id.tv_detal_06));
        assertEquals("推进措施: 积极争取上级资金", text(expanded, R.id.tv_detal_07));
        assertEquals("1", text(expanded, R.id.tv_number));
        // Only the tapped row opens its detail block, and row 1 below stays collapsed.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.view_detal).getVisibility());
        failedSubmitClearsTheRows(screen, PATH);
    }

    @Test
    public void theOldestOfFourYearsShowsTheEmptyImageAndAClearedCompanyIsNotSent() throws Exception {
        ExamineSignListActivity screen = open(home(), R.id.btn_examine_sign_list_02, ExamineSignListActivity.class);
        assertEquals("考核签批二", text(screen, R.id.toolbar_title));
        waitUntil("the list", () -> rows(screen, R.id.mRv) == 3);
        pick(screen, R.id.btn_company, "县财政局");
        tap(screen.findViewById(R.id.iv_company));
        assertEquals("请选择单位", text(screen, R.id.tv_company));
        // options() opens the year picker and answers its list. Four years run from the current
        // year back to Y - 3.
        RecyclerView years = options(screen, R.id.btn_year);
        assertEquals(4, years.getAdapter().getItemCount());
        // Y - 3 is the oldest year offered, and the fake server has no records for it.
        tapOption(years, String.valueOf(Y - 3));
        submitFilters(screen, PATH);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_iv).getVisibility());
        assertEquals(0, rows(screen, R.id.mRv));
        assertEquals(String.valueOf(Y - 3), sent(PATH).get("year"));
        assertEquals("1", sent(PATH).get("type"));
        // The company cleared above is left out of the request rather than sent empty.
        assertFalse(sent(PATH).containsKey("dw"));
    }
}
