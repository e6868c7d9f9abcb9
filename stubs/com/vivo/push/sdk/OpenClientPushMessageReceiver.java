package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (the vendor SDK is not on Maven
 * Central). The vendor's client calls the app's callbacks on it directly, so a broadcast alone
 * carries nothing here.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

}
