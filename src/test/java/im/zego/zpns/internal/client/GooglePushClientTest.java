/*
 * Covers the Google client against FirebaseMessaging. register returns SUCCESS straight away, and
 * the actual token outcome arrives later as one register broadcast. Deleting the token on
 * unRegister forces a new token on the next register. With no connected network the broadcast
 * carries the failure instead of a token.
 */
package im.zego.zpns.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.util.ZPNsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GooglePushClientTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own receiver and
     * client.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReceiver app = AppReceiver.register(context);
    private final GooglePushClient client = new GooglePushClient(new ZPNsConfig());

    @Test
    public void registerReportsTheTokenAndUnRegisterDeletesIt() {
        assertEquals(ZPNsErrorCode.SUCCESS, client.register(context));
        ZPNsRegisterMessage first = app.onlyCommand();
        assertEquals(ZPNsErrorCode.SUCCESS, first.getErrorCode());
        assertEquals(ZPNsConstants.PushSource.FCM, first.getPushSource());
        assertEquals("", first.getMsg());
        // FirebaseMessaging issues a random UUID as the token, so only its presence is checked.
        assertNotNull(first.getCommandResult());

        // onlyCommand below sees exactly one broadcast after unRegister and register, so
        // unRegister itself broadcasts nothing.
        assertEquals(ZPNsErrorCode.SUCCESS, client.unRegister(context));
        client.register(context);
        // deleteToken cleared the kept token, so getToken had to issue a new random one.
        assertNotEquals(first.getCommandResult(), app.onlyCommand().getCommandResult());
    }

    @Test
    public void registerWithoutNetworkReportsTheExceptionText() {
        // With no active network, getToken returns a task holding
        // IOException("SERVICE_NOT_AVAILABLE").
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // register still returns SUCCESS. The failure shows up only in the broadcast.
        assertEquals(ZPNsErrorCode.SUCCESS, client.register(context));
        ZPNsRegisterMessage result = app.onlyCommand();
        assertEquals(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS, result.getErrorCode());
        assertNull(result.getCommandResult());
        // msg is the exception's toString, which is its class name, a colon and the message.
        assertEquals("java.io.IOException: SERVICE_NOT_AVAILABLE", result.getMsg());
    }

}
