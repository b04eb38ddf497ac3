/*
 * Runs every BLE link through one shared BluetoothGattCallback. connect starts a link; a
 * successful connection stores its gatt and starts service discovery; success there tells the
 * listeners that setup is complete. Reads and writes look up the device's gatt in deviceGattMap,
 * so they do nothing before a connection or after a disconnect, and their results come back
 * through the same callback to every listener.
 */
package com.belmevio.blestarterappandroid.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

/**
 * Keeps one BluetoothGatt per connected device and hands each event of its one callback to every
 * registered listener. A screen unregisters its listener when it is destroyed; listeners are held
 * weakly besides, so one that is never unregistered goes with its screen.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
object ConnectionManager {
    private val listeners = CopyOnWriteArrayList<WeakReference<ConnectionEventListener>>()
    // Holds a gatt only between a successful connection and the next state change of any other
    // kind. Reads and writes find nothing outside that window.
    private val deviceGattMap = ConcurrentHashMap<BluetoothDevice, BluetoothGatt>()

    fun registerListener(listener: ConnectionEventListener) {
        // Removing first means that registering the same listener twice still delivers each event
        // once.
        unregisterListener(listener)
        listeners.add(WeakReference(listener))
    }

    fun unregisterListener(listener: ConnectionEventListener) {
        // Also prunes references whose listener has already been collected.
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    fun connect(device: BluetoothDevice, context: Context) {
        // With autoConnect false this is a single direct attempt. The map learns of the gatt only
        // when the callback reports the device connected.
        device.connectGatt(context, false, callback)
    }

    fun servicesOnDevice(device: BluetoothDevice) = deviceGattMap[device]?.services

    fun readCharacteristic(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        if (characteristic.isReadable()) deviceGattMap[device]?.readCharacteristic(characteristic)
    }

    fun writeCharacteristic(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, payload: ByteArray) {
        // With both properties the write expects a response; with neither, the call returns here.
        // The write type is set before the gatt lookup, so it stays changed even when no gatt is
        // found.
        characteristic.writeType = when {
            characteristic.isWritable() -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            characteristic.isWritableWithoutResponse() -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else -> return
        }
        val gatt = deviceGattMap[device] ?: return
        characteristic.value = payload
        gatt.writeCharacteristic(characteristic)
    }

    private fun notifyListeners(event: ConnectionEventListener.() -> Unit) =
        listeners.mapNotNull { it.get() }.forEach(event)

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any other pair, such as a failed status or a disconnected state, is treated as the
            // end of the link.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                deviceGattMap[gatt.device] = gatt
                gatt.discoverServices()
            } else {
                deviceGattMap.remove(gatt.device)
                gatt.close()
                notifyListeners { onDisconnect?.invoke(gatt.device) }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyListeners { onConnectionSetupComplete?.invoke(gatt) }
            } else {
                // The disconnect comes back through onConnectionStateChange, which drops and
                // closes the gatt and sends onDisconnect. Nothing reports the failed discovery
                // itself.
                gatt.disconnect()
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // A failed read, like a failed write below, reaches no listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyListeners { onCharacteristicRead?.invoke(gatt.device, characteristic) }
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyListeners { onCharacteristicWrite?.invoke(gatt.device, characteristic) }
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            notifyListeners { onCharacteristicChanged?.invoke(gatt.device, characteristic) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // The new MTU is passed on whatever the status.
            notifyListeners { onMtuChanged?.invoke(gatt.device, mtu) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Only successful writes to the client configuration descriptor count. Any value but
            // the disable one, such as enabling notification or indication, is reported as
            // enabled.
            if (status != BluetoothGatt.GATT_SUCCESS || descriptor.uuid != CCC_DESCRIPTOR_UUID) return
            val characteristic = descriptor.characteristic
            if (descriptor.value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                notifyListeners { onNotificationsDisabled?.invoke(gatt.device, characteristic) }
            } else {
                notifyListeners { onNotificationsEnabled?.invoke(gatt.device, characteristic) }
            }
        }
    }
}
