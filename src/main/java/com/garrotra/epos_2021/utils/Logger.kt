/*
 * Writes messages to the Android log and sends queued text over TCP, one item at a time, to port
 * 1995 of a given address. sendText queues each text and starts a send chain only when none is
 * running. Each step sends the head and, on success, removes it and sends the next after a pause.
 * The queue, the running flag and the failure counter are shared under the Logger monitor.
 */
package com.garrotra.epos_2021.utils

import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Logger {
    /**
     * Pending texts; the head stays here until its send succeeds or it is dropped.
     */
    private var listOfRequest = ArrayList<String>()
    private var job: Job? = null
    /**
     * Set by sendText, cleared only by removeHead when the list empties.
     */
    private var isPrinterRunning = false
    /**
     * Queue size seen at the first failure since the last success; 0 means none is pending.
     */
    private var listSize = 0

    fun log(any: Any?) {
        val message = any?.toString() ?: "null"
        Log.e("WifiP2P", message)
    }

    @Synchronized
    fun sendText(ipAddress: String, text: String) {
        Log.e("CoroutineScope", "CoroutineScope Before ${listOfRequest.size} isPrinterRunning $isPrinterRunning")
        listOfRequest.add(text)
        if (!isPrinterRunning) {
            isPrinterRunning = true
            CoroutineScope(Dispatchers.IO).launch {
                sendTextToSocket(ipAddress, text)
            }
        }
    }

    private fun sendTextToSocket(ipAddress: String, text: String) {
        job = CoroutineScope(Dispatchers.IO).launch {
            Log.e("CoroutineScope", "CoroutineScope ")
            val socket = Socket()
            try {
                socket.bind(null)
                // Gives up after 30 seconds, passing control to the catch block.
                socket.connect(InetSocketAddress(ipAddress, 1995), 30 * 1000)
                val os = socket.getOutputStream()
                val oos = ObjectOutputStream(os)
                // The text goes out as a serialized object, then again as raw UTF-8 bytes in
                // chunks of up to 100 KB.
                oos.writeObject(text)
                val inputStream = ByteArrayInputStream(text.toByteArray(StandardCharsets.UTF_8))
                val buf = ByteArray(1024 * 100)
                var len = inputStream.read(buf)
                while (len > 0) {
                    os.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                // A sent item is progress, so the next failure counts as a first one.
                listSize = 0
                Log.e("CoroutineScope", "All Printer is done ${listOfRequest.size}")
                if (synchronized(Logger) { listOfRequest.isEmpty() }) {
                    Log.e("Logger", "All Printer is done")
                } else {
                    // The head is the text just sent; removing it exposes the next, which is sent
                    // after the streams close and a one second pause.
                    if(removeHead()) {
                        inputStream.close()
                        os.close()
                        oos.close()
                        delay(1000)
                        sendTextToSocket(ipAddress, head())
                    }
                }
                withContext(Dispatchers.Main) {
                }
            } catch (ex: Throwable) {
                Log.e("CoroutineScope", "Throwable ${ex.message}")
                withContext(Dispatchers.Main) {
                }
                ex.printStackTrace()
                var retry = true
                synchronized(Logger) {
                    // Example: with three items, a first failure stores 3 and retries the head; a
                    // second failure at size 3 drops the head, stores 2 and retries the next; a
                    // new text arriving meanwhile changes the size, so the head is retried again.
                    if (listSize == 0) {
                        listSize = listOfRequest.size
                    } else if (listSize == listOfRequest.size) {
                        if (listOfRequest.isNotEmpty()) {
                            retry = removeHead()
                        }
                        listSize = listOfRequest.size
                    }
                    retry = retry && listOfRequest.isNotEmpty()
                }
                if(retry) {
                    delay(2000)
                    sendTextToSocket(ipAddress, head())
                }
            } finally {
                socket.close()
                Log.e("CoroutineScope ", "finally")
            }
        }
        job?.invokeOnCompletion {
            job = null
        }
    }

    @Synchronized
    private fun head(): String = listOfRequest[0]

    // Removes the sent or dropped head; with nothing left the chain stops in the same step, so a
    // sendText meanwhile starts a new one rather than queueing behind a chain that has ended.
    @Synchronized
    private fun removeHead(): Boolean {
        listOfRequest.removeAt(0)
        isPrinterRunning = listOfRequest.isNotEmpty()
        return isPrinterRunning
    }
}
