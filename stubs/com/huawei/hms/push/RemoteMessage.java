package com.huawei.hms.push;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for Huawei Mobile Services' RemoteMessage (the vendor SDK is not on Maven Central): a
 * data map, also given as JSON, and an optional notification payload. A message built here has no
 * sender, recipient, type, time to live or token.
 */
public class RemoteMessage {

    private final Map<String, String> dataOfMap;
    private final Notification notification;
    private final String messageId = UUID.randomUUID().toString();
    private final long sentTime = System.currentTimeMillis();

    public RemoteMessage(Map<String, String> dataOfMap, Notification notification) {
        this.dataOfMap = dataOfMap;
        this.notification = notification;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public String getData() {
        return new JSONObject(dataOfMap).toString();
    }

    public Notification getNotification() {
        return notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    public int getTtl() {
        return 0;
    }

    public String getToken() {
        return null;
    }

    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

    }

}
