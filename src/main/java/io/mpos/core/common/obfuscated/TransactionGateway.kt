/*
 * Pins Gateway's type arguments to AccessoryCommand and AccessoryEvent so that implementations
 * share one signature.
 */
package io.mpos.core.common.obfuscated

import io.mpos.feature.Gateway

interface TransactionGateway : Gateway<AccessoryCommand, AccessoryEvent>
