/*
 * An online order's header, timing, customer, payment and money fields, with its cart lines and
 * surcharges as lists, as they arrive from the server. Its fields are what PrintStructure's
 * online_* sections lay out on a ticket.
 */
package com.garrotra.epos_2021.online.models;

import com.garrotra.epos_2021.models.SurChargesModel;

import java.util.ArrayList;

/** An order placed on the ordering site or app, as the server sends it. */
public class OrderDetail {
    public String order_number;
    public String order_type;
    public String status;
    public String failed_reason;
    public String created;
    public String assoonas;
    public String delivery_date;
    public String delivery_time;
    public String preparation;
    public String customer_name;
    public String customer_phone;
    public String address;
    public String delivery_instruction;
    public String order_description;
    public String payment_method;
    public String payment_status;
    public String service_charge_status;
    public float order_sub_total;
    public float delivery_charge;
    public float service_charge;
    public float driver_tip;
    public float offer_amount;
    public float reward_offer;
    /**
     * Taken as sent; nothing here checks it against the sub total plus charges, tip and surcharges
     * minus offers.
     */
    public float order_grand_total;
    /**
     * No initialiser, so this list and surcharges stay null until something fills them; code
     * walking them must check.
     */
    public ArrayList<OrderProductDetail> cart_view;
    public ArrayList<SurChargesModel> surcharges;
}
