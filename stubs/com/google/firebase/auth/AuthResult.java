/* Stand-in for firebase-auth's AuthResult (see FirebaseAuth): what a finished sign-in answers. */
package com.google.firebase.auth;

public interface AuthResult {
}
