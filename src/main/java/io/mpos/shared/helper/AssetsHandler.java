package io.mpos.shared.helper;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.platform.AssetsLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK-wide access to its bundled files, through the loader the platform registered last.
 */
public final class AssetsHandler {
    private static volatile AssetsHandler instance;
    private final AssetsLoader loader;

    private AssetsHandler(AssetsLoader loader) {
        this.loader = loader;
    }

    public static void init(AssetsLoader loader) {
        instance = new AssetsHandler(loader);
    }

    public static AssetsHandler getInstance() {
        if (instance == null) {
            throw new MposRuntimeException(ErrorType.SDK_RESOURCES_NOT_FOUND, "No assets loader is registered");
        }
        return instance;
    }

    /**
     * Opens the asset; a missing or unreadable one is SDK_RESOURCES_NOT_FOUND.
     */
    public InputStream resolveAndCheckAsset(String path) {
        try {
            return loader.resolveAsset(path);
        } catch (IOException e) {
            throw new MposRuntimeException(ErrorType.SDK_RESOURCES_NOT_FOUND, "Asset " + path + " not found: " + e.getMessage());
        }
    }
}
