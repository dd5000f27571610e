/*
 * Exercises the band pairing screen against Robolectric's Bluetooth shadows. Before each test the
 * adapter is on and the scan and connect permissions are granted. Then open builds the activity,
 * found delivers a discovered device through the system broadcast, and rows lays out the device
 * list so its children exist. The tests cover the search, the permission and enable-Bluetooth
 * paths, linking a tapped band through the band service with its timed wait, and teardown on close
 * or destroy.
 */
package com.taltenex.atom.band;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.dialog.SuccesAddBandDialog;
import com.taltenex.atom.util.Settings;
import com.taltenex.atom.xiaomi.Band2Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddBandActivityTest extends AppTest {

    /**
     * Used both to send broadcasts and, through its shadow, to set permissions and read started or
     * stopped services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    /**
     * Kept as a field so a test can destroy the activity after open has returned it.
     */
    private ActivityController<AddBandActivity> controller;

    /**
     * Both permissions are granted or denied together; the permission test compares the activity's
     * request against this exact array and order.
     */
    private static final String[] SEARCH_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    @Before
    public void bluetoothOn() {
        // Runs before every test; the tests for a disabled adapter or denied permissions override
        // it after this.
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(app).grantPermissions(SEARCH_PERMISSIONS);
    }

    /** Opens the screen as the home menu does. */
    private AddBandActivity open() {
        // setup runs the activity through create, start and resume, so its receivers and views are
        // in place before any click.
        controller = Robolectric.buildActivity(AddBandActivity.class, new Intent(app, AddBandActivity.class)).setup();
        return controller.get();
    }

    /** A device in range answers the discovery under this name. */
    private BluetoothDevice found(String address, String name) {
        BluetoothDevice device = bluetooth.getRemoteDevice(address);
        // Lets a bond request on this device succeed, so the bond state read afterwards shows
        // whether the screen asked for one.
        shadowOf(device).setName(name);
        shadowOf(device).setCreatedBond(true);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The broadcast is handled on the main looper, which is idled so the list is updated
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    private RecyclerView rows(AddBandActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvDevices);
        // A RecyclerView creates no child views until measured and laid out; the fixed 480 by 800
        // size gives room for the rows that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void searchListsAndBondsOnlyBands() {
        AddBandActivity activity = open();
        View refresh = activity.findViewById(R.id.btnRefresh);
        refresh.performClick();
        // The toast is the first sign the search began; the toast count is checked again after the
        // started broadcast.
        assertEquals(activity.getString(R.string.txt_search_band), ShadowToast.getTextOfLatestToast());
        assertTrue(bluetooth.isDiscovering());
        // The button stays disabled during the search and is enabled again by the finished
        // broadcast below.
        assertFalse(refresh.isEnabled());

        // The adapter reports that discovery started: the search goes on, it is not restarted.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one toast: the started broadcast must not show the search toast again or begin
        // another search.
        assertEquals(1, ShadowToast.shownToastCount());

        // Two devices with different names and addresses; only the first is expected to be bonded
        // and listed.
        BluetoothDevice band = found("C8:0F:10:00:00:01", "Mi Band 2");
        BluetoothDevice headset = found("00:11:22:33:44:55", "Headset");
        assertEquals(BluetoothDevice.BOND_BONDED, band.getBondState());
        assertEquals(BluetoothDevice.BOND_NONE, headset.getBondState());
        assertEquals(1, rows(activity).getAdapter().getItemCount());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void searchAsksForTheBluetoothPermissionsAndStartsOnceGranted() {
        // Denying after the shared grant means the click must ask for permissions instead of
        // scanning.
        shadowOf(app).denyPermissions(SEARCH_PERMISSIONS);
        AddBandActivity activity = open();
        activity.findViewById(R.id.btnRefresh).performClick();
        assertFalse(bluetooth.isDiscovering());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(SEARCH_PERMISSIONS, asked.requestedPermissions);

        shadowOf(app).grantPermissions(SEARCH_PERMISSIONS);
        // Robolectric only records the request, so the result is delivered by hand with its own
        // code and permissions. The grant comes first because discovery is expected to start from
        // this callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(bluetooth.isDiscovering());
    }

    @Test
    public void searchWithBluetoothOffAsksToTurnItOn() {
        shadowOf(bluetooth).setEnabled(false);
        AddBandActivity activity = open();
        activity.findViewById(R.id.btnRefresh).performClick();
        // With the adapter off, the click starts the system enable request instead of discovering.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, awaitStarted(activity).getAction());
        assertFalse(bluetooth.isDiscovering());
    }

    @Test
    public void tappedBandIsLinkedByTheService() {
        AddBandActivity activity = open();
        activity.findViewById(R.id.btnRefresh).performClick();
        BluetoothDevice band = found("C8:0F:10:00:00:01", "Mi Band 2");
        // The first row is the device found above; tapping it stores its address as the chosen
        // device and shows the waiting dialog.
        rows(activity).getChildAt(0).performClick();
        assertEquals(band.getAddress(), Settings.getDeviceInfo().getAddress());
        assertTrue(activity.dialog.isShowing());

        // Robolectric records the service start without running it, so the test builds the service
        // from the started intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Band2Service.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Band2Service.class, started).create().startCommand(0, 1);
        // A successful connection to the stored band marks it authorised while the waiting dialog
        // is still up.
        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(Settings.isAuthBand());

        // After ten seconds of main-looper time, the waiting dialog is closed, the flag is cleared
        // and the success dialog shows; accepting it finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.dialog.isShowing());
        assertFalse(Settings.isAuthBand());
        SuccesAddBandDialog success = (SuccesAddBandDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.btnAccept).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedScreenStopsWaitingForTheBand() {
        AddBandActivity activity = open();
        activity.findViewById(R.id.btnRefresh).performClick();
        found("C8:0F:10:00:00:01", "Mi Band 2");
        rows(activity).getChildAt(0).performClick();
        // The screen is destroyed before the wait ends and the flag is then set by hand. Nothing
        // may act on it afterwards: the flag stays set and no success dialog appears.
        controller.destroy();
        Settings.setAuthBand(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Settings.isAuthBand());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SuccesAddBandDialog);
    }

    @Test
    public void bandThatDropsTheConnectionIsNotLinked() {
        // Runs the service without the screen; the stored band fails to connect, and the
        // authorised flag must stay false.
        Settings.setBand(bluetooth.getRemoteDevice("C8:0F:10:00:00:01"));
        Robolectric.buildService(Band2Service.class).create().startCommand(0, 1);
        // The shadow is taken from the device read back from settings, the same one stored just
        // above.
        shadowOf(Settings.getDeviceInfo()).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(Settings.isAuthBand());
    }

    @Test
    public void closeGoesBackAndStopsTheService() {
        AddBandActivity activity = open();
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        // Finishing alone does not tear the screen down. Destroy is needed before the stopped
        // service and the removed found receiver can be checked.
        controller.destroy();
        assertEquals(Band2Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)));
    }
}
