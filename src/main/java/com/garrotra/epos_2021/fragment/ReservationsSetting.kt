/*
 * Lists the device's audio files that are at least one second long and lets the user choose one as
 * the reservation sound. When the view is created, the adapter is built with the previously saved
 * file name as the current selection, and then the list is filled from a MediaStore query. Tapping
 * a row saves its name and URI to preferences straight away and enables Confirm. Confirm shows a
 * toast and calls myApp.resetReservationsSound(), but only after a row has been tapped in this
 * view.
 */
package com.garrotra.epos_2021.fragment

import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.garrotra.R
import com.garrotra.epos_2021.adapters.AudioFileListAdapter
import com.garrotra.epos_2021.base.BaseFragment
import com.garrotra.epos_2021.comman.Validators
import com.garrotra.epos_2021.utils.ToastUtils
import java.util.concurrent.TimeUnit

class ReservationsSetting : BaseFragment() {

    /**
     * Looked up in the fragment's current view on each use, so a view recreated from the back
     * stack is the one wired.
     */
    private val rvAudioList
        get() = requireView().findViewById<RecyclerView>(R.id.rvAudioList)

    /**
     * Resolved the same way as rvAudioList, so reading it before onCreateView or after the view is
     * destroyed throws IllegalStateException.
     */
    private val btnConfirm
        get() = requireView().findViewById<MaterialButton>(R.id.btnConfirm)

    private lateinit var audioFileListAdapter: AudioFileListAdapter
    /**
     * Stays null until a row is tapped in this view, so a file name saved on an earlier visit does
     * not make Confirm act.
     */
    private var selectedAudioFilesModel: AudioFilesModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reservaction_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before getAudioList, which calls updateList on the lateinit adapter; reversing
        // the order throws UninitializedPropertyAccessException.
        initAdapter()
        getAudioList()
    }

    private fun initAdapter() {

        // Disabled until the selection callback below enables it again.
        btnConfirm.isEnabled = false

        // Starts with an empty list; the stored file name, or an empty string when none is saved,
        // is passed as the current selection.
        audioFileListAdapter = AudioFileListAdapter(
            ArrayList(),
            if (Validators.isNullOrEmpty(myPreferences.getSelectedReservationFileName()))
                ""
            else
                myPreferences.getSelectedReservationFileName()
        ) { f, r ->
            btnConfirm.isEnabled = true
            // The callback's second argument is cast, so an item of any other type would throw
            // ClassCastException.
            val model = r as AudioFilesModel
            selectedAudioFilesModel = model
            // The choice is saved when the row is tapped, so preferences change even if Confirm is
            // never pressed.
            myPreferences.saveSelectedReservationFileName(model.name)
            myPreferences.saveSelectedReservationFileUri(model.uri.toString())

        }

        rvAudioList.adapter = audioFileListAdapter

        btnConfirm.setOnClickListener {
            if (selectedAudioFilesModel != null) {
                ToastUtils.makeToast(requireContext(), "Ringtone set successfully")
                // Runs after preferences already hold the new name and URI.
                myApp.resetReservationsSound()
            }

        }


    }

    private fun getAudioList() {
        val audioList = ArrayList<AudioFilesModel>()

        // On Android 10 (API 29) and later, the external volume URI comes from getContentUri;
        // earlier versions use the static constant.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE)

        // Only list audio files that are at least one second long
        val selection = "${MediaStore.Audio.Media.DURATION} >= ?"
        // 1 second converts to "1000", bound to the ?, so a 999 ms clip is excluded and a 1000 ms
        // clip is kept.
        val selectionArgs = arrayOf(
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS).toString()
        )

        val sortOrder = "${MediaStore.Audio.Media.DISPLAY_NAME} ASC"

        // If query returns null the block is skipped and the adapter receives an empty list; use
        // closes the cursor even if reading throws.
        requireActivity().applicationContext.contentResolver.query(
            collection, projection, selection, selectionArgs, sortOrder
        )?.use { cursor ->

            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val nameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val durationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val sizeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)

            while (cursor.moveToNext()) {

                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                val duration = cursor.getInt(durationColumn)
                val size = cursor.getInt(sizeColumn)
                // The row id is appended as the last path segment to make a content URI for that
                // file.
                val uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id
                )


                audioList += AudioFilesModel(uri, name, duration, size)
            }

        }

        Log.e("videoListvideoList","videoList $audioList")

        // The whole list, already sorted by display name, goes to the adapter in one call after
        // the cursor is closed.
        audioFileListAdapter.updateList(audioList)


    }
}
