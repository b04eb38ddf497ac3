/*
 * Shows and edits the LED and sound setup of a connected BLE device, kept as eight levels sb0..sb7
 * and a landscape index mp3_in_queue. onCreate registers the connection listener and asks for a
 * read of the sixth characteristic. It then builds the sound pool and the bars, waits one second,
 * and copies into the level bars any values the read callback has stored. Releasing a level bar or
 * the landscape bar, or pressing the start button, calls updateTheCodyLedconfig, which packs the
 * current fields into 32 bytes and writes them to that same characteristic. Choosing a landscape
 * plays its looping sample, shows its image and name, and loads its preset levels.
 */
package com.belmevio.blestarterappandroid

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belmevio.blestarterappandroid.ble.ConnectionEventListener
import com.belmevio.blestarterappandroid.ble.ConnectionManager
import com.belmevio.blestarterappandroid.ble.isIndicatable
import com.belmevio.blestarterappandroid.ble.isNotifiable
import com.belmevio.blestarterappandroid.ble.isReadable
import com.belmevio.blestarterappandroid.ble.isWritable
import com.belmevio.blestarterappandroid.ble.isWritableWithoutResponse
import org.jetbrains.anko.alert
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class CodyLEDsettingsPage: AppCompatActivity() {
    /**
     * Set from the intent extra in onCreate; because the property is lateinit, any use before that
     * throws, including the first use of characteristics.
     */
    private lateinit var device:BluetoothDevice
    /**
     * One-shot flag: 1 makes the next updateTheCodyLedconfig send 0xED instead of 0xEF in byte 1,
     * and that call sets it back to 0.
     */
    var gostartnow =0
    /**
     * Selected landscape, 0 for none and 1..21 for one with a sound, image and preset; it indexes
     * play_s, img_s and landsapenames, goes out in byte 10 of a write and comes in from byte 9 of
     * a read.
     */
    var mp3_in_queue =0
    @Volatile var semaphore_initialized = false
    /**
     * Levels for the eight bars, sent in bytes 2..9 of the frame; each goes out as its low 8 bits,
     * so the default 200 is sent as byte -56, that is 0xC8.
     */
    var sb0 = 200
    var sb1 = 200
    var sb2 = 200
    var sb3 = 200
    var sb4 = 100
    var sb5 = 100
    var sb6 = 100
    var sb7 = 100

    private var soundPool: SoundPool? = null
    /**
     * SoundPool sound IDs by landscape index; slot 0 stays 0 and onCreate fills slots 1..21 from
     * load().
     */
    var play_s = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    /**
     * Drawable shown for each landscape index; 22 entries, so 21 is the highest index the
     * landscape handlers may use.
     */
    var img_s = intArrayOf(
        R.drawable.img_1010,
        R.drawable.img_1001,
        R.drawable.img_1002,
        R.drawable.img_1003,
        R.drawable.img_1004,
        R.drawable.img_1005,
        R.drawable.img_1006,
        R.drawable.img_1007,
        R.drawable.img_1008,
        R.drawable.img_1009,
        R.drawable.img_1010,
        R.drawable.img_1011,
        R.drawable.img_1012,
        R.drawable.img_1013,
        R.drawable.img_1014,
        R.drawable.img_1015,
        R.drawable.img_1016,
        R.drawable.img_1017,
        R.drawable.img_1018,
        R.drawable.img_1019,
        R.drawable.img_1020,
        R.drawable.img_1021,
    )
    /**
     * Text shown for each landscape index, entry 0 being the text for no selection.
     */
    var landsapenames = arrayOf(
        "No Landscape Setting Selected",
        "Birds Lake Dawn Idaho AlexMoor 22 min.",
        "Cicadas Summer 5 min.",
        "Crickets Wet Flatwoods 61 min.",
        "Desert Crickets Australia Night Bushfieldsounds 38 min.",
        "Desert Wind Chile Samgrove 2 min.",
        "Scops Owl Night Galican Spain 11 min.",
        "Grass Wind Crickets Nogales Samgrove 6 min.",
        "Jungle River Daytime Belize fieldrec7 7 min.",
        "Lilipad Frogs Night 2 min.",
        "Loon Diver Call 1 Lakeaudio 1 min.",
        "Loon Diver Call 2 Lakeaudio 1 min.",
        "Loon Diver Call 3 Lakeaudio 1 min.",
        "Birds Autumn Normandy 10 min.",
        "Ocean Waves Bennytheseal 6 min.",
        "Ocean Waves Listenerk 5 min.",
        "Cicadas Crickets Ruvaltos 4 min.",
        "Light Rain Tin Roof 33 min.",
        "Frogs Swamp April 4 min.",
        "Tawny Owl Nightjar Dusk Spain Nocturnio 3 min.",
        "Thunder then Rain Stormwell 24 min.",
        "Woodpeckers Dawn Oregon AlexMoor 36 min."
    )

    private val dateFormatter = SimpleDateFormat("MMM d, HH:mm:ss", Locale.US)

    /**
     * Every characteristic of every discovered service, flattened in service order, or an empty
     * list when the device has no services. The configuration is addressed as index 5 of this
     * list, so the list needs at least six entries or the access throws IndexOutOfBoundsException.
     */
    private val characteristics by lazy {
        ConnectionManager.servicesOnDevice(device)?.flatMap { service ->
            service.characteristics ?: listOf()
        } ?: listOf()
    }
    private val characteristicProperties by  lazy {
        characteristics.map { characteristic ->
            characteristic to mutableListOf<CharacteristicProperty>().apply {
                if (characteristic.isNotifiable()) add(CharacteristicProperty.Notifiable)
                if (characteristic.isIndicatable()) add(CharacteristicProperty.Indicatable)
                if (characteristic.isReadable()) add(CharacteristicProperty.Readable)
                if (characteristic.isWritable()) add(CharacteristicProperty.Writable)
                if (characteristic.isWritableWithoutResponse()) {
                    add(CharacteristicProperty.WritableWithoutResponse)
                }
            }.toList()
        }.toMap()
    }

    private enum class CharacteristicProperty {
        Readable,
        Writable,
        WritableWithoutResponse,
        Notifiable,
        Indicatable;

        val action
            get() = when (this) {
                Readable -> "Read"
                Writable -> "Write"
                WritableWithoutResponse -> "Write Without Response"
                Notifiable -> "Toggle Notifications"
                Indicatable -> "Toggle Indications"
            }
    }
    /**
     * UUIDs whose notifications are on, kept by the enable and disable callbacks below; a UUID
     * enabled twice is stored twice, and one disable removes only one copy.
     */
    internal var notifyingCharacteristics = mutableListOf<UUID>()

    /**
     * Made once on first use in onCreate, so register and unregister receive the same object.
     */
    private val connectionEventListener by lazy {
        ConnectionEventListener().apply {
            // A disconnect posts an alert on the UI thread; its OK button goes back the same way
            // as the home arrow.
            onDisconnect = {
                runOnUiThread {
                    alert {
                        title = "Disconnected"
                        message = "Disconnected from device."
                        positiveButton("OK") { onBackPressed() }
                    }.show()
                }
            }
            // Only a payload of at least 40 bytes whose first byte is 0xEE is taken as stored
            // settings. Bytes 32..39 give sb0..sb7 and byte 9 gives the landscape index. Adding 256
            // and taking the remainder turns a signed byte back into 0..255; for example, byte -56
            // becomes 200.
            onCharacteristicRead = { _, it ->
                if (it.value.size > 39) {
                    // 0xEE.toByte() is -18, the signed form the array holds, so a first byte of
                    // 0xEE matches when both sides become the Int -18.
                    if (it.value[0].toInt() == 0xEE.toByte().toInt()) {
                        // The read callback only sets fields and never touches views. onCreate
                        // copies these values into the seek bars after its wait. The flag is set
                        // last, so a wait that sees it also sees the values.
                        sb0 = (it.value[32] + 256) % 256
                        sb1 = (it.value[33] + 256) % 256
                        sb2 = (it.value[34] + 256) % 256
                        sb3 = (it.value[35] + 256) % 256
                        sb4 = (it.value[36] + 256) % 256
                        sb5 = (it.value[37] + 256) % 256
                        sb6 = (it.value[38] + 256) % 256
                        sb7 = (it.value[39] + 256) % 256
                        // Byte 9 of a read holds the landscape index, while updateTheCodyLedconfig
                        // writes it to byte 10.
                        mp3_in_queue = (it.value[9] + 256) % 256
                        semaphore_initialized = true
                    }
                }
            }
            onCharacteristicWrite = { _, _ ->

            }
            onMtuChanged = { _, _ ->

            }
            onCharacteristicChanged = { _, _ ->

            }
            onNotificationsEnabled = { _, characteristic ->

                notifyingCharacteristics.add(characteristic.uuid)
            }


            onNotificationsDisabled = { _, characteristic ->

                notifyingCharacteristics.remove(characteristic.uuid)
            }
        }
    }

    /**
     * Loads the eight LED levels preset for landscapes 1..21. Index 0 or any other value leaves
     * sb0..sb7 unchanged. The level sliders are moved to sb0..sb7. Nothing is sent here; the
     * presets reach the device on the next updateTheCodyLedconfig().
     */
    private fun update_the_sbs_on_landscape(){
        // Each case sets all eight levels; for example, index 5 sets sb0..sb7 to 100, 0, 255, 0,
        // 255, 0, 100, 0.
        when(mp3_in_queue){
        1 -> {
            sb0 = 255
            sb1 = 0
            sb2 = 255
            sb3 = 30
            sb4 = 12
            sb5 = 255
            sb6 = 180
            sb7 = 255
        }
        2 -> {
            sb0 = 255
            sb1 = 10
            sb2 = 255
            sb3 = 50
            sb4 = 40
            sb5 = 255
            sb6 = 200
            sb7 = 255
        }
        3 -> {
            sb0 = 255
            sb1 = 100
            sb2 = 220
            sb3 = 100
            sb4 = 100
            sb5 = 255
            sb6 = 180
            sb7 = 255
        }
        4 -> {
            sb0 = 255
            sb1 = 0
            sb2 = 255
            sb3 = 20
            sb4 = 10
            sb5 = 255
            sb6 = 255
            sb7 = 255
        }
        5 -> {
            sb0 = 100
            sb1 = 0
            sb2 = 255
            sb3 = 0
            sb4 = 255
            sb5 = 0
            sb6 = 100
            sb7 = 0
        }
        6 -> {
            sb0 = 128
            sb1 = 0
            sb2 = 255
            sb3 = 20
            sb4 = 0
            sb5 = 200
            sb6 = 40
            sb7 = 220
        }
        7 -> {
            sb0 = 255
            sb1 = 0
            sb2 = 255
            sb3 = 8
            sb4 = 255
            sb5 = 8
            sb6 = 255
            sb7 = 0
        }
        8 -> {
            sb0 = 255
            sb1 = 225
            sb2 = 225
            sb3 = 255
            sb4 = 255
            sb5 = 255
            sb6 = 255
            sb7 = 255
        }
        9 -> {
            sb0 = 0
            sb1 = 0
            sb2 = 0
            sb3 = 100
            sb4 = 0
            sb5 = 255
            sb6 = 0
            sb7 = 0
        }
        10 -> {
            sb0 = 100
            sb1 = 0
            sb2 = 200
            sb3 = 0
            sb4 = 0
            sb5 = 50
            sb6 = 25
            sb7 = 100
        }
        11 -> {
            sb0 = 50
            sb1 = 0
            sb2 = 100
            sb3 = 0
            sb4 = 0
            sb5 = 20
            sb6 = 8
            sb7 = 40
        }
        12 -> {
            sb0 = 25
            sb1 = 0
            sb2 = 50
            sb3 = 2
            sb4 = 0
            sb5 = 5
            sb6 = 5
            sb7 = 5
        }
        13 -> {
            sb0 = 255
            sb1 = 150
            sb2 = 150
            sb3 = 255
            sb4 = 25
            sb5 = 255
            sb6 = 225
            sb7 = 255
        }
        14 -> {
            sb0 = 255
            sb1 = 10
            sb2 = 255
            sb3 = 50
            sb4 = 0
            sb5 = 150
            sb6 = 100
            sb7 = 255
        }
        15 -> {
            sb0 = 255
            sb1 = 0
            sb2 = 255
            sb3 = 10
            sb4 = 0
            sb5 = 150
            sb6 = 150
            sb7 = 255
        }
        16 -> {
            sb0 = 255
            sb1 = 100
            sb2 = 255
            sb3 = 240
            sb4 = 0
            sb5 = 255
            sb6 = 140
            sb7 = 255
        }
        17 -> {
            sb0 = 0
            sb1 = 0
            sb2 = 0
            sb3 = 0
            sb4 = 0
            sb5 = 150
            sb6 = 255
            sb7 = 150
        }
        18 -> {
            sb0 = 30
            sb1 = 100
            sb2 = 0
            sb3 = 255
            sb4 = 0
            sb5 = 255
            sb6 = 30
            sb7 = 100
        }
        19 -> {
            sb0 = 120
            sb1 = 0
            sb2 = 255
            sb3 = 5
            sb4 = 0
            sb5 = 128
            sb6 = 60
            sb7 = 128
        }
        20 -> {
            sb0 = 0
            sb1 = 0
            sb2 = 0
            sb3 = 0
            sb4 = 0
            sb5 = 100
            sb6 = 255
            sb7 = 150
        }
        21 -> {
            sb0 = 255
            sb1 = 0
            sb2 = 255
            sb3 = 10
            sb4 = 0
            sb5 = 255
            sb6 = 80
            sb7 = 255
        }
        }
        // Moving the bars here fires only their empty onProgressChanged handlers, so nothing is
        // written until the next updateTheCodyLedconfig.
        findViewById<SeekBar>(R.id.seekBar0).setProgress(sb0)
        findViewById<SeekBar>(R.id.seekBar1).setProgress(sb1)
        findViewById<SeekBar>(R.id.seekBar2).setProgress(sb2)
        findViewById<SeekBar>(R.id.seekBar3).setProgress(sb3)
        findViewById<SeekBar>(R.id.seekBar4).setProgress(sb4)
        findViewById<SeekBar>(R.id.seekBar5).setProgress(sb5)
        findViewById<SeekBar>(R.id.seekBar6).setProgress(sb6)
        findViewById<SeekBar>(R.id.seekBar7).setProgress(sb7)
        }

    /**
     * Builds the 32-byte configuration frame and writes it to characteristics[5]. Bytes 0..10 are
     * overwritten below; bytes 11..31 go out with the repeating 1..8 values the array starts with.
     */
    private fun updateTheCodyLedconfig(){
        var myBytes = byteArrayOf(
            0x01.toByte(),
            0x02.toByte(),
            0x03.toByte(),
            0x04.toByte(),
            0x05.toByte(),
            0x06.toByte(),
            0x07.toByte(),
            0x08.toByte(),
            0x01.toByte(),
            0x02.toByte(),
            0x03.toByte(),
            0x04.toByte(),
            0x05.toByte(),
            0x06.toByte(),
            0x07.toByte(),
            0x08.toByte(),
            0x01.toByte(),
            0x02.toByte(),
            0x03.toByte(),
            0x04.toByte(),
            0x05.toByte(),
            0x06.toByte(),
            0x07.toByte(),
            0x08.toByte(),
            0x01.toByte(),
            0x02.toByte(),
            0x03.toByte(),
            0x04.toByte(),
            0x05.toByte(),
            0x06.toByte(),
            0x07.toByte(),
            0x08.toByte()
        )
        // Byte 0 is 0xEE, the same first byte the read callback requires of stored settings; byte
        // 1 is 0xEF unless a start was requested.
        myBytes[0] = 0xEE.toByte()
        myBytes[1] = 0xEF.toByte()
        // The flag is cleared here, so only the first write after a press of the start button
        // carries 0xED.
        if (gostartnow==1) {
            myBytes[1] = 0xED.toByte()
            gostartnow = 0
        }
        // toByte keeps the low 8 bits: sb0 = 255 gives byte -1, that is 0xFF, and a value above
        // 255 would wrap, with 256 becoming 0.
        myBytes[2] = sb0.toByte()
        myBytes[3] = sb1.toByte()
        myBytes[4] = sb2.toByte()
        myBytes[5] = sb3.toByte()
        myBytes[6] = sb4.toByte()
        myBytes[7] = sb5.toByte()
        myBytes[8] = sb6.toByte()
        myBytes[9] = sb7.toByte()
        // Landscape index in byte 10; for example, 21 goes out as 0x15.
        myBytes[10] = mp3_in_queue.toByte()
        // The write is handed to ConnectionManager, and this method returns without waiting for a
        // write result.
        ConnectionManager.writeCharacteristic(device, characteristics[5], myBytes)
    }

    private fun hideKeyboard(activity: Activity) {
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        hideKeyboard(activity, view)
    }

    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.requestFocus()
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun String.hexToBytes() =
        this.chunked(2).map { it.toUpperCase(Locale.US).toInt(16).toByte() }.toByteArray()

    override fun onCreate (savedInstanceState: Bundle?) {

        // Registering before the read below lets the result of that read reach this listener.
        ConnectionManager.registerListener(connectionEventListener)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cody_ledsettings_page)

        // A missing extra makes error() throw IllegalStateException, so the activity does not
        // start.
        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            ?: error("Missing BluetoothDevice from BLE Operations Activity!")
        // This first use of characteristics builds the lazy list. The result comes back later
        // through onCharacteristicRead, which the one-second wait near the end of onCreate gives
        // time to run.
        ConnectionManager.readCharacteristic(device, characteristics[5])
        setContentView(R.layout.activity_cody_ledsettings_page)
        // SoundPool.Builder exists from API 21; older systems use the deprecated constructor with
        // the same limit of one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // One stream at a time, so starting a new landscape sound takes the place of the one
            // that is looping.
            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build()
        } else {
            @Suppress("DEPRECATION")
            soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        }
        // load() returns a sound ID while decoding goes on in the background; IDs are stored by
        // landscape index, so play_s[i] matches img_s[i] and landsapenames[i].
        play_s[1] = soundPool!!.load(this, R.raw.mp3_1001, 1)
        play_s[2] = soundPool!!.load(this, R.raw.mp3_1002, 1)
        play_s[3] = soundPool!!.load(this, R.raw.mp3_1003, 1)
        play_s[4] = soundPool!!.load(this, R.raw.mp3_1004, 1)
        play_s[5] = soundPool!!.load(this, R.raw.mp3_1005, 1)
        play_s[6] = soundPool!!.load(this, R.raw.mp3_1006, 1)
        play_s[7] = soundPool!!.load(this, R.raw.mp3_1007, 1)
        play_s[8] = soundPool!!.load(this, R.raw.mp3_1008, 1)
        play_s[9] = soundPool!!.load(this, R.raw.mp3_1009, 1)
        play_s[10] = soundPool!!.load(this, R.raw.mp3_1010, 1)
        play_s[11] = soundPool!!.load(this, R.raw.mp3_1011, 1)
        play_s[12] = soundPool!!.load(this, R.raw.mp3_1012, 1)
        play_s[13] = soundPool!!.load(this, R.raw.mp3_1013, 1)
        play_s[14] = soundPool!!.load(this, R.raw.mp3_1014, 1)
        play_s[15] = soundPool!!.load(this, R.raw.mp3_1015, 1)
        play_s[16] = soundPool!!.load(this, R.raw.mp3_1016, 1)
        play_s[17] = soundPool!!.load(this, R.raw.mp3_1017, 1)
        play_s[18] = soundPool!!.load(this, R.raw.mp3_1018, 1)
        play_s[19] = soundPool!!.load(this, R.raw.mp3_1019, 1)
        play_s[20] = soundPool!!.load(this, R.raw.mp3_1020, 1)
        play_s[21] = soundPool!!.load(this, R.raw.mp3_1021, 1)

        val seekSound:SeekBar = findViewById(R.id.seekBarSound)
        // Set before the listener is attached and before the wait, so it shows mp3_in_queue as it
        // stands now and fires no callback.
        seekSound.setProgress(mp3_in_queue)
        seekSound.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs on every step of a drag and on programmatic changes too, since fromUser is not
            // checked. Each step in 1..21 restarts a looping sound, swaps the image and text, and
            // reloads the preset levels, but nothing is sent.
            override fun onProgressChanged(seekSound: SeekBar, progress: Int, fromUser: Boolean) {
                mp3_in_queue = seekSound.progress
                if (mp3_in_queue > 0 && mp3_in_queue < 22) {

                    // Loop -1 repeats the sample until another play replaces it or the pool is
                    // released; priority 0 and rate 1f play it once per loop at normal speed.
                    soundPool!!.play(play_s[mp3_in_queue], 1f, 1f, 0, -1, 1f)
                    findViewById<ImageView>(R.id.imageView).setImageResource(img_s[mp3_in_queue])
                    findViewById<TextView>(R.id.text_landscape).setText(landsapenames[mp3_in_queue])
                    update_the_sbs_on_landscape()
                }

            }

            override fun onStartTrackingTouch(seekSound: SeekBar) {
            }

            // Releasing the bar repeats the landscape update for the final value, then writes the
            // frame. It writes even at 0, which sends index 0 with the levels left as they were.
            override fun onStopTrackingTouch(seekSound: SeekBar) {
                mp3_in_queue = seekSound.progress
                if (mp3_in_queue > 0 && mp3_in_queue < 22) {

                    soundPool!!.play(play_s[mp3_in_queue], 1f, 1f, 0, -1, 1f)
                    findViewById<ImageView>(R.id.imageView).setImageResource(img_s[mp3_in_queue])
                    findViewById<TextView>(R.id.text_landscape).setText(landsapenames[mp3_in_queue])
                    update_the_sbs_on_landscape()
                }
                updateTheCodyLedconfig()
                semaphore_initialized = true


            }
        })

        val buttonGoStart:ImageButton = findViewById(R.id.buttonGoStart)
        // Raises the one-shot flag and writes at once, so the frame carries 0xED in byte 1
        // together with the current levels and landscape.
        buttonGoStart.setOnClickListener {
            gostartnow = 1
            updateTheCodyLedconfig()
        }

        // Each level bar shows its field now and may be reset after the wait. It writes only when
        // released, storing the new progress first so the frame carries it; seekBar0 fills byte 2.
        val seekBar0:SeekBar = findViewById(R.id.seekBar0)
        seekBar0.setProgress(sb0)
        seekBar0.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb0 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })

        // Same pattern for sb1, which goes out in byte 3.
        val seekBar1:SeekBar = findViewById(R.id.seekBar1)
        seekBar1.setProgress(sb1)
        seekBar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb1 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb2, which goes out in byte 4.
        val seekBar2:SeekBar = findViewById(R.id.seekBar2)
        seekBar2.setProgress(sb2)
        seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb2 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb3, which goes out in byte 5.
        val seekBar3:SeekBar = findViewById(R.id.seekBar3)
        seekBar3.setProgress(sb3)
        seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb3 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb4, which goes out in byte 6.
        val seekBar4:SeekBar = findViewById(R.id.seekBar4)
        seekBar4.setProgress(sb4)
        seekBar4.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb4 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb5, which goes out in byte 7.
        val seekBar5:SeekBar = findViewById(R.id.seekBar5)
        seekBar5.setProgress(sb5)
        seekBar5.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb5 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb6, which goes out in byte 8.
        val seekBar6:SeekBar = findViewById(R.id.seekBar6)
        seekBar6.setProgress(sb6)
        seekBar6.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb6 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Same pattern for sb7, which goes out in byte 9.
        val seekBar7:SeekBar = findViewById(R.id.seekBar7)
        seekBar7.setProgress(sb7)
        seekBar7.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sb7 = seekBar.progress
                updateTheCodyLedconfig()
            }
        })
        // Give the initial characteristic read time to fill in the stored settings
        Thread.sleep(1000)

        // Copies the stored levels only if the read arrived within the wait; otherwise the bars
        // keep the defaults of 200 and 100. These setProgress calls reach only the empty
        // onProgressChanged handlers, so nothing is written back.
        if(semaphore_initialized){
            seekBar0.setProgress(sb0)
            seekBar1.setProgress(sb1)
            seekBar2.setProgress(sb2)
            seekBar3.setProgress(sb3)
            seekBar4.setProgress(sb4)
            seekBar5.setProgress(sb5)
            seekBar6.setProgress(sb6)
            seekBar7.setProgress(sb7)
            semaphore_initialized = false
        }
        // Turns on the up arrow that onOptionsItemSelected handles.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = getString(R.string.ble_config_menu)
        }
    }


    /**
     * Unregistering first stops disconnect alerts and read results from reaching a finished
     * activity; release() frees the loaded samples and ends any looping sound.
     */
    override fun onDestroy() {
        ConnectionManager.unregisterListener(connectionEventListener)
        super.onDestroy()
        soundPool!!.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back button; any other item goes to the default handling.
        if (item.itemId  == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
