/*
 * Drives the cadre skill-area screen from its home entry through the filter pickers, then checks
 * the query the fake server got on this path and the rows listed. Each test opens a fresh screen,
 * picks filters, submits and reads sent(PATH) for the request parameters. The quarter is the one
 * required filter. Company and skill area reach the request only while they are picked.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.widget.TextView;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class CadreSkilledActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetSCLYCX";
    /**
     * This is the current year followed by -1, so the picker offers it. The screen echoes it back
     * in each row's quarter cell.
     */
    private static final String Q1 = Calendar.getInstance().get(Calendar.YEAR) + "-1";

    @Test
    public void quarterAloneListsEveryCadreOfThatQuarter() throws Exception {
        Activity screen = open(home(), R.id.btn_cadre_skill, CadreSkilledActivity.class);
        assertEquals("干部擅长领域", text(screen, R.id.toolbar_title));
        pick(screen, R.id.btn_month, Q1);
        submitFilters(screen, PATH);
        // Only the quarter key is sent. The absent dw and scly keys show that unpicked filters are
        // left out rather than sent empty.
        assertEquals(Q1, sent(PATH).get("jd"));
        assertFalse(sent(PATH).containsKey("dw"));
        assertFalse(sent(PATH).containsKey("scly"));
        assertEquals(4, rows(screen, R.id.mRv));
        assertEquals("单位:县发展和改革局", cell(screen, 0, R.id.tv_company));
        assertEquals("被评测人:张伟", cell(screen, 0, R.id.tv_name));
        assertEquals("季度:" + Q1, cell(screen, 0, R.id.tv_month));
        assertEquals("擅长领域:经济发展", cell(screen, 0, R.id.tv_skilled));
    }

    @Test
    public void companyPickerOpensAndNarrowsTheList() throws Exception {
        Activity screen = open(home(), R.id.btn_cadre_skill, CadreSkilledActivity.class);
        pick(screen, R.id.btn_company, "县发展和改革局");
        pick(screen, R.id.btn_month, Q1);
        submitFilters(screen, PATH);
        // The picker shows the company name, but the request carries its id from the stored
        // company dictionary.
        assertEquals("c002", sent(PATH).get("dw"));
        assertEquals(2, rows(screen, R.id.mRv));
        assertEquals("被评测人:刘洋", cell(screen, 1, R.id.tv_name));
        failedSubmitClearsTheRows(screen, PATH);
    }

    @Test
    public void skillAreaNarrowsTheListAndItsClearIconDropsIt() throws Exception {
        Activity screen = open(home(), R.id.btn_cadre_skill, CadreSkilledActivity.class);
        pick(screen, R.id.btn_month, Q1);
        pick(screen, R.id.btn_skilled, "财政金融");
        submitFilters(screen, PATH);
        assertEquals("s03", sent(PATH).get("scly"));
        assertEquals(1, rows(screen, R.id.mRv));
        assertEquals("被评测人:赵磊", cell(screen, 0, R.id.tv_name));
        // The clear icon resets the label to its prompt. The next submit then drops scly, so the
        // list widens back to all four cadres of the quarter.
        tap(screen.findViewById(R.id.iv_skilled));
        assertEquals("请选择擅长领域", ((TextView) screen.findViewById(R.id.btn_skilled).findViewById(R.id.tv_skilled)).getText().toString());
        submitFilters(screen, PATH);
        assertFalse(sent(PATH).containsKey("scly"));
        assertEquals(4, rows(screen, R.id.mRv));
    }

    @Test
    public void noQuarterRefusesTheSubmitAndSendsNothing() throws Exception {
        Activity screen = open(home(), R.id.btn_cadre_skill, CadreSkilledActivity.class);
        pick(screen, R.id.btn_skilled, "经济发展");
        // The check relies on sent(PATH) answering the same map object until another request
        // reaches the path, so assertSame proves nothing was sent.
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择季度", lastToast());
        // Waits half a second so that a late request would have arrived before the comparison.
        idleFor(500);
        assertSame(before, sent(PATH));
    }
}
