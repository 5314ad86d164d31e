/* Stand-in for FirebaseUI Auth's result contract (see AuthUI): starts the sign-in Intent and reads its result. */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

public class FirebaseAuthUIActivityResultContract
        extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @NonNull
    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, @Nullable Intent intent) {
        // Any non-null Intent gives an empty IdpResponse here. FirebaseUI instead reads the
        // response from the Intent's extras.
        return new FirebaseAuthUIAuthenticationResult(resultCode, intent == null ? null : new IdpResponse());
    }
}
