package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app: `mvn -B test -Dtest=StartApp`. Runs the backend stand-in on loopback, launches
 * the launcher screen (SplashActivity) under MyApplication, lets the splash timer run and prints
 * each screen that opens. Not logged in, the splash opens the login screen; signing in there opens
 * the main screen; started again with the login stored, the splash opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartApp {

    private static <T extends Activity> T show(T screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppTest.texts(screen));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen)
            System.out.println("   dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
        return screen;
    }

    /** Lets the splash timer run: opens the one screen it starts, and checks that no second one follows. */
    private static <T extends Activity> T afterSplash(Class<T> type) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        SplashActivity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        T next = show(AppTest.next(splash, type));
        assertTrue(splash.isFinishing());
        for (int i = 0; i < 100; i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        for (Intent more; (more = shadowOf(splash).getNextStartedActivity()) != null; )
            assertNull(more.getComponent());
        return next;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the answers to what the screens sent land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        AppTest.settle();
    }

    @Test
    public void start() {
        System.out.println("== backend stand-in at " + AppTest.BASE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = afterSplash(LoginActivity.class);

        ((EditText) login.findViewById(R.id.Et_Phone)).setText("13712340000");
        EditText code = login.findViewById(R.id.Et_Code);
        login.findViewById(R.id.Tv_GetCode).performClick();
        AppTest.await(() -> code.getText().length() > 0);
        ((CheckBox) login.findViewById(R.id.cb_ysxy)).setChecked(true);
        login.findViewById(R.id.UserLogin).performClick();
        show(AppTest.next(login, SingleActivity.class));

        SingleActivity main = afterSplash(SingleActivity.class);
        assertEquals(1, main.getIntent().getIntExtra("index", 0));
    }
}
