/*
 * A Robolectric test for the seven-type analysis screen. It picks a unit, a member and a quarter,
 * submits, and waits for the content to show. It then taps the pie at set angles and records which
 * slice index the chart reports for each tap.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.view.MotionEvent;
import android.view.View;

import com.fenrorix.common.view.MyPieChart;
import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SevenAnalyseActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetGBTHJLLDTData";
    private static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void showsThePieOfTheMemberInTheQuarterAndATapReportsTheSlice() throws Exception {
        SevenAnalyseActivity seven = open(home(), R.id.btn_seven_analyse, SevenAnalyseActivity.class);
        assertEquals("七型分析", text(seven, R.id.toolbar_title));
        pick(seven, R.id.btn_company, "县人民政府办公室");
        pick(seven, R.id.btn_member, "王建国");
        pick(seven, R.id.btn_month, Y + "-1");
        tap(seven.findViewById(R.id.btn_submit));
        waitUntil("the pie", () -> seven.findViewById(R.id.view_content).getVisibility() == View.VISIBLE);
        assertEquals("u001", sent(PATH).get("userid"));
        assertEquals(Y + "-1", sent(PATH).get("jd"));
        assertEquals("王建国", text(seven, R.id.tv_show_name));

        // slices 3,2,1,2,1,0,1 of 10 clockwise from the top: 0-108, -180, -216, -288, -324, (none), -360 degrees
        MyPieChart pie = seven.findViewById(R.id.mypiechart);
        idleFor(100);
        List<Integer> tapped = new ArrayList<>();
        pie.setOnItemClickListener(tapped::add);
        for (int degrees : new int[]{100, 110, 200, 250, 300, 340}) {
            double a = Math.toRadians(degrees);
            // Each tap lands at a quarter of the smaller view side from the centre, which the test
            // takes to lie within the pie.
            float r = Math.min(pie.getWidth(), pie.getHeight()) / 4f;
            // Angles run clockwise from the top: x adds r·sin and y subtracts r·cos because screen
            // y grows downward. For example, 100° gives sin≈0.985 and cos≈−0.174, so the tap is
            // right of and slightly below the centre, inside the first slice (0–108°).
            touch(pie, pie.getWidth() / 2f + (float) (r * Math.sin(a)), pie.getHeight() / 2f - (float) (r * Math.cos(a)));
        }
        // The corner lies outside the pie and must report nothing. Index 5 is the empty slice and
        // is never hit, so six taps give 0–4 and 6.
        touch(pie, 1, 1);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 6), tapped);
    }

    /**
     * Sends a down and an up at the same point with zero event times, which is taken as a tap at
     * that spot.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
