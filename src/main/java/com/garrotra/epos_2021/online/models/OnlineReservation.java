package com.garrotra.epos_2021.online.models;

/** A reservation booked on the ordering site, as the server sends it. */
public class OnlineReservation {
    public String customer_name;
    public String booking_phone;
    public String booking_date;
    public String booking_time;
    public int guest_count;
    public String booking_instruction;
    public String status;
    public String cancel_reason;
}
