package com.fenrorix.yxassessment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorix.common.util.DataUtil;
import com.fenrorix.yxassessment.ui.ac.IndexActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AssessmentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: from the launcher, through login and the home screen, against the
 * stand-in server started once for the test run (the assessment.server setting points at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static final AssessmentServer SERVER = startServer();

    private static AssessmentServer startServer() {
        try {
            AssessmentServer server = AssessmentServer.start(0);
            System.setProperty("assessment.server", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, while answers arrive on OkHttp's threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app's clock run on, e.g. past the splash or the double-click interval. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap: a moment after the last one, so no double-click guard swallows it. */
    protected static void tap(View view) {
        idleFor(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Map<String, String> sent(String path) {
        return SERVER.lastParams(path);
    }

    /** Android creates the activity that the last one started, as it does on a phone. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            fail("no screen was started, expected " + expected.getSimpleName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The launcher intent, resolved from the manifest, started as Android starts the app. */
    protected static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Login screen reached from the launcher: the splash runs its course and opens it. */
    protected static Activity loginScreen() throws ClassNotFoundException {
        launch();
        idleFor(2500);
        return next(com.fenrorix.yxassessment.ui.ac.LoginActivity.class);
    }

    /** Logs in as the given user and waits until the screen after login has been started. */
    protected static void logIn(Activity login, String user, String password) {
        type(login, R.id.et_user, user);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.btn_login));
    }

    /** The home screen after a real login, with its four dictionaries stored. */
    protected static IndexActivity home() throws ClassNotFoundException {
        Activity login = loginScreen();
        logIn(login, "admin", "123456");
        waitUntil("login", login::isFinishing);
        IndexActivity home = next(IndexActivity.class);
        DataUtil data = new DataUtil(home);
        waitUntil("the home screen's dictionaries", () -> !data.getCompanyList().isEmpty()
                && !data.getDataSourceList("SP_SKILLED").isEmpty()
                && !data.getDataValueList("SP_MONTH_AND_QUARTER").isEmpty()
                && !data.getDataSourceList("SP_LOCALMEMBER").isEmpty());
        return home;
    }

    /** Taps a home entry and returns the screen it opens. */
    protected static <T extends Activity> T open(IndexActivity home, int entryId, Class<T> screen) {
        tap(home.findViewById(entryId));
        return next(screen);
    }

    /**
     * Taps a filter row and, in the dialog that opens (once the row's options have arrived),
     * taps the option with the given name.
     */
    protected static void pick(Activity screen, int rowId, String option) {
        tapOption(options(screen, rowId), option);
    }

    /** Taps a filter row and returns the list of the pick dialog it opens, once its options have arrived. */
    protected static RecyclerView options(Activity screen, int rowId) {
        waitUntil("the options of a filter", () -> {
            tap(screen.findViewById(rowId));
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing();
        });
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_cdv);
    }

    /** Taps the row of a pick dialog's list whose name is the given text. */
    protected static void tapOption(RecyclerView list, String option) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            if (option.equals(name.getText().toString())) {
                tap(holder.itemView.findViewById(R.id.rl_item));
                return;
            }
        }
        fail("no option " + option);
    }

    /** The row view of a list at the given position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /** Taps the drawer's submit and waits until the screen's request has been answered. */
    protected static void submitFilters(Activity screen, String path) {
        Map<String, String> before = sent(path);
        tap(screen.findViewById(R.id.btn_submit));
        waitUntil("the answer to " + path, () -> sent(path) != before
                && screen.findViewById(R.id.view_trans_loading).getVisibility() == View.GONE);
    }

    /**
     * Submits again after the server has dropped every login, as its restart does: the failure is
     * told, and the empty image stands where the rows shown before were.
     */
    protected static void failedSubmitClearsTheRows(Activity screen, String path) {
        RecyclerView list = screen.findViewById(R.id.mRv);
        assertNotEquals(0, shownRows(list));
        SERVER.forgetLogins();
        submitFilters(screen, path);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(0, shownRows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_iv).getVisibility());
    }

    /** The rows that a list shows once the next frames have been laid out: none while it is hidden. */
    protected static int shownRows(RecyclerView list) {
        idleFor(100);
        return list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0;
    }

    /** The text of a view in the given row of the screen's list. */
    protected static String cell(Activity screen, int position, int id) {
        return ((TextView) row(screen.findViewById(R.id.mRv), position).findViewById(id)).getText().toString();
    }
}
