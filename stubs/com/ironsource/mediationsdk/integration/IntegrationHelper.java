/* Stand-in for ironSource's IntegrationHelper (see IronSource): there are no ad network adapters to check. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    /**
     * Checks nothing, unlike ironSource's, which logs each adapter's integration status.
     */
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "ironSource stand-in: no ad network adapters to validate");
    }
}
