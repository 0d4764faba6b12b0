/*
 * Robolectric tests of app start-up. startLauncher resolves the launcher activity through the
 * package manager and runs it through its full start lifecycle, and texts collects the visible
 * text of a view tree for assertions. The second test starts a local AppServer, points
 * ApiEndPoints at its URL and drives the QR screen with QRCodeFragmentTest helpers. It then reads
 * the payment links the server kept to check that the QR text shown was sent. The server is
 * stopped in finally, so a failed assertion does not leave it running.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.garrotra.R;
import com.garrotra.epos_2021.network.ApiEndPoints;
import com.garrotra.server.AppServer;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through MyApp and its launcher shows the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the manifest's launcher activity, as a device would. */
    static Activity startLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest declares a launcher", launch);
        // Loading the class by name makes the test follow whatever activity the manifest declares,
        // instead of a hard-coded class.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the layout exists before
        // any view is read.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static void texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, so only text a
        // user could see is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are dropped; buttons are TextView subclasses, so their labels are collected
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launcherShowsItsScreenThroughMyApp() throws Exception {
        Activity activity = startLauncher();
        // Checks that MyApp.getInstance returns the application object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        System.out.println("First screen shows: " + shown);
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(shown.contains("EPOS 2021"));
    }

    @Test
    public void freshStartIsSignedInSoTheQrScreenSendsTheBusinessesLink() throws Exception {
        AppServer server = new AppServer(0).start();
        ApiEndPoints.setBaseUrl(server.baseUrl());
        try {
            Activity activity = QRCodeFragmentTest.openQrScreen();
            ((EditText) activity.findViewById(R.id.etAmount)).setText("5");
            activity.findViewById(R.id.btnSend).performClick();
            // Waits until the QR view becomes visible, which follows the send.
            QRCodeFragmentTest.waitFor(() -> activity.findViewById(R.id.constQrCode).getVisibility() == View.VISIBLE);
            // Reads the links the server kept for business_id=1 directly over HTTP. The body must
            // contain the QR's text and the expected business name.
            try (InputStream kept = new URL(ApiEndPoints.online_payment_links + "?business_id=1").openStream()) {
                String links = new String(kept.readAllBytes(), StandardCharsets.UTF_8);
                // The whole body is the assertion message, so a failure prints what the server
                // kept.
                assertTrue(links, links.contains(QRCodeFragmentTest.qrText(activity)) && links.contains("\"name\":\"Garrotra Cafe\""));
            }
        } finally {
            server.stop();
        }
    }
}
