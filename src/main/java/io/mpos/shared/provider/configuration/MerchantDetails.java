/*
 * Holds a merchant's identifier and name, fixed at construction and read through getters, with no
 * check for null or empty values.
 */
package io.mpos.shared.provider.configuration;

/** The merchant as the backend describes it. */
public class MerchantDetails {
    private final String identifier;
    private final String name;

    public MerchantDetails(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
