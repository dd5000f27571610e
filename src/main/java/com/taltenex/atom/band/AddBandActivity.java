/*
 * Searches for nearby bands over Bluetooth, asks to pair with them, and then waits for the band
 * service to confirm authorization. onCreate registers one BroadcastReceiver for discovery,
 * adapter state and bond events. Refresh calls startDiscovery, which checks runtime permissions,
 * clears the shared device list and starts classic discovery. Each found device whose name
 * contains "Band" is added once to lstDevice, which BandAdapter displays, and a bond request is
 * made for it. Picking an item pairs the device saved in Settings, starts Band2Service and polls
 * Settings every 10 seconds until the band is authorized; onDestroy stops the service and
 * unregisters the receiver.
 */
package com.taltenex.atom.band;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenex.atom.Atom;
import com.taltenex.atom.R;
import com.taltenex.atom.dialog.SuccesAddBandDialog;
import com.taltenex.atom.util.Settings;
import com.taltenex.atom.xiaomi.Band2Service;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddBandActivity extends AppCompatActivity implements BandAdapter.OnItemClickListener {
    /**
     * This request code is matched in onRequestPermissionsResult so the search resumes after the
     * user answers the permission prompt.
     */
    private static final int BLUETOOTH_REQUEST = 1;
    private static final String[] BLUETOOTH_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    private BandAdapter adapter;
    private BluetoothAdapter bluetoothAdapter;
    private Button btnRefresh;
    public AlertDialog dialog;
    /**
     * Holds the last callback created by getScanCallback for the newer LE scanner path.
     */
    private ScanCallback newLeScanCallback = null;
    private RecyclerView rvDevices;
    /**
     * Records which kind of scan is running, with SCANNING_OFF meaning none. startDiscovery only
     * starts a new search while this is off.
     */
    private Scanning isScanning = Scanning.SCANNING_OFF;
    /**
     * Shared with BandAdapter, which reads this same list, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<BluetoothDevice> lstDevice = new ArrayList();
    /**
     * Callback for the older startLeScan path. It passes each device on with its signal strength
     * narrowed to short.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handleDeviceFound(device, (short) rssi);
        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy. It runs on the main thread, so it can
     * change the list and the views directly.
     */
    final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // requireNonNull throws on a broadcast that carries no action.
            String action = Objects.requireNonNull(intent.getAction());
            switch (action) {
                // The start broadcast only marks scanning on. The finish broadcast clears the
                // scanning mode; while no device has been found it starts discovery again,
                // otherwise Refresh is re-enabled.
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    AddBandActivity.this.isScanning = Scanning.SCANNING_BT;
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    AddBandActivity.this.isScanning = Scanning.SCANNING_OFF;
                    // Each finished discovery that found no band starts another one. The search
                    // keeps repeating until a band is listed or the receiver is unregistered.
                    if (AddBandActivity.this.lstDevice.size() == 0) {
                        AddBandActivity.this.startDiscovery();
                        break;
                    }
                    AddBandActivity.this.btnRefresh.setEnabled(true);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The state defaults to STATE_OFF if the extra is missing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    AddBandActivity.this.bluetoothStateChanged(state);
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                    if (device.getName() != null) {
                        Log.d("test", device.getName());
                    }
                    // Only devices whose name contains "Band" are listed
                    if (device.getName() != null && device.getName().contains("Band")) {
                        // A device in state BOND_BONDING is listed but not paired again. A device
                        // reported more than once is listed once.
                        if (device.getBondState() == BluetoothDevice.BOND_NONE || device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            AddBandActivity.this.pairDevice(device);
                        }
                        if (!AddBandActivity.this.lstDevice.contains(device)) {
                            AddBandActivity.this.lstDevice.add(device);
                        }
                        // The adapter is notified even when the device was already in the list.
                        AddBandActivity.this.adapter.notifyDataSetChanged();
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                    int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);
                    // A BONDING→BONDED transition means pairing completed and BONDED→NONE means
                    // the bond was removed. The MIN_VALUE defaults never match either case.
                    if (bondState == BluetoothDevice.BOND_BONDED && previousBondState == BluetoothDevice.BOND_BONDING) {
                        Log.v("test", "Paired");
                        break;
                    }
                    if (bondState == BluetoothDevice.BOND_NONE && previousBondState == BluetoothDevice.BOND_BONDED) {
                        Log.v("test", "Unpaired");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * startDiscovery(Scanning) uses this value to pick the classic, older LE or newer LE scan
     * path, and isScanning() compares it with SCANNING_OFF.
     */
    private enum Scanning {
        SCANNING_BT,
        SCANNING_BTLE,
        SCANNING_NEW_BTLE,
        SCANNING_OFF
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addband);
        this.dialog = new SpotsDialog.Builder().setContext(this).setMessage("Vinculando Banda...").build();
        this.btnRefresh = findViewById(R.id.btnRefresh);
        this.rvDevices = findViewById(R.id.rvDevices);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.rvDevices.setLayoutManager(linearLayoutManager);
        this.adapter = new BandAdapter(this.lstDevice, this);
        this.rvDevices.setAdapter(this.adapter);
        // Registered before Refresh can be pressed, so the receiver is in place before any search
        // starts.
        initIntentFilter();
        this.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startDiscovery();
            }
        });
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Clears the list and disables Refresh. Refresh is enabled again only by a discovery broadcast
     * that arrives after a device was found.
     */
    void startDiscovery() {
        // Without the permissions this asks for them and returns. onRequestPermissionsResult calls
        // back here once they are granted.
        if (!bluetoothGranted()) {
            requestPermissions(BLUETOOTH_PERMISSIONS, BLUETOOTH_REQUEST);
            return;
        }
        this.lstDevice.clear();
        this.adapter.notifyDataSetChanged();
        this.btnRefresh.setEnabled(false);
        // A search that is already running is not restarted, but the list is still cleared and
        // Refresh is still disabled.
        if (!isScanning()) {
            Toast.makeText(getApplicationContext(), R.string.txt_search_band, Toast.LENGTH_LONG).show();
            startDiscovery(Scanning.SCANNING_BT);
        }
    }

    /** From Android 12 the search and the pairing need these permissions, granted at run time. */
    private boolean bluetoothGranted() {
        // Below Android 12 (API 31) these runtime permissions do not apply, so the check passes
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        // Every permission in the array must be granted; if any one is missing, the check fails.
        for (String permission : BLUETOOTH_PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies, the search stays stopped until Refresh is pressed and the prompt is
        // shown again.
        if (requestCode == BLUETOOTH_REQUEST && bluetoothGranted()) {
            startDiscovery();
        }
    }

    boolean isScanning() {
        return this.isScanning != Scanning.SCANNING_OFF;
    }

    /**
     * BandAdapter calls this when an entry is picked. It pairs the device stored in Settings, not
     * a device passed in by the adapter.
     */
    @Override
    public void onItem() {
        if (Settings.getDeviceInfo() != null) {
            pairDevice(Settings.getDeviceInfo());
        }
        startService();
        this.dialog.show();
        // Created on the UI thread, this Handler posts to the main looper, so the checks run where
        // the dialog can be dismissed.
        final Handler handler = new Handler();
        // Poll every 10 seconds until the band reports it is authorized, or the screen is closed
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the polling chain once the activity is destroyed, so no dialog is shown on
                // a closed screen.
                if (AddBandActivity.this.isDestroyed()) {
                    return;
                }
                if (!Settings.isAuthBand()) {
                    // Re-posting this same Runnable keeps a single polling chain, with each check
                    // 10 seconds after the one before.
                    handler.postDelayed(this, 10000L);
                } else if (Settings.isAuthBand()) {
                    // The flag is cleared once it is seen, so the next pairing has to wait for a
                    // new confirmation.
                    Settings.setAuthBand(false);
                    AddBandActivity.this.dialog.dismiss();
                    // Closing the success dialog finishes the activity.
                    new SuccesAddBandDialog(AddBandActivity.this, () -> AddBandActivity.this.finish()).show();
                }
            }
        }, 10000L);
    }

    /**
     * The service is started only when a device has been saved in Settings.
     */
    public void startService() {
        if (Settings.getDeviceInfo() != null) {
            startService(new Intent(getBaseContext(), Band2Service.class));
        }
    }

    public void stopService() {
        stopService(new Intent(getBaseContext(), Band2Service.class));
    }

    /**
     * The mode is set first, so isScanning() is already true during the checks. Every branch that
     * cannot scan calls discoveryFinished to set it back to off.
     */
    private void startDiscovery(Scanning scanning) {
        discoveryStarted(scanning);
        if (ensureBluetoothReady()) {
            if (scanning == Scanning.SCANNING_BT) {
                startBTDiscovery();
            } else if (scanning == Scanning.SCANNING_BTLE) {
                // The LE modes need LE support; without it the mode is set back to off and nothing
                // is scanned.
                if (Atom.supportsBluetoothLE()) {
                    startBTLEDiscovery();
                } else {
                    discoveryFinished();
                }
            } else if (scanning == Scanning.SCANNING_NEW_BTLE) {
                if (Atom.supportsBluetoothLE()) {
                    startNEWBTLEDiscovery();
                } else {
                    discoveryFinished();
                }
            }
        } else {
            discoveryFinished();
        }
    }

    private void discoveryStarted(Scanning mode) {
        this.isScanning = mode;
    }

    private void discoveryFinished() {
        this.isScanning = Scanning.SCANNING_OFF;
    }

    private void startNEWBTLEDiscovery() {
        // An empty filter list means no filtering.
        this.bluetoothAdapter.getBluetoothLeScanner().startScan(getScanFilters(), getScanSettings(), getScanCallback());
    }

    private List<ScanFilter> getScanFilters() {
        return new ArrayList<>();
    }

    /**
     * Any classic discovery in progress is cancelled before a new scan starts.
     */
    private boolean ensureBluetoothReady() {
        if (checkBluetoothAvailable()) {
            this.bluetoothAdapter.cancelDiscovery();
            return true;
        }
        return false;
    }

    /**
     * The adapter is stored only when Bluetooth exists and is on. When it is off, this opens the
     * system prompt to turn it on and returns false without waiting, so the current search ends
     * and the user must start another.
     */
    private boolean checkBluetoothAvailable() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            this.bluetoothAdapter = null;
            return false;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            this.bluetoothAdapter = null;
            return false;
        } else if (!adapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            this.bluetoothAdapter = null;
            return false;
        } else {
            this.bluetoothAdapter = adapter;
            return true;
        }
    }

    /**
     * Low-latency mode scans continuously for the quickest results. Sticky match mode needs a
     * stronger, repeated sighting before a device is reported.
     */
    private ScanSettings getScanSettings() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setMatchMode(ScanSettings.MATCH_MODE_STICKY).build();
    }

    private ScanCallback getScanCallback() {
        ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // A result without a scan record is passed on with null UUIDs. A
                // NullPointerException while reading a result is dropped, so one bad result does
                // not stop the callback.
                super.onScanResult(callbackType, result);
                try {
                    ScanRecord record = result.getScanRecord();
                    ParcelUuid[] uuids = null;
                    List<ParcelUuid> uuidList = record != null ? record.getServiceUuids() : null;
                    if (uuidList != null) {
                        uuids = uuidList.toArray(new ParcelUuid[0]);
                    }
                    AddBandActivity.this.handleDeviceFound(result.getDevice(), (short) result.getRssi(), uuids);
                } catch (NullPointerException e) {
                }
            }
        };
        this.newLeScanCallback = scanCallback;
        return scanCallback;
    }

    /**
     * Uses the older LE API with the shared leScanCallback, which sends each hit to
     * handleDeviceFound(device, rssi).
     */
    private void startBTLEDiscovery() {
        this.bluetoothAdapter.startLeScan(this.leScanCallback);
    }

    /**
     * Cached UUIDs are used when present. Otherwise this requests an SDP fetch and goes on with
     * null only if that request cannot be started; a started fetch answers later with an
     * ACTION_UUID broadcast.
     */
    private void handleDeviceFound(BluetoothDevice device, short rssi) {
        ParcelUuid[] uuids = device.getUuids();
        if (uuids != null || !device.fetchUuidsWithSdp()) {
            handleDeviceFound(device, rssi, uuids);
        }
    }

    private void handleDeviceFound(BluetoothDevice device, short rssi, ParcelUuid[] uuids) {
        device.getBondState();
    }

    private void startBTDiscovery() {
        this.bluetoothAdapter.startDiscovery();
    }

    /**
     * Registered once from onCreate and unregistered in onDestroy, so each matching broadcast
     * reaches the receiver once while the screen exists.
     */
    void initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(this.bluetoothReceiver, filter);
    }

    private void bluetoothStateChanged(int newBluetoothState) {
        // Any adapter state change, including turning on, sets the scan mode back to off.
        discoveryFinished();
        // Any state other than STATE_ON drops the adapter until Bluetooth is on again.
        if (newBluetoothState == BluetoothAdapter.STATE_ON) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            this.bluetoothAdapter = null;
        }
    }

    /**
     * createBond is looked up and called by reflection. Any failure, such as a missing permission,
     * is printed and ignored, so the caller cannot tell whether pairing started.
     */
    void pairDevice(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("createBond", new Class[0]);
            method.invoke(device, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unpairDevice(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("removeBond", new Class[0]);
            method.invoke(device, new Object[0]);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The band service stops along with this screen. The receiver is unregistered to match its
        // registration in onCreate, so it does not keep the destroyed activity alive.
        stopService();
        unregisterReceiver(this.bluetoothReceiver);
        super.onDestroy();
    }
}
