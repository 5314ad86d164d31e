/* Stand-in for firebase-auth's FirebaseUser (see FirebaseAuth): a signed-in user and its ID token. */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final boolean anonymous;
    private final String idToken;

    FirebaseUser(String uid, boolean anonymous, String idToken) {
        this.uid = uid;
        this.anonymous = anonymous;
        this.idToken = idToken;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * forceRefresh is ignored and the token never changes. firebase-auth fetches a new token when
     * forceRefresh is true.
     */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
