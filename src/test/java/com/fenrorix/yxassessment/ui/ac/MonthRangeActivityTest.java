/*
 * Robolectric tests for the monthly ranking screen. It sends the picked unit code and a quarter in
 * "year-quarter" form, and lists rank, score, department and person per row. A submit without a
 * unit is refused with a toast and records no request.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MonthRangeActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetJcgJDTjBD";
    /**
     * The first quarter of the current year, in the same "year-1" form that the picker offers and
     * that jd carries.
     */
    private static final String Q1 = Calendar.getInstance().get(Calendar.YEAR) + "-1";

    @Test
    public void rowsShowRankScoreDepartmentAndPerson() throws Exception {
        Activity screen = open(home(), R.id.btn_month_range, MonthRangeActivity.class);
        assertEquals("月度排名", text(screen, R.id.toolbar_title));
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q1);
        // Unit code c002 goes out as dw. Row 0 is rank 1 with score 95, and rows follow the order
        // the response gives.
        submitFilters(screen, PATH);
        assertEquals("c002", sent(PATH).get("dw"));
        assertEquals(Q1, sent(PATH).get("jd"));
        assertEquals(3, rows(screen, R.id.mRv));
        assertEquals("排名:1    得分:95", cell(screen, 0, R.id.tv_item_01));
        assertEquals("科室:项目科    被测评人:陈静", cell(screen, 0, R.id.tv_item_02));
        assertEquals("科室:规划科    被测评人:张伟", cell(screen, 1, R.id.tv_item_02));
        // With the same filters, a submit that fails must leave the list without rows.
        failedSubmitClearsTheRows(screen, PATH);
    }

    @Test
    public void noCompanyRefusesTheSubmitAndSendsNothing() throws Exception {
        Activity screen = open(home(), R.id.btn_month_range, MonthRangeActivity.class);
        pick(screen, R.id.btn_month, Q1);
        // The reference is kept so that assertSame proves no new request was recorded after the
        // refused submit.
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择单位和季度", lastToast());
        // Gives any wrongly started request time to be recorded before the check.
        idleFor(500);
        assertSame(before, sent(PATH));
    }
}
