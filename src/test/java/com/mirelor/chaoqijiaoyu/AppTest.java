package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test support shared by the job tests: the backend stand-in runs in-process (started once per JVM
 * before the app reads its HOST), the main looper is idled while waiting for network replies, and
 * screens are started the way the app starts them.
 */
public final class AppTest {
    public static final String BASE = StubServer.startInProcess();

    private AppTest() {
    }

    /** Idles the main looper (advancing its clock) until cond holds; fails after about 10 s. */
    public static void await(Callable<Boolean> cond) {
        for (int i = 0; i < 400; i++) {
            try {
                if (Boolean.TRUE.equals(cond.call())) return;
            } catch (Exception e) {
                // a view not there yet counts as "not yet"
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        fail("condition not met in time");
    }

    /** Like await, tapping v now and then: a reload may reach the server before a write sent just before it. */
    public static void awaitTapping(View v, Callable<Boolean> cond) {
        int[] ticks = {0};
        await(() -> {
            if (ticks[0]++ % 20 == 0) v.performClick();
            return cond.call();
        });
    }

    /** Runs step while the stand-in answers the API path with HTTP 500, then waits until cond holds. */
    public static void failing(String path, Runnable step, Callable<Boolean> cond) {
        System.setProperty(StubServer.FAIL_PROPERTY, path);
        try {
            step.run();
            await(cond);
        } finally {
            System.clearProperty(StubServer.FAIL_PROPERTY);
        }
    }

    /** Pushes up for more while the list's API path fails; waits for the load-more spinner to stop. */
    public static void failedLoadMore(SmartRefreshLayout srf, String path) {
        failing(path, srf::autoLoadMore, () -> !loading(srf));
    }

    /** Whether the list's load-more spinner still runs. */
    public static boolean loading(SmartRefreshLayout srf) {
        return ReflectionHelpers.<Boolean>getField(srf, "loading");
    }

    /** Waits for the next screen that from starts, and starts it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName()))
            fail("expected " + type.getName() + " but started " + next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Signs in through the app's login screen with the phone's SMS code; returns the main screen. */
    public static SingleActivity signIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> !SPUtil.getSession().isEmpty()); // the screen fetches its session first
        ((EditText) login.findViewById(R.id.Et_Phone)).setText(phone);
        EditText code = login.findViewById(R.id.Et_Code);
        login.findViewById(R.id.Tv_GetCode).performClick();
        await(() -> code.getText().length() > 0);
        ((CheckBox) login.findViewById(R.id.cb_ysxy)).setChecked(true);
        login.findViewById(R.id.UserLogin).performClick();
        return next(login, SingleActivity.class);
    }

    /** All visible texts of a screen, in layout order. */
    public static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** How many toasts with this text the test has shown. */
    public static int toastsSaying(String text) {
        int n = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(ReflectionHelpers.getField(shadowOf(toast), "text"))) n++;
        }
        return n;
    }

    /**
     * Runs the answers to what the screens sent, so none lands in the next test's screens: idles the
     * main looper until no request has run for half a second; fails after about 20 s.
     */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 20; i++) {
            if (i == 800) fail("requests still running");
            boolean running = requestRunning();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = running ? 0 : quiet + 1;
        }
    }

    /** Whether another thread runs an OkHttp call with its callback, the app's own code or the version check's. */
    private static boolean requestRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith("okhttp3.RealCall") || type.startsWith("com.mirelor.") || type.startsWith("com.allenliu.")) return true;
            }
        }
        return false;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
