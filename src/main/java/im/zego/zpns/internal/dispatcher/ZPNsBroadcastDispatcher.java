package im.zego.zpns.internal.dispatcher;

import android.content.Context;
import android.content.Intent;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;

import java.io.Serializable;

/**
 * Hands messages and register results to the app as broadcasts kept inside the app's own package.
 * The app registers a receiver for ACTION_MESSAGE and ACTION_COMMAND and reads the object from
 * EXTRA_MESSAGE.
 */
public class ZPNsBroadcastDispatcher {

    public static final String ACTION_MESSAGE = "im.zego.zpns.action.MESSAGE";
    public static final String ACTION_COMMAND = "im.zego.zpns.action.COMMAND";
    public static final String EXTRA_MESSAGE = "im.zego.zpns.extra.MESSAGE";

    private final Context context;

    private ZPNsBroadcastDispatcher(Context context) {
        this.context = context;
    }

    public static ZPNsBroadcastDispatcher create(Context context) {
        return new ZPNsBroadcastDispatcher(context);
    }

    public void messageDispatch(ZPNsMessage message) {
        send(ACTION_MESSAGE, message);
    }

    public void commandDispatch(ZPNsRegisterMessage message) {
        send(ACTION_COMMAND, message);
    }

    private void send(String action, Serializable message) {
        Intent intent = new Intent(action)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
