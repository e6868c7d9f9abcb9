/*
 * Holds one incoming push as a plain value: title, content, a JSON extras string, whether it
 * arrived as a pass-through or a click, which vendor channel delivered it, and the vendor's own
 * message object. Receivers fill it through the nested Builder, whose build() copies every builder
 * field into a new instance, and then hand it to the broadcast dispatcher. Setters allow fields to
 * change after construction. It implements Serializable, but pushMessage is held as Object, so
 * Java serialization succeeds only if that object is serializable too.
 */
package im.zego.zpns.entity;

import android.os.Parcel;

import fc.PushType;

import im.zego.zpns.enums.ZPNsConstants;

import java.io.Serializable;

public class ZPNsMessage implements Serializable {

    private String title;
    private String content;
    /**
     * Vendor key/value payload rendered as a JSON object string.
     */
    private String extras;
    private PushType pushType;
    private ZPNsConstants.PushSource pushSource;
    /**
     * Vendor SDK object the push came from, e.g. a RemoteMessage or MiPushMessage; typed Object so
     * any channel fits.
     */
    private Object pushMessage;
    /**
     * Notification id from the vendor; stays 0 when the channel supplies none.
     */
    private int notifyId;

    /**
     * Reads title then content from the parcel, in that order; every other field keeps its Java
     * default, which is null, or 0 for notifyId.
     */
    protected ZPNsMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /**
     * push message
     **/
    private ZPNsMessage(Builder builder) {
        // The constructor is private, so build() is the only way to reach it; fields the builder
        // never set arrive as null, and notifyId as 0.
        this.title = builder.title;
        this.content = builder.content;
        this.pushType = builder.pushType;
        this.pushSource = builder.pushSource;
        this.pushMessage = builder.pushMessage;
        this.extras = builder.extras;
        this.notifyId = builder.notifyId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Object getPushMessage() {
        return pushMessage;
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }

    public PushType getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setPushMessage(Object pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setPushSource(ZPNsConstants.PushSource pushSource) {
        this.pushSource = pushSource;
    }

    public void setPushType(PushType pushType) {
        this.pushType = pushType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Calls name() on pushType and pushSource, so both must be set before this is printed;
        // notifyId is not included.
        return "{" + "title='" + title + '\''
                + ", content='" + content + '\''
                + ", extras='" + extras + '\''
                + ", pushType='" + pushType.name() + '\''
                + ", pushSource='" + pushSource.name() + '\''
                + ", pushMessage='" + pushMessage + '\''
                + '}';
    }

    /**
     * Each setter stores its argument and returns this, so calls chain in any order; calling the
     * same setter again overwrites the earlier value.
     */
    public static class Builder {

        private String content;
        private String title;
        private String extras;
        private PushType pushType;
        private ZPNsConstants.PushSource pushSource;
        private Object pushMessage;
        private int notifyId;

        public ZPNsMessage build() {
            return new ZPNsMessage(this);
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder extras(String extras) {
            this.extras = extras;
            return this;
        }

        public Builder notifyId(int notifyId) {
            this.notifyId = notifyId;
            return this;
        }

        public Builder pushMessage(Object pushMessage) {
            this.pushMessage = pushMessage;
            return this;
        }

        public Builder pushSource(ZPNsConstants.PushSource pushSource) {
            this.pushSource = pushSource;
            return this;
        }

        public Builder pushType(PushType pushType) {
            this.pushType = pushType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

    }

}
