/*
 * Carries the outcome of one register or unregister command to the app as a broadcast extra, which
 * is why it is Serializable. It can only be built through Builder, and it has no setters, so its
 * values stay as they were when build was called. Receivers read it back through the getters. The
 * tests show the usual pairing: SUCCESS comes with the token or id in commandResult, and
 * OBTAIN_PUSH_ID_FAILS comes with a null commandResult and the failure text in msg.
 */
package im.zego.zpns.entity;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

import java.io.Serializable;

/**
 * Platform-neutral result of a register or unregister command, handed to the dispatcher.
 * commandResult holds the token or registration id, msg the vendor's error text, and pushMessage
 * keeps the raw vendor object.
 */
public class ZPNsRegisterMessage implements Serializable {

    private ZPNsConstants.PushSource pushSource;
    private Object pushMessage;
    private ZPNsConstants.PushCmdType pushCmdType;
    private String commandResult;
    /**
     * Set by the client that reports the command. The vendor's own result code is not stored here.
     */
    private ZPNsErrorCode errorCode;
    private String msg;

    /**
     * The constructor is private, so the builder is the only way in. Each field is copied once, so
     * setting the builder again later leaves an already built message unchanged.
     */
    private ZPNsRegisterMessage(Builder builder) {
        this.pushSource = builder.pushSource;
        this.pushMessage = builder.pushMessage;
        this.pushCmdType = builder.pushCmdType;
        this.commandResult = builder.commandResult;
        this.errorCode = builder.errorCode;
        this.msg = builder.msg;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCommandResult() {
        return commandResult;
    }

    public ZPNsErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public ZPNsConstants.PushCmdType getPushCmdType() {
        return pushCmdType;
    }

    public Object getPushMessage() {
        return pushMessage;
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }

    /**
     * Each setter returns the same builder so calls can be chained. One builder can be built more
     * than once, and each build gives a separate message holding the values set so far.
     */
    public static class Builder {

        private ZPNsConstants.PushSource pushSource;
        private Object pushMessage;
        private ZPNsConstants.PushCmdType pushCmdType;
        private String commandResult;
        private ZPNsErrorCode errorCode;
        private String msg;

        /**
         * No field is required. Anything not set stays null.
         */
        public ZPNsRegisterMessage build() {
            return new ZPNsRegisterMessage(this);
        }

        public Builder commandResult(String commandResult) {
            this.commandResult = commandResult;
            return this;
        }

        public Builder errorCode(ZPNsErrorCode errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder pushCmdType(ZPNsConstants.PushCmdType pushCmdType) {
            this.pushCmdType = pushCmdType;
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

    }

}
