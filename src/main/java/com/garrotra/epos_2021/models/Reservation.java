package com.garrotra.epos_2021.models;

/** A table reservation taken at the till (online_reservation false) or from the web. */
public class Reservation {
    public String id;
    public String customer_name;
    public Customer customer;
    public String telephone;
    public String reservation_date_time;
    public String reservation_status;
    public String cancel_reason;
    public String special_instruction;
    public String table_number;
    public int diners;
    public boolean online_reservation;
    public String deposit_type;
    public String deposit_amount;
}
