package com.vivo.push.model;

import java.util.Map;

/**
 * Stand-in for the vivo push SDK's UPSNotificationMessage (the vendor SDK is not on Maven
 * Central): a notification the user clicked.
 */
public class UPSNotificationMessage {

    private final long msgId;
    private final String title;
    private final String content;
    private final Map<String, String> params;

    public UPSNotificationMessage(long msgId, String title, String content, Map<String, String> params) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.params = params;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }

}
