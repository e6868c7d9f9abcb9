/*
 * Feeds the FCM service's callbacks directly and checks what reaches the app. A notification
 * payload supplies title and content. Without one, the data keys "title" and "content" do, and
 * each defaults to empty when missing. The whole data map becomes the JSON extras, and the raw
 * message is passed along. New tokens are reported as FCM register results, but empty or null
 * tokens are dropped.
 */
package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;

import fc.PushType;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCMMessageServiceTest {

    private AppReceiver app;
    private FCMMessageService service;

    /**
     * Runs before each test, so every test starts with a fresh receiver and service.
     */
    @Before
    public void setUp() {
        app = AppReceiver.register(RuntimeEnvironment.getApplication());
        service = Robolectric.setupService(FCMMessageService.class);
    }

    @Test
    public void messageReachesTheAppWithNotificationTitleAndDataAsExtras() throws Exception {
        // The data map also has a "title", but the notification's title is expected to win.
        RemoteMessage remoteMessage = new RemoteMessage(Map.of("title", "data title", "room", "7"),
                new RemoteMessage.Notification("Hello", "World"));
        service.onMessageReceived(remoteMessage);

        ZPNsMessage message = app.onlyMessage();
        assertEquals("Hello", message.getTitle());
        assertEquals("World", message.getContent());
        JSONObject extras = new JSONObject(message.getExtras());
        // Both data keys are present, so a data "title" is not removed from the extras even when
        // the notification supplied the title.
        assertEquals(2, extras.length());
        assertEquals("7", extras.getString("room"));
        assertEquals(ZPNsConstants.PushSource.FCM, message.getPushSource());
        // The type is NOTIFICATION_THROUGH even though a notification payload is present.
        assertEquals(PushType.NOTIFICATION_THROUGH, message.getPushType());
        // The receiver gets back the very RemoteMessage instance that was passed in.
        assertSame(remoteMessage, message.getPushMessage());
    }

    @Test
    public void withoutNotificationDataKeysGiveTitleAndContentDefaultingToEmpty() {
        // There is no "content" key, so content comes back empty. The next message checks the
        // reverse case.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "T"), null));
        ZPNsMessage message = app.onlyMessage();
        assertEquals("T", message.getTitle());
        assertEquals("", message.getContent());

        service.onMessageReceived(new RemoteMessage(Map.of("content", "C"), null));
        message = app.onlyMessage();
        assertEquals("", message.getTitle());
        assertEquals("C", message.getContent());
    }

    @Test
    public void newTokenIsReportedAndEmptyTokenDropped() {
        // Neither call may broadcast, which take confirms below.
        service.onNewToken("");
        service.onNewToken(null);
        assertTrue(app.take().isEmpty());

        service.onNewToken("token-1");
        ZPNsRegisterMessage result = app.onlyCommand();
        assertEquals(ZPNsErrorCode.SUCCESS, result.getErrorCode());
        assertEquals(ZPNsConstants.PushSource.FCM, result.getPushSource());
        assertEquals("token-1", result.getCommandResult());
    }

}
