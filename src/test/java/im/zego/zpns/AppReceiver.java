/*
 * Records every broadcast the dispatcher sends and lets tests drain them in batches. take flushes
 * pending main-looper work, then empties the list. onlyMessage and onlyCommand also demand exactly
 * one broadcast of the expected action. Since take clears the list, each check sees only what was
 * sent since the previous check.
 */
package im.zego.zpns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app: a receiver registered for the dispatcher's two actions.
 */
public class AppReceiver extends BroadcastReceiver {

    /**
     * Filled by onReceive and emptied by take. Everything runs on the main looper, so no locking
     * is used.
     */
    private final List<Intent> intents = new ArrayList<>();

    public static AppReceiver register(Context context) {
        AppReceiver receiver = new AppReceiver();
        IntentFilter filter = new IntentFilter(ZPNsBroadcastDispatcher.ACTION_MESSAGE);
        filter.addAction(ZPNsBroadcastDispatcher.ACTION_COMMAND);
        // Registered as not exported, matching the dispatcher's package-scoped broadcasts.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fails the test if a broadcast was not scoped to this app's package the way the
        // dispatcher's send does it.
        assertEquals(context.getPackageName(), intent.getPackage());
        intents.add(intent);
    }

    /** The broadcasts received since the last call. */
    public List<Intent> take() {
        // Runs queued main-looper work first, so posted deliveries and listeners have finished
        // before the copy is taken.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> taken = new ArrayList<>(intents);
        intents.clear();
        return taken;
    }

    public ZPNsMessage onlyMessage() {
        return only(ZPNsBroadcastDispatcher.ACTION_MESSAGE, ZPNsMessage.class);
    }

    public ZPNsRegisterMessage onlyCommand() {
        return only(ZPNsBroadcastDispatcher.ACTION_COMMAND, ZPNsRegisterMessage.class);
    }

    /**
     * Asserts that exactly one broadcast arrived and that its action matches. A wrong extra type
     * then fails at cast.
     */
    private <T> T only(String action, Class<T> type) {
        List<Intent> taken = take();
        assertEquals(1, taken.size());
        assertEquals(action, taken.get(0).getAction());
        return type.cast(taken.get(0).getSerializableExtra(ZPNsBroadcastDispatcher.EXTRA_MESSAGE));
    }

}
