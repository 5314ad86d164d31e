/*
 * Stand-in for the Kochava tracker (com.kochava.base:tracker), a marketing service that no registry here serves.
 * Nothing is sent anywhere: a configured tracker logs, under the tag "Tracker", each event it is sent.
 */
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public final class Tracker {

    private static final String TAG = "Tracker";
    private static Configuration configuration;

    public static void configure(Configuration configuration) {
        Tracker.configuration = configuration;
        Log.i(TAG, "configured for app " + configuration.appGuid);
    }

    public static void sendEvent(Event event) {
        if (configuration == null) {
            Log.w(TAG, "not configured: event " + event.type + " dropped");
            return;
        }
        Log.i(TAG, "event " + event.type + " " + event.name + " price " + event.price
                + " receipt " + event.receiptData + " signature " + event.receiptSignature);
    }

    public static class Configuration {

        private String appGuid;

        /**
         * This stub ignores the context it is given and stores nothing from it, unlike the Kochava
         * library, which needs the app's context to run its tracker.
         */
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }

    public static class Event {

        private final int type;
        private String name;
        private double price;
        private String receiptData;
        private String receiptSignature;

        public Event(int type) {
            this.type = type;
        }

        public Event setPrice(double price) {
            this.price = price;
            return this;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setGooglePlayReceipt(String data, String signature) {
            this.receiptData = data;
            this.receiptSignature = signature;
            return this;
        }
    }
}
