/*
 * Update-check workflow for one payment accessory. startUpdateCheck fails with
 * SDK_CONFIGURATION_MISSING when offline configuration is absent and otherwise fetches system
 * configuration. startWorkflow looks up the whitelist entries for the accessory. On a lookup error
 * it shows ACCESSORY_NOT_WHITELISTED and then fails; otherwise it walks the entries looking for
 * one that needs no update. Results leave through completeWithRequirement or failUpdateCheck.
 */
package io.mpos.core.common.obfuscated;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.util.Pair;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class PaymentAccessoryPresenter extends UpdateCheckWorkflow {

    @AssistedInject
    public PaymentAccessoryPresenter(
            final OfflineConfiguration offlineConfiguration,
            @Assisted final AbstractPaymentAccessory accessory,
            TransactionFlowFactory transactionFlowFactory,
            Profiler profiler,
            AccessoryPromptModule accessoryPromptModule) {
        // Only the offline configuration, accessory, flow factory, profiler and prompt module go
        // to the base class; the other four arguments are null.
        super(null, null, null, offlineConfiguration, null, accessory, transactionFlowFactory, profiler, accessoryPromptModule);
    }

    @Override
    protected void startUpdateCheck() {
        // Checked before fetching, so an unconfigured SDK fails without any fetch.
        if (!this.offlineConfiguration.isConfigured()) {
            MposError error = new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, "SDK is not configured for offline transactions");
            failUpdateCheck(error);
            return;
        }
        this.fetchSystemConfiguration();
    }

    @Override
    protected void startWorkflow() {
        final Pair<Set<WhitelistAccessory>, MposError> whitelistAccessoryResult = offlineConfiguration.getWhitelistAccessoryForAccessory(accessory);
        // A non-null second element signals a lookup error; the prompt is shown first, and the
        // workflow fails with that same error whether the prompt succeeds or fails.
        if (whitelistAccessoryResult.getSecond() != null) {
            this.operationRunner.showPrompt(this.accessory, new GenericOperationSuccessFailureListener() {
                @Override
                public void onOperationSuccess(Object source, Object ignored) {
                    handleSuccess();
                }

                public void handleSuccess() {
                    failUpdateCheck(whitelistAccessoryResult.getSecond());
                }

                @Override
                public void onOperationFailure(Object source, MposError error) {
                    handleFailure();
                }

                public void handleFailure() {
                    failUpdateCheck(whitelistAccessoryResult.getSecond());
                }
            }, LocalizationPrompt.ACCESSORY_NOT_WHITELISTED);

            return;
        }

        // Copied into a list so that entries can be taken by index; the order is the set's
        // iteration order.
        List<WhitelistAccessory> whitelistAccessories = new ArrayList<>(whitelistAccessoryResult.getFirst());
        DefaultAccessoryUpdateRequirement requirement = new DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE, EnumSet.noneOf(AccessoryUpdateRequirementComponent.class));

        // With the local update check switched off, the first entry is accepted with the default
        // no-update requirement and is not inspected.
        if (!DefaultProvider.getProviderLocalConfiguration().isAccessoryUpdatedCheckEnabled()) {
            completeWithRequirement(whitelistAccessories.get(0), requirement);
            return;
        }

        // Each entry gets a fresh requirement, and the first one with NO_UPDATE_AVAILABLE wins:
        // for entries A, B and C where only B needs no update, B completes and C is never checked.
        for (WhitelistAccessory whitelistAccessory : whitelistAccessories) {
            requirement = this.createUpdateRequirement(whitelistAccessory);

            // unknownStatus and error are inherited fields read after each determination; when
            // both are set, the workflow fails at once.
            if (unknownStatus && error != null) {
                failUpdateCheck(error);
                return;
            }
            if (requirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE) {
                // Found an accessory that does not need updating.
                completeWithRequirement(whitelistAccessory, requirement);
                return;
            }
        }
        // When no entry is free of updates, the last entry completes with the requirement computed
        // for it.
        completeWithRequirement(whitelistAccessories.get(whitelistAccessories.size() - 1), requirement);
    }

    /**
     * Starts from NO_UPDATE_AVAILABLE with no components and lets the inherited
     * determineUpdateRequirement change it for the given entry.
     */
    private DefaultAccessoryUpdateRequirement createUpdateRequirement(WhitelistAccessory validationResult) {
        DefaultAccessoryUpdateRequirement requirement;
        requirement = new DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE, EnumSet.noneOf(AccessoryUpdateRequirementComponent.class));

        determineUpdateRequirement(requirement, validationResult);
        return requirement;
    }
}
