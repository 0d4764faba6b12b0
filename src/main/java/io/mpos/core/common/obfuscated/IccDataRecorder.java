package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.helper.ByteHelper;

import java.nio.charset.StandardCharsets;

/**
 * What the card workflows learn from the chip data and the cardholder verification.
 */
public class IccDataRecorder {

    /** EMV tag 4F, the identifier (AID) of the application the card used. */
    private static final byte[] TAG_APPLICATION_IDENTIFIER = {(byte) 0x4F};
    /** EMV tag 50, the application's label. */
    private static final byte[] TAG_APPLICATION_LABEL = {(byte) 0x50};

    /**
     * Takes the application identifier and label the card sent in its cryptogram data (ARQC, TC
     * or AAC) into the transaction's payment details. Missing data or tags leave them as they are.
     */
    public static void recordIccData(TlvObject[] data, DefaultTransaction transaction) {
        if (data == null) {
            return;
        }
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        PrimitiveTlv aid = TLVHelper.findFirstPrimitiveItemInArray(TAG_APPLICATION_IDENTIFIER, data);
        if (aid != null) {
            wrapper.setApplicationIdentifier(ByteHelper.toHexShortString(aid.getValue()));
        }
        PrimitiveTlv label = TLVHelper.findFirstPrimitiveItemInArray(TAG_APPLICATION_LABEL, data);
        if (label != null) {
            wrapper.setApplicationName(new String(label.getValue(), StandardCharsets.US_ASCII).trim());
        }
    }

    /**
     * A reader embedded in an Android phone has no secure PIN pad unless it supports online PIN
     * entry on the screen.
     */
    public static boolean isPinEntrySupported(AbstractPaymentAccessory accessory) {
        return !accessory.getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.ANDROID_EMBEDDED)
                || accessory.getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.SCA_ONLINE_PIN_SUPPORT);
    }

    /**
     * A swiped card verified by signature alone (no chip, no PIN) needs the customer's identity
     * checked by the merchant.
     */
    public static boolean requiresIdentification(DefaultTransaction transaction) {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsSource source = paymentDetails.getSource();
        return (source == PaymentDetailsSource.MAGNETIC_STRIPE || source == PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK)
                && paymentDetails.getCustomerVerificationDetailed() == PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
    }

    /** A card asking for an online PIN has it entered on the reader before the transaction goes online. */
    public static boolean requiresPinEntry(DefaultTransaction transaction) {
        return ((DefaultPaymentDetails) transaction.getPaymentDetails()).getCustomerVerificationDetailed() == PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
    }
}
