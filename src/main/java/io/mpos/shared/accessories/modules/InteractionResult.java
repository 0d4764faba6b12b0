package io.mpos.shared.accessories.modules;

/** The answer to a yes/no question on the reader. */
public enum InteractionResult {
    YES,
    NO
}
