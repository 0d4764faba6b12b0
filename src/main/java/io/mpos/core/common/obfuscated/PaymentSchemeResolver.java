/*
 * Chooses the card scheme of a swiped card from its masked account number, checks it against what
 * the processing options allow, and writes the result back into the payment details. The first
 * lookup passes true to schemeForAccountNumber. If that scheme is not allowed or its co-branding
 * is not supported, a lookup with false is tried. If that one is not allowed either, the scheme
 * becomes UNKNOWN.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.transactions.Transaction;

import javax.inject.Inject;

public class PaymentSchemeResolver {

    @Inject
    public PaymentSchemeResolver() {
        // empty
    }

    public PaymentDetailsScheme resolveScheme(ProcessingOptionsContainer providerOptionsSnapshot, Transaction transaction) {
        PaymentDetailsScheme paymentDetailsScheme;
        // The payment details must be DefaultPaymentDetails with magstripe information; other
        // types fail with ClassCastException.
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsMagstripeWrapper paymentDetailsMagstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        String maskedAccountNumber = paymentDetailsMagstripeWrapper.getMagstripeInformation().getMaskedAccountNumber();
        paymentDetailsScheme = CardHelper.schemeForAccountNumber(maskedAccountNumber, true);
        // The first scheme is kept only if both the transaction check and the co-branding check
        // pass for this source and transaction type.
        if (!providerOptionsSnapshot.isTransactionAllowed(paymentDetailsScheme, paymentDetails.getSource(), transaction.getType())
                || !providerOptionsSnapshot.isCoBrandingSupported(paymentDetailsScheme, paymentDetails.getSource())) {
            paymentDetailsScheme = CardHelper.schemeForAccountNumber(maskedAccountNumber, false);
            // The co-branding check is not repeated for the second scheme; only the transaction
            // check decides between it and UNKNOWN.
            if (!providerOptionsSnapshot.isTransactionAllowed(paymentDetailsScheme, paymentDetails.getSource(), transaction.getType())) {
                paymentDetailsScheme = PaymentDetailsScheme.UNKNOWN;
            }
        }
        // Both the scheme name in the magstripe data and the scheme on the payment details are
        // set, even when the result is UNKNOWN, so callers see them agree.
        paymentDetailsMagstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(paymentDetailsScheme));
        paymentDetails.setScheme(paymentDetailsScheme);
        return paymentDetailsScheme;
    }
}
