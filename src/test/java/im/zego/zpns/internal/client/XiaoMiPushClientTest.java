/*
 * Covers the Xiaomi client. With both credentials set and running in the app's main process,
 * register broadcasts a REGISTER result with the registration id, and unRegister broadcasts an
 * UNREGISTER result carrying the same id. A missing key is refused with APPID_KEY_ERROR. Running
 * outside the main process returns SUCCESS but registers nothing.
 */
package im.zego.zpns.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.util.ZPNsConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiPushClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReceiver app = AppReceiver.register(context);
    /**
     * PushClient keeps a reference to this config, so changes made after the client is built still
     * reach it.
     */
    private final ZPNsConfig config = new ZPNsConfig();

    @Test
    public void registerInMainProcessReportsTheRegistrationIdAndUnRegisterReportsItsEnd() {
        config.miAppID = "app-id";
        config.miAppKey = "app-key";
        XiaoMiPushClient client = new XiaoMiPushClient(config);

        assertEquals(ZPNsErrorCode.SUCCESS, client.register(context));
        ZPNsRegisterMessage registered = app.onlyCommand();
        assertEquals(ZPNsConstants.PushCmdType.REGISTER, registered.getPushCmdType());
        assertEquals(ZPNsConstants.PushSource.XIAOMI, registered.getPushSource());
        assertEquals(ZPNsErrorCode.SUCCESS, registered.getErrorCode());
        assertNotNull(registered.getCommandResult());

        assertEquals(ZPNsErrorCode.SUCCESS, client.unRegister(context));
        ZPNsRegisterMessage unregistered = app.onlyCommand();
        assertEquals(ZPNsConstants.PushCmdType.UNREGISTER, unregistered.getPushCmdType());
        // Unlike the Google client, unRegister here does broadcast, and it repeats the
        // registration id.
        assertEquals(registered.getCommandResult(), unregistered.getCommandResult());
    }

    @Test
    public void registerWithoutBothCredentialsOrOutsideMainProcessRegistersNothing() {
        config.miAppID = "app-id";
        XiaoMiPushClient client = new XiaoMiPushClient(config);
        // Only miAppID is set, which is enough for the refusal, and no broadcast follows.
        assertEquals(ZPNsErrorCode.APPID_KEY_ERROR, client.register(context));
        assertTrue(app.take().isEmpty());

        // The key is added to the same config the client already holds, so only the process check
        // can stop this register.
        config.miAppKey = "app-key";
        // The only process reported for this pid is named package plus ":remote", so the current
        // process does not count as the main process.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(remote));
        // The return code alone does not show that registration was skipped. Only the empty
        // broadcast list does.
        assertEquals(ZPNsErrorCode.SUCCESS, client.register(context));
        assertTrue(app.take().isEmpty());
    }

}
