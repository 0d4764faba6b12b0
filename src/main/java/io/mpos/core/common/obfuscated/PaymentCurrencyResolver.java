/*
 * Reads the application currency code from the card's ARQC TLV data and turns it into a Currency,
 * returning Currency.UNKNOWN when that tag is absent.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.emv.TagApplicationCurrencyCode;
import io.mpos.transactions.Currency;

public class PaymentCurrencyResolver {

    public Currency resolveCurrency(PaymentDetails paymentDetails) {
        // The payment details must be a DefaultPaymentDetails; any other implementation makes this
        // cast throw ClassCastException.
        TlvObject[] dataArqc = new PaymentDetailsIccWrapper((DefaultPaymentDetails) paymentDetails).getDataArqc();
        PrimitiveTlv primitiveTlv = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationCurrencyCode.TAG_BYTES, dataArqc);
        if (primitiveTlv != null) {
            // The tag's value is read as a string and parsed as a decimal integer. For example, a
            // value of "0978" parses to 978, which currencyForIsoNumber then looks up; a
            // non-numeric value throws NumberFormatException.
            int currencyIsoNumber = Integer.parseInt(TagApplicationCurrencyCode.wrap(primitiveTlv).getValueAsString());
            return CurrencyWrapper.currencyForIsoNumber(currencyIsoNumber);
        } else {
            return Currency.UNKNOWN;
        }
    }
}
