package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.merchant.models.RestaurantUser;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.SurChargesModel;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

public class IMinPrinterUtils {

    private RestaurantUser loggedInRestaurant;
    private IminPrintUtils mIminPrintUtils;

    public void printOrderFoodHub(
            ArrayList<PrintStyle> listPrintStructure,
            Bitmap tiffintomLogo, Bitmap businessLogo,
            OrderDetail orderDetail,
            boolean kitchenCopy,
            boolean orderTiffinTomLogo, String onlineOrderPrintCount, Callable<Void> nextMethod) {

        // Locale.US keeps '.' as the decimal separator whatever the device locale is.
        DecimalFormat df  = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        // Stays -1 when order_type is set but is neither "delivery" nor "pickup";
        // deliveryTypeString then stays empty.
        int orderType = -1; // 0-dine in,1-delivery,2-pickup

        String deliveryTypeString = "";

        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            orderType = 0;
            deliveryTypeString = "Dine in";
        } else {
            if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                orderType = 1;
                deliveryTypeString = "Delivery";

            } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                orderType = 2;
                deliveryTypeString = "Pickup";

            }
        }
        // Pads to two integer and two fraction digits, e.g. 5.5 becomes "05.50" and 123.456
        // becomes "123.46".
        df.applyPattern("00.00");


        try {

            for (int i = 0; i < listPrintStructure.size(); i++) {

                // Unrecognised or empty styles fall through to 0.
                int font_formate=0;
                String font_key=listPrintStructure.get(i).key;
                String font_style=listPrintStructure.get(i).style;
                switch(font_style)
                {
                    case  "bold":
                        font_formate =2;
                        break;
                    case  "underline":
                        font_formate =4;
                        break;
                    case  "reverse":
                        font_formate =8;
                        break;
                }

                // Every named size prints at 35; any other value prints at 25.
                int font_size=25;
                String size_print=listPrintStructure.get(i).size;
                switch(size_print)
                {
                    case  "size1":
                    case  "size2":
                    case  "size3":
                        font_size=35;
                        break;
                }

                // Left (0) unless "center" or "right".
                int font_alignment=0;
                String alignment_print=listPrintStructure.get(i).alignment;
                switch(alignment_print)
                {
                    case  "center":
                        font_alignment=1;
                        break;
                    case  "right":
                        font_alignment=2;
                        break;
                }

                boolean  separator_print=listPrintStructure.get(i).separator;
                boolean  addon_separator=listPrintStructure.get(i).all_separator;
                // Chooses the item layout: true prints price columns at size 25, false prints one
                // bold size-35 line without a price.
                boolean  menu_all_separator=listPrintStructure.get(i).price;

                // Applied before every entry, including unknown keys. The logo and items cases
                // override parts of it.
                setTextStyle(font_size, font_formate, font_alignment);

                switch (font_key) {
                    case "logo":
                        // True selects the business logo, false the other one. A null bitmap
                        // prints nothing, and no separator either.
                        if (orderTiffinTomLogo) {
                            if (businessLogo != null) {
                                // Logos are always printed with alignment 0, whatever alignment is
                                // configured.
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.printSingleBitmap(businessLogo, 2500);
                                if (separator_print) {
                                    printSeparator();
                                }
                            }
                        } else {
                            if (tiffintomLogo != null) {
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
                                if (separator_print) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "online_title":
                        // Prints a warning only when the delivery date, reformatted to dd-MM-yyyy,
                        // differs from today's date.
                        if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"))) {
                            mIminPrintUtils.printText("This order is not for today" , 1);
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_site":
                        mIminPrintUtils.printText("orders.example sent you order", 1);
                        mIminPrintUtils.printText(deliveryTypeString, 1);
                        if (separator_print) {
                            printSeparator();
                        }

                        break;
                    case "online_order_no":
                        mIminPrintUtils.printText("ORDER NO:" + orderDetail.order_number, 1);
                        if (separator_print) {
                            printSeparator();
                        }

                        break;
                    case "online_order_type":
                        // Dine-in (0) and unknown types (-1) print no time line. assoonas must be
                        // non-null for delivery and pickup.
                        if (orderType > 0) {
                            if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                                mIminPrintUtils.printText("ASAP", 1);
                            } else {
                                mIminPrintUtils.printText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(
                                        orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 1);

                            }
                            if (separator_print) {
                                printSeparator();
                            }

                        }

                        break;
                    case "online_items":
                        // Counts the items printed so far, so the item separator is drawn between
                        // items but not after the last one.
                        int countOfcartView = 0;
                        for (OrderProductDetail productDetail : orderDetail.cart_view) {
                            countOfcartView++;
                            String productName;
                            String productPrice;
                            String productQuantity;

                            // Customer copies use the full menu name. Kitchen copies prefer
                            // short_name when it is present.
                            if (!kitchenCopy) {
                                productName = productDetail.menu_name;
                            } else {
                                if (!Validators.isNullOrEmpty(productDetail.short_name)) {
                                    productName = productDetail.short_name;
                                } else {
                                    productName = productDetail.menu_name;
                                }
                            }

                            productQuantity = String.valueOf(productDetail.quantity);

                            // Kitchen copies carry no price.
                            if (!kitchenCopy) {
                                productPrice = df.format(productDetail.total_price);
                            } else {
                                productPrice = "";
                            }

                            // Pads the quantity prefix: 3 becomes " 3x ", 12 becomes "12x ", 123
                            // becomes "123x ", 1234 becomes "1234x". Five or more digits are left
                            // as is, with no "x".
                            if (productQuantity.length() <= 1) {
                                productQuantity = " " + productQuantity + "x ";
                            } else if (productQuantity.length() <= 2) {
                                productQuantity = productQuantity + "x ";
                            } else if (productQuantity.length() <= 3) {
                                productQuantity = productQuantity + "x ";
                            } else if (productQuantity.length() <= 4) {
                                productQuantity = productQuantity + "x";
                            }

                            String lineTotal = productQuantity;

                            if (menu_all_separator) {
                                mIminPrintUtils.sethaveBold(false);
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setTextSize(25);
                                // The first column is always empty; the second holds quantity and
                                // name, the third the price. The third column's alignment 2
                                // matches the value used for right alignment above.
                                int arr[] = { 0, 8, 2 };
                                int arrAlign[] = { 0, 0, 2 };
                                int arrSize[] = { 26, 26, 26 };

                                mIminPrintUtils.printColumnsText(new String[] { "", lineTotal + productName, productPrice },
                                        arr,arrAlign,arrSize);
                            } else {
                                // Without the price layout, the quantity and name print as one
                                // bold line at size 35.
                                lineTotal = lineTotal + productName;
                                mIminPrintUtils.sethaveBold(true);
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setTextSize(35);
                                mIminPrintUtils.printText(lineTotal,1);
                            }

                            // A failure while printing add-ons is only logged, so the remaining
                            // items still print.
                            try {
                                if (!Validators.isNullOrEmpty(productDetail.subaddons_name)) {

                                    // Add-ons are comma-separated, one line each. Customer copies
                                    // pad to 35, kitchen copies to 20.
                                    String[] array = productDetail.subaddons_name.split(",");
                                    for (String subaddon: array) {
                                        if (!kitchenCopy) {
                                            mIminPrintUtils.sethaveBold(true);
                                            mIminPrintUtils.printText(getSubaddonWithPad(subaddon, 35), 1);
                                        } else {
                                            mIminPrintUtils.sethaveBold(true);
                                            mIminPrintUtils.printText(getSubaddonWithPad(subaddon, 20), 1);
                                        }

                                    }
                                }

                            } catch (Exception e) {
                                Log.e("Addon_Error", e.getMessage());
                            }
                            if (addon_separator) {
                                // size() > count is false only for the last item.
                                if (orderDetail.cart_view.size() > countOfcartView) {
                                    printSeparator();
                                }
                            }
                        }
                        // The section separator comes once, after all items.
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_sub_total":

                        // Totals use MyApp.df, not the local "00.00" format.
                        setTotalView("SubTotal:",MyApp.df.format(orderDetail.order_sub_total));
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_charge":

                        // Zero or negative charges, offers, tips and loyalty amounts print no line
                        // at all.
                        if (orderDetail.delivery_charge > 0) {
                            setTotalView("Delivery Charge:",MyApp.df.format(orderDetail.delivery_charge));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_service_charge":

                        // Needs a positive charge and a restaurant whose service_charge_status is
                        // set to something other than "no". A null restaurant hides the line.
                        if (orderDetail.service_charge > 0 && loggedInRestaurant != null && !Validators.isNullOrEmpty(loggedInRestaurant.service_charge_status) &&
                                !"no".equalsIgnoreCase(loggedInRestaurant.service_charge_status)) {
                            setTotalView("Service Charge:",MyApp.df.format(orderDetail.service_charge));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_offer":

                        if (orderDetail.offer_amount > 0) {
                            setTotalView("Offer:",MyApp.df.format(orderDetail.offer_amount));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_driver_tip":

                        if (orderDetail.driver_tip > 0) {
                            setTotalView("Driver Tip:",MyApp.df.format(orderDetail.driver_tip));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_loyalty":

                        if (orderDetail.reward_offer > 0) {
                            setTotalView("Loyalty Point Discount:",MyApp.df.format(orderDetail.reward_offer));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_grand_total":

                        // Positive surcharges print just above the grand total, each name padded
                        // to 20 characters. Null or empty lists print none.
                        if (orderDetail.surcharges != null && !orderDetail.surcharges.isEmpty()) {

                            for (SurChargesModel surChargeModel : orderDetail.surcharges) {
                                if (surChargeModel.surcharge_amount > 0) {
                                    mIminPrintUtils.printText(padRightSpaces(surChargeModel.surcharge_name,20) + MyApp.df.format(surChargeModel.surcharge_amount),1);
                                }
                            }
                        }
                        setTotalView("Grand Total: ",MyApp.df.format(orderDetail.order_grand_total));
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_comment":

                        if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                            mIminPrintUtils.printText("Comments:" + orderDetail.order_description,0);
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_customer_details":

                        // The name always prints, even when it is null or empty; the phone prints
                        // only when present.
                        mIminPrintUtils.printText(orderDetail.customer_name+"\n",0);

                        if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                            mIminPrintUtils.printText(orderDetail.customer_phone+"\n",0);
                        }

                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_address":

                        // Only delivery orders with an address print this section.
                        if (orderType == 1 && !Validators.isNullOrEmpty(orderDetail.address)) {
                            String order_delivery_add = orderDetail.address;
                            String[] parts = order_delivery_add.split("[\\\\s,]+");

                            if (!Validators.isNullOrEmpty(order_delivery_add)) {
                                mIminPrintUtils.printText(""+order_delivery_add,0);
                                if (separator_print) {
                                    printSeparator();
                                }
                            }
                        }

                        break;
                    case "online_requested_for":

                        // orderType >= 0 leaves out unrecognised order types. The time prints only
                        // for accepted orders with a preparation value.
                        if (orderType >= 0 && orderDetail.status.equalsIgnoreCase("accepted")) {

                            if (!Validators.isNullOrEmpty(orderDetail.preparation)) {

                                mIminPrintUtils.printText("Confirmed for:",0);
                                mIminPrintUtils.printText(orderDetail.preparation + "\n",0);

                                if (separator_print) {
                                    printSeparator();
                                }

                            }
                        }
                        break;
                    case "online_payment_status":

                        // Only "np", ignoring case, prints UNPAID; every other value prints PAID.
                        mIminPrintUtils.printText("" + ((orderDetail.payment_status.equalsIgnoreCase("np")) ? "UNPAID" : "PAID") + "\n",0);
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_payment_method":

                        // Unrecognised methods print an empty payment type. "wallet" and "credit"
                        // both print WALLET.
                        String paymentType = "";
                        if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                            paymentType = "ONLINE";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                            paymentType = "COD";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                            paymentType = "WALLET";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                            paymentType = "PAYPAL";
                        }

                        mIminPrintUtils.printText("Payment Type:" + "  " + paymentType+"\n",0);
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    // Uses the device's current time at printing, not any order time.
                    case "online_receipt_time":

                        mIminPrintUtils.printText("Receipt Time:",0);
                        mIminPrintUtils.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n",0);

                        if (separator_print) {
                            printSeparator();
                        }
                        break;

                    case "online_order_status":

                        mIminPrintUtils.printText("Order status: " + orderDetail.status + "\n",0);
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_failed_reason":

                        // The reason prints only for failed orders.
                        if (orderDetail.status.equalsIgnoreCase("failed")) {
                            mIminPrintUtils.printText("Reason: "+ orderDetail.failed_reason + "\n",0);
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_restaurant_address":

                        // Reads the restaurant from preferences on every access rather than from
                        // the loggedInRestaurant field.
                        if (MyApp.getInstance().myPreferences.getLoggedInRestaurant()!=null) {
                            mIminPrintUtils.printText(""+ MyApp.getInstance().myPreferences.getLoggedInRestaurant().restaurant_name + ", "+
                                            MyApp.getInstance().myPreferences.getLoggedInRestaurant().contact_address + "\n",0);
                            if (separator_print) {
                                printSeparator();
                            }
                        }


                        break;
                    case "online_footer":

                        mIminPrintUtils.printText("Thanks!\n",0);
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    // Unknown keys print nothing.
                    default:

                }
            }

            // Each copy ends with blank lines, a paper feed and a partial cut, so every kitchen
            // copy is a separate slip.
            mIminPrintUtils.printText("\n\n",1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

            if (kitchenCopy) {
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                    // Each extra kitchen copy re-runs the whole layout with the count lowered by
                    // one, so a count of "3" prints three kitchen slips. nextMethod runs once,
                    // only after the last copy. A non-numeric count throws NumberFormatException,
                    // and the outer catch then skips nextMethod.
                    printOrderFoodHub(listPrintStructure, tiffintomLogo, businessLogo, orderDetail, kitchenCopy, orderTiffinTomLogo,
                            String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), nextMethod);
                } else if (nextMethod != null) {
                    nextMethod.call();
                }
            } else {
                if (nextMethod != null) {
                    nextMethod.call();
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
