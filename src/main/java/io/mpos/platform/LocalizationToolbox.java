package io.mpos.platform;

/** Formats amounts, dates and texts for the merchant's locale. */
public interface LocalizationToolbox {
}
