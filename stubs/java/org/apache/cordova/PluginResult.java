/*
 * Stand-in for Apache Cordova's PluginResult (the host of the app's hybrid version): one answer of a plugin
 * to the page, with its status, its message and whether the page's callback stays open for more answers.
 */
package org.apache.cordova;

public class PluginResult {

    public enum Status {
        NO_RESULT,
        OK,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return status + (keepCallback ? " (keep)" : "") + ": " + message;
    }
}
