package com.heytap.msp.push.mode;

/**
 * Stand-in for the OPPO push SDK's DataMessage (the vendor SDK is not on Maven Central): a data
 * message with its title and content.
 */
public class DataMessage {

    private final String title;
    private final String content;

    public DataMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
