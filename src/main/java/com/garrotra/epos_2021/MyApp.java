package com.garrotra.epos_2021;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.androidnetworking.AndroidNetworking;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.daos.AppDatabase;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.models.TableStatus;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.signin.SignIn;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MyApp extends Application {

    private static MyApp instance;

    public AppDatabase appDatabase;

    /** Money as printed and shown: two decimals, a dot whatever the locale. */
    public static DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public static String currencySymbol = "£";

    public MyPreferences myPreferences;
    /** The site's settings by key; empty until the site's settings are handed to the app. */
    public ArrayList<SiteSetting> siteSettings = new ArrayList<>();
    /** Set when an order upload has reported, so that the order lists reload. */
    public boolean shallWeRefreshOrders;
    /** Set while a payment link is out for the open order; its table then shows "Order Taken". */
    public boolean isPaymentLinkSent;

    /** The sound played for a new reservation: the saved choice, else the default notification. */
    public Uri reservationsSoundUri;
    public Ringtone reservationsSound;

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
        // Nobody signed in: the sign-in stand-in saves the accounts of the settings; a saved one stays.
        if (myPreferences.getLoggedInAdmin() == null) SignIn.signIn(myPreferences);
        AndroidNetworking.initialize(getApplicationContext());
        // The table statuses the order code moves tables through (findStatus); stored ones are kept.
        appDatabase.tableStatusDao().insertAll(Arrays.asList(new TableStatus("1", "Vacant"),
                new TableStatus("2", "Taking Order"), new TableStatus("3", "Order Taken"),
                new TableStatus("4", "Served"), new TableStatus("5", "Served and paid")));
    }

    /** The table status of that name, null when none is stored. */
    public TableStatus findStatus(String statusName) {
        return appDatabase.tableStatusDao().view(statusName);
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Hands an order update (Constants.EPOS_ORDER_UPDATE) to the cart and order screens listening. */
    public void notifyCart(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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

    /** Reloads the reservation sound from the file saved in the preferences. */
    public void resetReservationsSound() {
        String saved = myPreferences.getSelectedReservationFileUri();
        reservationsSoundUri = Validators.isNullOrEmpty(saved)
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(saved);
        reservationsSound = RingtoneManager.getRingtone(this, reservationsSoundUri);
    }
}
