/*
 * Checks that the two Oppo data-message services handle a data message the same way. Each passes
 * the title and content through and puts exactly those two fields into the JSON extras, tagged
 * OPPO.
 */
package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import im.zego.zpns.AppReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OppoServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReceiver app = AppReceiver.register(context);

    @Test
    public void bothServicesHandTheDataMessageOnWithItsFieldsAsExtras() throws Exception {
        // Both services share one receiver. onlyMessage drains it, so each pass sees only its own
        // broadcast.
        for (Class<? extends DataMessageCallbackService> type
                : List.of(OppoDataMessage.class, OppoCompatibleDataService.class)) {
            // processMessage is called directly on a service that setupService has already
            // created.
            Robolectric.setupService(type).processMessage(context, new DataMessage("T", "C"));

            ZPNsMessage message = app.onlyMessage();
            assertEquals("T", message.getTitle());
            assertEquals("C", message.getContent());
            JSONObject extras = new JSONObject(message.getExtras());
            // The extras hold only the message's own title and content, so the count is 2.
            assertEquals(2, extras.length());
            assertEquals("T", extras.getString("title"));
            assertEquals("C", extras.getString("content"));
            assertEquals(ZPNsConstants.PushSource.OPPO, message.getPushSource());
        }
    }

}
