/*
 * Works out a card's currency from the issuer country code found in the ICC data that goes with
 * the authorization request cryptogram. The numeric country code is parsed and mapped to a
 * currency; if the tag is absent, the result is Currency.UNKNOWN.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.CountryWrapper;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.emv.TagIssuerCountryCode;
import io.mpos.transactions.Currency;

public class CurrencyResolver {

    public Currency currencyForPaymentDetails(PaymentDetails paymentDetails) {
        // The cast requires the DefaultPaymentDetails implementation; any other PaymentDetails
        // type throws ClassCastException.
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) paymentDetails);
        TlvObject[] dataArqc = wrapper.getDataArqc();
        PrimitiveTlv tagIssuerCountryCode = TLVHelper.findFirstPrimitiveItemInArray(TagIssuerCountryCode.TAG_BYTES, dataArqc);
        if (tagIssuerCountryCode != null) {
            // The tag value is read as a decimal string and parsed with Integer.parseInt, which
            // throws NumberFormatException if the value is not numeric.
            return CountryWrapper.currencyForCountryIsoNumber(Integer.parseInt(TagIssuerCountryCode.wrap(tagIssuerCountryCode).getValueAsString()));
        }
        return Currency.UNKNOWN;
    }

}
