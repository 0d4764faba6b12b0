/*
 * Stand-in for the Miura reader driver's number entry (see MiuraPaymentAccessory in stubs/): the
 * typed digits fill the number from the right (with 2 fraction digits "350" is 3.50); an empty
 * entry gives the default number; too many integer digits is an error; CANCEL aborts.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.NumberEnteredResponse;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

public class NumberEntryHandler extends ChainHandler {
    private final int[] promptLines;
    private final Locale locale;
    private final NumberCallback callback;
    private Integer integerDigits;
    private Integer fractionDigits;
    private boolean autoConfirm;
    private BigDecimal defaultNumber;
    private BigDecimal amount;
    private String currencyCode;
    private String exponent;

    public NumberEntryHandler(MiuraPaymentAccessory accessory, int[] promptLines, Locale locale, NumberCallback callback) {
        super(accessory, null);
        this.promptLines = promptLines;
        this.locale = locale;
        this.callback = callback;
    }

    public void setDigitLimits(Integer integerDigits, Integer fractionDigits) {
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
    }

    public void setAutoConfirm(boolean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public void setDefaultNumber(BigDecimal defaultNumber) {
        this.defaultNumber = defaultNumber;
    }

    public void setAmount(BigDecimal amount, String currencyCode, String exponent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.exponent = exponent;
    }

    @Override
    public Class[] getHandledMessageTypes() {
        return new Class[]{NumberEnteredResponse.class, KeyPressedResponse.class};
    }

    @Override
    public void handleResponse(ResponseMessage message) {
        if (handleKeyPress(message)) {
            return;
        }
        String digits = ((NumberEnteredResponse) message).getDigits();
        if (digits.isEmpty() && defaultNumber != null) {
            callback.onNumberEntered(this, defaultNumber.toPlainString());
            return;
        }
        BigDecimal number = new BigDecimal(new BigInteger(digits.isEmpty() ? "0" : digits), fractionDigits == null ? 0 : fractionDigits);
        if (integerDigits != null && number.precision() - number.scale() > integerDigits) {
            callback.onError(this, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "More than " + integerDigits + " integer digits"));
            return;
        }
        callback.onNumberEntered(this, number.toPlainString());
    }

    @Override
    public void abort() {
        callback.onAbort(this);
    }
}
