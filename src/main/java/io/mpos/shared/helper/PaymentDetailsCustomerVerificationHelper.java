package io.mpos.shared.helper;

import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;

/**
 * The cardholder verification of a chip payment: what the card module recorded, or else what the
 * card's CVM results (EMV tag 9F34) in its ARQC data say.
 */
public class PaymentDetailsCustomerVerificationHelper {

    private static final byte[] TAG_CVM_RESULTS = {(byte) 0x9F, (byte) 0x34};

    public static PaymentDetailsCustomerVerificationDetailed getCustomerVerificationDetailed(DefaultTransaction transaction) {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        if (paymentDetails.getCustomerVerificationDetailed() != PaymentDetailsCustomerVerificationDetailed.NONE) {
            return paymentDetails.getCustomerVerificationDetailed();
        }
        PrimitiveTlv cvmResults = TLVHelper.findFirstPrimitiveItemInArray(TAG_CVM_RESULTS, new PaymentDetailsIccWrapper(paymentDetails).getDataArqc());
        if (cvmResults == null || cvmResults.getValue().length == 0) {
            return PaymentDetailsCustomerVerificationDetailed.NONE;
        }
        // The low six bits of the first byte name the method performed (EMV Book 3, annex C3).
        switch (cvmResults.getValue()[0] & 0x3F) {
            case 0x01: return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT;
            case 0x02: return PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
            case 0x03: return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE;
            case 0x04: return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED;
            case 0x05: return PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE;
            case 0x1E: return PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
            default: return PaymentDetailsCustomerVerificationDetailed.NONE;
        }
    }
}
