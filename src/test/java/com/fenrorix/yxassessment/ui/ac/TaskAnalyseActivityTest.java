/*
 * Robolectric tests for the task analysis screen. Several units are picked from a multi-select
 * grid, and start and end times are set through a date-and-time dialog. On submit, the request
 * sends unit codes joined by commas and times as "yyyy-MM-dd HH:mm:ss", and each row shows
 * per-unit counts. A missing unit or a start time in the future is refused before any request is
 * sent.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskAnalyseActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetJcgTjBICCGC";
    private static final int LAST_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    /**
     * Taps each named option in the unit grid in turn, then confirms the dialog once, so all picks
     * are applied together.
     */
    private static void chooseCompanies(Activity screen, String... names) {
        RecyclerView grid = options(screen, R.id.btn_company);
        for (String name : names) {
            tapOption(grid, name);
        }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /**
     * Opens the time dialog for the given row and sets its pickers from `time`. The dialog's first
     * child holds a DatePicker at index 0 and a TimePicker at index 1. Confirming with the
     * positive button applies the choice.
     */
    private static void chooseTime(Activity screen, int rowId, Calendar time) {
        tap(screen.findViewById(rowId));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        ((DatePicker) content.getChildAt(0)).updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
                time.get(Calendar.DAY_OF_MONTH));
        TimePicker clock = (TimePicker) content.getChildAt(1);
        clock.setHour(time.get(Calendar.HOUR_OF_DAY));
        clock.setMinute(time.get(Calendar.MINUTE));
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Takes a one-based month, hence `month - 1`, and zero seconds. For example, at(y, 12, 31, 23,
     * 59) is sent as "y-12-31 23:59:00".
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, hour, minute, 0);
        return c;
    }

    @Test
    public void pickedCompaniesAndTimesGiveTheCompletionTable() throws Exception {
        Activity screen = open(home(), R.id.btn_task_analyse, TaskAnalyseActivity.class);
        assertEquals("任务分析", text(screen, R.id.toolbar_title));
        chooseCompanies(screen, "县发展和改革局", "县财政局");
        assertEquals("县发展和改革局,县财政局", text(screen, R.id.tv_company));
        chooseTime(screen, R.id.btn_start_time, at(LAST_YEAR, 1, 1, 0, 0));
        chooseTime(screen, R.id.btn_end_time, at(LAST_YEAR, 12, 31, 23, 59));
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the table", () -> sent(PATH) != before && rows(screen, R.id.mRv) == 2);
        // Codes follow the pick order: 县发展和改革局 is c002 and 县财政局 is c003.
        assertEquals("c002,c003", sent(PATH).get("company"));
        assertEquals(LAST_YEAR + "-01-01 00:00:00", sent(PATH).get("Kssj"));
        assertEquals(LAST_YEAR + "-12-31 23:59:00", sent(PATH).get("Jssj"));
        assertEquals("单位名称:县发展和改革局", cell(screen, 0, R.id.tv_name));
        assertEquals("2", cell(screen, 0, R.id.tv_zdl_01));
        assertEquals("18", cell(screen, 0, R.id.tv_zdl_02));
        assertEquals("1", cell(screen, 0, R.id.tv_zdl_03));
        assertEquals("10", cell(screen, 0, R.id.tv_zdl_04));
        assertEquals("单位名称:县财政局", cell(screen, 1, R.id.tv_name));
        assertEquals("4", cell(screen, 1, R.id.tv_zxl_02));
        assertEquals("0", cell(screen, 1, R.id.tv_zxl_03));
        assertEquals("2", cell(screen, 1, R.id.tv_zzl_04));
        failedSubmitClearsTheRows(screen, PATH);
    }

    @Test
    public void clearedCompaniesRefuseTheSubmitAndSendNothing() throws Exception {
        Activity screen = open(home(), R.id.btn_task_analyse, TaskAnalyseActivity.class);
        chooseCompanies(screen, "县财政局");
        chooseTime(screen, R.id.btn_start_time, at(LAST_YEAR, 1, 1, 0, 0));
        chooseTime(screen, R.id.btn_end_time, at(LAST_YEAR, 6, 30, 12, 0));
        // Clearing the units alone is enough to refuse the submit, even with both times set.
        tap(screen.findViewById(R.id.iv_company));
        assertEquals("请选择单位", text(screen, R.id.tv_company));
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择开始时间,结束时间和单位", lastToast());
        idleFor(500);
        assertSame(before, sent(PATH));
    }

    @Test
    public void aFutureStartTimeIsRefusedAndLeavesTheStartUnset() throws Exception {
        Calendar now = Calendar.getInstance();
        // Skips the test during 23:58 and 23:59, so 23:59 today still lies ahead of the clock when
        // the dialog is confirmed.
        assumeTrue(now.get(Calendar.HOUR_OF_DAY) < 23 || now.get(Calendar.MINUTE) < 58);
        Activity screen = open(home(), R.id.btn_task_analyse, TaskAnalyseActivity.class);
        chooseCompanies(screen, "县财政局");
        chooseTime(screen, R.id.btn_end_time, at(LAST_YEAR, 6, 30, 12, 0));
        // A clone of now keeps today's date, and only the time moves to 23:59, making the start
        // time later than the current time.
        Calendar late = (Calendar) now.clone();
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 59);
        chooseTime(screen, R.id.btn_start_time, late);
        assertEquals("不能超过当前时间", lastToast());
        // The refused start time is not kept, so the row shows its prompt and the submit fails
        // validation.
        assertEquals("请选择开始时间", text(screen, R.id.tv_start_time));
        Map<String, String> before = sent(PATH);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择开始时间,结束时间和单位", lastToast());
        idleFor(500);
        assertSame(before, sent(PATH));
    }
}
