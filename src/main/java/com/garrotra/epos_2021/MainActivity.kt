package com.garrotra.epos_2021

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrotra.R

/** The launcher: hosts the app's screens in its container. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
