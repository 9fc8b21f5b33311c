/*
 * Checks the home screen. On start it stores dictionaries that later screens' pickers use, and
 * each of its eighteen entries starts a particular screen with an extra naming its variant.
 * ENTRIES lists the entry buttons in the same order as the expected screens and titles, so a new
 * entry must be added to all three lists together. tapEntry taps an entry and answers the intent
 * the application was asked to start. The last test builds the home screen without home() and
 * expects the server's login-expired refusal and no stored dictionary.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;
import android.content.Intent;

import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexActivityTest extends AppTestBase {

    private static final int[] ENTRIES = {R.id.btn_light_analyse_01, R.id.btn_light_analyse_02,
            R.id.btn_light_analyse_03, R.id.btn_light_check_01, R.id.btn_light_check_02, R.id.btn_light_check_03,
            R.id.btn_examine_sign_list_01, R.id.btn_examine_sign_list_02, R.id.btn_examine_sign_list_03,
            R.id.btn_evaluation_ranking_01, R.id.btn_evaluation_ranking_02, R.id.btn_cadre_skill,
            R.id.btn_personal_info, R.id.btn_sort_list, R.id.btn_task_analyse, R.id.btn_five_analyse,
            R.id.btn_seven_analyse, R.id.btn_month_range};

    @Test
    public void homeStoresTheDictionariesAndEachEntryOpensItsScreenAndVariant() throws Exception {
        IndexActivity home = home();
        assertEquals("首页", text(home, R.id.toolbar_title));
        DataUtil data = new DataUtil(home);
        // There are four companies, c004 among them, as the fake server answers.
        assertEquals(4, data.getCompanyList().size());
        assertEquals("县交通运输局", data.getCompanyById("c004"));
        assertEquals("信访维稳", data.getDataSourceList("SP_SKILLED").get(3).getF_name());
        List<DataValueDto> months = data.getDataValueList("SP_MONTH_AND_QUARTER");
        // There are sixteen month and quarter items, with the fourth quarter as the last one.
        assertEquals(16, months.size());
        assertEquals("第四季度", months.get(15).getF_ItemName());
        assertEquals("张伟", data.getMemberById("u003"));
        List<String> opened = new ArrayList<>();
        for (int entry : ENTRIES) {
            Intent intent = tapEntry(home, entry);
            // The regex drops everything up to the last dot, leaving the bare class name.
            StringBuilder s = new StringBuilder(intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
            // An entry without extras gives a null bundle, so it is listed by class name alone.
            for (String key : intent.getExtras() == null ? new ArrayList<String>() : intent.getExtras().keySet()) {
                s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
            opened.add(s.toString());
        }
        // Light and examine-sign variants are numbered 0 to 2, ranking variants 1 and 2. Entries
        // without a variant carry no extra.
        assertEquals(Arrays.asList("LightAnalyseActivity lightType=0", "LightAnalyseActivity lightType=1",
                "LightAnalyseActivity lightType=2", "LightCheckActivity lightType=0", "LightCheckActivity lightType=1",
                "LightCheckActivity lightType=2", "ExamineSignListActivity examineSignType=0",
                "ExamineSignListActivity examineSignType=1", "ExamineSignListActivity examineSignType=2",
                "EvaluationRankingActivity rankingType=1", "EvaluationRankingActivity rankingType=2",
                "CadreSkilledActivity", "PersonalInfoActivity", "SortListActivity", "TaskAnalyseActivity",
                "FiveAnalyseActivity", "SevenAnalyseActivity", "MonthRangeActivity"), opened);
    }

    @Test
    public void eachEntrysScreenShowsTheTitleOfItsVariant() throws Exception {
        IndexActivity home = home();
        List<String> titles = new ArrayList<>();
        for (int entry : ENTRIES) {
            Intent intent = tapEntry(home, entry);
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each screen is built from its intent, so the title reflects the variant its extras
            // select.
            titles.add(text(Robolectric.buildActivity(screen, intent).setup().get(), R.id.toolbar_title));
        }
        assertEquals(Arrays.asList("亮灯分析一", "亮灯分析二", "亮灯分析三", "亮灯检查一", "亮灯检查二", "亮灯检查三",
                "考核签批一", "考核签批二", "考核签批三", "评价排名一", "评价排名二", "干部擅长领域", "个人信息",
                "排序列表", "任务分析", "五维分析", "七型分析", "月度排名"), titles);
    }

    @Test
    public void withoutASavedTokenTheServersRefusalShows() {
        // This screen is built directly rather than through home(), which the test name ties to
        // having no saved token.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitUntil("the refusal", () -> "登录已失效，请重新登录".equals(lastToast()));
        // After the refusal nothing is stored, so the month dictionary answers an empty list.
        assertTrue(new DataUtil(home).getDataValueList("SP_MONTH_AND_QUARTER").isEmpty());
    }

    private static Intent tapEntry(IndexActivity home, int entry) {
        tap(home.findViewById(entry));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
