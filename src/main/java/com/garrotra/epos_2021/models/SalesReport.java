package com.garrotra.epos_2021.models;

/** Sales of one product (or a category when it has no product name) in a report. */
public class SalesReport {
    public String product_name;
    public String category_name;
    public int count;
    public String total;
}
