/*
 * Builds one semicolon-separated text of key:value pairs from accessory details, in a fixed key
 * order, and leaves out every field whose value is null.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.AccessoryDetails

object AccessoryDetailsFormatter
{
    fun format(accessoryDetails: AccessoryDetails): String {
       return linkedMapOf(
                "model" to accessoryDetails.type,
                "softwareVersion" to accessoryDetails.softwareVersion,
                "firmwareVersion" to accessoryDetails.osVersion,
                "serialNumber" to accessoryDetails.serialNumber
        )
               .filterValues { it != null }
               .map { "${it.key}:${it.value}" }
               .joinToString (";", postfix = ";")
    }
}
