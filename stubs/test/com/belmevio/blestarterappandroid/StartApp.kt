// Stand-in for the phone that hosts the app, for the README's start command under Robolectric: it
// starts the activity that the manifest's launcher intent names, as a phone's launcher does, with the
// stand-in LED controller in range, and prints the texts that the first screen shows.
package com.belmevio.blestarterappandroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

fun launchFromLauncher(context: Context): Activity {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    val name = context.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        LedController(app, listOf(200, 200, 200, 200, 100, 100, 100, 100), 0)
        show(launchFromLauncher(app).window.decorView)
    }

    private fun show(view: View) {
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
