package io.mpos.accessories.components.printer;

/** Whether the printer can print. */
public enum PrinterAccessoryComponentState {
    NORMAL,
    PAPER_LOW_OR_OUT,
    COVER_OPEN
}
