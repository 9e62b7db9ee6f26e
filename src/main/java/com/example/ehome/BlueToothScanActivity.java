/*
 * Scans for Bluetooth LE devices, shows each one once in a tappable list, and on a tap stops the
 * scan and opens a GATT connection to that device. The scan callback fills the devices list that
 * BLEAdapter draws; the GATT callback either stores the device address in GlobalInfo and closes
 * the screen, or posts a retry dialog to the UI thread. Scanning starts in onCreate when every
 * needed permission is already held, otherwise in onRequestPermissionsResult once all are granted,
 * and onDestroy stops it.
 */
package com.example.ehome;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.example.ehome.adapter.BLEAdapter;
import com.example.ehome.common.GlobalInfo;
import com.example.ehome.view.dialog.ConnectFailDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙: lists the BLE devices found, connects to the one tapped and keeps its address as the MAC.
 */
public class BlueToothScanActivity extends Activity {
    /**
     * Backing list of the adapter: the scan callback appends to it, and the item click reads from
     * it by list position.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private BluetoothAdapter bluetooth;
    private BluetoothLeScanner scanner;
    private BLEAdapter adapter;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A device reports many scan results, and BluetoothDevice equality compares addresses,
            // so each device gets a single row.
            if (!devices.contains(result.getDevice())) {
                devices.add(result.getDevice());
                // Redraws the list only when a row was added.
                adapter.notifyDataSetChanged();
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The GATT handle is closed at once in both outcomes; only the device address is kept.
            gatt.close();
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                GlobalInfo.get().setMacOrImei(gatt.getDevice().getAddress());
                finish();
            } else {
                // GATT callbacks are not delivered on the UI thread, so the dialog is shown
                // through runOnUiThread.
                runOnUiThread(() -> showConnectFail(gatt.getDevice()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_scan);
        bluetooth = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // A missing or switched-off adapter ends the screen before the list or scan is set up,
        // which leaves scanner null; onDestroy's null check covers this path.
        if (bluetooth == null || !bluetooth.isEnabled()) {
            Toast.makeText(this, R.string.no_support_bluetooth, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        adapter = new BLEAdapter(this, R.layout.ble_item, devices);
        ListView list = findViewById(R.id.rv_devices);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> connect(devices.get(position)));

        // Android 12 (API 31, S) and later use the two Bluetooth runtime permissions for scanning
        // and connecting; earlier versions need fine location for BLE scans.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // One missing permission requests the whole set and returns; the scan then starts from
        // onRequestPermissionsResult.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1);
                return;
            }
        }
        startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts false for an empty result array, so an empty answer closes the screen like a
        // refusal; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startScan();
        } else {
            finish();
        }
    }

    private void startScan() {
        // Kept in a field so connect and onDestroy stop the same callback that was started.
        scanner = bluetooth.getBluetoothLeScanner();
        scanner.startScan(scanCallback);
    }

    private void connect(BluetoothDevice device) {
        // Scanning stops before connecting; a retry from the failure dialog comes back through
        // here.
        scanner.stopScan(scanCallback);
        device.connectGatt(this, false, gattCallback);
    }

    private void showConnectFail(BluetoothDevice device) {
        // The confirm button calls connect again on the same device, which opens a new GATT
        // connection.
        new ConnectFailDialog.Builder()
                .setTitle(getString(R.string.connect_fail))
                .setMessage(getString(R.string.connect_fail_hint))
                .setConfirmClickListener(getString(R.string.try_again), v -> connect(device))
                .setCancelAble(true)
                .setCancelClickListener(getString(R.string.stop_connect), null)
                .build(this)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen finished early or the permissions were never granted.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
