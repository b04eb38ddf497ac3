// Stand-in for the Bluetooth LE LED controller (a device), for Robolectric runs only. It is in range
// of a scan, accepts the connection through Robolectric's Bluetooth shadows, and offers one service
// with six characteristics, the sixth readable and writable. It keeps the levels and landscape of
// the last packet written to the sixth (before any, those it was made with) and answers a read of
// it with them in the stored-settings layout that the LED page reads: 40 bytes, 0xEE first, the
// landscape at 9, the eight levels at 32..39. It can drop the link.
package com.belmevio.blestarterappandroid

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import com.belmevio.blestarterappandroid.ble.ConnectionEventListener
import com.belmevio.blestarterappandroid.ble.ConnectionManager
import org.robolectric.Shadows.shadowOf
import java.util.UUID

class LedController(context: Context, levels: List<Int>, landscape: Int) {
    val device: BluetoothDevice
    lateinit var gatt: BluetoothGatt

    val settings = BluetoothGattCharacteristic(
        uuid(6),
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
    )
    private val service = BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        for (i in 1..5) {
            addCharacteristic(BluetoothGattCharacteristic(uuid(i), BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ))
        }
        addCharacteristic(settings)
    }

    // The shadows record a write but hand it to no device, so the controller hears its packets
    // where they arrive in the app: 0xEE, the flag, the eight levels at 2..9, the landscape at 10.
    private val packets = ConnectionEventListener().apply {
        onCharacteristicWrite = { written, characteristic ->
            if (written == device && characteristic === settings) {
                val packet = characteristic.value.map { it.toInt() and 0xFF }
                store(packet.subList(2, 10), packet[10])
            }
        }
    }

    init {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        device = adapter.getRemoteDevice(ADDRESS)
        shadowOf(device).setName(NAME)
        shadowOf(device).setGattConnectionInterceptor { newGatt ->
            gatt = newGatt
            shadowOf(newGatt).addDiscoverableService(service)
            shadowOf(newGatt).notifyConnection(ADDRESS)
        }
        @Suppress("DEPRECATION")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))
        store(levels, landscape)
        ConnectionManager.registerListener(packets)
    }

    private fun store(levels: List<Int>, landscape: Int) {
        @Suppress("DEPRECATION")
        settings.value = ByteArray(40).also { reply ->
            reply[0] = 0xEE.toByte()
            reply[9] = landscape.toByte()
            levels.forEachIndexed { i, level -> reply[32 + i] = level.toByte() }
        }
    }

    fun dropLink() = shadowOf(gatt).notifyDisconnection(ADDRESS)

    companion object {
        const val ADDRESS = "C0:DE:1E:D0:00:01"
        const val NAME = "LED Controller"

        private fun uuid(i: Int) = UUID.fromString("0000ffe$i-0000-1000-8000-00805f9b34fb")
    }
}
