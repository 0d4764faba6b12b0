package io.mpos.core.common.obfuscated;

import io.mpos.shared.localization.LocalizationServer;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

/** The process texts, in English: the localization server has no texts of its own for these steps. */
public class LocalizationProvider implements Localizer {
    private final LocalizationServer localizationServer;

    public LocalizationProvider(LocalizationServer localizationServer) {
        this.localizationServer = localizationServer;
    }

    @Override
    public String[] linesFor(TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        return DetailsMessageBuilder.linesFor(stateDetails, type);
    }
}
