package io.mpos.shared.accessories;

/** One round of the accessory authentication exchange. */
public class AuthenticationChallenge {
    private final byte[] data;

    public AuthenticationChallenge() {
        this(new byte[0]);
    }

    public AuthenticationChallenge(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
