/*
 * Checks the reservation sound screen opened from the launcher's button, with the Media provider
 * registered under the "media" authority before each test. The provider keeps a file only when its
 * third value is at least the query's first argument, and with the screen's query two of the three
 * are listed: Bell at position 0 and Chime at position 1. Tests tap a row, then check the name and
 * content URI saved in the app preferences, the radio button, the confirm button, and what confirm
 * sets on the app instance.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrotra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The reservation sound chosen from the device's audio files, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsSettingTest {

    /** The device's media store: three audio files; answers the rows the query's duration bound lets through. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Builds a cursor with exactly the requested columns; the file arrays are added by
            // position, so the screen's projection must have four columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[][] files = {{5L, "Bell.mp3", 2000, 1024}, {6L, "Click.mp3", 400, 99}, {9L, "Chime.mp3", 3000, 2048}};
            for (Object[] file : files) {
                // args[0] must be present and numeric or the query throws; with a bound of 1000,
                // for example, 2000 and 3000 pass and 400 is dropped.
                if ((int) file[2] >= Integer.parseInt(args[0])) cursor.addRow(file);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static Activity openSoundScreen() throws Exception {
        Activity activity = AppStartTest.startLauncher();
        activity.findViewById(R.id.btnOpenReservationsSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rvAudioList)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tappedAudioFileIsSavedAndConfirmResetsTheSound() throws Exception {
        Activity activity = openSoundScreen();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvAudioList)).getAdapter().getItemCount());
        assertEquals("Chime.mp3", ((TextView) row(activity, 1).itemView.findViewById(R.id.txtAudioName)).getText().toString());
        // Confirm starts disabled until a row is tapped.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());

        row(activity, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyApp app = MyApp.getInstance();
        assertEquals("Chime.mp3", app.myPreferences.getSelectedReservationFileName());
        // The saved URI ends in row 1's id, 9, under the external audio media path.
        assertEquals("content://media/external/audio/media/9", app.myPreferences.getSelectedReservationFileUri());
        assertTrue(((RadioButton) row(activity, 1).itemView.findViewById(R.id.rbAudioSelected)).isChecked());
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());

        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
        // Confirm copies the saved URI onto the app instance as reservationsSoundUri and shows a
        // toast.
        assertEquals(Uri.parse("content://media/external/audio/media/9"), app.reservationsSoundUri);
    }

    @Test
    public void screenShownAgainFromTheBackStackListsTheFilesAndEnablesConfirm() throws Exception {
        Activity activity = openSoundScreen();
        // Opening the screen a second time and pressing back returns to the first instance from
        // the back stack; its list must be filled again and a tap must still enable confirm.
        activity.findViewById(R.id.btnOpenReservationsSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvAudioList)).getAdapter().getItemCount());
        row(activity, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
    }

    @Test
    public void choiceSavedEarlierIsMarkedButConfirmNeedsATap() throws Exception {
        // A name saved before the screen opens marks Bell's row at position 0, yet clicking
        // confirm without a tap is expected to show no toast and set no sound URI.
        MyApp.getInstance().myPreferences.saveSelectedReservationFileName("Bell.mp3");
        Activity activity = openSoundScreen();
        assertTrue(((RadioButton) row(activity, 0).itemView.findViewById(R.id.rbAudioSelected)).isChecked());

        activity.findViewById(R.id.btnConfirm).performClick();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(MyApp.getInstance().reservationsSoundUri);
    }
}
