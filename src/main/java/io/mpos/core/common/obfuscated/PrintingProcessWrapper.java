/*
 * Tracks a printing process and reports it to a printing listener. The update methods map a
 * detailed state to a localized prompt, store the state and formatted lines in one details object,
 * and fire a status event through the event dispatcher. Events pass the shared details object
 * itself, not a copy, so the listener sees later changes too. The methods that change the details
 * are synchronized on the wrapper.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.transactionprovider.PrintingProcess;
import io.mpos.transactionprovider.PrintingProcessDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessListener;

public class PrintingProcessWrapper {
    private PrintingProcess printingProcess;
    private PrintingProcessListener listener;
    private String referenceId;
    private EventDispatcher eventDispatcher;
    private PrintingProcessDetailsImpl details;

    public PrintingProcessWrapper(String referenceId,
                                  PrintingProcess printingProcess,
                                  EventDispatcher eventDispatcher,
                                  PrintingProcessListener listener) {
        this.referenceId = referenceId;
        this.printingProcess = printingProcess;
        this.listener = listener;
        this.eventDispatcher = eventDispatcher;
        // Starts at INITIALIZED before any update.
        details = new PrintingProcessDetailsImpl(PrintingProcessDetailsStateDetails.INITIALIZED);
    }

    private void notifyStatusChanged() {
        eventDispatcher.fire(new Runnable() {
            @Override
            public void run() {
                // The listener gets the live details object, so its contents are whatever the
                // latest update set by the time this runs.
                listener.onStatusChanged(printingProcess, details);
            }
        });
    }

    public PrintingProcessDetails getDetails() {
        return details;
    }

    /**
     * The error must be a DefaultMposError with non-null info, because the info is trimmed in
     * place; otherwise the cast or the trim throws before anything is stored.
     */
    public synchronized void failWithError(MposError error) {
        ((DefaultMposError) error).setInfo(error.getInfo().trim());
        details.setError(error);
        details.setStateDetails(PrintingProcessDetailsStateDetails.FAILED);
        details.setState(PrintingProcessDetailsState.FAILED);

        // The FAILED prompt takes the centered localized text for the error's type as its
        // arguments.
        LocalizationPrompt localizationPrompt = AccessoryProcessDetailsMapper.getPrintingPrompt(PrintingProcessDetailsStateDetails.FAILED);
        String[] errorCenterTop = LocalizationServer.getInstance().getCenteredLocalizationError(new LocalizationPromptParameters.Builder(error.getErrorType().getKey()).build());
        LocalizationPromptParameters localizationPromptParameters = new LocalizationPromptParameters.Builder(localizationPrompt).arguments(errorCenterTop).build();

        String[] information = DisplayTextFormatter.linesForParameters(localizationPromptParameters);
        details.setInformation(DisplayTextFormatter.formatLines(information));
        notifyStatusChanged();
    }

    public void updateState(PrintingProcessDetailsState state, PrintingProcessDetailsStateDetails stateDetails) {
        LocalizationPrompt localizationPrompt = AccessoryProcessDetailsMapper.getPrintingPrompt(stateDetails);
        // No prompt for the state means no update and no event.
        if(localizationPrompt == null || localizationPrompt == LocalizationPrompt.NONE) {
            return;
        }
        String[] centered = DisplayTextFormatter.linesForPrompt(localizationPrompt);
        updateStateWithMessage(state, stateDetails, DisplayTextFormatter.formatLines(centered));
    }

    /**
     * Unlike failWithError, this leaves any stored error in place.
     */
    public synchronized void updateStateWithMessage(PrintingProcessDetailsState state, PrintingProcessDetailsStateDetails stateDetails, String[] information) {
        details.setState(state);
        details.setStateDetails(stateDetails);
        details.setInformation(information);
        notifyStatusChanged();
    }

    /**
     * The coarse state is derived from the detailed one.
     */
    public void updateStateDetails(PrintingProcessDetailsStateDetails stateDetails) {
        updateState(AccessoryProcessDetailsMapper.getPrintingState(stateDetails), stateDetails);
    }

    /**
     * The completion event carries the same live details object as the status events.
     */
    public synchronized void notifyCompleted() {
        eventDispatcher.fire(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(printingProcess, details);
            }
        });
    }
}
