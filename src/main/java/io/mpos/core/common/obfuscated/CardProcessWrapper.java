/*
 * Keeps the state of a card-reading process and reports it to a read-card listener. The update
 * methods turn a detailed state into a localized, formatted prompt, store the state, lines and
 * error in one details object, and fire a status event through the event dispatcher. Events carry
 * copies of the details, so the listener sees a fixed snapshot. applyState alone changes the
 * details without firing any event.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.ReadCardProcessListener;

public class CardProcessWrapper {
    private CardProcess cardProcess;
    private ReadCardProcessListener listener;
    private String referenceId;
    private EventDispatcher eventDispatcher;
    private CardProcessDetailsImpl details;

    public CardProcessWrapper(String referenceId,
                              CardProcess cardProcess,
                              ReadCardProcessListener listener,
                              EventDispatcher eventDispatcher) {
        this.referenceId = referenceId;
        this.cardProcess = cardProcess;
        this.listener = listener;
        this.eventDispatcher = eventDispatcher;
        details = new CardProcessDetailsImpl();
    }

    private void notifyStatusChanged() {

        // Copied before dispatch so that later updates don't change what the listener receives.
        final CardProcessDetailsImpl cardProcessDetails = new CardProcessDetailsImpl(details);
        eventDispatcher.fire(new Runnable() {
            @Override
            public void run() {
                listener.onStatusChanged(cardProcess, cardProcessDetails);
            }
        });
    }

    public CardProcessDetailsImpl getDetails() {
        return details;
    }

    /**
     * The FAILED prompt takes the centered localized text for the error's type as its arguments,
     * so the shown lines describe the error; the error itself is kept in the details.
     */
    public void failWithError(MposError error) {
        CardProcessDetailsState state = CardProcessDetailsState.FAILED;
        CardProcessDetailsStateDetails stateDetails = CardProcessDetailsStateDetails.FAILED;
        LocalizationPrompt localizationPrompt = AccessoryProcessDetailsMapper.getCardPrompt(stateDetails);
        String[] errorCenterTop = LocalizationServer.getInstance().getCenteredLocalizationError(new LocalizationPromptParameters.Builder(error.getErrorType().getKey()).build());
        LocalizationPromptParameters localizationPromptParameters = new LocalizationPromptParameters.Builder(localizationPrompt).arguments(errorCenterTop).build();
        String[] information = DisplayTextFormatter.linesForParameters(localizationPromptParameters);

        applyState(state, stateDetails, DisplayTextFormatter.formatLines(information), error);
        notifyStatusChanged();
    }

    public void updateState(CardProcessDetailsState state, CardProcessDetailsStateDetails stateDetails) {
        LocalizationPrompt localizationPrompt = AccessoryProcessDetailsMapper.getCardPrompt(stateDetails);
        // States that map to no prompt are skipped entirely: nothing is stored and no event fires,
        // so the previous state remains.
        if (localizationPrompt == null || localizationPrompt == LocalizationPrompt.NONE) {
            return;
        }

        String[] centered = DisplayTextFormatter.linesForPrompt(localizationPrompt);
        updateStateWithMessage(state, stateDetails, DisplayTextFormatter.formatLines(centered));
    }

    /**
     * Clears any stored error, since applyState receives null for it.
     */
    public void updateStateWithMessage(CardProcessDetailsState state, CardProcessDetailsStateDetails stateDetails, String[] information) {
        applyState(state, stateDetails, information, null);
        notifyStatusChanged();
    }

    /**
     * Overwrites all four fields, including the error, without notifying; callers that want an
     * event must use an update method or notifyCompleted.
     */
    public void applyState(CardProcessDetailsState state, CardProcessDetailsStateDetails stateDetails, String[] information, MposError error) {
        details.setState(state);
        details.setStateDetails(stateDetails);
        details.setInformation(information);
        details.setError(error);
    }

    /**
     * The coarse state is derived from the detailed one, so callers pass only the detailed state.
     */
    public void updateStateDetails(CardProcessDetailsStateDetails stateDetails) {
        updateState(AccessoryProcessDetailsMapper.getCardState(stateDetails), stateDetails);
    }

    public void notifyCompleted() {

        // Follows the same snapshot rule as the status events.
        final CardProcessDetailsImpl cardProcessDetails = new CardProcessDetailsImpl(details);
        eventDispatcher.fire(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(cardProcess, cardProcessDetails);
            }
        });
    }
}
