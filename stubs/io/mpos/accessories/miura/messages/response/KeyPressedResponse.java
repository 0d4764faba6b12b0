/*
 * Stand-in reader message (see MiuraPaymentAccessory in stubs/): a key pressed on the reader's keypad.
 */
package io.mpos.accessories.miura.messages.response;

public class KeyPressedResponse extends ResponseMessage {
    public static final char OK = '\r';
    public static final char CANCEL = 0x1B;
    public static final char BACK = '\b';
    private final char key;

    /** @param key a digit, or OK, CANCEL or BACK */
    public KeyPressedResponse(char key) {
        this.key = key;
    }

    public char getKey() {
        return key;
    }
}
