package io.mpos.transactionprovider;

/** Which of the merchant's transactions a query lists: by custom identifier, or all. */
public class FilterParameters {
    private final String customIdentifier;

    private FilterParameters(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public static class Builder {
        private String customIdentifier;

        public Builder customIdentifier(String customIdentifier) {
            this.customIdentifier = customIdentifier;
            return this;
        }

        public FilterParameters build() {
            return new FilterParameters(customIdentifier);
        }
    }
}
