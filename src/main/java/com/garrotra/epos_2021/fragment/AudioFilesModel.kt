package com.garrotra.epos_2021.fragment

import android.net.Uri

/** An audio file of the device's media store: its content URI, name, length (ms) and size (bytes). */
data class AudioFilesModel(val uri: Uri, val name: String, val duration: Int, val size: Int)
