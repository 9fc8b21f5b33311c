/*
 * Robolectric tests for the sort list screen. A unit and a quarter are both required. The request
 * sends dw and jd, and rows show "unit-person" names with an evaluation rank and a customary rank.
 * An empty result shows the empty image, and a refused or failed submit leaves no request or no
 * rows.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.view.View;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class SortListActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetGBTHPXHZData";
    /**
     * The fourth quarter of last year, so the quarter is complete whatever the current date.
     */
    private static final String Q4 = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-4";

    @Test
    public void companyAndQuarterListTheCadresInRatingOrder() throws Exception {
        Activity screen = open(home(), R.id.btn_sort_list, SortListActivity.class);
        assertEquals("排序列表", text(screen, R.id.toolbar_title));
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q4);
        submitFilters(screen, PATH);
        assertEquals("c002", sent(PATH).get("dw"));
        assertEquals(Q4, sent(PATH).get("jd"));
        assertEquals(2, rows(screen, R.id.mRv));
        // Row 0 is 刘洋, with evaluation rank 1, so rows are in rating order rather than the order
        // names might suggest.
        assertEquals("县发展和改革局-刘洋", cell(screen, 0, R.id.tv_name));
        assertEquals("评价排序:1", cell(screen, 0, R.id.tv_sort_first));
        assertEquals("惯例排序:2", cell(screen, 0, R.id.tv_sort_second));
        assertEquals("县发展和改革局-张伟", cell(screen, 1, R.id.tv_name));

        // Only the unit changes. 县交通运输局 has no cadres for this quarter, so the list empties and
        // the empty image appears.
        pick(screen, R.id.btn_company, "县交通运输局");
        submitFilters(screen, PATH);
        assertEquals(0, rows(screen, R.id.mRv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_iv).getVisibility());
    }

    @Test
    public void clearedQuarterRefusesTheSubmitAndAFailedOneClearsTheRows() throws Exception {
        Activity screen = open(home(), R.id.btn_sort_list, SortListActivity.class);
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q4);
        // Clearing the quarter restores its prompt text and makes the next submit fail validation
        // with a toast.
        tap(screen.findViewById(R.id.iv_month));
        assertEquals("请选择季度", text(screen, R.id.tv_month));
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择单位和季度", lastToast());
        idleFor(500);
        assertSame(before, sent(PATH));
        // The quarter is picked again before the working submit, which the failure check then
        // reuses.
        pick(screen, R.id.btn_month, Q4);
        submitFilters(screen, PATH);
        failedSubmitClearsTheRows(screen, PATH);
    }
}
