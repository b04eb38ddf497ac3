/*
 * Drives CodyLEDsettingsPage against LedController. Each test connects the controller through
 * ConnectionManager, opens the page with the device in the intent, and then checks what the page
 * shows or what the last write to the controller's gatt held. The controller answers reads with
 * the levels and landscape it was built with, or with those of the last packet written to it, so
 * one page can read back what another page wrote.
 */
package com.belmevio.blestarterappandroid

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.belmevio.blestarterappandroid.ble.ConnectionManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The LED page, opened on a controller that ConnectionManager connected to. */
@RunWith(RobolectricTestRunner::class)
class CodyLEDsettingsPageTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stored = listOf(10, 20, 30, 40, 50, 60, 70, 80)
    /**
     * Built with stored levels 10 to 80 and landscape 4. Constructing it registers its own
     * ConnectionManager listener, which records the packets written to it.
     */
    private val controller = LedController(app, stored, 4)
    private val levelBars = listOf(R.id.seekBar0, R.id.seekBar1, R.id.seekBar2, R.id.seekBar3,
        R.id.seekBar4, R.id.seekBar5, R.id.seekBar6, R.id.seekBar7)

    private fun launch(): ActivityController<CodyLEDsettingsPage> {
        // Connecting before the page exists puts the device's gatt into ConnectionManager, which
        // the page's reads and writes need.
        ConnectionManager.connect(controller.device, app)
        val intent = Intent(app, CodyLEDsettingsPage::class.java).putExtra(BluetoothDevice.EXTRA_DEVICE, controller.device)
        return Robolectric.buildActivity(CodyLEDsettingsPage::class.java, intent).setup()
    }

    private fun open() = launch().get()

    /** Moves a slider and lets go of it, as a finished drag does. */
    private fun drag(page: CodyLEDsettingsPage, id: Int, progress: Int) {
        val bar = page.findViewById<SeekBar>(id)
        bar.progress = progress
        // Setting progress from code does not call onStopTrackingTouch, so the test calls the
        // page's registered listener itself.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    /** The 32-byte packet: 0xEE, the flag, the eight levels, the landscape, then the 1..8 filler. */
    private fun packet(flag: Int, levels: List<Int>, landscape: Int) =
        ByteArray(32) { (it % 8 + 1).toByte() }.also { bytes ->
            bytes[0] = 0xEE.toByte()
            // Before these writes, every byte holds its index % 8 + 1, so byte 11 holds 4 and byte
            // 31 holds 8. Only bytes 0 through 10 are overwritten.
            bytes[1] = flag.toByte()
            levels.forEachIndexed { i, level -> bytes[2 + i] = level.toByte() }
            bytes[10] = landscape.toByte()
        }

    /**
     * The gatt shadow keeps only the latest write, so each check sees the packet of the most
     * recent action.
     */
    private fun written() = shadowOf(controller.gatt).latestWrittenBytes

    @Test
    fun opensWithTheStoredSettings() {
        val page = open()
        // LedController replies with the levels at bytes 32..39 and the landscape at byte 9, so
        // the page is expected to show 10..80 on the bars and 4 on the sound bar.
        assertEquals(stored, levelBars.map { page.findViewById<SeekBar>(it).progress })
        assertEquals(4, page.findViewById<SeekBar>(R.id.seekBarSound).progress)
        assertEquals("LED Settings", page.supportActionBar!!.title)
    }

    @Test
    fun aReplyThatIsNotStoredSettingsLeavesTheDefaults() {
        // Not led by 0xEE, or no more than 30 bytes.
        for (reply in listOf(ByteArray(40) { 10 }, ByteArray(30) { 0xEE.toByte() })) {
            @Suppress("DEPRECATION")
            controller.settings.value = reply
            val page = open()
            // Each case expects the defaults, 200 on the first four bars and 100 on the last four,
            // because open() rereads the overwritten value.
            assertEquals(listOf(200, 200, 200, 200, 100, 100, 100, 100), levelBars.map { page.findViewById<SeekBar>(it).progress })
        }
    }

    @Test
    fun withoutADeviceThePageStops() {
        val error = assertThrows(IllegalStateException::class.java) {
            // The intent carries no EXTRA_DEVICE, so setup is expected to fail with this page's
            // own message.
            Robolectric.buildActivity(CodyLEDsettingsPage::class.java).setup()
        }
        assertEquals("Missing BluetoothDevice from BLE Operations Activity!", error.message)
    }

    @Test
    fun finishingADragOnALevelWritesThePacket() {
        val page = open()
        drag(page, R.id.seekBar3, 255)
        // Only the dragged index changes: bar 3 goes from 40 to 255, the flag is 0xEF and the
        // landscape stays 4.
        assertArrayEquals(packet(0xEF, listOf(10, 20, 30, 255, 50, 60, 70, 80), 4), written())
    }

    @Test
    fun aLandscapePlaysShowsAndLoadsItsPresetThenIsWritten() {
        val page = open()
        drag(page, R.id.seekBarSound, 7)
        // Reads the private soundPool field by reflection, so renaming that field breaks this
        // test.
        val pool = CodyLEDsettingsPage::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(page) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.mp3_1007))
        assertEquals(R.drawable.img_1007,
            shadowOf(page.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        assertEquals("Grass Wind Crickets Nogales Samgrove 6 min.", page.findViewById<TextView>(R.id.text_landscape).text)
        // Landscape 7 is expected to replace all eight levels with its preset before the write, so
        // the packet carries the preset levels, not the stored ones.
        assertEquals(listOf(255, 0, 255, 8, 255, 8, 255, 0), levelBars.map { page.findViewById<SeekBar>(it).progress })
        assertArrayEquals(packet(0xEF, listOf(255, 0, 255, 8, 255, 8, 255, 0), 7), written())
    }

    @Test
    fun landscapeZeroChangesNothingButIsWritten() {
        val page = open()
        drag(page, R.id.seekBarSound, 0)
        assertEquals("", page.findViewById<TextView>(R.id.text_landscape).text.toString())
        // Landscape 0 leaves the text empty and the stored levels in place, yet a packet with
        // landscape 0 is still sent.
        assertArrayEquals(packet(0xEF, stored, 0), written())
    }

    @Test
    fun startIsSentOnceThenLaterWritesCarryTheUsualFlag() {
        val page = open()
        page.findViewById<ImageButton>(R.id.buttonGoStart).performClick()
        // The start button's packet carries flag 0xED. Dragging bar 0 to its current value of 10
        // still writes a packet, now with 0xEF again.
        assertArrayEquals(packet(0xED, stored, 4), written())
        drag(page, R.id.seekBar0, 10)
        assertArrayEquals(packet(0xEF, stored, 4), written())
    }

    @Test
    fun aDroppedLinkShowsDisconnectedAndOkLeaves() {
        val page = open()
        controller.dropLink()
        // The disconnect reaches the page through ConnectionManager's onDisconnect. Idling the
        // main looper runs anything queued there, so the dialog exists before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Disconnected", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("Disconnected from device.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertFalse(page.isFinishing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aClosedPageNoLongerHearsTheDevice() {
        // The first page is destroyed before any write. The second page drags bar 3 to 255, which
        // LedController stores, and the third open reads that value back. A destroyed page that
        // was still listening would have taken 255 from that read, so closed.sb3 must stay at the
        // stored 40.
        val closed = launch().destroy().get()
        drag(open(), R.id.seekBar3, 255)
        open()
        assertEquals(40, closed.sb3)
    }

    @Test
    fun theUpArrowLeavesThePage() {
        val page = open()
        shadowOf(page).clickMenuItem(android.R.id.home)
        assertTrue(page.isFinishing)
    }
}
