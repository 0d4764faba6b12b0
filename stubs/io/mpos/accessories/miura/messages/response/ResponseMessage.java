/*
 * Stand-in for a message from the Miura reader (see MiuraPaymentAccessory in stubs/): the fields
 * it carries, and its text form.
 */
package io.mpos.accessories.miura.messages.response;

public abstract class ResponseMessage {
    public String serialize() {
        return getClass().getSimpleName();
    }
}
