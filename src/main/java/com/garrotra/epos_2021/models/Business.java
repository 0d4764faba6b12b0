package com.garrotra.epos_2021.models;

public class Business {
    public String name;
    public String address;
}
