package io.mpos.shared.transactions;

/** Address verification data typed in for a mail/telephone order: postcode and street number. */
public class DefaultAvsDetails {
    private String postcode;
    private String street;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
