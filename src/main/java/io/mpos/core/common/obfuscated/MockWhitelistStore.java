package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mock backend's whitelist: every reader model that passed the whitelist check is bound here,
 * and gets one entry, up to date (OK, the reader's own versions) or to be updated (INVALID), as the
 * mock configuration's whitelist behaviour says.
 */
class MockWhitelistStore {
    private final Provider provider;
    private final Map<String, AccessoryDetails> boundAccessories = new ConcurrentHashMap<>();

    MockWhitelistStore(Provider provider) {
        this.provider = provider;
    }

    void bindAccessory(PaymentAccessory accessory) {
        boundAccessories.put(accessory.getAccessoryDetails().getType(), accessory.getAccessoryDetails());
    }

    Set<WhitelistAccessory> getWhitelistAccessories(MockConfiguration.WhitelistBehavior behavior) {
        Set<WhitelistAccessory> whitelistAccessories = new LinkedHashSet<>();
        for (AccessoryDetails details : boundAccessories.values()) {
            WhitelistAccessory.UpdateStatus updateStatus = behavior == MockConfiguration.WhitelistBehavior.UP_TO_DATE
                    ? WhitelistAccessory.UpdateStatus.OK : WhitelistAccessory.UpdateStatus.INVALID;
            whitelistAccessories.add(new WhitelistAccessory(details.getType(), details.getSoftwareVersion(), details.getOsVersion(), null,
                    updateStatus, WhitelistAccessory.EncryptionStatus.OK, EnumSet.noneOf(WhitelistAccessory.RequiredEncryption.class),
                    Collections.<WhitelistAccessoryRequirement>emptyList(), Collections.<WhitelistAccessoryRequirement>emptyList()));
        }
        return whitelistAccessories;
    }
}
