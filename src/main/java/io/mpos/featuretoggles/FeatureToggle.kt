/*
 * Gives a toggle's lookup name and the scope it belongs to.
 */
package io.mpos.featuretoggles

interface FeatureToggle {
    fun featureName(): String

    fun scope(): FeatureScope
}
