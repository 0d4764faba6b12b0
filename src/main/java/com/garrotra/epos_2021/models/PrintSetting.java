package com.garrotra.epos_2021.models;

/** One printer set up for the site; only handed on with tickets sent to the Wi-Fi printer device. */
public class PrintSetting {
}
