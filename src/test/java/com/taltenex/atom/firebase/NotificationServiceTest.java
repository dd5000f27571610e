/*
 * Feeds push messages to the messaging service as intents through handleIntent and checks what
 * follows. A message with a payload under the default extra is stored in settings and posted on a
 * high-importance channel, and tapping the notification opens home on the notifications fragment.
 * A message without that extra is ignored. A new token reaches the server with the device stored
 * at the next sign-in.
 */
package com.taltenex.atom.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.login.LoginActivity;
import com.taltenex.atom.notification.NotificationFragmentV2;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Messages reach the service as the messaging host hands them on: an intent per message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest extends AppTest {

    /**
     * Built and created once per test instance, so handleIntent can be called directly without any
     * messaging connection.
     */
    private final NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

    private void receive(String payload) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Leaving the extra off when payload is null is how the empty-message test builds a
        // message without default.
        if (payload != null) intent.putExtra("default", payload);
        service.handleIntent(intent);
    }

    private static String push(String title, String type) {
        // Builds the JSON payload from a title, a fixed body and a data type; title and type are
        // inserted unescaped, so they must not contain quotes.
        return "{\"title\":\"" + title + "\",\"body\":\"Tap to see it\",\"data\":{\"type\":\"" + type + "\"}}";
    }

    private List<Notification> posted() {
        return shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushIsSavedAndPostedAndItsTapOpensTheNotifications() {
        receive(push("Class moved", "class"));
        receive(push("Payment due", "payment"));

        List<com.taltenex.atom.model.notification.Notification> saved = Settings.getNotifications();
        assertEquals(2, saved.size());
        assertEquals("class", saved.get(0).getData().getType());
        // Both messages are stored in arrival order, yet only one notification is posted, and it
        // carries the later title.
        assertEquals(1, posted().size());
        Notification shown = posted().get(0);
        assertEquals("Payment due", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("AtomBoxCRM", shown.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                service.getSystemService(NotificationManager.class).getNotificationChannel("AtomBoxCRM").getImportance());

        // The tap's saved intent carries the message type under "notification"; launching it must
        // show the notifications fragment.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("payment", tap.getStringExtra("notification"));
        HomeActivity home = launch(tap);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationFragmentV2);
    }

    @Test
    public void messageWithoutDefaultIsNeitherSavedNorShown() {
        receive(null);
        assertTrue(Settings.getNotifications().isEmpty());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void newTokenIsSentWithTheNextDeviceStore() {
        // The token arrives as an intent with a token extra; the check is that it reaches the
        // server once sign-in stores the device.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-new"));
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Secret123");
        login.findViewById(R.id.buttonLogin).performClick();
        // The device store completes after the click, so the test waits until the member has a
        // devices array before reading its first entry.
        await(() -> server.state().member(1).getAsJsonArray("devices") != null);
        JsonArray devices = server.state().member(1).getAsJsonArray("devices");
        assertEquals("fcm-new", devices.get(0).getAsJsonObject().get("token").getAsString());
    }
}
