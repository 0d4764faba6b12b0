/*
 * Reads, writes and deletes text files in a featureToggles folder under the app's files directory,
 * using the context held by CoreInitProvider.
 */
package io.mpos.core.kmp.obfuscated

import android.content.Context
import io.mpos.CoreInitProvider
import java.io.File
import java.io.FileNotFoundException

class FeatureToggleFileStorage {
    private val context: Context = CoreInitProvider.getContext()

    @Throws(FileNotFoundException::class)
    fun readText(filename: String): String = File(directory(), filename).readText()

    fun writeText(filename: String, text: String) {
        // Creates the folder first so that the write still works after deleteAll or on first use.
        directory().mkdirs()
        File(directory(), filename).writeText(text)
    }

    fun deleteAll(): Boolean = directory().deleteRecursively()
    fun directory(): File {
        return File("${context.filesDir.absolutePath}", "featureToggles")
    }
}
