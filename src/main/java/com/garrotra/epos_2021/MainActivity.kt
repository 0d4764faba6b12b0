package com.garrotra.epos_2021

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrotra.R
import com.garrotra.epos_2021.fragment.QRCodeFragment
import com.garrotra.epos_2021.fragment.ReservationsSetting

/** The launcher: hosts the app's screens in its container. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.btnOpenQRCode).setOnClickListener { show(QRCodeFragment()) }
        findViewById<View>(R.id.btnOpenReservationsSetting).setOnClickListener { show(ReservationsSetting()) }
    }

    /** Opens the screen in the container; Back returns to the one before. */
    private fun show(screen: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, screen)
            .addToBackStack(null)
            .commit()
    }
}
