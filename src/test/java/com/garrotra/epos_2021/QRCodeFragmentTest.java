/*
 * Drives the launcher's QR payment-link screen under Robolectric against a local HTTP server built
 * with port 0, with its base URL handed to ApiEndPoints before any screen opens. Each test opens
 * the screen through openQrScreen and acts on the amount field or the list. It then calls waitFor,
 * which pumps the main looper until the server's reply has reached the views. qrText decodes the
 * shown QR bitmap back to text so it can be compared with the displayed link, and postLink creates
 * links at the server over HTTP without going through the app.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrotra.R;
import com.garrotra.epos_2021.network.ApiEndPoints;
import com.garrotra.server.AppServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Payment links from the launcher's QR screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, its baseUrl read back only after start returns, so each test's
        // requests go to its own instance.
        server = new AppServer(0).start();
        ApiEndPoints.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // Stopped after every test so no server outlives the test that started it.
        server.stop();
    }

    /** The launcher, signed in at its start (business 1), the QR screen opened from its button. */
    static Activity openQrScreen() throws Exception {
        Activity activity = AppStartTest.startLauncher();
        // Idling after the click lets work the click posted to the main thread run before the
        // caller looks up the QR screen's views.
        activity.findViewById(R.id.btnOpenQRCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper between checks so callbacks posted
        // from background threads get run. Once the deadline passes the assertion fails the test
        // with "timed out", and the 10 ms sleep keeps the loop from spinning while a network
        // thread works.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String qrText(Activity activity) throws Exception {
        // Reads the ARGB pixels of the bitmap in img_qr_code and decodes them; the PURE_BARCODE
        // hint tells ZXing the image holds only the code, so it need not search for it within a
        // larger scene.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null when no view with that id exists yet, which lets waitFor poll for a snackbar before
        // one has been shown.
        return view == null ? null : view.getText().toString();
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvPaymentLinks)).getAdapter().getItemCount();
    }

    private void postLink(String businessId, String amount) throws Exception {
        // Sends an empty POST with qr=1, business_id and amount as query parameters and requires a
        // 200 reply.
        HttpURLConnection http = (HttpURLConnection) new URL(ApiEndPoints.online_payment_links
                + "?qr=1&business_id=" + businessId + "&amount=" + amount).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(new byte[0]);
        }
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void sentAmountShowsTheServersPaymentLinkAsQrCode() throws Exception {
        Activity activity = openQrScreen();
        EditText amount = activity.findViewById(R.id.etAmount);
        amount.setText("1250.555");
        // 1250.555 is expected back as 1,250.55: a thousands separator is added and the third
        // decimal is dropped, not rounded up to .56.
        assertEquals("1,250.55", amount.getText().toString());
        activity.findViewById(R.id.btnSend).performClick();
        // Waits for both the new row and the snackbar, since the reply fills them in after the
        // click has returned.
        waitFor(() -> rows(activity) == 1 && text(activity, com.google.android.material.R.id.snackbar_text) != null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.constQrCode).getVisibility());
        assertEquals("£1,250.55", text(activity, R.id.txtAmountDisplay));
        assertEquals("", amount.getText().toString());
        assertEquals("QR CODE generated successfully.", text(activity, com.google.android.material.R.id.snackbar_text));
        // The same amount appears as £1,250.55 in txtAmountDisplay but as £1250.55, without
        // separator, in txtLinkAmount.
        assertEquals("£1250.55", text(activity, R.id.txtLinkAmount));
        assertEquals(text(activity, R.id.txtLink), qrText(activity));
        // The encoded text must equal the shown link, and that link lies under the server's /pay/
        // path rather than /api/.
        assertTrue(qrText(activity).startsWith(server.baseUrl().replace("/api/", "/pay/")));
    }

    @Test
    public void todaysLinksListAndATapShowsThatLinksQrCode() throws Exception {
        // Two of the three links belong to business 1, the one the launcher signs in as; the
        // business 8 link must not be listed, hence 2 rows.
        postLink("1", "4.5");
        postLink("8", "9");
        postLink("1", "12");
        Activity activity = openQrScreen();
        waitFor(() -> rows(activity) == 2);
        RecyclerView list = activity.findViewById(R.id.rvPaymentLinks);
        // Position 1 holds the 4.5 link, the older of the two, so the newest is listed first.
        View older = list.findViewHolderForAdapterPosition(1).itemView;
        String link = ((TextView) older.findViewById(R.id.txtLink)).getText().toString();

        older.performClick();

        assertEquals("£4.5", text(activity, R.id.txtAmountDisplay));
        assertEquals(link, qrText(activity));
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        Activity activity = openQrScreen();
        activity.findViewById(R.id.btnSend).performClick();
        // An empty field is refused with an error set on the field itself.
        assertEquals("Please enter amount", ((EditText) activity.findViewById(R.id.etAmount)).getError().toString());
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        Activity activity = openQrScreen();
        EditText amount = activity.findViewById(R.id.etAmount);
        amount.setText("0.00");
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals("Amount should be greater than zero", amount.getError().toString());
    }

    @Test
    public void amountUpToThirtyPenceIsRefusedWithoutALink() throws Exception {
        Activity activity = openQrScreen();
        ((EditText) activity.findViewById(R.id.etAmount)).setText("0.30");
        // Exactly 0.30 is refused, so the limit is strictly greater than 0.30; the QR panel stays
        // hidden and no row is added.
        activity.findViewById(R.id.btnSend).performClick();
        waitFor(() -> text(activity, com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Amount should be greater than 0.30", text(activity, com.google.android.material.R.id.snackbar_text));
        assertEquals(View.GONE, activity.findViewById(R.id.constQrCode).getVisibility());
        assertEquals(0, rows(activity));
    }

    @Test
    public void unreachableServerClosesTheDialogWithoutQrCode() throws Exception {
        // Port 1 on loopback is expected to refuse connections, so the request fails.
        ApiEndPoints.setBaseUrl("http://127.0.0.1:1/api/");
        Activity activity = openQrScreen();
        ((EditText) activity.findViewById(R.id.etAmount)).setText("5");
        activity.findViewById(R.id.btnSend).performClick();
        // Waits until a dialog exists and has been dismissed; the extra idle then runs work posted
        // after the dismissal, such as the error snackbar.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.constQrCode).getVisibility());
        assertEquals("Unable to generate QR code. Please try again.", text(activity, com.google.android.material.R.id.snackbar_text));
    }
}
