package com.garrotra.epos_2021.models;

/** One of the site's settings (key, value), e.g. print_block_bill = "yes". */
public class SiteSetting {
    public String key;
    public String value;
}
