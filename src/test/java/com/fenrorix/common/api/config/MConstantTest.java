/*
 * Checks MConstant's quarter and year pick lists against lists built from the current calendar
 * year. Both lists cover four years, counting down from this one. keysAndNames also requires every
 * entry's name to equal its key.
 */
package com.fenrorix.common.api.config;

import com.fenrorix.common.api.bean.param.CommonDisBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MConstantTest {

    private static final int Y = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void quarterListHoldsTheSixteenQuartersOfThisYearAndThreeBeforeNewestFirst() {
        List<String> expected = new ArrayList<>();
        // The outer loop runs Y, Y−1, Y−2 and Y−3, and the inner one runs quarters 4 down to 1.
        // This gives sixteen unpadded keys of the form year-quarter, newest first.
        for (int year = Y; year > Y - 4; year--) {
            for (int q = 4; q >= 1; q--) {
                expected.add(year + "-" + q);
            }
        }
        assertEquals(expected, keysAndNames(MConstant.getQuarterList()));
    }

    @Test
    public void yearListHoldsThisYearAndThreeBeforeNewestFirst() {
        List<String> expected = new ArrayList<>();
        for (int year = Y; year > Y - 4; year--) {
            expected.add(String.valueOf(year));
        }
        assertEquals(expected, keysAndNames(MConstant.getCurrentYearList()));
    }

    /** The keys, after checking that each entry shows its key as its name. */
    private static List<String> keysAndNames(List<CommonDisBean> list) {
        List<String> keys = new ArrayList<>();
        for (CommonDisBean bean : list) {
            // Checked for every entry before its key is collected, so a name mismatch fails even
            // when the keys match.
            assertEquals(bean.getKey(), bean.getName());
            keys.add(bean.getKey());
        }
        return keys;
    }
}
