/* Stand-in for ironSource's IronSourceError (see IronSource): why an ad could not be loaded or shown. */
package com.ironsource.mediationsdk.logger;

/**
 * No getters, unlike ironSource's getErrorCode and getErrorMessage.
 */
public class IronSourceError {

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
