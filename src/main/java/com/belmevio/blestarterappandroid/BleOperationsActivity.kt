/*
 * Shows two buttons for the device that arrives in the launching intent's EXTRA_DEVICE extra. One
 * opens AstroFiledsActivity with no extras; the other opens CodyLEDsettingsPage and passes the
 * same device on under the same key.
 */
package com.belmevio.blestarterappandroid

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belmevio.blestarterappandroid.databinding.ActivityBleOperationsBinding

/** Opened on a connected device: leads to the astro dashboard or to the LED settings page. */
class BleOperationsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBleOperationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBleOperationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, error() throws IllegalStateException during onCreate, so no button
        // listener is ever set.
        val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            ?: error("Missing BluetoothDevice from MainActivity!")
        binding.astroModeAct.setOnClickListener {
            startActivity(Intent(this, AstroFiledsActivity::class.java))
        }
        binding.cfgModeAct.setOnClickListener {
            startActivity(Intent(this, CodyLEDsettingsPage::class.java).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        }
    }
}
