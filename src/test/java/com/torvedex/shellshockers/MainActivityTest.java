package com.torvedex.shellshockers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch(String link) {
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Start.runMainThread(shadowOf(activity.webview));
        return activity;
    }

    @Test
    public void launchLoadsTheGamePageWithTheLinksParameters() {
        ShadowWebView page = shadowOf(launch("http://mobile.game.example/play?code=abc").webview);
        assertEquals("http://mobile.game.example:7888?code=abc", page.getLastLoadedUrl());
        assertEquals("http://mobile.game.example:7888?#xyz",
                shadowOf(launch("http://mobile.game.example/#xyz").webview).getLastLoadedUrl());
        MainActivity noLink = launch(null);
        assertEquals("http://mobile.game.example:7888?", shadowOf(noLink.webview).getLastLoadedUrl());
        assertTrue(noLink.webview.getSettings().getJavaScriptEnabled());
        assertNotNull(page.getJavascriptInterface("Android"));
    }
}
