// Stand-in for iMin's system-property reader: the device model comes from the system property
// "imin.model" (a setting), else android.os.Build.MODEL.
package com.imin.library;

import android.os.Build;

public class SystemPropManager {

    public static String getModel() {
        return System.getProperty("imin.model", Build.MODEL);
    }
}
