package io.mpos.shared.workflows.accessory;

/** One configuration file on an accessory. */
public class ConfigurationItem {
    private final String name;
    private final String version;
    private final String sha256;
    private final String signature;

    public ConfigurationItem(String name, String version, String sha256, String signature) {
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

    public String getSignature() {
        return signature;
    }
}
