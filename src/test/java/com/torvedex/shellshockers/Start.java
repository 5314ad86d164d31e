package com.torvedex.shellshockers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app with Robolectric as the phone, and does the page's part (see the README):
 * mvn -q test -Dtest=Start -Dlink=LINK [-Dcall="BRIDGE_METHOD ARG..."]
 * It opens MainActivity with the Intent of the deep link LINK, calls one method of the page bridge "Android"
 * when asked, lets the main thread run and prints what the page got. Normal test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(System.getProperty("link")).get();
        ShadowWebView page = shadowOf(activity.webview);
        System.out.println("page loaded: " + page.getLastLoadedUrl());
        System.out.println("last script evaluated at start: " + page.getLastEvaluatedJavascript());

        // With no call given, split gives one empty string, so call[0] is empty and nothing is
        // invoked.
        String[] call = System.getProperty("call", "").trim().split("\\s+");
        if (!call[0].isEmpty()) {
            Object bridge = page.getJavascriptInterface("Android");
            for (Method method : bridge.getClass().getMethods()) {
                // Every public method with this name and argument count is called; all arguments
                // are Strings, so other parameter types fail in invoke.
                if (method.getName().equals(call[0]) && method.getParameterCount() == call.length - 1) {
                    Object answer = method.invoke(bridge, (Object[]) Arrays.copyOfRange(call, 1, call.length));
                    System.out.println("Android." + call[0] + " answered: " + answer);
                }
            }
            for (String script : runMainThread(page)) System.out.println("page got: " + script);
            System.out.println("page loaded: " + page.getLastLoadedUrl());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + title.getText() + ": " + message.getText());
        }
        // Null when the app started no activity for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            System.out.println("started for a result: " + started.intent + " " + started.intent.getExtras());
        }
    }

    /** Starts MainActivity with the Intent of the deep link (none when null) and lets the main thread run. */
    static ActivityController<MainActivity> launch(String link) {
        // A null link starts the app as the launcher would, with no data.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Sign-in and ads answer later on the main thread, so those tasks run before the test
        // looks at the page.
        runMainThread(shadowOf(controller.get().webview));
        return controller;
    }

    /** Runs the main thread's tasks one at a time and answers each script that the page got meanwhile. */
    static List<String> runMainThread(ShadowWebView page) {
        List<String> scripts = new ArrayList<>();
        ShadowLooper mainThread = shadowOf(Looper.getMainLooper());
        // A script counts only when the last one evaluated changed: two scripts in one task show
        // just the second, and the same text twice in a row shows once.
        String last = page.getLastEvaluatedJavascript();
        while (!mainThread.isIdle()) {
            mainThread.runOneTask();
            String script = page.getLastEvaluatedJavascript();
            if (script != null && !script.equals(last)) scripts.add(script);
            last = script;
        }
        return scripts;
    }
}
