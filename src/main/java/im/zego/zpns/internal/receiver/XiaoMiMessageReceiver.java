/*
 * Receives Xiaomi push callbacks and turns them into library broadcasts. Notification arrivals,
 * notification clicks and pass-through messages each become a ZPNsMessage sent through
 * messageDispatch. Register and unregister command results become a ZPNsRegisterMessage sent
 * through commandDispatch. Other command results, such as alias, account, topic and accept-time
 * changes, are only recorded in this receiver's fields, and only when the result code is 0.
 */
package im.zego.zpns.internal.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import fc.PushType;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    final String TAG = "xiaomi";
    /**
     * Each of these fields holds an argument from the last successful matching command; mRegId is
     * set by onReceiveRegisterResult, and the rest by onCommandResult.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Month and day with a 12-hour clock and no AM/PM marker, e.g. a time of 14:05:09 prints
        // its hour as 02.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    public String arrayToString(String[] strArray) {
        // Starts with a space and appends a space after every element, e.g. {"a","b"} gives " a b
        // ", and an empty array gives a single space.
        StringBuilder result = new StringBuilder(" ");
        for (String s : strArray) {
            result.append(s).append(" ");
        }
        return result.toString();
    }


    /**
     * 接收服务器返回的命令执行结果。
     *
     * @param message sdk返回的执行结果和其他相关信息
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list yields null rather than an exception, e.g. a single
        // argument leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .pushMessage(message);

        // Both register spellings are handled the same way; the first argument is the registration
        // id, passed back as commandResult.
        if ("register".equals(command) || "Registration".equals(command)) {
            // 新建注册回调数据包，设置相关参数
            builder.pushCmdType(ZPNsConstants.PushCmdType.REGISTER);
            // 设置注册后的token
            builder.commandResult(cmdArg1);
            // Result code 0 means success; any other code maps to OBTAIN_PUSH_ID_FAILS, with the
            // SDK's reason as msg.
            if (message.getResultCode() == 0) {
                builder.errorCode(ZPNsErrorCode.SUCCESS);
            } else {
                builder.errorCode(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS);
                // 设置错误信息
                builder.msg(message.getReason());
            }
            // 发送通知
            ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());
        } else if ("unregister".equals(command)) {
            // 新建注销回调数据包，设置相关参数
            builder.pushCmdType(ZPNsConstants.PushCmdType.UNREGISTER);
            // 设置注销返回的token
            builder.commandResult(cmdArg1);
            if (message.getResultCode() == 0) {
                builder.errorCode(ZPNsErrorCode.SUCCESS);
            } else {
                // A failed unregistration reuses the OBTAIN_PUSH_ID_FAILS code, so consumers tell
                // the two cases apart by pushCmdType.
                builder.errorCode(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS);
                // 设置错误信息
                builder.msg(message.getReason());
            }
            // 发送通告
            ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());
        }

        // This chain is separate from the one above: register and unregister match none of its
        // branches, and every branch updates state only on result code 0.
        if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                // Unset also stores its argument, so mAlias holds the alias just removed rather
                // than null; the same holds for mAccount and mTopic below.
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, stored as the start and end
            // times.
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {

        // The SDK's extra map becomes the JSON extras string.
        JSONObject mipushExtras = new JSONObject(miPushMessage.getExtra());
        // On arrival, content comes from getDescription, while the click handler below reads
        // getContent.
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .content(miPushMessage.getDescription())
                .extras(mipushExtras.toString())
                .pushMessage(miPushMessage)
                .title(miPushMessage.getTitle())
                .notifyId(miPushMessage.getNotifyId())
                .pushType(PushType.NOTIFICATION_THROUGH)
                .build();

        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);
    }


    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        JSONObject mipushExtras = new JSONObject(miPushMessage.getExtra());

        // Carries the same fields as the arrival broadcast, but is marked NOTIFICATION_CLICK.
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .content(miPushMessage.getContent())
                .extras(mipushExtras.toString())
                .pushMessage(miPushMessage)
                .title(miPushMessage.getTitle())
                .notifyId(miPushMessage.getNotifyId())
                .pushType(PushType.NOTIFICATION_CLICK)
                .build();

        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);
    }


    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

        JSONObject mipushExtras = new JSONObject(miPushMessage.getExtra());

        // Pass-through messages get no notifyId here, so it stays 0.
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .title(miPushMessage.getTitle())
                .content(miPushMessage.getContent())
                .extras(mipushExtras.toString())
                .pushMessage(miPushMessage)
                .pushType(PushType.NOTIFICATION_THROUGH)
                .build();

        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);

    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Records the registration id only on success. No broadcast is sent here; register
        // broadcasts come only from onCommandResult.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Only delegates to the base receiver; the permission list is not forwarded to the app.
        super.onRequirePermissions(context, permissions);
    }
}
