/*
 * Turns a version string into integer parts split on hyphens.
 */
package io.mpos.accessories.miura

import io.mpos.accessories.AccessorySoftwareVersion
import io.mpos.shared.helper.Log

class MiuraAccessorySoftwareVersion(version: String) : AccessorySoftwareVersion(version) {

     override fun getVersionParts(): Array<Int?> {
         val parts = version.split("-").toTypedArray()
         // Any other count is only logged, and parsing goes on.
         if (parts.size != 2) {
             Log.w(TAG, String.format("Miura version (%s) does not have 2 parts.", version))
         }
         // Only letters in the last part are stripped, so 1-23a gives [1, 23]; other non-digits
         // make parseInt throw NumberFormatException.
         parts[parts.size - 1] = parts[parts.size - 1].replace("[A-Za-z]".toRegex(), "")
         val versionParts = kotlin.arrayOfNulls<Int>(parts.size)
         for (i in parts.indices) {
             versionParts[i] = Integer.parseInt(parts[i])
         }
         return versionParts
     }

     companion object {
         private const val TAG = "MiuraAccessorySoftwareVersion"
     }
 }
