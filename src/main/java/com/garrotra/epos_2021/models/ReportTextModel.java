package com.garrotra.epos_2021.models;

/** A row of a sales report: a heading, or a title with its value (and order count, total price). */
public class ReportTextModel {
    public boolean isHeader;
    public String title;
    public String value;
    public String orderCount;
    public String totalPrice;
}
