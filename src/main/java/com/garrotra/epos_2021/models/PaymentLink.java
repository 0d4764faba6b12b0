package com.garrotra.epos_2021.models;

/** A card-payment link made by the server (online_payment_links) for an amount. */
public class PaymentLink {
    public String id;
    public String amount;
    public String link;
    public String created_at;
}
