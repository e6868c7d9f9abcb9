package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the MiPush SDK's MiPushClient (the vendor SDK is not on Maven Central). Issues a
 * registration id, and delivers each command's result to the app's PushMessageReceiver as a
 * broadcast to the app's package, as the vendor's service does.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "command_message";

    private static String regId;

    public static synchronized void registerPush(Context context, String appID, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 0, null,
                Collections.singletonList(regId)));
    }

    public static synchronized void unregisterPush(Context context) {
        String id = regId;
        regId = null;
        deliver(context, new MiPushCommandMessage(COMMAND_UNREGISTER, 0, null,
                id == null ? Collections.emptyList() : Collections.singletonList(id)));
    }

    private static void deliver(Context context, MiPushCommandMessage message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND_MESSAGE, message));
    }

}
