/*
 * Robolectric tests for the personal information screen. The user picks a unit, a member of that
 * unit and a year, then submits. Summary texts, a curve, a five-dimension radar and a bar chart
 * fill the first tab. The second and third tabs each load a two-row list from TASKS, with type "0"
 * and "1". Private chart fields are read by reflection. Tabs and the submit are refused until both
 * member and year are set.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.fivedimens.DisEntity;
import com.fenrorix.yxassessment.view.fivedimens.Entity;
import com.fenrorix.yxassessment.view.fivedimens.FiveDimensionView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoActivityTest extends AppTestBase {

    private static final String INFO = "/KR_Code/KH/GetYJZSGRJBXX";
    private static final String TASKS = "/KR_Code/KH/GetYJZSZBZDRW";
    private static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void submitShowsTheMembersYearInItsThreeTabs() throws Exception {
        PersonalInfoActivity info = submitted();
        assertEquals("个人信息", text(info, R.id.toolbar_title));
        assertEquals("男", text(info, R.id.tv_gendar));
        assertEquals("县人民政府办公室副县长", text(info, R.id.tv_workplace));
        // `String.valueOf` turns a missing request into "null", so the wait keeps polling until
        // the head image is asked for with the logged-in account's id.
        waitUntil("the head image", () -> String.valueOf(sent("/User/HeadImg")).equals("{id=userhead_admin}"));
        assertEquals("30", text(info, R.id.tv_examine_11));
        // mYTexts is a private field of the curve view, read by reflection. It holds the axis
        // labels built from the member's data.
        assertEquals(Arrays.asList("77", "77", "78", "86"), field(info.findViewById(R.id.curveView), "mYTexts"));
        assertEquals(Arrays.asList(85f, 90f, 87f, 85f, 90f), scores(((FiveDimensionView) info.findViewById(R.id.five)).getEntity()));
        // The bar view's private progresses array holds one fraction per bar, seven in all,
        // compared within 1e-6.
        assertArrayEquals(new float[]{.2f, .15f, .15f, .1f, .2f, .05f, .15f},
                (float[]) field(info.findViewById(R.id.barView), "progresses"), 1e-6f);

        RecyclerView targets = tab(info, R.id.btn_tab_02, "second");
        assertEquals("0", sent(TASKS).get("type"));
        assertEquals(Y, sent(TASKS).get("year"));
        assertEquals("u001", sent(TASKS).get("userid"));
        assertEquals("固定资产投资增长10%", cell(targets, 0, R.id.tv_zb));
        assertEquals("暂无", cell(targets, 0, R.id.tv_item_04));
        RecyclerView tasks = tab(info, R.id.btn_tab_03, "third");
        assertEquals("1", sent(TASKS).get("type"));
        assertEquals("优化政务服务流程", cell(tasks, 1, R.id.tv_zb));

        // After logins are forgotten, reopening the second tab reloads it. The failure toast
        // appears and the already filled list is cleared.
        SERVER.forgetLogins();
        tap(info.findViewById(R.id.btn_tab_02));
        waitUntil("the failed reload", () -> "登录已失效，请重新登录".equals(lastToast()));
        assertEquals(0, shownRows(targets));
    }

    @Test
    public void theBarChartDrawsItsXAxisAcrossTheChart() throws Exception {
        View bars = submitted().findViewById(R.id.barView);
        Canvas canvas = new Canvas();
        bars.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<Float> across = new ArrayList<>();
        // Keeps only horizontal lines longer than half the view's width, which leaves the x axis
        // and drops short ticks and bar edges.
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            if (line.startY == line.stopY && line.stopX - line.startX > bars.getWidth() / 2f) {
                across.add(line.startY);
            }
        }
        // 40dp of margin below the axis, at xhdpi
        assertEquals(Arrays.asList(bars.getHeight() - 80f), across);
    }

    @Test
    public void aTabAfterTheMemberIsClearedAsksForOneAgain() throws Exception {
        PersonalInfoActivity info = submitted();
        // Clearing the member makes both tabs refuse. The screen stays on the first tab, whose
        // fragment is tagged "first".
        tap(info.findViewById(R.id.iv_member));
        tap(info.findViewById(R.id.btn_tab_02));
        assertEquals("请选择人员和年份", lastToast());
        tap(info.findViewById(R.id.btn_tab_03));
        assertEquals(View.VISIBLE, info.findViewById(R.id.view_tab_01).getVisibility());
        assertEquals("first", info.getSupportFragmentManager().findFragmentById(R.id.fl_main_tab).getTag());
    }

    @Test
    public void aMemberWithoutDataShowsPlaceholdersNotTheLastMembers() throws Exception {
        PersonalInfoActivity info = submitted();
        pick(info, R.id.btn_member, "李娜");
        tap(info.findViewById(R.id.btn_submit));
        // The wait ends when the request for u002 is recorded. The asserts then check that the
        // name is emptied and scores drop to zero instead of keeping 王建国's data.
        waitUntil("the request", () -> "u002".equals(sent(INFO).get("userid")));
        assertEquals("", text(info, R.id.tv_name));
        assertEquals("无数据", text(info, R.id.tv_examine_11));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f), scores(((FiveDimensionView) info.findViewById(R.id.five)).getEntity()));
    }

    @Test
    public void membersComeFromThePickedCompanyAndMemberAndYearAreRequired() throws Exception {
        PersonalInfoActivity info = open(home(), R.id.btn_personal_info, PersonalInfoActivity.class);
        pick(info, R.id.btn_company, "县人民政府办公室");
        pick(info, R.id.btn_member, "王建国");
        // Picking a different unit resets the member label to its prompt. It also reloads the
        // member list, which holds three entries for c002.
        pick(info, R.id.btn_company, "县发展和改革局");
        assertEquals("请选择人员", text(info, R.id.tv_member));
        pick(info, R.id.btn_member, "陈静");
        assertEquals("c002", sent("/KR_Code/KH/GetUserInCompany").get("companyid"));
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_cdv)).getAdapter().getItemCount());
        pick(info, R.id.btn_month, Y);
        tap(info.findViewById(R.id.iv_month));
        assertEquals("请选择年份", text(info, R.id.tv_month));
        Map<String, String> before = sent(INFO);
        tap(info.findViewById(R.id.btn_submit));
        assertEquals("请选择人员和年份", lastToast());
        assertEquals(View.VISIBLE, info.findViewById(R.id.view_empty).getVisibility());
        // A plain sleep gives any request time to appear before checking that none was made.
        Thread.sleep(300);
        assertSame(before, sent(INFO));
    }

    /** 王建国's personal info of this year, submitted, with name, scores and radar shown. */
    private static PersonalInfoActivity submitted() throws Exception {
        PersonalInfoActivity info = open(home(), R.id.btn_personal_info, PersonalInfoActivity.class);
        pick(info, R.id.btn_company, "县人民政府办公室");
        pick(info, R.id.btn_member, "王建国");
        pick(info, R.id.btn_month, Y);
        tap(info.findViewById(R.id.btn_submit));
        FiveDimensionView five = info.findViewById(R.id.five);
        // All three conditions are awaited, because the name, the counts and the radar total are
        // filled separately. A radar total of 100 means its five scores have arrived.
        waitUntil("the tab", () -> "王建国".equals(text(info, R.id.tv_name))
                && "3".equals(text(info, R.id.tv_examine_44)) && five.getEntity().getTotal() == 100f);
        return info;
    }

    /**
     * Taps a tab and returns the list inside the fragment with the given tag, once its adapter
     * holds two items.
     */
    private static RecyclerView tab(PersonalInfoActivity info, int tabId, String tag) {
        tap(info.findViewById(tabId));
        RecyclerView list = info.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.mRv);
        waitUntil("the " + tag + " tab", () -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static List<Float> scores(Entity radar) {
        List<Float> scores = new ArrayList<>();
        for (DisEntity d : radar.getList()) {
            scores.add(d.getScore());
        }
        return scores;
    }

    /**
     * `getDeclaredField` looks only at the view's exact runtime class, so a field declared in a
     * superclass would throw NoSuchFieldException.
     */
    private static Object field(Object view, String name) throws ReflectiveOperationException {
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }
}
