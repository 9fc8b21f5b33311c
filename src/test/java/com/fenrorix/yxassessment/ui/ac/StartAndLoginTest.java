/*
 * Robolectric tests for launching and logging in: the splash screen closes itself and opens login,
 * a good login stores the account and a token and reaches home, and a wrong password keeps the
 * login screen with the server's message.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.app.Activity;

import com.fenrorix.common.util.DataUtil;
import com.fenrorix.yxassessment.AppTestBase;
import com.fenrorix.yxassessment.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void startShowsTheSplashThenOpensLoginAndLeaves() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // The splash must finish within 2.5 s of idle time and be followed by LoginActivity.
        idleFor(2500);
        assertTrue(splash.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void loginSavesTheAccountAndOpensHome() throws Exception {
        IndexActivity home = home();
        DataUtil data = new DataUtil(home);
        assertEquals("admin", data.getAccount());
        assertFalse(data.getToken().isEmpty());
        // The login request carries the password as this fixed 32-character hex string rather than
        // as typed.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", sent("/User/LoginAPP").get("password"));
        assertEquals("首页", text(home, R.id.toolbar_title));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = loginScreen();
        // The failure message comes from the server's reply, so the test waits for that toast and
        // checks the screen did not finish.
        logIn(login, "admin", "654321");
        waitUntil("the refusal", () -> "用户名或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
    }
}
