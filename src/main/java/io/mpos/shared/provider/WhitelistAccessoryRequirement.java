/*
 * Holds one required item of a whitelisted accessory, fixed at construction: its name, version,
 * SHA-256 hash text and signature bytes.
 */
package io.mpos.shared.provider;

/** One file (firmware, software, configuration) an accessory must have. */
public class WhitelistAccessoryRequirement {
    private final String name;
    private final String version;
    private final String sha256;
    /**
     * Stored as passed in; getSignature returns this same array object, so changes made through
     * either reference are seen by the other.
     */
    private final byte[] signature;

    public WhitelistAccessoryRequirement(String name, String version, String sha256, byte[] signature) {
        this.name = name;
        this.version = version;
        this.sha256 = sha256;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getSha256() {
        return sha256;
    }

    public byte[] getSignature() {
        return signature;
    }
}
