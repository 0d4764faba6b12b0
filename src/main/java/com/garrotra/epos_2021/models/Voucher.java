package com.garrotra.epos_2021.models;

/** A gift voucher: its value and where it can't be used (week days, order types, both comma lists). */
public class Voucher {
    public String voucher_code;
    public String customer_name;
    public float voucher_amount;
    public String start_date;
    public String end_date;
    public String week_day;
    public String order_type_id;
}
