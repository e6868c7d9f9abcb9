package im.zego.zpns.internal.basic;

import android.content.Context;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.util.ZPNsConfig;

/**
 * A vendor's push client: starts and stops registration with that vendor. Results reach the app
 * as register broadcasts.
 */
public abstract class PushClient {

    protected ZPNsConfig config;

    public PushClient(ZPNsConfig config) {
        this.config = config;
    }

    public abstract ZPNsConstants.PushSource getType();

    public abstract ZPNsErrorCode register(Context context);

    public abstract ZPNsErrorCode unRegister(Context context);

}
