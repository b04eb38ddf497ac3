/*
 * Lists nearby BLE devices and turns a tap on one of them into a connection. A scan starts only
 * once every runtime permission is granted; otherwise it asks, and onRequestPermissionsResult
 * tries again. scanCallback fills scanResults, the list that ScanResultAdapter reads, and tells
 * the adapter which row changed. A tap stops any scan and calls ConnectionManager.connect, and
 * connectionEventListener opens BleOperationsActivity once that manager reports setup complete.
 * The listener is registered in onCreate and removed in onDestroy.
 */
package com.belmevio.blestarterappandroid

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevio.blestarterappandroid.ble.ConnectionEventListener
import com.belmevio.blestarterappandroid.ble.ConnectionManager
import com.belmevio.blestarterappandroid.databinding.ActivityMainBinding

/**
 * Checked in onRequestPermissionsResult, so only the answer to this activity's own request
 * restarts the scan.
 */
private const val PERMISSION_REQUEST_CODE = 1

/** The launcher: scans for BLE devices, lists them, and connects to the one that is tapped. */
@SuppressLint("MissingPermission")
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    private val bleScanner by lazy {
        (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner
    }
    private val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    private val scanResults = mutableListOf<ScanResult>()
    /**
     * Built on first use in onCreate. It holds scanResults itself, not a copy, so every change to
     * that list below is followed by a notify call.
     */
    private val scanResultAdapter: ScanResultAdapter by lazy {
        ScanResultAdapter(scanResults) { result ->
            if (isScanning) stopBleScan()
            ConnectionManager.connect(result.device, this)
        }
    }
    /**
     * The setter writes to binding, so assigning it before onCreate inflates the layout would
     * throw. Each assignment also relabels the scan button.
     */
    private var isScanning = false
        set(value) {
            field = value
            binding.scanButton.setText(if (value) R.string.stop_scan else R.string.start_scan)
        }

    private val permissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    // Opens the BLE Operations screen once the tapped device's services are discovered.
    private val connectionEventListener by lazy {
        ConnectionEventListener().apply {
            onConnectionSetupComplete = { gatt ->
                startActivity(Intent(this@MainActivity, BleOperationsActivity::class.java)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, gatt.device))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.scanButton.setOnClickListener { if (isScanning) stopBleScan() else startBleScan() }
        binding.scanResultsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.scanResultsRecyclerView.adapter = scanResultAdapter
        ConnectionManager.registerListener(connectionEventListener)
    }

    override fun onDestroy() {
        ConnectionManager.unregisterListener(connectionEventListener)
        super.onDestroy()
    }

    private fun startBleScan() {
        // If any permission is missing, this call only asks for it; the scan then starts from
        // onRequestPermissionsResult.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
            return
        }
        // Each scan starts from an empty list, and every row may have gone, hence the full refresh
        // rather than a per-item notify.
        scanResults.clear()
        scanResultAdapter.notifyDataSetChanged()
        isScanning = true
        bleScanner.startScan(null, scanSettings, scanCallback)
    }

    private fun stopBleScan() {
        bleScanner.stopScan(scanCallback)
        isScanning = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request yields an empty grantResults, for which all() alone would return
        // true.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startBleScan()
        }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Rows are keyed by address. A device heard twice keeps one row, updated to the newer
            // result, while a new address is appended as the last row.
            val index = scanResults.indexOfFirst { it.device.address == result.device.address }
            if (index != -1) {
                scanResults[index] = result
                scanResultAdapter.notifyItemChanged(index)
            } else {
                scanResults.add(result)
                scanResultAdapter.notifyItemInserted(scanResults.size - 1)
            }
        }
    }
}
