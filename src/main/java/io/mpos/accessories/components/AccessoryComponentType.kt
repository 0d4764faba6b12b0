/*
 * Names the kinds of capability an accessory can be asked for.
 */
package io.mpos.accessories.components

enum class AccessoryComponentType { CARD, INTERACTION, MOTO, TIPPING, PRINTER, BARCODE_SCANNER }
