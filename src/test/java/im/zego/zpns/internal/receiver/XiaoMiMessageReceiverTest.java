/*
 * Covers the Xiaomi receiver. Command results for register and unregister become register
 * broadcasts: result code 0 gives SUCCESS with the first argument as commandResult, and any other
 * code gives OBTAIN_PUSH_ID_FAILS with the reason in msg. Other commands broadcast nothing.
 * Notifications and pass-through messages pick different content fields and notify ids.
 */
package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import fc.PushType;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiMessageReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReceiver app = AppReceiver.register(context);
    private final XiaoMiMessageReceiver receiver = new XiaoMiMessageReceiver();

    /**
     * Always passes "reg-id" as the only argument, and requires exactly one broadcast per call.
     */
    private ZPNsRegisterMessage commandResult(String command, long resultCode, String reason) {
        receiver.onCommandResult(context, new MiPushCommandMessage(command, resultCode, reason, List.of("reg-id")));
        return app.onlyCommand();
    }

    @Test
    public void commandResultsReportRegistrationSuccessAndFailureWithReason() {
        // The command name "Registration" and the lower-case "register" both count as register
        // commands.
        ZPNsRegisterMessage result = commandResult("Registration", 0, null);
        assertEquals(ZPNsConstants.PushCmdType.REGISTER, result.getPushCmdType());
        assertEquals(ZPNsErrorCode.SUCCESS, result.getErrorCode());
        assertEquals("reg-id", result.getCommandResult());

        // Any nonzero code fails, and the reason string is copied into msg. Only the error code
        // and msg are checked here.
        result = commandResult("register", 70000001, "network");
        assertEquals(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS, result.getErrorCode());
        assertEquals("network", result.getMsg());

        result = commandResult("unregister", 1, "busy");
        assertEquals(ZPNsConstants.PushCmdType.UNREGISTER, result.getPushCmdType());
        assertEquals(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS, result.getErrorCode());
        assertEquals("busy", result.getMsg());

        // The helper is not used here because it would fail on zero broadcasts.
        receiver.onCommandResult(context, new MiPushCommandMessage("set-alias", 0, null, List.of("alias")));
        assertTrue(app.take().isEmpty());
    }

    @Test
    public void notificationsAndPassThroughReachTheApp() {
        // The arguments are title, description, content, notify id 5 and one extra.
        MiPushMessage pushMessage = new MiPushMessage("T", "description", "content", 5, Map.of("k", "v"));

        // An arrived notification takes its content from the description and keeps notify id 5.
        receiver.onNotificationMessageArrived(context, pushMessage);
        ZPNsMessage message = app.onlyMessage();
        assertEquals("description", message.getContent());
        assertEquals(5, message.getNotifyId());
        assertEquals(PushType.NOTIFICATION_THROUGH, message.getPushType());
        assertEquals("{\"k\":\"v\"}", message.getExtras());

        // A clicked notification takes its content from the content field instead of the
        // description.
        receiver.onNotificationMessageClicked(context, pushMessage);
        message = app.onlyMessage();
        assertEquals("content", message.getContent());
        assertEquals(5, message.getNotifyId());
        assertEquals(PushType.NOTIFICATION_CLICK, message.getPushType());

        // Pass-through reports notify id 0 even though this message carries 5.
        receiver.onReceivePassThroughMessage(context, pushMessage);
        message = app.onlyMessage();
        assertEquals("T", message.getTitle());
        assertEquals("content", message.getContent());
        assertEquals(0, message.getNotifyId());
        assertEquals(ZPNsConstants.PushSource.XIAOMI, message.getPushSource());
    }

}
