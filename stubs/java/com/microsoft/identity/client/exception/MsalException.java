// Stand-in for the MSAL MsalException: an error code plus a message, written from this app's callers.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String mErrorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public MsalException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    /** Simple name of the exception class. */
    public String getExceptionName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getExceptionName() + ": " + mErrorCode + ": " + getMessage();
    }
}
