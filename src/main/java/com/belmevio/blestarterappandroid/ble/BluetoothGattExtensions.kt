/*
 * Each check tests one PROPERTY bit of the characteristic's properties mask. For example, a mask
 * of PROPERTY_READ or PROPERTY_WRITE makes isReadable and isWritable true and isNotifiable false.
 * ConnectionManager uses these checks to decide whether to read and which write type to use.
 */
package com.belmevio.blestarterappandroid.ble

import android.bluetooth.BluetoothGattCharacteristic

fun BluetoothGattCharacteristic.isReadable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

fun BluetoothGattCharacteristic.isWritable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

fun BluetoothGattCharacteristic.isWritableWithoutResponse(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

fun BluetoothGattCharacteristic.isIndicatable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

fun BluetoothGattCharacteristic.isNotifiable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

private fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean =
    properties and property != 0
