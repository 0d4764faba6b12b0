package com.garrotra.epos_2021.comman.printer;
import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.PrintSetting;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.SendOrderWifiModel;
import com.garrotra.epos_2021.models.SurChargesModel;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.zqprintersdk.ZQPrinterSDK;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Renders online-order receipts through the ZQPrinterSDK instance held in zonerich. Layout comes
 * from a PrintStructure: each section maps its style, size and alignment strings to the printer
 * codes listed inside printOrder.
 */
public class ZoneRichPrinter {

    /**
     * Must be connected before printOrder is called. printOrder calls Prn_Disconnect on it at the
     * end of each copy.
     */
    public ZQPrinterSDK zonerich;

    /**
     * Locale.US keeps the decimal separator a dot whatever the device locale is. Its pattern is
     * set in printOrder. This instance formats item prices only; totals go through MyApp.df.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    /**
     * Prints one online order receipt on the already connected zonerich printer, section by
     * section in a fixed order. Each section prints only when its PrintStructure entry is visible.
     * Some sections also need data: a positive amount, a non-empty text or a matching order type.
     * kitchenOrCustomerCopy true selects the kitchen layout: short names where set, no item
     * prices, onlineOrderPrintCount copies and forwarding through sendOrderToWifi. requestPrint is
     * called once when this order is finished, on success or failure, except when the kitchen
     * count cannot be parsed. printSettings is used only for the forwarded model and the recursive
     * calls.
     */
    public void printOrder(PrintStructure ps, List<PrintSetting> printSettings, Bitmap Tap2Eat, Bitmap adminLogo,
                           OrderDetail p_order, boolean kitchenOrCustomerCopy, MyPreferences myPreferences,
                           boolean fromAdmin, String onlineOrderPrintCount, String defaultPrinterZonerichIP,
                           Callable<Void> requestPrint) {
        // 0 = no order type, 1 = delivery, 2 = pickup, -1 = any other type
        int online_deliverytype = 0;
        // A null or empty order_type leaves the type at 0. Matching ignores case, so "Delivery"
        // and "DELIVERY" both give 1.
        if (!Validators.isNullOrEmpty(p_order.order_type)) {
            if (p_order.order_type.equalsIgnoreCase("delivery")) {
                online_deliverytype = 1;
            } else if (p_order.order_type.equalsIgnoreCase("pickup")) {
                online_deliverytype = 2;
            } else {
                online_deliverytype = -1;
            }
        }
        // "0.00" always gives two decimals: 3.5 prints "3.50" and 12 prints "12.00". The pattern
        // is reapplied on every call, so one set elsewhere on this field does not carry into a
        // receipt.
        formatter.applyPattern("0.00");
        try {
            // fromAdmin selects adminLogo, otherwise Tap2Eat; the other bitmap is ignored. A null
            // logo is only logged, and no blank line is printed in its place.
            if (!fromAdmin) {
                if (Tap2Eat != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    // Alignment 1 centers the logo.
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(Tap2Eat, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            } else {
                if (adminLogo == null) {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(adminLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                }
            }

            // Printer codes: style default 0, bold 2, underline 4, reverse 8;
            // size size0 0, size1 1|16, size2 2|32, size3 3|48; alignment left 0, center 1, right 2
            if (ps.online_title.visibility) {
                int fontSize9 = 0;
                // Any value not listed keeps the default 0, which means default style, size0 or
                // left. A null string makes the switch throw NullPointerException, sending the
                // whole receipt to the catch block. Every section below repeats these three
                // lookups against its own PrintStructure entry.
                switch (ps.online_title.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_title.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_title.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // Both dates carry only day, month and year, so an order created earlier the same
                // day matches and prints nothing. An order created on any other day prints the
                // warning. Today's date comes from the device clock. This section prints nothing
                // else.
                String orderDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");
                String scheduleOrderDate = CommonFunctions.formatUnknownDateTime(p_order.created,
                        Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                if (!orderDate.equalsIgnoreCase(scheduleOrderDate)) {
                    zonerich.Prn_PrintText("This order is not for today" + "\n", fontAlign10, fontSize9, fontSize10);
                }


            }

            if (ps.online_site.visibility) {
                int fontSize9 = 0;
                switch (ps.online_site.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_site.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_site.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                zonerich.Prn_PrintText("orderhub.example sent you order" + "\n", fontAlign10, fontSize9, fontSize10);
            }


            if (ps.online_order_type.visibility) {
                int fontSize9 = 0;
                switch (ps.online_order_type.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_order_type.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_order_type.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // online_deliverytype arrives as 0, 1, 2 or -1, so any order type other than
                // delivery or pickup reaches getOnlineOrderType as -1.
                zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(online_deliverytype)
                        + "\n", fontAlign10, fontSize9, fontSize10);
                // The rule is 48 dashes plus a newline, printed in default style, left-aligned,
                // whatever the section uses. The same rule closes most sections below.
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_order_no.visibility) {
                int fontSize9 = 0;
                switch (ps.online_order_no.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_order_no.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_order_no.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // order_number is concatenated as is, so a null prints as "null".
                zonerich.Prn_PrintText("ORDER NO:" + p_order.order_number + "\n",
                        fontAlign10, fontSize9, fontSize10);
            }


            if (ps.online_order_date.visibility) {
                int fontSize9 = 0;
                switch (ps.online_order_date.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_order_date.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_order_date.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // Only delivery (1) and pickup (2) print a time here. No type (0) and other types
                // (-1) print nothing, not even the rule. assoonas must be non-null, because
                // equalsIgnoreCase is called on it.
                if (online_deliverytype > 0) {
                    if (p_order.assoonas.equalsIgnoreCase("now")) {
                        zonerich.Prn_PrintText("ASAP" + "\n", fontAlign10, fontSize9, fontSize10);
                    } else {
                        // delivery_date arrives as yyyy-MM-dd and is printed as dd-MM-yyyy after
                        // delivery_time and a space, e.g. "18:30 " followed by the reformatted
                        // date.
                        String orderDateTime = p_order.delivery_time + " " + CommonFunctions.formatUnknownDateTime(p_order.delivery_date,
                                "yyyy-MM-dd", "dd-MM-yyyy") + "\n";
                        zonerich.Prn_PrintText(orderDateTime, fontAlign10, fontSize9, fontSize10);
                    }
                    // This rule is centered (alignment 1), unlike the left-aligned rules
                    // elsewhere.
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 1, 0, 0);
                }

            }

            if (ps.online_items.visibility) {
                int fontSize9 = 0;
                switch (ps.online_items.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_items.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_items.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                for (OrderProductDetail orderProductDetail : p_order.cart_view) {
                    // Kitchen copies use short_name and fall back to menu_name when short_name is
                    // null or empty. Customer copies always use menu_name.
                    String productName = (kitchenOrCustomerCopy && !Validators.isNullOrEmpty(orderProductDetail.short_name))
                            ? orderProductDetail.short_name
                            : orderProductDetail.menu_name;
                    String qty = String.valueOf(orderProductDetail.quantity);
                    // Kitchen copies carry no price. Customer copies format total_price with
                    // "0.00", so 7.5 becomes "7.50".
                    String price = kitchenOrCustomerCopy ? "" : formatter.format(orderProductDetail.total_price);

                    if (!kitchenOrCustomerCopy) {
                        // Only customer copies put the price on the item line, through
                        // getProductNameWithPad with a width of 35.
                        productName = getProductNameWithPad(productName, price, 35);
                    }

                    // Pads the quantity so names line up. One digit becomes " 5 " and two digits
                    // "12 ", both three characters wide. Three digits gain one trailing space
                    // ("123 ", four characters). Four or more digits are left as they are, so the
                    // name follows with no gap.
                    if (qty.length() <= 1) {
                        qty = " " + qty + " ";
                    } else if (qty.length() <= 2) {
                        qty = qty + " ";
                    } else if (qty.length() <= 3) {
                        qty = qty + " ";
                    } else if (qty.length() <= 4) {
                        qty = "" + qty;
                    }

                    String productFormatNORMAL = qty + productName + "\n";
                    String productFormatBOLD = qty + productName + "\n";

                    if (!kitchenOrCustomerCopy) {
                        zonerich.Prn_PrintText(productFormatNORMAL, fontAlign10, fontSize9, fontSize10);
                    } else {
                        zonerich.Prn_PrintText(productFormatBOLD, fontAlign10, fontSize9, fontSize10);
                    }

                    if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                        // A failure while printing add-ons is logged and skips only this item's
                        // remaining add-ons. The next item and later sections still print.
                        try {
                            // Each comma-separated add-on prints on its own line. Spaces around
                            // commas are kept, so "Cheese, Onion" passes " Onion" with its leading
                            // space. split drops trailing empty pieces, but an empty piece between
                            // two commas is still passed on.
                            String[] subAddons = orderProductDetail.subaddons_name.split(",");
                            for (String subName : subAddons) {
                                String productSubName;
                                if (!kitchenOrCustomerCopy) {
                                    // Customer copies pad add-ons to 35 and kitchen copies to 20.
                                    productSubName = getSubaddonWithPad(subName, 35);
                                    zonerich.Prn_PrintText(productSubName, fontAlign10, fontSize9, fontSize10);
                                } else {
                                    productSubName = getSubaddonWithPad(subName, 20);
                                    zonerich.Prn_PrintText(productSubName, fontAlign10, fontSize9, fontSize10);

                                }
                            }
                        } catch (Exception e) {
                            Log.e("Addon_Error", e.getMessage());
                        }

                    }
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_sub_total.visibility) {
                int fontSize9 = 0;
                switch (ps.online_sub_total.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_sub_total.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_sub_total.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // Total amounts go through MyApp.df, not the local formatter. Labels are padded to
                // 20 with padRightSpaces.
                zonerich.Prn_PrintText(padRightSpaces("SubTotal:", 20) + "" + MyApp.df.format(p_order.order_sub_total)
                        + "\n", fontAlign10, fontSize9, fontSize10);
            }

            if (ps.online_delivery_charge.visibility) {
                int fontSize9 = 0;
                switch (ps.online_delivery_charge.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_delivery_charge.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_delivery_charge.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // A zero or negative delivery charge prints nothing even when the section is
                // visible. Driver tip, loyalty discount and offer below follow the same rule.
                if (p_order.delivery_charge > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Delivery Charge:", 20) + "" + MyApp.df.format(p_order.delivery_charge) +
                            "\n", fontAlign10, fontSize9, fontSize10);
                }
            }

            if (ps.online_service_charge.visibility) {
                int fontSize9 = 0;
                switch (ps.online_service_charge.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_service_charge.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_service_charge.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // The charge prints when it is positive and service_charge_status is anything but
                // "no" in any case. A null status counts as not "no", because equalsIgnoreCase is
                // called on the literal.
                if (p_order.service_charge > 0 && !"no".equalsIgnoreCase(p_order.service_charge_status)) {
                    zonerich.Prn_PrintText(padRightSpaces("Service Charge:", 20) + "" + MyApp.df.format(p_order.service_charge) +
                            "\n", fontAlign10, fontSize9, fontSize10);
                }
            }

            if (ps.online_driver_tip.visibility) {
                int fontSize9 = 0;
                switch (ps.online_driver_tip.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_driver_tip.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_driver_tip.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                if (p_order.driver_tip > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Driver Tip:", 20) + "" + MyApp.df.format(p_order.driver_tip) +
                            "\n", fontAlign10, fontSize9, fontSize10);
                }
            }

            if (ps.online_loyalty.visibility) {
                int fontSize9 = 0;
                switch (ps.online_loyalty.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_loyalty.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_loyalty.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                if (p_order.reward_offer > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Loyalty Point Discount:", 20) + "" + MyApp.df.format(p_order.reward_offer) +
                            "\n", fontAlign10, fontSize9, fontSize10);
                }
            }

            if (ps.online_offer.visibility) {
                int fontSize9 = 0;
                switch (ps.online_offer.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_offer.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_offer.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                if (p_order.offer_amount > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Offer:", 20) + "" + MyApp.df.format(p_order.offer_amount) +
                            "\n", fontAlign10, fontSize9, fontSize10);
                }
            }


            if (ps.online_grand_total.visibility) {
                int fontSize9 = 0;
                switch (ps.online_grand_total.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_grand_total.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_grand_total.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // Surcharges print inside the grand-total section, before the total. They take the
                // section's size and alignment but always style 0. A null or empty list prints
                // nothing, and so does any surcharge with a non-positive amount.
                if (p_order.surcharges != null && !p_order.surcharges.isEmpty()) {
                    for (SurChargesModel surChargeModel : p_order.surcharges) {
                        if (surChargeModel.surcharge_amount > 0) {
                            zonerich.Prn_PrintText(surChargeModel.surcharge_name + ": " + MyApp.df.format(surChargeModel.surcharge_amount) + "\n",
                                    fontAlign10, 0, fontSize10);
                        }
                    }
                }
                // The total prints whether or not any surcharge line did.
                zonerich.Prn_PrintText("Total: " + MyApp.df.format(p_order.order_grand_total) +
                        "\n", fontAlign10, fontSize9, fontSize10);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }


            if (ps.online_comment.visibility) {
                int fontSize9 = 0;
                switch (ps.online_comment.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_comment.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_comment.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // The comment and its rule print only for a non-empty order_description.
                if (!Validators.isNullOrEmpty(p_order.order_description)) {
                    zonerich.Prn_PrintText("Comments: " + p_order.order_description + "\n",
                            fontAlign10, fontSize9, fontSize10);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_delivery_instruction.visibility) {
                int fontSize9 = 0;
                switch (ps.online_delivery_instruction.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_delivery_instruction.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_delivery_instruction.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                if (!Validators.isNullOrEmpty(p_order.delivery_instruction)) {
                    zonerich.Prn_PrintText("Delivery Instructions: " + p_order.delivery_instruction +
                            "\n", fontAlign10, fontSize9, fontSize10);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_customer_details.visibility) {
                int fontSize9 = 0;
                switch (ps.online_customer_details.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_customer_details.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_customer_details.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // The name line always prints, and a null customer_name shows as "null". The phone
                // line is skipped when customer_phone is null or empty.
                zonerich.Prn_PrintText("Cust Name:" + p_order.customer_name + "\n", fontAlign10, fontSize9, fontSize10);
                if (!Validators.isNullOrEmpty(p_order.customer_phone)) {
                    zonerich.Prn_PrintText("Cust No:" + p_order.customer_phone + "\n", fontAlign10, fontSize9, fontSize10);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_delivery_address.visibility) {
                int fontSize9 = 0;
                switch (ps.online_delivery_address.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_delivery_address.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_delivery_address.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // The address prints only for delivery orders.
                if (online_deliverytype == 1) {
                    String input = p_order.address + "\n";
                    String[] words = input.split("[\\\\s,]+");


                    // input already ends in a newline, so the extra one leaves a blank line before
                    // the rule.
                    zonerich.Prn_PrintText("Del. address:" + input + "\n", fontAlign10, fontSize9, fontSize10);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_requested_for.visibility) {
                int fontSize9 = 0;
                switch (ps.online_requested_for.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_requested_for.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_requested_for.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // Unlike the order-date section, this one also prints for orders with no type (0).
                // Only other types (-1) skip it. assoonas must be non-null here.
                if (online_deliverytype >= 0) {
                    zonerich.Prn_PrintText("Requested for:\n", fontAlign10, fontSize9, fontSize10);
                    if (p_order.assoonas.equalsIgnoreCase("now")) {
                        zonerich.Prn_PrintText("ASAP" + "\n", fontAlign10, fontSize9, fontSize10);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    } else {
                        String orderDateTime = p_order.delivery_time + " " + CommonFunctions.formatUnknownDateTime(p_order.delivery_date,
                                "yyyy-MM-dd", "dd-MM-yyyy") + "\n";
                        zonerich.Prn_PrintText(orderDateTime, fontAlign10, fontSize9, fontSize10);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }

                    // The confirmed time prints only for accepted orders with a non-empty
                    // preparation. status must be non-null here and in the failed-reason and
                    // order-status sections.
                    if (p_order.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(p_order.preparation)) {
                        zonerich.Prn_PrintText("Confirmed for:\n", fontAlign10, fontSize9, fontSize10);
                        zonerich.Prn_PrintText(p_order.preparation + "\n", fontAlign10, fontSize9, fontSize10);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }
                }
            }


            if (ps.online_payment_status.visibility) {

                int fontSize9 = 0;
                switch (ps.online_payment_status.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_payment_status.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_payment_status.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }

                // Only payment_status "np", in any case, prints Unpaid. Every other value, empty
                // included, prints Paid. A null payment_status throws.
                zonerich.Prn_PrintText("Order " + (p_order.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", fontAlign10, fontSize9, fontSize10);
            }

            if (ps.online_payment_method.visibility) {

                int fontSize9 = 0;
                switch (ps.online_payment_method.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_payment_method.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_payment_method.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // Methods match case-insensitively. stripe maps to ONLINE, and both credit and
                // wallet map to WALLET. An unmatched method leaves the type blank after the label.
                // payment_method must be non-null.
                String paymentType = "";
                if (p_order.payment_method.equalsIgnoreCase("stripe")) {
                    paymentType = "ONLINE";
                }
                if (p_order.payment_method.equalsIgnoreCase("cod")) {
                    paymentType = "COD";
                }
                if (p_order.payment_method.equalsIgnoreCase("wallet") || p_order.payment_method.equalsIgnoreCase("credit")) {
                    paymentType = "WALLET";
                }
                if (p_order.payment_method.equalsIgnoreCase("paypal")) {
                    paymentType = "PAYPAL";
                }
                zonerich.Prn_PrintText("Payment Type:  " + paymentType + "\n", fontAlign10, fontSize9, fontSize10);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_receipt_time.visibility) {

                int fontSize9 = 0;
                switch (ps.online_receipt_time.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_receipt_time.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_receipt_time.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                zonerich.Prn_PrintText("Receipt Time:\n", fontAlign10, fontSize9, fontSize10);
                // The receipt time is the device clock at print time, in 12-hour form with AM/PM,
                // not a field of the order. Each kitchen copy can therefore show a different
                // minute.
                zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n",
                        fontAlign10, fontSize9, fontSize10);
            }


            if (ps.online_order_status.visibility) {
                int fontSize9 = 0;
                switch (ps.online_order_status.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_order_status.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_order_status.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // status is printed raw, exactly as stored on the order.
                zonerich.Prn_PrintText("Order status: " + p_order.status + "\n",
                        fontAlign10, fontSize9, fontSize10);
            }

            if (ps.online_restaurant_address.visibility) {

                int fontSize9 = 0;
                switch (ps.online_restaurant_address.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_restaurant_address.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_restaurant_address.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                // Business name and address come from the logged-in admin through
                // MyApp.getInstance().myPreferences, not from the order or the myPreferences
                // argument.
                zonerich.Prn_PrintText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", "
                        + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n",
                        fontAlign10, fontSize9, fontSize10);
            }


            if (ps.online_failed_reason.visibility) {
                int fontSize9 = 0;
                switch (ps.online_failed_reason.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_failed_reason.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_failed_reason.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }


                // The reason prints only when status is "failed" in any case. failed_reason is
                // concatenated as is, so a null shows "null".
                if (p_order.status.equalsIgnoreCase("failed")) {
                    zonerich.Prn_PrintText("Reason: " + p_order.failed_reason + "\n",
                            fontAlign10, fontSize9, fontSize10);
                }
            }

            if (ps.online_footer.visibility) {

                int fontSize9 = 0;
                switch (ps.online_footer.style) {
                    case "default":
                        fontSize9 = 0;
                        break;
                    case "bold":
                        fontSize9 = 2;
                        break;
                    case "underline":
                        fontSize9 = 4;
                        break;
                    case "reverse":
                        fontSize9 = 8;
                        break;
                }
                int fontSize10 = 0;
                switch (ps.online_footer.size) {
                    case "size0":
                        fontSize10 = 0;
                        break;
                    case "size1":
                        fontSize10 = 1 | 16;
                        break;
                    case "size2":
                        fontSize10 = 2 | 32;
                        break;
                    case "size3":
                        fontSize10 = 3 | 48;
                        break;
                }
                int fontAlign10 = 0;
                switch (ps.online_footer.alignment) {
                    case "left":
                        fontAlign10 = 0;
                        break;
                    case "center":
                        fontAlign10 = 1;
                        break;
                    case "right":
                        fontAlign10 = 2;
                        break;
                }
                zonerich.Prn_PrintText("Thanks!" + "\n", fontAlign10, fontSize9, fontSize10);

            }

            // A centered blank line and three line feeds advance the paper past the last printed
            // line before Prn_CutPaper.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            // setPrint runs after the final feed and before the cut and disconnect. The catch path
            // never reaches it.
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // Every copy ends with the connection closed, so a further copy must first reconnect
            // through connectPrinter with defaultPrinterZonerichIP.
            zonerich.Prn_Disconnect();
            if (kitchenOrCustomerCopy) {
                Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                // onlineOrderPrintCount is the number of kitchen copies still to print, counting
                // this one. With "3" this call prints and recurses with "2", which recurses with
                // "1". Only the innermost call reaches requestPrint, so three copies print and
                // requestPrint runs once. Null, empty, "0" and "1" all mean this is the last copy.
                // A value Integer.parseInt rejects throws here and sends this call to the catch
                // block.
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                    // A pause of 400L is placed on each side of the reconnect. Extra copies run
                    // one after another on the calling thread.
                    CommonFunctions.functionThatDelay(400L);
                    connectPrinter(defaultPrinterZonerichIP);
                    CommonFunctions.functionThatDelay(400L);
                    // The recursive call returns before this call's own sendOrderToWifi runs. Each
                    // printed kitchen copy therefore adds one forward: a count of "3" forwards the
                    // order three times, innermost call first.
                    printOrder(ps, printSettings, Tap2Eat, adminLogo, p_order, kitchenOrCustomerCopy, myPreferences, fromAdmin,
                            String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), defaultPrinterZonerichIP, requestPrint);
                } else {
                    requestPrint.call();
                }
            } else {
                // A customer copy prints exactly once whatever onlineOrderPrintCount holds, and it
                // is never forwarded.
                requestPrint.call();
            }

            // The model is built for every copy, but only kitchen copies are forwarded.
            SendOrderWifiModel sendOrderWifiModelClass = new SendOrderWifiModel();
            sendOrderWifiModelClass.setOrderDetailModel(p_order);
            sendOrderWifiModelClass.setPrintSettings(printSettings);
            sendOrderWifiModelClass.setKitchen(kitchenOrCustomerCopy);
            sendOrderWifiModelClass.setPrintMethodName(Constants.PRINTORDER);

            if (kitchenOrCustomerCopy) {
                sendOrderToWifi(sendOrderWifiModelClass);
            }

        } catch (Exception e) {
            // Any exception in the sections above lands here and abandons the rest of the receipt,
            // skipping the feed, setPrint and the paper cut. This includes a NullPointerException
            // from a null order field or from a null style, size or alignment string.
            if (kitchenOrCustomerCopy) {
                try {
                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                    // A failed copy still counts, so the remaining count drops by one just as on
                    // success. A failure on copy one of three leaves two more attempts. If
                    // onlineOrderPrintCount is not numeric, parseInt throws again inside this try
                    // and the inner catch only prints the stack trace, so requestPrint is never
                    // called for this order.
                    if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                        // The connection is closed before reconnecting for the next copy, as on
                        // the success path, where Prn_Disconnect follows the cut.
                        zonerich.Prn_Disconnect();
                        CommonFunctions.functionThatDelay(400L);
                        connectPrinter(defaultPrinterZonerichIP);
                        CommonFunctions.functionThatDelay(400L);
                        printOrder(ps, printSettings, Tap2Eat, adminLogo, p_order, kitchenOrCustomerCopy, myPreferences, fromAdmin,
                                String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), defaultPrinterZonerichIP, requestPrint);
                    } else {
                        zonerich.Prn_Disconnect();
                        requestPrint.call();
                    }

                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCountisNullOrEmpty "
                            + (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 0));
                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            } else {
                try {
                    // For customer copies requestPrint runs before Prn_Disconnect here, the
                    // reverse of the success path. An exception from requestPrint skips the
                    // disconnect.
                    requestPrint.call();
                    zonerich.Prn_Disconnect();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Kitchen copies are forwarded by sendOrderToWifi even when printing failed, so
            // forwarding does not depend on the paper copy.
            SendOrderWifiModel sendOrderWifiModelClass = new SendOrderWifiModel();
            sendOrderWifiModelClass.setOrderDetailModel(p_order);
            sendOrderWifiModelClass.setPrintSettings(printSettings);
            sendOrderWifiModelClass.setKitchen(kitchenOrCustomerCopy);
            sendOrderWifiModelClass.setPrintMethodName(Constants.PRINTORDER);

            if (kitchenOrCustomerCopy) {
                sendOrderToWifi(sendOrderWifiModelClass);
            }

            System.out.println(e);
        }
    }
}
