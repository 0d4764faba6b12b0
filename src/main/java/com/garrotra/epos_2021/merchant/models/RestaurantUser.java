package com.garrotra.epos_2021.merchant.models;

/** The signed-in restaurant (merchant) account. */
public class RestaurantUser {
    public String restaurant_name;
    public String contact_address;
    public String service_charge_status;
}
