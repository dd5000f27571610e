/*
 * Connects to the band whose address Settings holds and records a successful link with
 * Settings.setAuthBand(true). onStartCommand opens one GATT connection, skipping it when one is
 * already open or no band is stored, and onDestroy closes it. The service is started, not bound,
 * and is not recreated by the system after being killed.
 */
package com.taltenex.atom.xiaomi;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import com.taltenex.atom.util.Settings;

/**
 * Links the band stored in Settings: connects to it over GATT and, once connected, marks it as
 * linked (Settings.setAuthBand(true)), which AddBandActivity polls for.
 */
public class Band2Service extends Service {

    private BluetoothGatt gatt;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only a connected state is acted on; a disconnection leaves the stored flag as it
            // was.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Settings.setAuthBand(true);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothDevice device = Settings.getDeviceInfo();
        if (device != null && gatt == null) {
            gatt = device.connectGatt(this, false, gattCallback);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
