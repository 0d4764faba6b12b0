/*
 * Stand-in reader message (see MiuraPaymentAccessory in stubs/): the track 2 of a swiped card.
 */
package io.mpos.accessories.miura.messages.response;

public class CardSwipedResponse extends ResponseMessage {
    private final String track2;

    /** @param track2 e.g. "4111111111111111=2512101..." */
    public CardSwipedResponse(String track2) {
        this.track2 = track2;
    }

    public String getTrack2() {
        return track2;
    }
}
