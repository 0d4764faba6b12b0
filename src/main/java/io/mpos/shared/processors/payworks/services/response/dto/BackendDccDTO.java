/*
 * A plain bean for the backend's currency conversion offer, in which the rate, the amount and the
 * markup are BigDecimal, so decimal values are held without binary rounding.
 * DTOConversionHelper.createDccDetailsFromDTO copies all four fields.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

import java.math.BigDecimal;

/** The currency conversion the backend offers for a transaction. */
public class BackendDccDTO {
    private BigDecimal rate;
    private BigDecimal convertedAmount;
    /**
     * Kept as the backend's string; conversion maps it to a Currency constant, or to
     * Currency.UNKNOWN when none matches.
     */
    private String convertedCurrency;
    private BigDecimal markup;

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getConvertedAmount() {
        return convertedAmount;
    }

    public void setConvertedAmount(BigDecimal convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public String getConvertedCurrency() {
        return convertedCurrency;
    }

    public void setConvertedCurrency(String convertedCurrency) {
        this.convertedCurrency = convertedCurrency;
    }

    public BigDecimal getMarkup() {
        return markup;
    }

    public void setMarkup(BigDecimal markup) {
        this.markup = markup;
    }
}
