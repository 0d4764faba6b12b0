package com.garrotra.epos_2021;

import android.app.Application;

import androidx.room.Room;

import com.garrotra.epos_2021.daos.AppDatabase;

public class MyApp extends Application {

    private static MyApp instance;

    public AppDatabase appDatabase;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Screens and printers read the database on the main thread.
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, "epos_2021.db").allowMainThreadQueries().build();
    }
}
