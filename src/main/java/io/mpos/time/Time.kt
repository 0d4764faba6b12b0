package io.mpos.time

fun getTimeMillis(): Long = System.currentTimeMillis()
