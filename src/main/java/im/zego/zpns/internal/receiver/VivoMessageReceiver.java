/*
 * Converts vivo push callbacks into ZPNsMessage broadcasts. A tapped notification is reported as
 * NOTIFICATION_CLICK with title, content, params as extras and the message id as notify id. A
 * transmission message is reported as NOTIFICATION_THROUGH with only content and extras.
 * Registration ids go to the base receiver only.
 */
package im.zego.zpns.internal.receiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import fc.PushType;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        JSONObject vivoExtras = new JSONObject(upsNotificationMessage.getParams());

        // The long message id is narrowed to int, keeping only its low 32 bits, e.g. 4294967297
        // becomes 1.
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.VIVO)
                .content(upsNotificationMessage.getContent())
                .extras(vivoExtras.toString())
                .title(upsNotificationMessage.getTitle())
                .pushMessage(upsNotificationMessage)
                .notifyId((int) upsNotificationMessage.getMsgId())
                .pushType(PushType.NOTIFICATION_CLICK)
                .build();
        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // Only forwards to the base receiver; no register broadcast is sent from here.
        super.onReceiveRegId(context, regId);
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {

        // Title, pushMessage and notifyId stay unset here, so they arrive as null, null and 0.
        JSONObject vivoExtras = new JSONObject(unvarnishedMessage.getParams());
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.VIVO)
                .content(unvarnishedMessage.getMessage())
                .extras(vivoExtras.toString())
                .pushType(PushType.NOTIFICATION_THROUGH)
                .build();

        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);
    }
}
