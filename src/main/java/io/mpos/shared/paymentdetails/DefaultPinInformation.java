/*
 * Holds a fixed snapshot of a PIN entry (status, PIN type and digit count) and turns any
 * PinInformation into the two lines a reader screen shows. The static builder reads only the
 * status and the digit count. It picks a prompt, builds the mask and passes both lines through
 * cut, so neither line is longer than the given width.
 */
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;

import java.util.Arrays;
import java.util.Locale;

/** The state of a PIN entry, and the lines a reader shows for it. */
public class DefaultPinInformation implements PinInformation {
    private final PinInformationStatus status;
    private final PinType pinType;
    private final int digits;

    public DefaultPinInformation(PinInformationStatus status, PinType pinType, int digits) {
        this.status = status;
        this.pinType = pinType;
        this.digits = digits;
    }

    @Override
    public PinInformationStatus getStatus() {
        return status;
    }

    @Override
    public PinType getPinType() {
        return pinType;
    }

    @Override
    public int getDigits() {
        return digits;
    }

    /**
     * Two lines: the prompt for the status, and one '*' per digit entered, each cut to lineWidth.
     * E.g. UPDATED with 3 digits gives {"Enter PIN", "***"}.
     */
    public static String[] constructPINEntryText(PinInformation pinInformation, int lineWidth, Locale locale) {
        String prompt;
        // A null status throws NullPointerException here. UPDATED, and any status not named below,
        // falls through to the default prompt.
        switch (pinInformation.getStatus()) {
            case LAST_TRY:
                prompt = "Last PIN try";
                break;
            case INCORRECT:
                prompt = "Incorrect PIN";
                break;
            case COMPLETED:
                prompt = "PIN entered";
                break;
            default:
                prompt = "Enter PIN";
                break;
        }
        // Zero digits gives an empty second line. A negative count throws
        // NegativeArraySizeException.
        char[] stars = new char[pinInformation.getDigits()];
        Arrays.fill(stars, '*');
        return new String[]{cut(prompt, lineWidth), cut(new String(stars), lineWidth)};
    }

    private static String cut(String line, int width) {
        // A line longer than the width loses its tail; e.g. "Incorrect PIN" at width 9 becomes
        // "Incorrect". A negative width throws StringIndexOutOfBoundsException.
        return line.length() > width ? line.substring(0, width) : line;
    }

    @Override
    public String toString() {
        return "PinInformation{" + status + ", " + pinType + ", digits=" + digits + "}";
    }
}
