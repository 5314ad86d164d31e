/*
 * Bridge object that MainActivity registers on its WebView as "Android", so page scripts can call
 * the methods marked @JavascriptInterface. Most methods forward to the MainActivity in
 * mainActivity, which must be assigned after construction. WebView calls these methods on a
 * background thread, so the ones that touch the WebView post their work to it.
 */
package com.torvedex.shellshockers;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebAppInterface {

    Context mContext;

    /**
     * MainActivity assigns this right after construction; every method except Sleep goes through
     * it.
     */
    MainActivity mainActivity;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /** Reload the base page */
    @JavascriptInterface
    public void Refresh() {
        // Loads the base address without the deep-link query that onCreate appended. The call is
        // posted because loadUrl must run on the UI thread.
        final WebView final_webview = mainActivity.webview;
        final_webview.post(new Runnable() {
            @Override public void run() { final_webview.loadUrl("https://mobile.game.example:7888"); }
        });
    }

    @JavascriptInterface
    public void DoPurchaseSKU(String aSKU, String UserID) {
        // Starts the billing flow for aSKU. UserID is stored for the order report sent after the
        // purchase is consumed.
        mainActivity.DoPurchase(aSKU, UserID);
    }

    @JavascriptInterface
    public void ShowInterstitial() {
        mainActivity.showInterstitial();
    }

    @JavascriptInterface
    public void FirebaseInit() {
        // Asks the activity to send the current token to the page again as refreshToken.
        mainActivity.FirebaseInit();
    }

    @JavascriptInterface
    public void DoFirebaseLogin() {
        mainActivity.FirebaseLogin();
    }

    @JavascriptInterface
    public void DoFirebaseLogout() { mainActivity.Logout(); }

    @JavascriptInterface
    public boolean GetAnonymous() { return mainActivity.firebaseAnonymous; }

    @JavascriptInterface
    public void Sleep() {}

    @JavascriptInterface
    public void OverrideLoading() {
        final WebView final_webview = mainActivity.webview;
        final_webview.post(new Runnable() {
            @Override public void run() {
                // ################################################
                String aStr =
                                "BABYLON.SceneLoader.ImportMeshAsync = function(meshNames, rootUrl, sceneFilename, scene, onProgress, pluginExtension) { \n" +
                                "                rootUrl = 'file://assets/'+rootUrl; \n" +
                                "                if (sceneFilename === void 0) { \n" +
                                "                    sceneFilename = ''; \n" +
                                "                } \n" +
                                "                if (scene === void 0) { \n" +
                                "                    scene = BABYLON.Engine.LastCreatedScene; \n" +
                                "                } \n" +
                                "                if (onProgress === void 0) { \n" +
                                "                    onProgress = null; \n" +
                                "                } \n" +
                                "                if (pluginExtension === void 0) { \n" +
                                "                    pluginExtension = null; \n" +
                                "                } \n" +
                                "                return new Promise(function(resolve, reject) { \n" +
                                "                        BABYLON.SceneLoader.ImportMesh(meshNames, rootUrl, sceneFilename, scene, function(meshes, particleSystems, skeletons, animationGroups) { \n" +
                                "                    resolve({ \n" +
                                "                            meshes: meshes, \n" +
                                "                    particleSystems: particleSystems, \n" +
                                "                    skeletons: skeletons, \n" +
                                "                    animationGroups: animationGroups \n" +
                                "                }); \n" +
                                "                }, onProgress, function(scene, message, exception) { \n" +
                                "                    reject(exception || new Error(message)); \n" +
                                "                }, pluginExtension); \n" +
                                "                } \n" +
                                "        ); \n" +
                                "            } \n" +
                                "            ; \n" +
                                "                    const open = XMLHttpRequest.prototype.open; \n" +
                                "            XMLHttpRequest.prototype.open = function (method, url, ...rest) { \n" +
                                "                if(!url.includes('http') && !url.includes('php') && !url.includes('maps')) { url = 'file://assets/'+url; }\n" +
                                "                return open.call(this, method, url, ...rest); \n" +
                                "            };\n" +
                                "                    const fetchold = window.fetch; \n" +
                                "            window.fetch = function() { \n" +
                                "                if(!arguments[0].includes('http') && !arguments[0].includes('php') && !arguments[0].includes('maps') ) { arguments[0] = 'file://assets/'+arguments[0]; }\n" +
                                "                console.log('WOO2 '+arguments[0]); \n" +
                                "                return Promise.resolve(fetchold.apply(window, arguments)); \n" +
                                "            }";
                // ################################################
                final_webview.evaluateJavascript(aStr, null);
            }
        });
    }
}
