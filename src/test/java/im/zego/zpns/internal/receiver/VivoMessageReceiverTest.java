/*
 * Covers the Vivo receiver. A clicked notification carries id, title, content and a JSON of its
 * params, tagged NOTIFICATION_CLICK. A pass-through message carries only content and extras,
 * leaving title null and the notify id 0.
 */
package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import fc.PushType;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivoMessageReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReceiver app = AppReceiver.register(context);
    private final VivoMessageReceiver receiver = new VivoMessageReceiver();

    @Test
    public void clickedNotificationKeepsTheLow32BitsOfTheMessageId() {
        // 4294967297 is 2^32 + 1. Casting it to int keeps the low 32 bits, which gives 1.
        receiver.onNotificationMessageClicked(context,
                new UPSNotificationMessage(4294967297L, "T", "C", Map.of("k", "v")));

        ZPNsMessage message = app.onlyMessage();
        assertEquals(1, message.getNotifyId());
        assertEquals("T", message.getTitle());
        assertEquals("C", message.getContent());
        // Compared as an exact string, which is safe because the map has one entry and so key
        // order cannot vary.
        assertEquals("{\"k\":\"v\"}", message.getExtras());
        assertEquals(PushType.NOTIFICATION_CLICK, message.getPushType());
        assertEquals(ZPNsConstants.PushSource.VIVO, message.getPushSource());
    }

    @Test
    public void passThroughMessageCarriesOnlyContentAndExtras() {
        receiver.onTransmissionMessage(context, new UnvarnishedMessage("C", Map.of("k", "v")));

        ZPNsMessage message = app.onlyMessage();
        assertEquals("C", message.getContent());
        assertEquals("{\"k\":\"v\"}", message.getExtras());
        assertNull(message.getTitle());
        // The notify id is 0 because an UnvarnishedMessage has no message id to narrow.
        assertEquals(0, message.getNotifyId());
        assertEquals(PushType.NOTIFICATION_THROUGH, message.getPushType());
    }

}
