/*
 * Feeds the Huawei service's callbacks directly. Without a notification payload, title and content
 * come from the data keys, content defaulting to empty, and the data map becomes JSON extras. Any
 * notification payload replaces both fields as a whole, even its null ones. New tokens are
 * reported as HUAWEI register results.
 */
package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hms.push.RemoteMessage;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiMessageServiceTest {

    private final AppReceiver app = AppReceiver.register(RuntimeEnvironment.getApplication());
    private final HuaWeiMessageService service = Robolectric.setupService(HuaWeiMessageService.class);

    @Test
    public void messageReachesTheAppWithDataAsExtras() throws Exception {
        // There is no "content" key, so content is expected to be empty, as with FCM.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "T", "room", "7"), null));

        ZPNsMessage message = app.onlyMessage();
        assertEquals("T", message.getTitle());
        assertEquals("", message.getContent());
        assertEquals("7", new JSONObject(message.getExtras()).getString("room"));
        assertEquals(ZPNsConstants.PushSource.HUAWEI, message.getPushSource());
    }

    @Test
    public void notificationPayloadWinsEvenWhenItsFieldsAreNull() {
        // The body is null, yet the data "content" is not used as a fallback, so content stays
        // null.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "T", "content", "C"),
                new RemoteMessage.Notification("Hello", null)));

        ZPNsMessage message = app.onlyMessage();
        assertEquals("Hello", message.getTitle());
        assertNull(message.getContent());
    }

    @Test
    public void newTokenIsReportedAsHuaweiRegistration() {
        // Unlike the FCM test, no empty or null token case is covered here.
        service.onNewToken("token-1");

        ZPNsRegisterMessage result = app.onlyCommand();
        assertEquals(ZPNsErrorCode.SUCCESS, result.getErrorCode());
        assertEquals(ZPNsConstants.PushSource.HUAWEI, result.getPushSource());
        assertEquals("token-1", result.getCommandResult());
    }

}
