/*
 * Exercises the signing screen that a row's sign button opens on two lists, the examine-sign list
 * and the light-check list. openList starts a list from a home entry and keeps its
 * ActivityController so the test can pause and later resume it. openSign taps a row's sign button
 * and pauses the list, as leaving it would. signAndReturn draws a stroke, submits and waits for
 * the detail to finish. It then resumes the list, waits for it to request its data again, and
 * reopens the same row to see it signed. An empty or cleared pad is refused without a request.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamineSignDetalActivityTest extends AppTestBase {

    private static final String SIGN = "/KR_Code/KH/SetPSKHLDQP";
    private static final String EXAMINE_LIST = "/KR_Code/KH/GetPSKHLDDataAD";
    private static final String LIGHT_LIST = "/KR_Code/KH/GetZBLDTJData";

    /** The list screen a home entry opens, kept with its controller so that it can be resumed. */
    private static <T extends Activity> ActivityController<T> openList(int entry, Class<T> screen, int rows)
            throws Exception {
        tap(home().findViewById(entry));
        // The home tap only records the start request. The screen is then built from that intent,
        // so its extras select the variant.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> list = Robolectric.buildActivity(screen, intent).setup();
        // The rows argument is the row count the fake server gives this variant, and waiting on it
        // ensures the list has loaded before any row is tapped.
        waitUntil("the list", () -> rows(list.get(), R.id.mRv) == rows);
        return list;
    }

    private static ExamineSignDetalActivity openSign(ActivityController<?> list, int position) {
        tap(row(list.get().findViewById(R.id.mRv), position).findViewById(R.id.btn_sign));
        // This pause pairs with the resume in signAndReturn, whose reload the test waits for.
        list.pause();
        ExamineSignDetalActivity detail = next(ExamineSignDetalActivity.class);
        assertEquals("签批", text(detail, R.id.toolbar_title));
        return detail;
    }

    /**
     * Three events (down, move, up) make one stroke from (40,40) through (200,120) to (260,90),
     * enough for the pad to count as drawn.
     */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 260, 90, 0));
    }

    /**
     * A signed record shows its stored signature image and hides the drawing pad; an unsigned one
     * shows the reverse.
     */
    private static void assertSigned(ExamineSignDetalActivity detail, boolean signed) {
        assertEquals(signed ? View.VISIBLE : View.GONE, detail.findViewById(R.id.iv_sign).getVisibility());
        assertEquals(signed ? View.GONE : View.VISIBLE, detail.findViewById(R.id.view_sign).getVisibility());
    }

    /** Signs the record at the position, then goes back to the list; answers what the server got. */
    private static Map<String, String> signAndReturn(ActivityController<?> list, int position, String listPath) {
        ExamineSignDetalActivity detail = openSign(list, position);
        assertSigned(detail, false);
        draw(detail.findViewById(R.id.sign_view));
        tap(detail.findViewById(R.id.btn_submit));
        waitUntil("the signature to be stored", detail::isFinishing);
        assertEquals("签批成功", lastToast());
        Map<String, String> signed = sent(SIGN);
        // Captured before the resume so the wait below can tell a fresh list request, seen as a
        // different map, from the one already stored.
        Map<String, String> before = sent(listPath);
        int rows = rows(list.get(), R.id.mRv);
        list.resume();
        // The wait needs both a new request and the same row count, so the reload has been
        // answered and rendered before the row is reopened.
        waitUntil("the list to reload", () -> sent(listPath) != before && rows(list.get(), R.id.mRv) == rows);
        assertSigned(openSign(list, position), true);
        return signed;
    }

    @Test
    public void signingAnExamineSignRecordSendsItAndTheListThenHasItSigned() throws Exception {
        ActivityController<ExamineSignListActivity> list =
                openList(R.id.btn_examine_sign_list_03, ExamineSignListActivity.class, 2);
        Map<String, String> sent = signAndReturn(list, 0, EXAMINE_LIST);
        assertEquals("es011", sent.get("id"));
        // The third examine-sign entry carries examineSignType 2, and the sign request repeats it.
        assertEquals("2", sent.get("type"));
        // The signature is sent as a link on the fake server's download path, not as the drawing
        // itself.
        assertTrue(sent.get("qptp").startsWith(SERVER.url() + "/Annexes/Download?id="));
        assertEquals("2", sent(EXAMINE_LIST).get("type"));
    }

    @Test
    public void signingALightCheckRecordSendsItsVariantPlusThree() throws Exception {
        ActivityController<LightCheckActivity> list = openList(R.id.btn_light_check_02, LightCheckActivity.class, 6);
        Map<String, String> sent = signAndReturn(list, 5, LIGHT_LIST);
        assertEquals("lc025", sent.get("id"));
        // The second light-check entry carries lightType 1, and the sign request adds 3 to it,
        // giving 4.
        assertEquals("4", sent.get("type"));
        assertTrue(sent.get("qptp").startsWith(SERVER.url() + "/Annexes/Download?id="));
    }

    @Test
    public void aSignedRecordShowsItsSignature() throws Exception {
        ActivityController<ExamineSignListActivity> list =
                openList(R.id.btn_examine_sign_list_01, ExamineSignListActivity.class, 7);
        assertSigned(openSign(list, 1), true);
    }

    @Test
    public void anEmptyOrClearedPadIsRefusedAndNothingIsSent() throws Exception {
        ActivityController<ExamineSignListActivity> list =
                openList(R.id.btn_examine_sign_list_03, ExamineSignListActivity.class, 2);
        ExamineSignDetalActivity detail = openSign(list, 1);
        Map<String, String> before = sent(SIGN);
        // Counting toasts lets the two refused submits, before drawing and after clearing, show up
        // as exactly two toasts.
        int toasts = ShadowToast.shownToastCount();
        tap(detail.findViewById(R.id.btn_submit));
        draw(detail.findViewById(R.id.sign_view));
        tap(detail.findViewById(R.id.btn_clear));
        tap(detail.findViewById(R.id.btn_submit));
        idleFor(500);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请先签名", lastToast());
        assertSame(before, sent(SIGN));
        // The detail stays open after refusals, whereas a successful sign finishes it, as
        // signAndReturn waits for.
        assertFalse(detail.isFinishing());
    }
}
