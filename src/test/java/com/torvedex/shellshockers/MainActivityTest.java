/*
 * Drives MainActivity under Robolectric. Start.launch opens it with a deep-link Intent and runs
 * the main looper until it is idle. Each test then plays the page: it calls the JavaScript bridge
 * registered as Android and reads, through the WebView's shadow, what was loaded or evaluated. A
 * bridge call whose effect is posted needs Start.runMainThread before that effect shows; the
 * method also returns each new script it saw.
 */
package com.torvedex.shellshockers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Its query code=abc reaches both the game URL and extern.mobileDeeplinks.
     */
    private static final String LINK = "http://mobile.game.example/play?code=abc";

    private static ShadowWebView page(MainActivity activity) {
        return shadowOf(activity.webview);
    }

    private static WebAppInterface bridge(MainActivity activity) {
        return (WebAppInterface) page(activity).getJavascriptInterface("Android");
    }

    @Test
    public void launchLoadsTheGamePageWithTheLinksParameters() {
        MainActivity activity = Start.launch(LINK).get();
        // The game URL is fixed, and only what follows the ? comes from the link. LINK gives
        // ?code=abc, a link with only a fragment gives ?#xyz, and no link gives a bare ?.
        assertEquals("https://mobile.game.example:7888?code=abc", page(activity).getLastLoadedUrl());
        assertEquals("https://mobile.game.example:7888?#xyz",
                page(Start.launch("http://mobile.game.example/#xyz").get()).getLastLoadedUrl());
        assertEquals("https://mobile.game.example:7888?", page(Start.launch(null).get()).getLastLoadedUrl());
        assertTrue(activity.webview.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.webview.getSettings().getMixedContentMode());
        assertNotNull(bridge(activity));
    }

    @Test
    public void startSignsInAnonymouslyAndPushesTheToken() {
        MainActivity activity = Start.launch(LINK).get();
        // Launch ends with one script that sets the token and calls doFirebaseRefresh. The group
        // captures the token so that FirebaseInit can be checked against the same value.
        Matcher refresh = Pattern.compile("refreshToken = '(.*)'; extern.doFirebaseRefresh\\(refreshToken\\);")
                .matcher(page(activity).getLastEvaluatedJavascript());
        assertTrue(refresh.matches());
        // 'none' is what sign-out pushes, so any other token shows that the anonymous sign-in
        // finished.
        assertNotEquals("none", refresh.group(1));
        assertTrue(bridge(activity).GetAnonymous());

        bridge(activity).FirebaseInit();
        // FirebaseInit's script shows only after runMainThread, and it is the one new script: the
        // same token, without the refresh call.
        assertEquals(Arrays.asList("refreshToken = '" + refresh.group(1) + "';"), Start.runMainThread(page(activity)));
    }

    @Test
    public void accountSignInStartsTheSignInScreenAndPushesTheTokenAndLinkOnSuccess() {
        MainActivity activity = Start.launch(LINK).get();
        ShadowActivity phone = shadowOf(activity);
        bridge(activity).DoFirebaseLogin();
        // The sign-in screen is started for a result, so the shadow keeps its Intent instead of
        // opening it. The providers must be password, then google.com, in that order.
        Intent signIn = phone.getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("password", "google.com"),
                signIn.getStringArrayListExtra("com.firebase.ui.auth.PROVIDERS"));

        String before = page(activity).getLastEvaluatedJavascript();
        // A cancelled sign-in must post nothing and leave the last evaluated script unchanged.
        phone.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(Start.runMainThread(page(activity)).isEmpty());
        assertEquals(before, page(activity).getLastEvaluatedJavascript());

        bridge(activity).DoFirebaseLogin();
        // The first Intent was already taken from the shadow, so the second start is read here.
        // RESULT_OK with an empty Intent sends the token and the link's query in one script.
        phone.receiveResult(phone.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("refreshToken = '" + activity.firebaseToken + "';\n extern.mobileDeeplinks(\"code=abc\");",
                page(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void signOutPushesNoToken() {
        MainActivity activity = Start.launch(LINK).get();
        bridge(activity).DoFirebaseLogout();
        // The run may yield several scripts; one of them must push 'none'.
        assertTrue(Start.runMainThread(page(activity)).contains("refreshToken = 'none';"));
    }

    @Test
    public void purchaseWithNoStoreEndsInPurchaseFailed() {
        MainActivity activity = Start.launch(LINK).get();
        bridge(activity).DoPurchaseSKU("egg", "player1");
        Start.runMainThread(page(activity));
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Purchase Failed", title.getText().toString());
        // A failed purchase must leave the WebView without any reload.
        assertEquals(0, page(activity).getReloadInvocations());
    }

    @Test
    public void interstitialIsShownAndANewOneLoadedAfterIt() {
        MainActivity activity = Start.launch(LINK).get();
        bridge(activity).ShowInterstitial();
        Start.runMainThread(page(activity));
        List<String> log = ShadowLog.getLogsForTag("IronSource").stream().map(entry -> entry.msg)
                .collect(Collectors.toList());
        int shown = log.indexOf("interstitial shown at DefaultInterstitial");
        assertTrue(shown >= 0);
        // The search starts at the shown entry, so a load must follow the show; a load logged only
        // before it would not count.
        assertTrue(log.subList(shown, log.size()).contains("interstitial loaded"));
    }

    @Test
    public void pageHelpersReloadAndRouteLoadingToAssets() {
        MainActivity activity = Start.launch(LINK).get();
        bridge(activity).Refresh();
        Start.runMainThread(page(activity));
        // Refresh loads the game URL without the ? and the link query that launch adds.
        assertEquals("https://mobile.game.example:7888", page(activity).getLastLoadedUrl());

        bridge(activity).OverrideLoading();
        Start.runMainThread(page(activity));
        String loader = page(activity).getLastEvaluatedJavascript();
        assertTrue(loader.startsWith("BABYLON.SceneLoader.ImportMeshAsync = function("));
        assertTrue(loader.contains("url = 'file://assets/'+url;"));
    }

    @Test
    public void pauseMutesResumeUnmutesAndFocusRestoresFullScreen() {
        ActivityController<MainActivity> controller = Start.launch(LINK);
        ShadowWebView page = page(controller.get());
        controller.pause();
        // Each volume script is read right after the lifecycle call, with no looper run. resume
        // calls setVolume with no argument.
        assertEquals("extern.setVolume(0);", page.getLastEvaluatedJavascript());
        controller.resume();
        assertEquals("extern.setVolume();", page.getLastEvaluatedJavascript());

        View decorView = controller.get().getWindow().getDecorView();
        // Visibility is cleared first, so any flags seen later must come from the focus handler.
        // Losing focus leaves it at 0, and regaining focus sets the six immersive full-screen
        // flags.
        decorView.setSystemUiVisibility(0);
        controller.windowFocusChanged(false);
        assertEquals(0, decorView.getSystemUiVisibility());
        controller.windowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                decorView.getSystemUiVisibility());
    }

    @Test
    public void nativeLibraryAnswersAndThreadsAreFoundByName() {
        MainActivity activity = Start.launch(LINK).get();
        assertEquals("Hello from C++", activity.stringFromJNI());
        // The lookup goes by thread name; a name that no thread has gives null.
        assertSame(Thread.currentThread(), activity.getThreadByName(Thread.currentThread().getName()));
        assertNull(activity.getThreadByName("no thread has this name"));
    }
}
