/* Stand-in for FirebaseUI Auth's IdpResponse (see AuthUI): the sign-in screen's answer, when it gave one. */
package com.firebase.ui.auth;

public class IdpResponse {
}
