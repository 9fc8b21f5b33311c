/*
 * Exercises parts shared by the app's screens, reached through AppTestBase's real login and home
 * screen. The first test covers the drawer toggled by the right toolbar button and the left
 * button, which leaves only when the drawer is closed. The others cover the loading view shown
 * during a request, and the single-choice and multi-choice pick dialogs.
 */
package com.fenrorix.common.base;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.ui.ac.CadreSkilledActivity;
import com.fenrorix.yxassessment.ui.ac.FiveAnalyseActivity;
import com.fenrorix.yxassessment.ui.ac.IndexActivity;
import com.fenrorix.yxassessment.ui.ac.TaskAnalyseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScreenFrameTest extends AppTestBase {

    @Test
    public void theRightButtonTogglesTheDrawerAndBackLeavesOnlyWhenItIsClosed() throws Exception {
        IndexActivity home = home();
        // The home screen shows no right button, so the drawer checks need a screen that has one.
        assertEquals(View.GONE, home.rlRight.getVisibility());
        FiveAnalyseActivity five = open(home, R.id.btn_five_analyse, FiveAnalyseActivity.class);
        DrawerLayout drawer = five.findViewById(R.id.drawer_layout);
        tap(five.rlRight);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // With the drawer open, the left button must leave the screen running. It finishes the
        // screen only after the second right tap has closed the drawer.
        tap(five.rlLeft);
        assertFalse(five.isFinishing());
        tap(five.rlRight);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        tap(five.rlLeft);
        assertTrue(five.isFinishing());
    }

    @Test
    public void theLoadingViewShowsWhileARequestRuns() throws Exception {
        FiveAnalyseActivity five = open(home(), R.id.btn_five_analyse, FiveAnalyseActivity.class);
        // Finding nothing here shows the loading view is only added once a request starts.
        assertNull(five.findViewById(R.id.view_trans_loading));
        View loading;
        // The assertion on the visible loading view has to run while the lock is held, because the
        // request cannot be answered then. The wait for GONE comes after the lock is released, or
        // it would time out.
        synchronized (SERVER) { // the stand-in answers nothing while this is held
            pick(five, R.id.btn_company, "县人民政府办公室");
            loading = five.findViewById(R.id.view_trans_loading);
            assertEquals(View.VISIBLE, loading.getVisibility());
        }
        waitUntil("the answer", () -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void theSingleDialogClosesWithoutAChoiceAndTheMultiOneUnpicksOnASecondTap() throws Exception {
        IndexActivity home = home();
        CadreSkilledActivity skilled = open(home, R.id.btn_cadre_skill, CadreSkilledActivity.class);
        tap(skilled.findViewById(R.id.btn_company));
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals("请选择单位", ((TextView) single.findViewById(R.id.tv_cdv_title)).getText().toString());
        // Closing without a choice must leave the row's prompt text unchanged.
        tap(single.findViewById(R.id.btn_cdv_close));
        assertFalse(single.isShowing());
        assertEquals("请选择单位", text(skilled, R.id.tv_company));

        TaskAnalyseActivity task = open(home, R.id.btn_task_analyse, TaskAnalyseActivity.class);
        tap(task.findViewById(R.id.btn_company));
        Dialog multi = ShadowDialog.getLatestDialog();
        RecyclerView grid = multi.findViewById(R.id.rv_cdv);
        // Position 2 is tapped first and again last, so the second tap unpicks it and leaves
        // positions 0 and 3 picked. The dialog stays open until confirm is tapped.
        for (int position : new int[]{2, 0, 3, 2}) {
            tap(row(grid, position));
        }
        assertTrue(multi.isShowing());
        tap(multi.findViewById(R.id.btn_confirm));
        assertFalse(multi.isShowing());
        assertEquals("县人民政府办公室,县交通运输局", text(task, R.id.tv_company));
    }

    /** Runs the drawer's slide, which only moves while it is drawn. */
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms, about one second of frames, with computeScroll called after each
        // step to stand in for the drawing that moves the drawer.
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }
}
