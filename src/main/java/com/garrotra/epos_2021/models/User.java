package com.garrotra.epos_2021.models;

/** The signed-in till user (staff member). */
public class User {
    public String id;
    public String username;
}
