package io.mpos.transactionprovider.accessibility

/** One locale's accessibility texts, by key (the asset's "rnib" object). */
data class AccessibilityLocalizationData(val rnib: Map<String, String> = emptyMap())
