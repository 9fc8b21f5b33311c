/*
 * Checks the five-dimension analysis screen. After a company, member and quarter are picked,
 * submit sends the member's id and the quarter, and the answer fills a radar chart and the
 * member's name. The private submit helper waits for the loading overlay to hide, which marks the
 * answer as handled. A member without data must replace the previous chart with the empty image.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.view.View;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.fivedimens.DisEntity;
import com.fenrorix.yxassessment.view.fivedimens.Entity;
import com.fenrorix.yxassessment.view.fivedimens.FiveDimensionView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FiveAnalyseActivityTest extends AppTestBase {

    private static final String PATH = "/KR_Code/KH/GetGBTHJLLDTData";
    private static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void showsTheRadarAndNameOfTheMemberInTheQuarter() throws Exception {
        FiveAnalyseActivity five = open(home(), R.id.btn_five_analyse, FiveAnalyseActivity.class);
        assertEquals("五维分析", text(five, R.id.toolbar_title));
        pick(five, R.id.btn_company, "县人民政府办公室");
        submit(five, "王建国");
        // The member is picked by name, but the request carries the id from the stored member
        // dictionary.
        assertEquals("u001", sent(PATH).get("userid"));
        assertEquals(Y + "-1", sent(PATH).get("jd"));
        assertEquals("王建国", text(five, R.id.tv_show_name));
        Entity radar = ((FiveDimensionView) five.findViewById(R.id.five)).getEntity();
        // The total is the radar's full scale, against which each of the five dimension scores is
        // read.
        assertEquals(100f, radar.getTotal(), 0f);
        List<String> dims = new ArrayList<>();
        for (DisEntity d : radar.getList()) {
            dims.add(d.getTitle() + d.getScore());
        }
        // Each entry joins title and float score, for example 90.0, so the order of the five
        // dimensions is checked as well as their values.
        assertEquals(Arrays.asList("高度90.0", "温度85.0", "态度88.0", "速度80.0", "力度92.0"), dims);
    }

    @Test
    public void aMemberWithoutDataShowsTheEmptyImageInsteadOfTheLastChart() throws Exception {
        FiveAnalyseActivity five = open(home(), R.id.btn_five_analyse, FiveAnalyseActivity.class);
        pick(five, R.id.btn_company, "县人民政府办公室");
        submit(five, "王建国");
        // This submit follows a successful one, so the asserts show the old chart being hidden,
        // not merely never shown.
        submit(five, "李娜");
        assertEquals("u002", sent(PATH).get("userid"));
        assertEquals(View.VISIBLE, five.findViewById(R.id.empty_iv).getVisibility());
        assertEquals(View.GONE, five.findViewById(R.id.view_content).getVisibility());
    }

    /** Picks the member and this year's first quarter, submits and waits for the answer. */
    private static void submit(Activity five, String member) {
        pick(five, R.id.btn_member, member);
        pick(five, R.id.btn_month, Y + "-1");
        tap(five.findViewById(R.id.btn_submit));
        View loading = five.findViewById(R.id.view_trans_loading);
        // The overlay becomes GONE once the answer is handled, whether it carries a chart or
        // nothing.
        waitUntil("the answer", () -> loading.getVisibility() == View.GONE);
    }
}
