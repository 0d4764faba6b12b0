package io.mpos.platform;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the files bundled with the SDK by their path.
 */
public interface AssetsLoader {
    InputStream resolveAsset(String path) throws IOException;
}
