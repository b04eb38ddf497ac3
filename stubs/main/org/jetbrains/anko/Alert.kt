// Stand-in for Anko's alert builder: Anko is served by no registry. It builds and shows a real
// AlertDialog with the title, message and positive button that the caller sets; nothing more.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class AlertBuilder(private val builder: AlertDialog.Builder) {
    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }
    var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    fun positiveButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AlertBuilder(AlertDialog.Builder(this)).apply(init)
