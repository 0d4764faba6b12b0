/*
 * Starts a system download of a URL and reports its percentage to the app through local
 * broadcasts. downloadFile enqueues a request with the platform download service on an IO
 * coroutine, then polls that service by download id every half second, turning status and byte
 * counts into a value from 0 to 100. Each poll posts that value to mainHandler, which rebroadcasts
 * it on the main thread under Constants.DOWNLOAD_PROGRESS. Success or failure ends the polling,
 * and an exception ends it with a toast.
 */
package com.garrotra.epos_2021.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garrotra.epos_2021.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadManager {

    /**
     * Message code that mainHandler acts on; messages with any other what value are dropped but
     * still reported as handled.
     */
    val UPDATE_DOWNLOAD_PROGRESS = 1
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * Bound to the main looper, so progress broadcasts go out on the main thread whichever IO
     * thread did the polling.
     */
    val mainHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            if (message.what == UPDATE_DOWNLOAD_PROGRESS) {
                val progress = message.arg1
                val intent = Intent(Constants.DOWNLOAD_PROGRESS)
                intent.putExtra(Constants.PROGRESS, progress)
                LocalBroadcastManager.getInstance(MyApp.getInstance()).sendBroadcast(intent)
            }
            return true
        }
    })

    fun downloadFile(
        context: Context,
        fileName: String,
        fileExtension: String,
        url: String?,
        destinationDirectory: String? = Environment.DIRECTORY_DOWNLOADS
    ) {
        // Each call launches its own coroutine, so the enqueue and the polling delays never block
        // the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager

                val uri = Uri.parse(url)

                val request = android.app.DownloadManager.Request(uri)
                request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Name and extension are joined as given, so the extension needs its own dot, e.g.
                // "report" + ".pdf" gives "report.pdf".
                request.setDestinationInExternalPublicDir(
                    destinationDirectory,
                    fileName + fileExtension
                )

                // This id is the only link to the download; every later query filters on it.
                val downloadId = downloadManager.enqueue(request)

                var isComplete = false
                var progress = 0

                // Poll the download status until it either succeeds or fails
                while (!isComplete) {
                    val query =
                        android.app.DownloadManager.Query().setFilterById(downloadId)
                    val cursor: Cursor = downloadManager.query(query)

                    if (cursor.moveToFirst()) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS))

                        when (status) {
                            android.app.DownloadManager.STATUS_RUNNING -> {
                                val bytesTotal =
                                    cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                // The total can be unknown before the server reports a size; the
                                // guard avoids dividing by zero and keeps the previous percentage.
                                if (bytesTotal > 0) {
                                    val bytesDownloaded =
                                        cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                    // Multiplying before dividing keeps whole-number division from
                                    // rounding to zero, e.g. 2,500 of 10,000 bytes gives 250,000 /
                                    // 10,000 = 25.
                                    progress = ((bytesDownloaded * 100) / bytesTotal).toInt()
                                }
                            }

                            android.app.DownloadManager.STATUS_SUCCESSFUL -> {
                                progress = 100
                                isComplete = true
                            }

                            // A failure keeps the last running percentage; pending and paused
                            // states change nothing but are still reported.
                            android.app.DownloadManager.STATUS_FAILED -> {
                                isComplete = true
                            }
                        }

                        val message = Message.obtain()
                        message.what = UPDATE_DOWNLOAD_PROGRESS
                        message.arg1 = progress

                        mainHandler.sendMessage(message)

                        // At 100 a broadcast is sent directly, then every message still queued on
                        // mainHandler is cleared, which can include the one just posted.
                        if (progress >= 100) {
                            val intent = Intent(Constants.DOWNLOAD_PROGRESS)
                            intent.putExtra(Constants.PROGRESS, 100)
                            LocalBroadcastManager.getInstance(MyApp.getInstance())
                                .sendBroadcast(intent)

                            mainHandler.removeCallbacksAndMessages(null)
                        }
                    } else {
                        // The download was removed or cancelled: nothing more to poll.
                        isComplete = true
                    }
                    cursor.close()
                    // The 500 ms wait is skipped once a final status is seen, so the loop exits at
                    // once.
                    if (!isComplete) delay(500)
                }
            } catch (e: Exception) {
                // Toasts must be shown on the main thread, hence the switch from the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
