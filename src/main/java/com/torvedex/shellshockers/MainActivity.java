/*
 * Hosts a full-screen WebView that loads a web page and links it to native services: Firebase
 * sign-in, Google Play Billing, IronSource interstitials, Kochava tracking and OneSignal push.
 * onCreate sets up all of these, reads deep-link parameters from the launching intent, and loads
 * the page with those parameters as its query. Native code talks to the page through
 * evaluateJavascript calls that set the page's refreshToken global and call functions on its
 * extern object. The page talks back through a WebAppInterface registered as "Android", which
 * calls the public methods here. The fields firebaseToken, firebaseAnonymous, mParms and gUserID
 * hold state shared by the auth callbacks, the billing callbacks and the page.
 */
package com.torvedex.shellshockers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.kochava.base.Tracker;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {

    // Used to load the 'native-lib' library on application startup.
    static {
        // A static block runs once, when the class is first loaded and before any instance exists,
        // so the native stringFromJNI method can be bound to this library.
        System.loadLibrary("native-lib");
    }

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Static and overwritten by every DoPurchase call, then read by handlePurchase's consume
     * callback to name the player in the order request, so overlapping purchases share the latest
     * value.
     */
    public static String gUserID;
    private BillingClient billingClient;
    private FirebaseAuth.AuthStateListener mAuthListener;
    public WebView webview;
    /**
     * Holds the last ID token from the auth listener, or "none" when signed out, when a token
     * fetch failed or after Logout. It is concatenated unescaped into JavaScript inside single
     * quotes, so before the first callback it appears as the text null.
     */
    public String firebaseToken;
    /**
     * Set from the current user after each successful token fetch, and read by the bridge's
     * GetAnonymous.
     */
    public boolean firebaseAnonymous=false;
    /**
     * Holds the deep-link parameters from onCreate, sent to the page again after an interactive
     * sign-in succeeds.
     */
    public String mParms;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. FirebaseLogin is the only code here that launches it.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new FirebaseAuthUIActivityResultContract(),
            new ActivityResultCallback<FirebaseAuthUIAuthenticationResult>() {
                @Override
                public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
                    Log.d("adasdas","auth activity result callback");
                    IdpResponse response = result.getIdpResponse();
                    // On success this sends whatever firebaseToken holds at that moment plus the
                    // deep-link parameters. JSONObject.quote turns mParms into an escaped,
                    // double-quoted JS string literal, so a value such as room=a'b arrives intact.
                    // A cancelled or failed sign-in sends nothing.
                    if (result.getResultCode() == RESULT_OK) {
                        // Token refresh is handled by the onAuthStateChanged() listener
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        // push the current token and deep-link parameters to the page
                        String aStr = "refreshToken = '"+firebaseToken+"';\n extern.mobileDeeplinks("+JSONObject.quote(mParms)+");";
                        webview.evaluateJavascript(aStr,null);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("adasdas","auth FirebaseLogin()");
        super.onCreate(savedInstanceState);

        // fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // When the system shows the bars again, the FULLSCREEN bit is clear in the new flags. The
        // listener then hides them again with sticky immersive flags, so a swipe only reveals them
        // for a short time.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        });
        // This layout is shown only until setContentView(webview) below replaces it.
        setContentView(R.layout.activity_main);

        // Advertising
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IntegrationHelper.validateIntegration(this);
        // Preloads the first ad. The listener then loads the next one after every close,
        // successful show, failed show or click, so showInterstitial usually has one ready. A
        // failed load is not retried here.
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {}
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {}
            @Override
            public void onInterstitialAdOpened() {}
            @Override
            public void onInterstitialAdClosed() { IronSource.loadInterstitial(); }
            @Override
            public void onInterstitialAdShowSucceeded() { IronSource.loadInterstitial(); }
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) { IronSource.loadInterstitial();}
            @Override
            public void onInterstitialAdClicked() { IronSource.loadInterstitial();}
        });

        // ***************************************************************************
        //  Marketing...
        // ***************************************************************************

        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
        );

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // ***************************************************************************
        //  Billing...
        // ***************************************************************************

        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        // ***************************************************************************
        //  FireBase Login Listener...
        // ***************************************************************************

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                Log.d("adasdas","auth state changed");
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // For a signed-in user, getIdToken(false) returns the cached token unless it has
                // expired. The token is stored and pushed to the page through
                // extern.doFirebaseRefresh.
                if (user != null) {
                    // User is signed in...
                    user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                firebaseToken = task.getResult().getToken();
                                String providerId = firebaseAuth.getCurrentUser().getUid();
                                firebaseAnonymous = firebaseAuth.getCurrentUser().isAnonymous();
                                if(firebaseAnonymous == true) {
                                    Log.d("adasdas", "auth ANONYMOUS ACCT"+providerId);
                                }
                                else {
                                    Log.d("adasdas", "auth NON-ANON ACCT"+providerId);
                                }
                                String aStr = "refreshToken = '"+firebaseToken+"'; extern.doFirebaseRefresh(refreshToken);";
                                webview.evaluateJavascript(aStr,null);
                            } else {
                                Log.d("adasdas","auth NONE");
                                firebaseToken = "none";
                            }
                        }
                    });

                } else {
                    // User is signed out...
                    firebaseToken = "none";
                    // With no user, the app signs in anonymously. On success this listener fires
                    // again with a user, takes the branch above and delivers a token to the page.
                    firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Log.d("adasdas", "auth signInAnonymously:success");
                            } else {
                                Log.w("adasdas", "auth signInAnonymously:failure", task.getException());
                            }
                        }
                    });
                }
            }
        };
        // The listener fires once on registration with the current state, which starts the first
        // token fetch or anonymous sign-in. onDestroy removes it.
        FirebaseAuth.getInstance().addAuthStateListener(mAuthListener);

        // ***************************************************************************

        // Create WebView
        webview = new WebView(this);
        setContentView(webview);
        // Passing true also deletes disk-cached files, so every launch fetches the page's
        // resources again.
        webview.clearCache(true);

        // Settings
        WebSettings aSettings = webview.getSettings();

        // JavaScript must be on for the page to run and for every evaluateJavascript call in this
        // class to have an effect.
        aSettings.setJavaScriptEnabled(true);
        aSettings.setSupportZoom(false);
        aSettings.setSupportMultipleWindows(false);
        aSettings.setDomStorageEnabled(true);
        aSettings.setAllowFileAccess(true);
        aSettings.setAllowContentAccess(true);
        aSettings.setAppCacheEnabled(true);
        aSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        aSettings.setLoadsImagesAutomatically(true);
        aSettings.setBuiltInZoomControls(false);
        aSettings.setBlockNetworkLoads(false);
        aSettings.setDatabaseEnabled(true);
        aSettings.setAppCachePath("");

        // Deep-link URL handling...
        String parms = "";
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        if(data != null) {
            parms = data.getQuery();
            if(parms == null) {
                parms = data.toString();
                // get anything after #
                int hashPos = parms.indexOf("#"); if(hashPos >= 0) parms = parms.substring(hashPos);
            }
        }
        mParms = parms;
        Log.d("shellshockers", "parms are: "+parms);

        // Set up JS->Native layer functionality
        WebAppInterface AWI = new WebAppInterface(this);
        AWI.mainActivity=this;
        // Page scripts reach the bridge as window.Android. mainActivity is assigned first because
        // the bridge methods call through it. With empty parms, the URL loaded next ends in a bare
        // '?'.
        webview.addJavascriptInterface(AWI, "Android");

        // Launch web page
        webview.loadUrl("https://mobile.game.example:7888?"+parms);
    }

    /**
     * Signs out through AuthUI, then sets the token to "none" and pushes it to the page whether or
     * not the sign-out succeeded. Signing out also fires the auth listener with no user, which
     * starts a new anonymous sign-in.
     */
    public void Logout() {
        AuthUI.getInstance()
                .signOut(this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    public void onComplete(@NonNull Task<Void> task) {
                        firebaseToken = "none";
                        String aStr = "refreshToken = '"+firebaseToken+"';";
                        webview.evaluateJavascript(aStr,null);
                    }
                });
    }

    /**
     * Scans every live thread and returns the first one whose name matches, or null if none does.
     * When names repeat, which thread comes first depends on the map's iteration order.
     */
    public Thread getThreadByName(String threadName) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(threadName)) return t;
        }
        return null;
    }

    /**
     * Called from the bridge on a non-UI thread, so it posts to the WebView, because WebView
     * methods must run on the UI thread.
     */
    public void FirebaseInit() {
        String aStr = "refreshToken = '"+firebaseToken+"';";
        webview.post(new Runnable() {
            @Override public void run() {
                webview.evaluateJavascript(aStr, null);
            }
        });
    }

    /**
     * Offers email and Google sign-in on the FirebaseUI screen. The result arrives in
     * signInLauncher's callback.
     */
    public void FirebaseLogin() {
        Log.d("adasdas","auth FirebaseLogin()");
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build());
        // Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();
        signInLauncher.launch(signInIntent);
    }

    // Re-enter immersive fullscreen whenever the window regains focus.
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // Uses the same flag set as the visibility listener in onCreate.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    protected void onResume() {
        WebView.setWebContentsDebuggingEnabled(true);
        super.onResume();
        // onPause mutes the page with setVolume(0). On resume the page's setVolume is called with
        // no argument, so the page decides the level.
        String aStr = "extern.setVolume();";
        webview.evaluateJavascript(aStr,null);
        // IronSource is given the same pause and resume calls as the activity lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String aStr = "extern.setVolume(0);";
        webview.evaluateJavascript(aStr,null);
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed activity stops receiving auth
        // changes.
        FirebaseAuth.getInstance().removeAuthStateListener(mAuthListener);
        super.onDestroy();
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */

    public native String stringFromJNI();

    /**
     * Shows the preloaded ad under the DefaultInterstitial placement. The listener set in onCreate
     * then loads the next one.
     */
    public void showInterstitial() {
        IronSource.showInterstitial("DefaultInterstitial");
    }

    public void MessageBox(String title, String message) {
        // Builds and shows a one-button dialog. It must run on the UI thread, which is why
        // handlePurchase posts its success call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            // Only an OK result with a non-null list is handled, and each purchase in it goes to
            // handlePurchase. Cancellations and errors are dropped without any message.
            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    };

    /**
     * Holds the SKU from the latest DoPurchase call, used as the tracker event's name after an
     * order succeeds.
     */
    private String gSKU;
    /**
     * Prefixes the SKU with ss_, e.g. gems becomes ss_gems, and connects the billing client. It
     * then looks the product up as an in-app item and opens the purchase screen for the first
     * match. A failed connection and an empty lookup show the same failure dialog; a real outcome
     * arrives later in purchasesUpdatedListener.
     */
    public void DoPurchase(String aSKU, String UserID) {

        gSKU = aSKU; gUserID = UserID;

        final List skuList = new ArrayList<>();
        skuList.add("ss_"+aSKU);
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        final Activity activity = this;
        // A connection is started on each purchase and the flow continues in
        // onBillingSetupFinished. A disconnect is ignored.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int BillingResponseCode=billingResult.getResponseCode();
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            int BillingResponseCode=billingResult.getResponseCode();
                            // A null or empty list means the SKU was not found, so the failure
                            // dialog is shown. Otherwise only the first entry is used.
                            if(skuDetailsList != null && skuDetailsList.size() > 0) {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                BillingResult BookResult = billingClient.launchBillingFlow(activity, flowParams);
                                BillingResponseCode=BookResult.getResponseCode();
                            }
                            else {
                                MessageBox("Purchase Failed","Your purchase did not work. Please make sure you are online and logged in to the Google Play Store.");
                            }
                        }
                    });
                }
                else {
                    MessageBox("Purchase Failed","Your purchase did not work. Please make sure you are online and logged in to the Google Play Store.");
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * Consumes the purchase so the item can be bought again, then reports it to the game server.
     * Both the signature and the purchase JSON are Base64-encoded URL-safe, with no padding or
     * line breaks. They are joined as SIG|JSON in the transaction parameter beside playerGUID.
     */
    void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        final String sig = purchase.getSignature();
        final String sd = purchase.getOriginalJson();
        final String sigmessage = Base64.encodeToString(sd.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        final String gsig = Base64.encodeToString(sig.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                int responseCode = billingResult.getResponseCode();
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The request is sent with a blocking execute() inside the consume callback.
                    // Any HTTP reply, whatever its status, counts as success here; only an
                    // IOException skips the dialog, tracker event and reload.
                    OkHttpClient client = new OkHttpClient();
                    String aURL = "http://mobile.game.example:7888/order_success.php?os=android&playerGUID="+gUserID+"&transaction="+gsig+"|"+sigmessage;
                    Request request = new Request.Builder().url(aURL).build();
                    try {
                        Response response = client.newCall(request).execute();
                        // The dialog and the reload touch the UI, so they are posted to the
                        // WebView's thread.
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                MessageBox("Eggcellent!", "Your purchase is complete!");
                                // tell app tracker
                                Tracker.sendEvent(new Tracker.Event(6)
                                        .setPrice(4.99)
                                        .setName(gSKU)
                                        .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature())
                                );
                                // reload the page
                                webview.reload();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // When consuming fails, only this dialog is shown and nothing is sent to the
                    // server.
                    MessageBox("Purchase Failed", "Your purchase has failed and you will not be charged");
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);

    }

}
