package com.garrotra.epos_2021.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.storageutils.MyPreferences;

/** The app's fragments: the application and its preferences, set once the fragment is attached. */
public class BaseFragment extends Fragment {
    public MyApp myApp;
    public MyPreferences myPreferences;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myApp = (MyApp) context.getApplicationContext();
        myPreferences = myApp.myPreferences;
    }
}
