/*
 * Registers with Firebase Cloud Messaging and reports the token outcome to the app through a
 * register broadcast. register() starts an asynchronous token fetch and returns SUCCESS at once.
 * The listener later calls dispatchToken, which builds its dispatcher from the context stored by
 * register(), so register() must run before any token is delivered.
 */
package im.zego.zpns.internal.client;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.basic.PushClient;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.util.ZPNsConfig;

public class GooglePushClient extends PushClient {

    //context
    private Context context = null;


    public GooglePushClient(ZPNsConfig config) {
        super(config);
    }

    @Override
    public ZPNsConstants.PushSource getType() {
        return ZPNsConstants.PushSource.FCM;
    }

    @Override
    public ZPNsErrorCode register(Context context) {
        this.context = context;
        // The token arrives on this listener; on failure the broadcast carries
        // OBTAIN_PUSH_ID_FAILS, a null token and the exception text, or an empty string when there
        // is no exception.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                dispatchToken(null, false, task.getException() != null ? task.getException().toString() : "");
            } else {
                dispatchToken(task.getResult(), true, "");
            }
        });
        // Means only that the request was started, not that a token was obtained.
        return ZPNsErrorCode.SUCCESS;
    }

    @Override
    public ZPNsErrorCode unRegister(Context context) {
        // Deletion runs asynchronously, its outcome is not checked, and no broadcast is sent.
        FirebaseMessaging.getInstance().deleteToken();
        return ZPNsErrorCode.SUCCESS;
    }

    /**
     * Hands the token, or the failure, to the app as a register broadcast.
     */
    private void dispatchToken(String token, boolean success, String errorMessage) {
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(success ? ZPNsErrorCode.SUCCESS : ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS)
                .pushSource(ZPNsConstants.PushSource.FCM)
                .commandResult(token)
                .msg(errorMessage);

        ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());
    }

}
