package io.mpos.core;

public final class R {
    private R() {
        // do nothing
    }
}
