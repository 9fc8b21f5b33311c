/*
 * Checks both variants of the evaluation ranking screen, with the variant reaching the server as
 * the type parameter. An answer with records shows the top summary (good-count and quarter) and a
 * numbered list of names. A company without records hides the summary and shows the empty image
 * instead. Company and quarter must both be picked before anything is sent.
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

public class EvaluationRankingActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetPskhPmAD";
    private static final String Q1 = Calendar.getInstance().get(Calendar.YEAR) + "-1";

    @Test
    public void rankingOneShowsTheGoodCountTheQuarterAndTheRanks() throws Exception {
        Activity screen = open(home(), R.id.btn_evaluation_ranking_01, EvaluationRankingActivity.class);
        assertEquals("评价排名一", text(screen, R.id.toolbar_title));
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q1);
        submitFilters(screen, PATH);
        assertEquals("c002", sent(PATH).get("company"));
        assertEquals(Q1, sent(PATH).get("jd"));
        // Type is the rankingType extra passed by the first home entry, 1; the second entry passes
        // 2.
        assertEquals("1", sent(PATH).get("type"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_top).getVisibility());
        assertEquals("评价（好）数量：1", text(screen, R.id.tv_msg));
        assertEquals("季度" + Q1, text(screen, R.id.tv_show_month));
        assertEquals(2, rows(screen, R.id.mRv));
        // Each name cell starts with its one-based rank, so row 0 reads 1. and row 1 reads 2.
        assertEquals("1.陈静", cell(screen, 0, R.id.tv_name));
        assertEquals("好", cell(screen, 0, R.id.tv_value));
        assertEquals("项目科", cell(screen, 0, R.id.tv_department));
        assertEquals("2.张伟", cell(screen, 1, R.id.tv_name));

        // Reuses the quarter picked above and changes only the company, one with no ranking rows.
        pick(screen, R.id.btn_company, "县交通运输局");
        submitFilters(screen, PATH);
        assertEquals(0, rows(screen, R.id.mRv));
        assertEquals(View.GONE, screen.findViewById(R.id.view_top).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_iv).getVisibility());
    }

    @Test
    public void rankingTwoSendsTypeTwo() throws Exception {
        Activity screen = open(home(), R.id.btn_evaluation_ranking_02, EvaluationRankingActivity.class);
        assertEquals("评价排名二", text(screen, R.id.toolbar_title));
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q1);
        submitFilters(screen, PATH);
        assertEquals("2", sent(PATH).get("type"));
        assertEquals("c002", sent(PATH).get("company"));
        failedSubmitClearsTheRows(screen, PATH);
    }

    @Test
    public void clearedCompanyRefusesTheSubmitAndSendsNothing() throws Exception {
        Activity screen = open(home(), R.id.btn_evaluation_ranking_01, EvaluationRankingActivity.class);
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q1);
        // Clearing the company after both picks is enough to refuse the submit, and the toast
        // names both required filters.
        tap(screen.findViewById(R.id.iv_company));
        assertEquals("请选择单位", text(screen, R.id.tv_company));
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择单位和季度", lastToast());
        idleFor(500);
        // Because the map object is unchanged, no new request reached the path during the
        // half-second wait.
        assertSame(before, sent(PATH));
    }
}
