/*
 * Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth). The real package is served, but it cannot run
 * without Firebase Authentication, which is not, so it stands on the FirebaseAuth stand-in. The sign-in screen
 * is not rebuilt: the Intent built here names the chosen providers, and the screen answers with an activity result.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.PROVIDERS";

    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    @NonNull
    public Task<Void> signOut(@NonNull Context context) {
        FirebaseAuth.getInstance().signOut();
        // Completes at once; in FirebaseUI the task finishes later, after the providers are signed
        // out too.
        return Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }
    }

    public static class SignInIntentBuilder {

        private final ArrayList<String> providerIds = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> providers) {
            providerIds.clear();
            for (IdpConfig provider : providers) {
                providerIds.add(provider.providerId);
            }
            return this;
        }

        @NonNull
        public Intent build() {
            return new Intent(ACTION_SIGN_IN).putStringArrayListExtra(EXTRA_PROVIDERS, providerIds);
        }
    }
}
