package io.mpos.core.common.obfuscated;

import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;

/**
 * Whether the shopper still has to sign for the transaction.
 */
public class SignatureRequirementHelper {

    public static boolean requiresSignature(DefaultTransaction transaction) {
        return ((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature();
    }
}
