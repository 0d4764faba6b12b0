package com.garrotra.epos_2021.models;

/**
 * The site's ticket layout: for each section whether it prints and its style, size and alignment.
 * The online_* sections lay out orders from the ordering site, the others the till's orders.
 */
public class PrintStructure {
    public Entry customer_detail, delivery_charge, discount, footer, footer_order_number,
            footer_order_type, footer_table_number, grand_total, gratuity, header_customer_name,
            header_order_type, items, items_header, items_subaddon, no_of_diners, order_comment,
            order_date, order_no, order_time, payment_detail, payment_detail_header,
            payment_status, receipt_time, serve_by, service_charge, subtotal, table_no, title;
    public Entry online_comment, online_customer_details, online_delivery_address,
            online_delivery_charge, online_delivery_instruction, online_driver_tip,
            online_failed_reason, online_footer, online_grand_total, online_items, online_loyalty,
            online_offer, online_order_date, online_order_no, online_order_status,
            online_order_type, online_payment_method, online_payment_status, online_receipt_time,
            online_requested_for, online_restaurant_address, online_service_charge, online_site,
            online_sub_total, online_title;

    public static class Entry {
        public boolean visibility;
        public String style;      // "default", "bold", "underline" or "reverse"
        public String size;       // "size0" .. "size3"
        public String alignment;  // "left", "center" or "right"
    }
}
