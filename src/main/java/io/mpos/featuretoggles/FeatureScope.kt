/*
 * Lists the scopes a feature toggle reports: production or development.
 */
package io.mpos.featuretoggles

enum class FeatureScope { PRODUCTION, DEVELOPMENT }
