package com.garrotra.epos_2021.models;

/** One section of a ticket laid out by an ordered list: which section (key) and how it prints. */
public class PrintStyle {
    public String key;
    public String style;
    public String size;
    public String alignment;
    public boolean separator;
    public boolean price;
    public boolean all_separator;
}
