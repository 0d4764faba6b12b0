package io.mpos.shared.paymentdetails;

import io.mpos.accessories.components.interaction.CardData;
import io.mpos.accessories.components.interaction.moto.MotoType;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.transactions.DefaultAvsDetails;

/** Reads and writes the typed-in card data of a DefaultPaymentDetails: order type, card data, address. */
public class PaymentDetailsManualInputWrapper {
    private final DefaultPaymentDetails details;

    public PaymentDetailsManualInputWrapper(DefaultPaymentDetails details) {
        this.details = details;
    }

    public void setOrderType(MotoType orderType) {
        details.data.put("motoOrderType", orderType);
    }

    /** Typed-in card data makes the payment details a manual entry. */
    public void setCardData(CardData cardData) {
        details.data.put("manualCardData", cardData);
        details.setSource(PaymentDetailsSource.MANUAL);
    }

    public DefaultAvsDetails getAvsDetails() {
        return (DefaultAvsDetails) details.data.get("avsDetails");
    }

    public void setAvsDetails(DefaultAvsDetails avsDetails) {
        details.data.put("avsDetails", avsDetails);
    }
}
