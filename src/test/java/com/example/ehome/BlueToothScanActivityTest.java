/*
 * Robolectric tests for BlueToothScanActivity: each test starts the screen as the page's
 * startActive(2) does, with Bluetooth permissions granted and the adapter enabled, and feeds it
 * scan results for two devices, one of them twice. They check the list rows, that a successful
 * GATT connection leaves the address where a new MainActivity's bridge reads it, and that a failed
 * one shows the retry dialog.
 */
package com.example.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ehome.common.GlobalInfo;
import com.example.ehome.view.dialog.ConnectFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlueToothScanActivityTest {
    private BlueToothScanActivity scan;
    private ListView list;
    private BluetoothDevice wyn;
    private BluetoothDevice other;

    @Before
    public void startAndFindTwoDevices() {
        // Clears any value an earlier test stored so the empty-value checks hold.
        GlobalInfo.get().setMacOrImei("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Enabled so onCreate does not show the toast and finish.
        shadowOf(bluetooth).setEnabled(true);
        scan = Robolectric.buildActivity(BlueToothScanActivity.class, MainActivityTest.startFromPage(2))
                .setup().get();
        list = scan.findViewById(R.id.rv_devices);

        wyn = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(wyn).setName("WYN-01");
        other = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(other).setName("Speaker");
        // Drives every scan callback the activity registered with wyn, other, wyn; the repeat
        // checks that a device gets only one row.
        for (ScanCallback callback : shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks()) {
            for (BluetoothDevice device : new BluetoothDevice[]{wyn, other, wyn}) {
                // A scan result with no scan record, RSSI -50 and timestamp 0.
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
            }
        }
    }

    /**
     * Builds the row for a position, reusing the given view when it is not null, and returns that
     * row's name TextView.
     */
    private TextView row(int position, View reused) {
        return list.getAdapter().getView(position, reused, list).findViewById(R.id.device_name);
    }

    @Test
    public void listsEachDeviceOnceAndNamesOnlyWyn() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("WYN-01", row(0, null).getText().toString());
        assertEquals(View.VISIBLE, row(0, null).getVisibility());
        // The row for the second device is expected to hide its name.
        assertEquals(View.GONE, row(1, null).getVisibility());
    }

    @Test
    public void recycledHiddenRowShowsWynName() {
        ListAdapter adapter = list.getAdapter();
        // Row 1's view has its name hidden; reusing it for row 0 checks that the adapter makes the
        // name visible again.
        View reused = adapter.getView(1, null, list);
        TextView name = row(0, reused);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("WYN-01", name.getText().toString());
    }

    @Test
    public void connectedDeviceAddressReachesPage() {
        // Position 0 holds wyn because it was reported first.
        list.performItemClick(null, 0, 0);
        shadowOf(wyn).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Reads the stored address through a freshly started MainActivity's bridge, as the page
        // would.
        assertEquals("00:11:22:33:44:55", MainActivityTest.bridge(MainActivityTest.start(true)).getMacOrImei());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void failedConnectionOffersTryAgainOrStop() {
        list.performItemClick(null, 0, 0);
        shadowOf(wyn).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        ConnectFailDialog dialog = (ConnectFailDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button confirm = dialog.findViewById(R.id.btn_upgrade_confirm);
        Button cancel = dialog.findViewById(R.id.btn_upgrade_cancel);
        assertEquals(scan.getString(R.string.try_again), confirm.getText().toString());
        assertEquals(scan.getString(R.string.stop_connect), cancel.getText().toString());

        // Try again calls connect on wyn once more, so wyn now has two GATT objects.
        confirm.performClick();
        assertEquals(2, shadowOf(wyn).getBluetoothGatts().size());

        // A second failure shows a new dialog; cancelling it closes it and no address is stored.
        shadowOf(wyn).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        dialog = (ConnectFailDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_upgrade_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", GlobalInfo.get().getMacOrImei());
    }

    @Test
    public void formattedMessageIsShown() {
        // Builds the dialog directly with a spannable message to check that such text reaches the
        // message view.
        ConnectFailDialog dialog = new ConnectFailDialog.Builder()
                .setMessage(new SpannableStringBuilder("Hold the reset key"))
                .build(scan);
        dialog.show();
        TextView message = dialog.findViewById(R.id.tv_upgrade_message);
        assertEquals("Hold the reset key", message.getText().toString());
    }
}
