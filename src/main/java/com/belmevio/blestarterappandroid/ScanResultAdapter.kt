/*
 * Binds each ScanResult of a list it does not own to a row_scan_result row, and a tap on a row
 * hands that result back to the caller. The list is read live, so whoever changes it must call the
 * adapter's notify methods.
 */
package com.belmevio.blestarterappandroid

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the scan results, a device's name (or a word for none) over its address, one row each. */
class ScanResultAdapter(
    private val items: List<ScanResult>,
    private val onClickListener: (ScanResult) -> Unit
) : RecyclerView.Adapter<ScanResultAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_scan_result, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("MissingPermission")
        fun bind(result: ScanResult) {
            // A device with no name shows the unnamed string rather than an empty line.
            view.findViewById<TextView>(R.id.device_name).text =
                result.device.name ?: view.context.getString(R.string.unnamed)
            view.findViewById<TextView>(R.id.mac_address).text = result.device.address
            // The listener is set anew on every bind, so a recycled row reports the result it now
            // shows, not the one it first held.
            view.setOnClickListener { onClickListener.invoke(result) }
        }
    }
}
