package com.garrotra.epos_2021;

import android.app.Application;

import androidx.room.Room;

import com.garrotra.epos_2021.daos.AppDatabase;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class MyApp extends Application {

    private static MyApp instance;

    public AppDatabase appDatabase;

    /** Money as printed and shown: two decimals, a dot whatever the locale. */
    public static DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public static String currencySymbol = "£";

    public MyPreferences myPreferences;
    /** The site's settings, as loaded from the server. */
    public ArrayList<SiteSetting> siteSettings = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Screens and printers read the database on the main thread.
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, "epos_2021.db").allowMainThreadQueries().build();
        myPreferences = new MyPreferences(this);
    }

    /** The site setting of that key, null when the site has none. */
    public SiteSetting findSetting(String key) {
        for (SiteSetting setting : siteSettings) {
            if (key.equals(setting.key)) return setting;
        }
        return null;
    }

    /** Whether addons that have sub-addons print too (site setting sub_addon_status "yes"). */
    public boolean getSubAddonStatus() {
        SiteSetting setting = findSetting("sub_addon_status");
        return setting != null && "yes".equalsIgnoreCase(setting.value);
    }
}
