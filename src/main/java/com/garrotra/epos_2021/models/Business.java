/*
 * Holds one business's id, name, address and statement fields as plain public strings.
 */
package com.garrotra.epos_2021.models;

public class Business {
    public String id;
    public String name;
    public String address;
    public String s_account_id;
    public String statement_description;
    public String statement_descriptor;
}
