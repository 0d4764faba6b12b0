package com.garrotra.epos_2021.models;

/** The signed-in admin (owner) account and the business it works on. */
public class Admin {
    public Business selected_business;
}
