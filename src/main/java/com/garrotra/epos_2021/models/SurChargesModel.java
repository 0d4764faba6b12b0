/*
 * One named surcharge and its amount, as an online order lists it.
 */
package com.garrotra.epos_2021.models;

public class SurChargesModel {
    public String surcharge_name;
    public float surcharge_amount;
}
