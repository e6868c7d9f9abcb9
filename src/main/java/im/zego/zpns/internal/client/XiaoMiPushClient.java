/*
 * Registers with the Xiaomi push service using the app id and key from the shared config, but only
 * from the app's main process. shouldInit finds the running-process entry whose pid matches this
 * process and checks that its name equals the package name, which is Android's default name for
 * the main process.
 */
package im.zego.zpns.internal.client;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.xiaomi.mipush.sdk.MiPushClient;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.basic.PushClient;
import im.zego.zpns.util.ZPNsConfig;

import java.util.List;

public class XiaoMiPushClient extends PushClient {

    public XiaoMiPushClient(ZPNsConfig config) {
        super(config);
    }

    /**
     * Whether you need to initialize
     */
    private boolean shouldInit(Context context) {
        // Returns false when the process list is unavailable, so registration is skipped in that
        // case too.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            processInfos = am.getRunningAppProcesses();
        }
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ZPNsConstants.PushSource getType() {
        return ZPNsConstants.PushSource.XIAOMI;
    }

    @Override
    public ZPNsErrorCode register(Context context) {
        String appId = config.miAppID;
        String appKey = config.miAppKey;
        // If either value is missing, the method returns before any SDK call.
        if (appId == null || appKey == null) {
            return ZPNsErrorCode.APPID_KEY_ERROR;
        }
        // In a secondary process, e.g. one named pkg:push, no entry matches and nothing is
        // registered, yet SUCCESS is still returned.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, appId, appKey);
        }
        return ZPNsErrorCode.SUCCESS;
    }

    @Override
    public ZPNsErrorCode unRegister(Context context) {
        // Unregisters no matter which process calls it.
        MiPushClient.unregisterPush(context);
        return ZPNsErrorCode.SUCCESS;
    }

}
