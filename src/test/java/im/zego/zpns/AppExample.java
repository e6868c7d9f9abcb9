/*
 * Runs one end-to-end pass. The app's receiver is registered first, two vendor clients register,
 * then each vendor's message callback is given one message. Last, everything that was broadcast is
 * printed. Register results and messages come through the same receiver and are told apart by the
 * type of the extra. Only the package check inside AppReceiver acts as an assertion.
 */
package im.zego.zpns;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.heytap.msp.push.mode.DataMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.internal.client.GooglePushClient;
import im.zego.zpns.internal.client.XiaoMiPushClient;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.internal.receiver.FCMMessageService;
import im.zego.zpns.internal.receiver.HuaWeiMessageService;
import im.zego.zpns.internal.receiver.OppoDataMessage;
import im.zego.zpns.internal.receiver.VivoMessageReceiver;
import im.zego.zpns.internal.receiver.XiaoMiMessageReceiver;
import im.zego.zpns.util.ZPNsConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, left out of the default test run: plays an app that registers with two
 * vendors, and the vendors' SDKs that hand it one message each, and prints what the app receives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // This has to come before any client call, so the receiver is already listening when the
        // first result is broadcast.
        AppReceiver app = AppReceiver.register(context);

        ZPNsConfig config = new ZPNsConfig();
        config.miAppID = "example-app-id";
        config.miAppKey = "example-app-key";
        // Both Xiaomi credentials are set, because XiaoMiPushClientTest shows that a missing key
        // returns APPID_KEY_ERROR and broadcasts nothing.
        new XiaoMiPushClient(config).register(context);
        new GooglePushClient(config).register(context);

        // One immutable map serves both FCM and Huawei. With no notification payload, their
        // services take title and content from these keys.
        Map<String, String> data = Map.of("title", "Hello", "content", "a data message");
        // setupService creates the service and runs onCreate, so it has a Context before the
        // callback is called directly.
        Robolectric.setupService(FCMMessageService.class).onMessageReceived(new RemoteMessage(data, null));
        Robolectric.setupService(HuaWeiMessageService.class)
                .onMessageReceived(new com.huawei.hms.push.RemoteMessage(data, null));
        // The arguments are title, description, content, notify id and extras. A pass-through
        // message is reported with notify id 0 regardless.
        new XiaoMiMessageReceiver().onReceivePassThroughMessage(context,
                new MiPushMessage("Hello", null, "a pass-through message", 0, Map.of()));
        new VivoMessageReceiver().onTransmissionMessage(context, new UnvarnishedMessage("a pass-through message", Map.of()));
        Robolectric.setupService(OppoDataMessage.class).processMessage(context, new DataMessage("Hello", "a data message"));
        // take idles the main looper before reading, so results posted there, such as a Task's
        // listener, are delivered before anything is printed.
        for (Intent intent : app.take()) {
            Object received = intent.getSerializableExtra(ZPNsBroadcastDispatcher.EXTRA_MESSAGE);
            // Register results are recognised by their type. Any other extra is printed through
            // its toString.
            if (received instanceof ZPNsRegisterMessage) {
                ZPNsRegisterMessage result = (ZPNsRegisterMessage) received;
                System.out.println("register result: " + result.getPushSource() + " " + result.getErrorCode()
                        + " " + result.getCommandResult());
            } else {
                System.out.println("message: " + received);
            }
        }
    }

}
