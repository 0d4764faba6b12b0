package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.zqprintersdk.ZQPrinterSDK;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ZoneRichPrinter {
    
    
    /**
     * printOrder calls Prn_Disconnect when it succeeds, so this must be connected again before the
     * next call.
     */
    public ZQPrinterSDK zonerich;
    
    /**
     * Locale.US keeps the decimal point a '.' whatever the device locale is. The pattern is set
     * again on every printOrder call because the instance is shared.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    
    /*
     * Prints an online order receipt: header, items, totals, customer details,
     * payment and closing lines.
     */
    public void printOrder(Bitmap tiffintomLogo, OrderDetail orderDetail, boolean isKitchen, MyPreferences myPreferences) {
        
        // 0 = no order type, 1 = delivery, 2 = pickup, -1 = anything else
        int orderTypeInt = -1;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            orderTypeInt = 0;
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
            orderTypeInt = 1;
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
            orderTypeInt = 2;
        }
        
        
        formatter.applyPattern("0.00");
        // Any exception in this block ends the receipt where it happens. The paper cut and
        // disconnect at the end then do not run.
        try {
            if (tiffintomLogo != null) {
                LogUtils.e("PRINT::", "OrderHub Logo printing");
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
                
            } else {
                LogUtils.e("PRINT::", "OrderHub Logo null");
            }
            String orderDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");
            String toCompare = CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
            // Today's date and the order's creation date are compared as dd-MM-yyyy strings. A
            // mismatch prints a warning line.
            if (!orderDate.equalsIgnoreCase(toCompare)) {
                zonerich.Prn_PrintText("This order is not for today\n", 1, 0, 17);
            }
            zonerich.Prn_PrintText("orderhub.example sent you order\n", 1, 0, 0);
            zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(orderTypeInt) + "\n", 0, 2, 17);
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
            
            zonerich.Prn_PrintText("ORDER NO:" + orderDetail.order_number + "\n", 0, 2, 16);
            // The time block at the top appears only for delivery and pickup. An order with no
            // type gets it only in the "Requested for" section below.
            if (orderTypeInt > 0) {
                // assoonas must be non-null for typed orders. The check is case-insensitive, and
                // anything other than "now" prints the scheduled time and date.
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    zonerich.Prn_PrintText("ASAP\n", 0, 0, 16);
                } else {
                    zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 0, 0, 16);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
                
            }
            
            for (OrderProductDetail orderProductDetail : orderDetail.cart_view) {
                // Only the kitchen copy uses short_name, and it falls back to menu_name when
                // short_name is empty. The customer copy always uses menu_name.
                String productName = !isKitchen || Validators.isNullOrEmpty(orderProductDetail.short_name) ? orderProductDetail.menu_name : orderProductDetail.short_name;
                String qty = String.valueOf(orderProductDetail.quantity);
                // The kitchen copy carries no price, so its name is not padded against one.
                String formattedPrice = !isKitchen ? formatter.format(orderProductDetail.total_price) : "";
                
                if (!isKitchen) {
                    productName = getProductNameWithPad(productName, formattedPrice, 35);
                }
                
                // Pads the quantity so short counts line up. For example, 5 becomes " 5 " and 12
                // becomes "12 ", both three wide. 123 becomes "123 " and 1234 gets no padding.
                // Five or more digits are left as they are.
                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = "" + qty + " ";
                } else if (qty.length() <= 3) {
                    qty = "" + qty + " ";
                } else if (qty.length() <= 4) {
                    qty = "" + qty + "";
                }
                qty = qty + (productName) + "\n";
                
                
                if (!isKitchen) {
                    zonerich.Prn_PrintText(qty, 0, 2, 0);
                    
                } else {
                    zonerich.Prn_PrintText(qty, 0, 2, 17);
                }
                
                //sub addons
                
                
                if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                    // The string is split on bare commas and the pieces are not trimmed. If one
                    // add-on fails, the rest of this product's add-ons are dropped, but the
                    // receipt carries on.
                    try {
                        String[] subData = orderProductDetail.subaddons_name.split(",");
                        for (String subaddon_item : subData) {
                            
                            if (!isKitchen) {
                                subaddon_item = getSubaddonWithPad(subaddon_item, 35);
                                zonerich.Prn_PrintText(subaddon_item, 0, 2, 0);
                            } else {
                                
                                // The kitchen copy uses a narrower width (20, against 35) because
                                // it prints in its own text mode.
                                subaddon_item = getSubaddonWithPad(subaddon_item, 20);
                                zonerich.Prn_PrintText(subaddon_item, 0, 2, 17);
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Addon_Error", ex.getMessage());
                    }
                }
            }
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
            
            String printSubTotal = padRightSpaces("SubTotal:", 20) + MyApp.df.format(orderDetail.order_sub_total) + "\n";
            zonerich.Prn_PrintText(printSubTotal, 0, 0, 0);
            
            if (orderDetail.delivery_charge > 0) {
                String printDelivery = padRightSpaces("Delivery Charge:", 20) + MyApp.df.format(orderDetail.delivery_charge) + "\n";
                zonerich.Prn_PrintText(printDelivery, 0, 0, 0);
                
            }
            
            if (orderDetail.offer_amount > 0) {
                String printOffer = padRightSpaces("Offer:", 20) + MyApp.df.format(orderDetail.offer_amount) + "\n";
                zonerich.Prn_PrintText(printOffer, 0, 0, 0);
                
            }
            
            // The service charge is skipped only when the status is explicitly "no". A null or any
            // other status still prints it.
            if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                String printService = padRightSpaces("Service Charge:", 20) + MyApp.df.format(orderDetail.service_charge) + "\n";
                zonerich.Prn_PrintText(printService, 0, 0, 0);
                
            }
            
            if (orderDetail.driver_tip > 0) {
                String printTip = padRightSpaces("Driver Tip:", 20) + MyApp.df.format(orderDetail.driver_tip) + "\n";
                zonerich.Prn_PrintText(printTip, 0, 0, 0);
                
            }
            
            if (orderDetail.reward_offer > 0) {
                String loyalty_point_discount = padRightSpaces("Loyalty Point Discount:", 20) + MyApp.df.format(orderDetail.reward_offer);
                zonerich.Prn_PrintText(loyalty_point_discount + "\n", 0, 0, 0);
            }
            
            
            zonerich.Prn_PrintText("Total: " + MyApp.df.format(orderDetail.order_grand_total) + "\n", 0, 2, 16);
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            
            
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                if (isKitchen) {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0, 0, 17);
                } else {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0, 0, 0);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                zonerich.Prn_PrintText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0, 0, 0);
            
            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                zonerich.Prn_PrintText("Cust No:" + orderDetail.customer_phone + "\n", 0, 0, 0);
            }
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            
            if (orderTypeInt == 1) {
                String deliveryAddress = orderDetail.address + "\n";
                String[] tempArray = deliveryAddress.split("[\\\\s,]+");
                zonerich.Prn_PrintText("Del. address:" + deliveryAddress + "\n", 0, 2, 16);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            
            // Type -1 skips both the requested time and the confirmation. Type 0 still prints
            // them.
            if (orderTypeInt >= 0) {
                zonerich.Prn_PrintText("Requested for:" + "\n", 0, 0, 16);
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    zonerich.Prn_PrintText("ASAP" + "\n", 0, 0, 16);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                } else {
                    zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 0, 0, 16);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                
                // status must be non-null here. The confirmation line needs both an accepted
                // status and a preparation value.
                if (orderDetail.status.equalsIgnoreCase("accepted")) {
                    if (!Validators.isNullOrEmpty(orderDetail.preparation)) {
                        zonerich.Prn_PrintText("Confirmed for:" + "\n", 0, 0, 16);
                        zonerich.Prn_PrintText(orderDetail.preparation + "\n", 0, 2, 16);
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
            // Any payment_status other than "np" (any case) prints as Paid, including an empty
            // one.
            zonerich.Prn_PrintText("Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", 0, 2, 16);
            
            // An unrecognised payment_method leaves the type blank. Both "wallet" and "credit"
            // print as WALLET.
            String payType = "";
            if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                payType = "ONLINE";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                payType = "COD";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                payType = "WALLET";
            }
            
            if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                payType = "PAYPAL";
            }
            
            zonerich.Prn_PrintText("Payment Type:  " + payType + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            zonerich.Prn_PrintText("Receipt Time:" + "\n", 0, 2, 16);
            zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("Order status: " + orderDetail.status + "\n", 0, 0, 16);
            if (orderDetail.status.equalsIgnoreCase("failed")) {
                zonerich.Prn_PrintText("Reason: " + orderDetail.failed_reason + "\n", 0, 0, 16);
            }
            // The business name and address come from the app-wide preferences, not from the
            // myPreferences argument.
            zonerich.Prn_PrintText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n", 0, 2, 16);
            zonerich.Prn_PrintText("Thanks!" + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            // Runs after the three blank lines, so the paper has been fed before the cut.
            zonerich.Prn_LineFeed(3);
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // Disconnect comes last, after the cut has been sent.
            zonerich.Prn_Disconnect();
            
        } catch (Exception e) {
            
            System.out.println(e);
            
        }
    }
}
