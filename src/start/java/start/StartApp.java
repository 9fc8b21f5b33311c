/*
 * Launches the app under Robolectric against a locally started AssessmentServer and reports which
 * screen it ends on. main starts the server and publishes its URL in the assessment.server
 * property. It then runs the Launch class through JUnitCore and stops the server whatever the
 * outcome. The exit status is 0 only when Launch passed. Launch follows each activity started from
 * the launcher intent until one starts nothing within five seconds, then draws that activity's
 * window into a PNG file.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.AssessmentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in assessment server, points the app at it
 * (system property assessment.server) and starts the app under Robolectric from its launcher
 * intent. It prints the screen the app lands on and writes a screenshot of it under target/.
 * Not a test: surefire never runs it.
 */
public class StartApp {

    /**
     * Resolved against the working directory when the class loads, so the printed path names the
     * file that is actually written.
     */
    static final File SCREENSHOT = new File("target", "start-screen.png").getAbsoluteFile();

    public static void main(String[] args) throws Exception {
        AssessmentServer server = AssessmentServer.start(0);
        // Set before Launch runs so that the app, which reads assessment.server, talks to this
        // server.
        System.setProperty("assessment.server", server.url());
        System.out.println("Stand-in server: " + server.url());
        Result result;
        try {
            result = JUnitCore.runClasses(Launch.class);
        } finally {
            // The server is stopped even when runClasses throws, and before any failure traces are
            // printed.
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 1 when Launch failed, after every failure's trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
            }
            ActivityController<? extends Activity> shown = null;
            // Android creates each activity that the one on screen starts; the splash starts the next.
            while (intent != null) {
                ActivityController<? extends Activity> next =
                        Robolectric.buildActivity(activityClass(app, intent), intent);
                // The lifecycle steps follow Android's hand-off order. The old activity pauses,
                // then the new one is created, started and resumed by setup. Only then does the
                // old one stop, and it is destroyed only if it finished itself.
                if (shown != null) {
                    shown.pause();
                }
                next.setup();
                if (shown != null) {
                    shown.stop();
                    if (shown.get().isFinishing()) {
                        shown.destroy();
                    }
                }
                shown = next;
                System.out.println("Started: " + shown.get().getClass().getName());
                // Advances the looper's clock in 100 ms steps, up to 5000 ms, polling for an
                // activity started by the current one. A screen that starts another after 2000 ms
                // is caught on step 20. A screen that starts nothing ends the loop after 50 steps
                // with intent still null.
                intent = null;
                for (int ms = 0; ms < 5000 && intent == null; ms += 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }

            Activity activity = shown.get();
            View decor = activity.getWindow().getDecorView();
            // The decor view was sized by setup on the configured 360×640 dp xhdpi screen, at 2 px
            // per dp. GraphicsMode NATIVE is what makes draw put real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(SCREENSHOT);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            System.out.println("Landed on: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.println("Screenshot: " + SCREENSHOT);
        }

        private static Class<? extends Activity> activityClass(Application app, Intent intent)
                throws ClassNotFoundException {
            // Resolving through the package manager finds the activity class the manifest declares
            // for the intent. A null result means no activity in the manifest matches.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity in the manifest for " + intent);
            }
            return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        }
    }
}
