/*
 * Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), an ad service that no registry
 * here serves. No ad network is reached and nothing is drawn: a loaded interstitial is a flag. As in the real
 * SDK the listener hears each step later on the main thread; a loaded ad, when shown, opens, succeeds and
 * closes, and showing with none loaded fails. Each step is logged under the tag "IronSource".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.TaskExecutors;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static final String TAG = "IronSource";
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        // Always succeeds; the real SDK may report onInterstitialAdLoadFailed instead.
        TaskExecutors.MAIN_THREAD.execute(() -> {
            interstitialReady = true;
            Log.i(TAG, "interstitial loaded");
            interstitialListener.onInterstitialAdReady();
        });
    }

    public static void showInterstitial(String placementName) {
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (!interstitialReady) {
                Log.i(TAG, "no interstitial to show at " + placementName);
                interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            interstitialReady = false;
            Log.i(TAG, "interstitial shown at " + placementName);
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            // Closes at once, not when the user dismisses the ad.
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
