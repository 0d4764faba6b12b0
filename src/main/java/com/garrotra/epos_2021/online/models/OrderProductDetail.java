package com.garrotra.epos_2021.online.models;

/** One line of an online order's cart. */
public class OrderProductDetail {
    public String menu_name;
    public String short_name;
    public String subaddons_name;
    public int quantity;
    public float total_price;
}
