package io.mpos.core.common.obfuscated;

/**
 * Passed to startContactless by DetectCardWorkflow to pick the contactless variant.
 */
public enum ContactlessMode {

    CONTACTLESS,
    CONTACTLESS_CVM_LIMIT_ZERO; //a contactless approved limit with Zero CVM

}
