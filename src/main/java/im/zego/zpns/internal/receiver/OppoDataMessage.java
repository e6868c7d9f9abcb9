/*
 * Converts each OPPO DataMessage it receives into a ZPNsMessage with the OPPO source and
 * NOTIFICATION_THROUGH type. The message's fields go into extras as JSON, and the result is
 * broadcast with messageDispatch using the callback's context.
 */
package im.zego.zpns.internal.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import fc.PushType;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.internal.util.Converter;

import java.util.Map;

import org.json.JSONObject;

public class OppoDataMessage extends DataMessageCallbackService {

    public void processMessage(Context context, DataMessage message) {
        String extras = "";
        // Any failure during the conversion is caught: the stack trace is printed, extras falls
        // back to an empty string, and dispatch goes ahead.
        try {
            Map<String, Object> map = Converter.ObjectToMap(message);
            JSONObject jsonObject = new JSONObject(map);
            extras = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZPNsMessage msg = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.OPPO)
                .title(message.getTitle())
                .content(message.getContent())
                .extras(extras)
                .pushMessage(message)
                .pushType(PushType.NOTIFICATION_THROUGH)
                .build();

        ZPNsBroadcastDispatcher.create(context).messageDispatch(msg);
    }
}
