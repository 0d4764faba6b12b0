package io.mpos.core.common.obfuscated

import io.mpos.feature.Gateway

/**
 * Fixes Gateway's type arguments to TransactionRequest and TransactionState2 so implementations
 * share one signature.
 */
interface CardProcessingGateway : Gateway<TransactionRequest,TransactionState2>
