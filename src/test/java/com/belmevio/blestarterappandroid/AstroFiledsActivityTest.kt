/*
 * Opens AstroFiledsActivity under Robolectric and clicks its five buttons in order while standard
 * output is captured. It expects exactly one printed line per click, in the same order.
 */
package com.belmevio.blestarterappandroid

import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Each of the astro dashboard's five buttons prints its own line. */
@RunWith(RobolectricTestRunner::class)
class AstroFiledsActivityTest {
    @Test
    fun eachButtonPrintsItsOwnLine() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AstroFiledsActivity::class.java)
        // Throws unless the manifest declares the activity.
        RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
        val activity = Robolectric.buildActivity(AstroFiledsActivity::class.java, intent).setup().get()
        val out = ByteArrayOutputStream()
        val console = System.out
        // Autoflush puts every println into the buffer before the buffer is read.
        System.setOut(PrintStream(out, true))
        try {
            for (id in listOf(R.id.lightpower_act, R.id.lightoffset_act, R.id.periods_act, R.id.zone_act, R.id.fadetime_act)) {
                activity.findViewById<Button>(id).performClick()
            }
        } finally {
            // Restoring in finally keeps a failing click from leaving System.out captured for the
            // tests that follow.
            System.setOut(console)
        }
        // The filter drops the empty string that lines() yields after the last newline.
        assertEquals(listOf("lightPower Action", "lightOffset Action", "periods Action", "zone Action", "fadetime Action"),
            out.toString().lines().filter { it.isNotEmpty() })
    }
}
