/*
 * Receives Huawei Mobile Services push callbacks and turns them into library broadcasts. Each
 * message becomes a ZPNsMessage with the HUAWEI source, sent through messageDispatch. Each
 * non-empty new token becomes a ZPNsRegisterMessage, sent through commandDispatch. A new
 * dispatcher is created from the application context on every callback.
 */
package im.zego.zpns.internal.receiver;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import fc.PushType;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

public class HuaWeiMessageService extends HmsMessageService {

    public static final String TAG = "HmsMessageService";

    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        // Both start empty and are replaced only when a notification exists or the data map holds
        // the key, e.g. data without content leaves content as an empty string.
        String title = "";
        String content = "";
        // A notification payload's title and body take priority over the data keys.
        if (remoteMessageNotification != null) {
            title = remoteMessageNotification.getTitle();
            content = remoteMessageNotification.getBody();
        } else {
            if (remoteMessage.getDataOfMap().containsKey("title")) {
                title = remoteMessage.getDataOfMap().get("title");
            }
            if (remoteMessage.getDataOfMap().containsKey("content")) {
                content = remoteMessage.getDataOfMap().get("content");
            }
        }

        // Both lines log at error level; the dump includes the push token alongside the data.
        Log.e(TAG, "onMessageReceived is called");
        Log.e(TAG, "get Data: " + remoteMessage.getData()
                + "\n getFrom: " + remoteMessage.getFrom()
                + "\n getTo: " + remoteMessage.getTo()
                + "\n getMessageId: " + remoteMessage.getMessageId()
                + "\n getSendTime: " + remoteMessage.getSentTime()
                + "\n getDataMap: " + remoteMessage.getDataOfMap()
                + "\n getMessageType: " + remoteMessage.getMessageType()
                + "\n getTtl: " + remoteMessage.getTtl()
                + "\n getToken: " + remoteMessage.getToken()
        );
        // The whole data map is serialized as extras, including the title and content keys when
        // they were read from it.
        JSONObject hmsExtras = new JSONObject(remoteMessage.getDataOfMap());
        ZPNsMessage.Builder builder = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.HUAWEI)
                .pushMessage(remoteMessage)
                .title(title)
                .content(content)
                .extras(hmsExtras.toString())
                .pushType(PushType.NOTIFICATION_THROUGH);
        // Every message from this service is reported as NOTIFICATION_THROUGH.
        ZPNsBroadcastDispatcher.create(getApplication()).messageDispatch(builder.build());
    }

    /**
     * Null or empty tokens produce no broadcast.
     */
    public void onNewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            dispatchRefreshedToken(token);
        }
    }

    /**
     * Only delegates to the HMS base service, keeping its restart behaviour.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Hands the new token to the app as a register broadcast.
     */
    private void dispatchRefreshedToken(String token) {
        // Carries only SUCCESS, the HUAWEI source and the token; msg and command type stay unset.
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(ZPNsErrorCode.SUCCESS)
                .pushSource(ZPNsConstants.PushSource.HUAWEI)
                .commandResult(token);
        ZPNsBroadcastDispatcher.create(getApplication()).commandDispatch(builder.build());
    }

}
