/*
 * Immutable holder: the constructor sets each field once, and the getters return it, with no
 * setters to change it.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the MiPush SDK's MiPushMessage (the vendor SDK is not on Maven Central): a
 * notification or pass-through message.
 */
public class MiPushMessage implements Serializable {

    private final String title;
    private final String description;
    private final String content;
    private final int notifyId;
    private final Map<String, String> extra;

    public MiPushMessage(String title, String description, String content, int notifyId,
                         Map<String, String> extra) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.notifyId = notifyId;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

}
