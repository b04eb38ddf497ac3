/*
 * Checks the launcher flow under Robolectric with LedController in range. It covers the permission
 * request, a scan started from MainActivity as the manifest's launcher entry, the controller's
 * row, tapping that row to connect, and the two buttons of BleOperationsActivity. checkActivities
 * makes starting an undeclared activity throw, so the tests that call it also check the manifest.
 */
package com.belmevio.blestarterappandroid

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scan, connect and the BLE Operations screen, from the launcher that the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Constructing it puts one scan result for its device into the scanner and routes that
     * device's gatt connections to itself.
     */
    private val controller = LedController(app, listOf(10, 20, 30, 40, 50, 60, 70, 80), 4)

    /** Starting an activity that the manifest does not declare throws, as on a phone. */
    private fun checkActivities() = shadowOf(app).checkActivities(true)

    /**
     * These are the two permissions that scanAsksForThePermissionsFirst expects MainActivity to
     * ask for on this SDK.
     */
    private fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    private fun scan(activity: Activity): RecyclerView {
        activity.findViewById<Button>(R.id.scan_button).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.scan_results_recycler_view)
        // RecyclerView creates its child rows only during layout; without measure and layout,
        // getChildAt(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return list
    }

    @Test
    fun scanListsTheControllerOnceAndTogglesTheButton() {
        grantPermissions()
        val activity = launchFromLauncher(app)
        val list = scan(activity)
        val button = activity.findViewById<Button>(R.id.scan_button)
        assertEquals("Stop Scan", button.text)
        val scanner = app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner
        @Suppress("DEPRECATION")
        shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(0, ScanResult(controller.device, null, -40, 1)) }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(LedController.NAME, list.getChildAt(0).findViewById<TextView>(R.id.device_name).text)
        assertEquals(LedController.ADDRESS, list.getChildAt(0).findViewById<TextView>(R.id.mac_address).text)
        button.performClick()
        assertEquals("Start Scan", button.text)
    }

    @Test
    fun scanAsksForThePermissionsFirst() {
        val activity = launchFromLauncher(app)
        val list = scan(activity)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            request.requestedPermissions.toList())
        // Without permissions the click only asks for them, so no scan ran and the list is empty.
        assertEquals(0, list.adapter!!.itemCount)
        grantPermissions()
        // Imitates the system's answer. The activity itself then starts the scan, and the
        // controller's stored result fills the list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun tappingTheControllerStopsTheScanConnectsAndOpensBleOperations() {
        checkActivities()
        grantPermissions()
        // This instance registers its listener and then unregisters it. When the controller's
        // setup completes, only the live activity should start BleOperationsActivity, which the
        // final assertNull checks.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        val activity = launchFromLauncher(app)
        // The tap stops the scan and connects. The assertions below rely on connection and service
        // discovery being reported before they run.
        scan(activity).getChildAt(0).performClick()
        assertEquals("Start Scan", activity.findViewById<Button>(R.id.scan_button).text)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BleOperationsActivity::class.java.name, opened.component!!.className)
        assertEquals(controller.device, opened.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE))
        assertNull(shadowOf(closed).nextStartedActivity)
    }

    @Test
    fun modeButtonsOpenTheAstroDashboardAndTheLedPageWithTheDevice() {
        checkActivities()
        // Opened directly with the device, as MainActivity would pass it.
        val intent = Intent(app, BleOperationsActivity::class.java).putExtra(BluetoothDevice.EXTRA_DEVICE, controller.device)
        val operations = Robolectric.buildActivity(BleOperationsActivity::class.java, intent).setup().get()
        operations.findViewById<Button>(R.id.astro_mode_act).performClick()
        assertEquals(AstroFiledsActivity::class.java.name, shadowOf(operations).nextStartedActivity.component!!.className)
        operations.findViewById<Button>(R.id.cfg_mode_act).performClick()
        val page = shadowOf(operations).nextStartedActivity
        assertEquals(CodyLEDsettingsPage::class.java.name, page.component!!.className)
        assertEquals(controller.device, page.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE))
    }
}
