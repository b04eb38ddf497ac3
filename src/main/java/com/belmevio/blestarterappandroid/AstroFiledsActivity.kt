/*
 * Shows five action buttons and logs which one was tapped. onCreate inflates the view binding and
 * sets it as content before initListeners runs, and initListeners looks the buttons up in that
 * content. Each button then sends its clicks to this activity's onClick, which matches on the view
 * id.
 */
package com.belmevio.blestarterappandroid

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.belmevio.blestarterappandroid.databinding.ActivityAstroFiledsBinding

import java.util.Locale

class AstroFiledsActivity : AppCompatActivity(), View.OnClickListener {

    private var linear_container: LinearLayout? = null
    private lateinit var btn_lightpower: Button
    private lateinit var btn_lightoffset: Button
    private lateinit var btn_periods: Button
    private lateinit var btn_zone: Button
    private lateinit var btn_fadetime: Button
    private lateinit var binding: ActivityAstroFiledsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAstroFiledsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, since findViewById searches the content view set there.
        initListeners()

    }

    override fun onClick(view: View?) {
        // onClick for Astro Dashboard Fields
        when (view?.id) {
            R.id.lightpower_act -> {
                println("lightPower Action")
            }
            R.id.lightoffset_act -> {
                println("lightOffset Action")
            }
            R.id.periods_act -> {
                println("periods Action")
            }
            R.id.zone_act -> {
                println("zone Action")
            }
            R.id.fadetime_act -> {
                println("fadetime Action")
            }
        }
    }

    private fun initListeners() {
        btn_lightpower = findViewById(R.id.lightpower_act)
        btn_lightoffset = findViewById(R.id.lightoffset_act)
        btn_periods = findViewById(R.id.periods_act)
        btn_zone = findViewById(R.id.zone_act)
        btn_fadetime = findViewById(R.id.fadetime_act)
        btn_lightpower.setOnClickListener(this@AstroFiledsActivity)
        btn_lightoffset.setOnClickListener(this@AstroFiledsActivity)
        btn_periods.setOnClickListener(this@AstroFiledsActivity)
        btn_zone.setOnClickListener(this@AstroFiledsActivity)
        btn_fadetime.setOnClickListener(this@AstroFiledsActivity)
    }

    /**
     * Splits the string into two-character pairs and parses each as base 16, so "0AFF" gives 10
     * and 255, and toByte stores 255 as -1. An odd length leaves a one-character last chunk, and a
     * non-hex character throws NumberFormatException.
     */
    private fun hexToBytes(hex: String): ByteArray =
        hex.chunked(2).map {
            it.uppercase(Locale.US).toInt(radix = 16).toByte()
        }.toByteArray()

}
