/*
 * Runs ExampleActivity under Robolectric from creation, through every button, to destruction, and
 * after each step prints what happened: new log lines, started activities, the newest alert dialog
 * and the visible texts. A log counter and the last printed dialog carry over between reports, so
 * each item is printed once. A started SplashLoader is itself run and reported.
 */
package com.callevex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.callevex.manager.topon.SplashLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts ExampleActivity under Robolectric and clicks each button in turn, printing Android's log,
 * what the screen shows, and each started activity and dialog. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    /**
     * Index of the next unprinted entry of ShadowLog.getLogs(). It only grows, so each log line
     * appears under the step that produced it.
     */
    private int logged;
    /**
     * getLatestAlertDialog keeps returning the same dialog until a newer one opens, so this stops
     * it being printed twice.
     */
    private AlertDialog lastDialog;

    @Test
    public void run() {
        System.out.println("== start ExampleActivity");
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        report(activity);
        // Views added later with addContentView come after the button column, so index 0 of the
        // content frame stays the column.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("== click " + button.getText());
            button.performClick();
            report(activity);
        }
        System.out.println("== destroy ExampleActivity");
        controller.pause().stop().destroy();
        report(activity);
    }

    private void report(ExampleActivity activity) {
        // Pending main-looper tasks run first, so work posted by the last click has happened
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            if (item.tag.equals("ADMODEL")) {
                continue;
            }
            // The log priority picks the letter: Log.INFO is 4, minus 2 gives index 2, which is
            // 'I'.
            System.out.println("  log " + "VDIWE".charAt(Math.max(0, item.type - 2)) + "/" + item.tag + ": " + item.msg);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("  started " + intent + describe(intent));
            if (intent.getComponent() != null && SplashLoader.class.getName().equals(intent.getComponent().getClassName())) {
                // Robolectric does not launch started activities, so the splash is built from the
                // same intent. report(null) then drains its output and skips the screen dump.
                SplashLoader splash = Robolectric.buildActivity(SplashLoader.class, intent).setup().get();
                report(null);
                System.out.println("  SplashLoader finished: " + splash.isFinishing());
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        if (activity != null) {
            StringBuilder screen = new StringBuilder();
            texts(activity.getWindow().getDecorView(), screen);
            System.out.println("  screen shows:" + screen);
        }
    }

    private static String describe(Intent intent) {
        // Intents that wrap another under EXTRA_INTENT, as a chooser does, print that inner
        // intent's EXTRA_TEXT; other intents add nothing.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? "" : " text=" + inner.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The texts on screen, buttons of the example aside. */
    private static void texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof Button)) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
