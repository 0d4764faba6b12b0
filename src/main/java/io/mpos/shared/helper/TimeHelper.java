package io.mpos.shared.helper;

import java.util.TimeZone;

/** Time values as the backend's requests carry them. */
public final class TimeHelper {
    private TimeHelper() {
    }

    /** The device's time zone id, e.g. "Europe/Berlin". */
    public static String getCurrentTimeZoneString() {
        return TimeZone.getDefault().getID();
    }
}
