package com.ixlavio.scolarit.coba.model.network;

/**
 * Error of a school service call. The error body uses the OAuth names "error" and
 * "error_description", so the fields carry those names. code is set by the app: the HTTP status,
 * 423 when the service is closed, or a small local code.
 */
public class NetworkError {

    private int code;

    private String error;

    private String error_description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    @Override
    public String toString() {
        return "NetworkError{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", error_description='" + error_description + '\'' +
                '}';
    }
}
