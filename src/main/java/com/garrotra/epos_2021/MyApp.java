package com.garrotra.epos_2021;

import android.app.Application;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.androidnetworking.AndroidNetworking;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.storageutils.MyPreferences;

public class MyApp extends Application {

    private static MyApp instance;

    public static String currencySymbol = "£";

    public MyPreferences myPreferences;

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
        myPreferences = new MyPreferences(this);
        AndroidNetworking.initialize(getApplicationContext());
    }

    /** Reloads the reservation sound from the file saved in the preferences. */
    public void resetReservationsSound() {
        String saved = myPreferences.getSelectedReservationFileUri();
        reservationsSoundUri = Validators.isNullOrEmpty(saved)
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(saved);
        reservationsSound = RingtoneManager.getRingtone(this, reservationsSoundUri);
    }
}
