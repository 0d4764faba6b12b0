/*
 * Narrows a requested set of card reader interfaces to those whose payment sources the processing
 * options allow, and returns the result as a new set. Magstripe is kept if either plain or
 * fallback magnetic stripe is allowed, ICC only if ICC is allowed, and NFC if either contactless
 * magstripe or contactless ICC is allowed.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;
import io.mpos.shared.provider.ProcessingOptionsContainer;

import java.util.EnumSet;

public class ActiveInterfaceFilter {

    public static EnumSet<ActiveInterface> filterActiveInterfaces(ProcessingOptionsContainer processingOptionsContainer,
                                                                  EnumSet<ActiveInterface> activeInterfaces) {
        // A fresh empty set is built rather than editing the input, so the caller's set is left as
        // it was; an empty input gives an empty result.
        EnumSet<ActiveInterface> result = EnumSet.noneOf(ActiveInterface.class);

        for (ActiveInterface activeInterface : activeInterfaces) {
            // Interfaces with no case here are dropped, because only the three listed values are
            // ever added.
            switch (activeInterface) {
                case MAGSTRIPE:
                    if (isMagstripeAllowed(processingOptionsContainer)) {
                        result.add(ActiveInterface.MAGSTRIPE);
                    }
                    break;
                case ICC:
                    if (isIccAllowed(processingOptionsContainer)) {
                        result.add(ActiveInterface.ICC);
                    }
                    break;
                case NFC:
                    if (isNfcAllowed(processingOptionsContainer)) {
                        result.add(ActiveInterface.NFC);
                    }
                    break;
            }
        }
        return result;
    }

    private static boolean isMagstripeAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        // Either stripe source is enough, so a configuration that allows only fallback swipes
        // still keeps the magstripe interface on.
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.MAGNETIC_STRIPE) ||
                processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK);
    }

    private static boolean isIccAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.ICC);
    }

    private static boolean isNfcAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        // NFC has two contactless sources, and one allowed source is enough to keep the interface.
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_MAGSTRIPE) ||
                processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_ICC);
    }

}
