/*
 * Receives Firebase Cloud Messaging callbacks and converts them into the library's broadcasts.
 * Incoming messages become a ZPNsMessage sent with messageDispatch, and refreshed tokens become a
 * ZPNsRegisterMessage sent with commandDispatch. Both paths build a fresh dispatcher from the
 * application context on every call.
 */
package im.zego.zpns.internal.receiver;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fc.PushType;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

public class FCMMessageService extends FirebaseMessagingService {

    public static final String TAG = "FCMMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification payload wins: its title and body are used and the data map is not
        // consulted for them. Otherwise the data keys title and content are read, with an empty
        // string for each missing key.
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        String title;
        String content;
        if (remoteMessageNotification != null) {
            title = remoteMessageNotification.getTitle();
            content = remoteMessageNotification.getBody();
        } else {
            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            } else {
                title = "";
            }
            if (remoteMessage.getData().containsKey("content")) {
                content = remoteMessage.getData().get("content");
            } else {
                content = "";
            }
        }

        // Both lines log at error level, and the data map is printed under two labels.
        Log.e(TAG, "onMessageReceived is called");
        Log.e(TAG, "get Data: " + remoteMessage.getData()
                + "\n getFrom: " + remoteMessage.getFrom()
                + "\n getTo: " + remoteMessage.getTo()
                + "\n getMessageId: " + remoteMessage.getMessageId()
                + "\n getSendTime: " + remoteMessage.getSentTime()
                + "\n getDataMap: " + remoteMessage.getData()
                + "\n getMessageType: " + remoteMessage.getMessageType()
                + "\n getTtl: " + remoteMessage.getTtl()
                + "\n getCollapseKey: " + remoteMessage.getCollapseKey()
        );
        // Every data entry becomes extras, e.g. data with keys title and k yields a JSON string
        // holding both, so title and content also appear in extras when they came from data.
        JSONObject fcmExtras = new JSONObject(remoteMessage.getData());
        ZPNsMessage.Builder builder = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.FCM)
                .pushMessage(remoteMessage)
                .title(title)
                .content(content)
                .extras(fcmExtras.toString())
                .pushType(PushType.NOTIFICATION_THROUGH);
        ZPNsBroadcastDispatcher.create(getApplication()).messageDispatch(builder.build());

    }

    @Override
    public void onNewToken(String token) {
        // Null or empty tokens are dropped, so no register broadcast is sent for them.
        if (!TextUtils.isEmpty(token)) {
            dispatchRefreshedToken(token);
        }
    }

    /**
     * Hands the new token to the app as a register broadcast.
     */
    private void dispatchRefreshedToken(String token) {
        // Sets no msg and no command type; the broadcast carries only SUCCESS, the FCM source and
        // the token.
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(ZPNsErrorCode.SUCCESS)
                .pushSource(ZPNsConstants.PushSource.FCM)
                .commandResult(token);
        ZPNsBroadcastDispatcher.create(getApplication()).commandDispatch(builder.build());
    }

}
