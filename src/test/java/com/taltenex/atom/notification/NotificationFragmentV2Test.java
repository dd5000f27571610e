/*
 * Robolectric tests of the v2 notifications list. openFromPush signs in as member 1, launches
 * HomeActivity with the extra notification=class, as tapping a push message would, and waits until
 * two rows are bound. The tests check the titles, body, date prefix and unread dot of those rows.
 * They check that tapping a row marks it seen in the server state and that it stays seen after a
 * pull to refresh. They also check that rebinding one holder to another item sets the dot from
 * that item.
 */
package com.taltenex.atom.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.model.notificationv2.MemberNotification;
import com.taltenex.atom.model.notificationv2.NotificationV2;
import com.taltenex.atom.model.notificationv2.Notifications;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentV2Test extends AppTest {

    /** HomeActivity as a tap on a push message starts it, with the list loaded. */
    private HomeActivity openFromPush() {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        // With this extra the tests expect HomeActivity to open directly on the notifications
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("notification", "class");
        HomeActivity home = launch(intent);
        // rows returns null until the list is inflated, hence the null check before counting
        // children.
        await(() -> rows(home) != null && rows(home).getChildCount() == 2);
        return home;
    }

    private static RecyclerView rows(HomeActivity home) {
        return home.findViewById(R.id.recyclerViewNotifications);
    }

    private static View row(HomeActivity home, int index) {
        return rows(home).getChildAt(index);
    }

    @Test
    public void pushTapShowsTheNotificationsWithTheUnreadDot() {
        HomeActivity home = openFromPush();
        assertEquals("Notifications", ((TextView) home.findViewById(R.id.appbarTitle)).getText().toString());
        View unseen = row(home, 0);
        assertEquals("Class moved", text(unseen, R.id.txtTitle));
        assertEquals("Your Tuesday class moved to 19:00.", text(unseen, R.id.txtBody));
        // Only the date prefix and its trailing space are pinned; the rest of the text is left
        // unchecked.
        assertTrue(text(unseen, R.id.txtDate).startsWith("02-05-2024 "));
        // The unseen row shows its dot; the seen row below uses INVISIBLE, which keeps the view's
        // space, rather than GONE.
        assertEquals(View.VISIBLE, unseen.findViewById(R.id.imageViewStatus).getVisibility());
        assertEquals("Welcome", text(row(home, 1), R.id.txtTitle));
        assertEquals(View.INVISIBLE, row(home, 1).findViewById(R.id.imageViewStatus).getVisibility());
    }

    @Test
    public void tappedNotificationStaysSeenAfterPullToRefresh() {
        HomeActivity home = openFromPush();
        // Kept to tell when the refresh has installed a new adapter.
        RecyclerView.Adapter<?> before = rows(home).getAdapter();
        row(home, 0).performClick();
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.imageViewStatus).getVisibility());
        // entry is the server's stored record for the first member_notification of the first
        // notification; the status change from the click arrives asynchronously, so it is waited
        // on.
        JsonObject entry = server.state().list("notifications").get(0).getAsJsonObject()
                .getAsJsonArray("member_notification").get(0).getAsJsonObject();
        await(() -> "seen".equals(entry.get("status").getAsString()));

        pull(home.findViewById(R.id.swipeRefresh));
        // Requiring a new adapter as well as two rows makes sure the refreshed list is checked,
        // not the old one still on screen.
        await(() -> rows(home).getAdapter() != before && rows(home).getChildCount() == 2);
        // The dot stays hidden because the server now reports the entry as seen.
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.imageViewStatus).getVisibility());
    }

    @Test
    public void recycledRowShowsTheDotOfItsOwnNotification() {
        HomeActivity home = launch(HomeActivity.class);
        // Two items with opposite statuses for member ids 1 and 2.
        Notifications seen = new Notifications("Read", "", new Date(), Arrays.asList(new MemberNotification(1, "seen")));
        Notifications unseen = new Notifications("New", "", new Date(), Arrays.asList(new MemberNotification(2, "unseen")));
        NotificationAdapterV2 adapter = new NotificationAdapterV2(new NotificationV2(Arrays.asList(seen, unseen)), n -> Unit.INSTANCE);
        NotificationAdapterV2.MyViewHolder holder = adapter.onCreateViewHolder(home.findViewById(R.id.content_frame), 0);
        // Binding the seen item and then the unseen one into the same holder mimics recycling; the
        // dot must follow the last item, so it is expected VISIBLE.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imageViewStatus).getVisibility());
    }
}
