package io.mpos.accessories.components

/**
 * One capability of an accessory; it runs one request at a time.
 */
interface AccessoryComponent {
    val type: AccessoryComponentType
    val isBusy: Boolean

    fun abort()
}
