package io.mpos.accessories.displayupdate;

/** Reads a display update's support as the kind its type says. */
public class DefaultDisplayUpdateSupportFactory {
    public PINDisplayUpdateSupport createPINDisplayUpdateSupport(DisplayUpdateSupport support) {
        return (PINDisplayUpdateSupport) support;
    }
}
