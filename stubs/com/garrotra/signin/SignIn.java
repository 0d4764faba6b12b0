package com.garrotra.signin;

import com.garrotra.epos_2021.merchant.models.RestaurantUser;
import com.garrotra.epos_2021.models.Admin;
import com.garrotra.epos_2021.models.Business;
import com.garrotra.epos_2021.models.User;
import com.garrotra.epos_2021.storageutils.MyPreferences;

/**
 * A stand-in for the missing sign-in service (its screen is not in this tree): saves, through the
 * app's own MyPreferences, the accounts a sign-in would, that is the admin with its selected
 * business, the till user and the restaurant. Their values are settings (system properties
 * epos.business.*, epos.user.*, epos.restaurant.service_charge), each with a plain default; only
 * the fields the app reads are filled. The restaurant is the business under its own names.
 */
public class SignIn {

    public static void signIn(MyPreferences preferences) {
        Business business = new Business();
        business.id = System.getProperty("epos.business.id", "1");
        business.name = System.getProperty("epos.business.name", "Garrotra Cafe");
        business.address = System.getProperty("epos.business.address", "1 High Street");
        business.s_account_id = System.getProperty("epos.business.account", "");
        business.statement_description = System.getProperty("epos.business.description", business.name);
        business.statement_descriptor = System.getProperty("epos.business.descriptor", business.name);
        Admin admin = new Admin();
        admin.selected_business = business;
        preferences.saveLoggedInAdmin(admin);

        User user = new User();
        user.id = System.getProperty("epos.user.id", "1");
        user.username = System.getProperty("epos.user.name", "Till 1");
        preferences.saveLoggedInUser(user);

        RestaurantUser restaurant = new RestaurantUser();
        restaurant.restaurant_name = business.name;
        restaurant.contact_address = business.address;
        restaurant.service_charge_status = System.getProperty("epos.restaurant.service_charge", "no");
        preferences.saveLoggedInRestaurant(restaurant);
    }
}
