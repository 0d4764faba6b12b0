package com.garrotra.epos_2021.utils;

/** Broadcast actions and extra keys shared across the app. */
public class Constants {

    /** LocalBroadcast action of DownloadManager: a download's progress, in extra PROGRESS. */
    public static final String DOWNLOAD_PROGRESS = "com.garrotra.epos_2021.DOWNLOAD_PROGRESS";
    /** int extra of DOWNLOAD_PROGRESS: 0..100 percent. */
    public static final String PROGRESS = "progress";
}
