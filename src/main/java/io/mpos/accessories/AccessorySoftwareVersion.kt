package io.mpos.accessories

/**
 * A reader's software version text, and its numeric parts as the reader's format defines them.
 */
abstract class AccessorySoftwareVersion(val version: String) {
    abstract fun getVersionParts(): Array<Int?>
}
