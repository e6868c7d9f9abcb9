package com.vivo.push.model;

import java.util.Map;

/**
 * Stand-in for the vivo push SDK's UnvarnishedMessage (the vendor SDK is not on Maven Central): a
 * pass-through message.
 */
public class UnvarnishedMessage {

    private final String message;
    private final Map<String, String> params;

    public UnvarnishedMessage(String message, Map<String, String> params) {
        this.message = message;
        this.params = params;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getParams() {
        return params;
    }

}
