package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.PrintSetting;
import com.garrotra.epos_2021.models.PrintStyle;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Prints Food Hub order tickets on a ZQPrinterSDK printer through the zonerich field, which must
 * be connected before printOrderFoodHub is called.
 */
public class ZoneRichPrinter {
    /**
     * Locale.US fixes the decimal separator to a dot whatever the device locale. The two-decimal
     * pattern is applied at the start of each print, and formatTotal relies on it for its
     * fallback.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    public ZQPrinterSDK zonerich;

    /**
     * Prints one ticket whose sections follow the order of listPrintStructure. For kitchen copies
     * it reconnects and calls itself once per remaining copy. The callback is called once, after
     * the last copy or after a failure that ends the job.
     */
    public void printOrderFoodHub(ArrayList<PrintStyle> listPrintStructure, List<PrintSetting> printSettings, Bitmap tiffintomLogo, Bitmap businessLogo, OrderDetail orderDetail, boolean isKitchen, MyPreferences myPreferences, boolean isonlineorder, String onlineOrderPrintCount, String storedIP, Callable<Void> callback) {
        // An empty order type maps to 0, "delivery" to 1 and "pickup" to 2, all case-insensitive.
        // Any other value stays -1, which hides the date, requested-for and delivery address
        // sections.
        int intOrderType = -1;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            intOrderType = 0;
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
            intOrderType = 1;
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
            intOrderType = 2;
        }
        try {


            // Always two decimals, e.g. 5 becomes "5.00" and 12.5 becomes "12.50". This must run
            // before item prices and formatTotal use the shared formatter.
            formatter.applyPattern("0.00");

            // Offline orders print the Food Hub logo and online orders print the business logo. A
            // null bitmap is only logged, and the ticket still prints.
            if (!isonlineorder) {
                if (tiffintomLogo != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            } else {
                if (businessLogo != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(businessLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            }

            // A key that matches no case below prints nothing, so the structure list alone decides
            // which sections appear and in what order.
            for (int i = 0; i < listPrintStructure.size(); i++) {

                String key = listPrintStructure.get(i).key;

                Log.e("listPrintStructure", "listPrintStructure " + listPrintStructure.get(i).style + " size " + listPrintStructure.get(i).toString());

                int pstyle = 0;
                // A switch on a null String throws NullPointerException, which sends the whole
                // ticket to the catch block. An unknown style leaves 0.
                switch (listPrintStructure.get(i).style) {
                    case "bold":
                        pstyle = 2;
                        break;

                    case "underline":
                        pstyle = 4;
                        break;

                    case "reverse":
                        pstyle = 8;
                        break;

                }
                int size_width = 0;
                int size_height = 0;
                // An unknown size leaves width and height at 0. The text call combines them with a
                // bitwise OR, e.g. size3 gives 3 | 48 = 51.
                switch (listPrintStructure.get(i).size) {

                    case "size1":
                        size_width = 16;
                        size_height = 1;
                        break;

                    case "size2":
                        size_width = 32;
                        size_height = 2;
                        break;

                    case "size3":
                        size_width = 48;
                        size_height = 3;
                        break;
                }
                // "center" maps to 1, the same value the logo uses before printing the bitmap.
                int align = 0;
                switch (listPrintStructure.get(i).alignment) {
                    case "left":
                        align = 0;
                        break;

                    case "center":
                        align = 1;
                        break;

                    case "right":
                        align = 2;
                        break;

                }

                boolean isSeparator = listPrintStructure.get(i).separator;
                boolean isAllSeparator = listPrintStructure.get(i).all_separator;
                boolean isPrice = listPrintStructure.get(i).price;

                switch (key) {
                    case "online_title":
                        // Compares today's date with the creation date, both as dd-MM-yyyy, and
                        // warns when the order was created on another day.
                        if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                            zonerich.Prn_PrintText("This order is not for today\n", align, pstyle, size_height |
                                    size_width);
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_site":
                        zonerich.Prn_PrintText("orderhub.example sent you order\n", align, pstyle, size_height |
                                size_width);
                        break;
                    case "online_order_type":
                        zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(intOrderType) + "\n", align, pstyle, size_height |
                                size_width);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_order_no":
                        zonerich.Prn_PrintText("ORDER NO:" + orderDetail.order_number + "\n", align, pstyle, size_height |
                                size_width);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_order_date":
                        // Only delivery (1) and pickup (2) orders print a date here. Empty and
                        // unknown types skip it.
                        if (intOrderType > 0) {
                            // A null assoonas throws here, and the exception ends the ticket in
                            // the catch block.
                            if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                                zonerich.Prn_PrintText("ASAP\n", align, pstyle, size_height |
                                        size_width);
                            } else {
                                zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", align, pstyle, size_height |
                                        size_width);
                            }

                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_items":


                        int totalCartItems = 0;
                        for (OrderProductDetail cmpProduct : orderDetail.cart_view) {
                            totalCartItems++;
                            String productTitle = null;
                            // Kitchen copies prefer the short name and fall back to the menu name
                            // when it is empty.
                            if (isKitchen && !Validators.isNullOrEmpty(cmpProduct.short_name)) {
                                productTitle = cmpProduct.short_name;
                            } else {
                                productTitle = cmpProduct.menu_name;
                            }
                            String finalqty = String.valueOf(cmpProduct.quantity);
                            // Pads the quantity so the names line up. One or two digits give 4
                            // characters (" 2x ", "12x "), three or four digits give 5 ("123x ",
                            // "1234x"), and five or more digits stay bare.
                            if (finalqty.length() <= 1) {
                                finalqty = " " + finalqty + "x ";

                            } else if (finalqty.length() <= 2) {
                                finalqty = finalqty + "x ";
                            } else if (finalqty.length() <= 3) {
                                finalqty = finalqty + "x ";
                            } else if (finalqty.length() <= 4) {
                                finalqty = finalqty + "x";
                            }
                            String stringPrice = "";
                            if (isPrice) {
                                stringPrice = formatter.format(cmpProduct.total_price);
                            }

                            String secondLine;
                            // Default and size1 text is wrapped by hand. Size2 and size3 use
                            // getProductNameWithPad with 35 instead.
                            if (size_width == 16 || size_width == 0) {
                                // Wrap the product name word by word, putting the price at the end of the first line
                                String[] wordsArray = (productTitle).split(" ");
                                secondLine = finalqty;
                                String pricestring = "  " + stringPrice.trim();
                                // 48 characters per line for the default size and 24 for size1.
                                int concatcharacter = 48;
                                if (size_width == 0) {
                                    concatcharacter = 48;
                                } else {
                                    concatcharacter = 24;
                                }
                                String stringsToKeepTogether = " ";
                                int totalLines = 1;
                                int currentLineCount = 0;

                                for (String pro : wordsArray) {
                                    currentLineCount++;
                                    Log.e("finalPrice", "secondLine " + secondLine + " string to apend " + productTitle);
                                    // The limit is cumulative: line n ends when the whole string
                                    // reaches n * concatcharacter. The inserted newlines and
                                    // indent spaces count toward that length.
                                    if (secondLine.length() >= (totalLines * concatcharacter)) {
                                        secondLine = secondLine + "\n";
                                        totalLines++;
                                        // Continuation lines are indented by the quantity width so
                                        // the wrapped words sit under the name, not under the
                                        // quantity.
                                        for (int cx = 0; cx < finalqty.length(); cx++) {
                                            secondLine = secondLine + " ";
                                        }
                                    } else if ((secondLine + stringsToKeepTogether + pro + pricestring).length() > (totalLines * concatcharacter)) {
                                        int p = (totalLines * concatcharacter) - secondLine.length();
                                        if (totalLines == 1) {
                                            int newsiz = p - pricestring.length();
                                            for (int c = 0; c < newsiz; c++) {
                                                secondLine = secondLine + " ";
                                            }
                                            secondLine = secondLine + pricestring;
                                        } else {
                                            for (int a = 0; a < p; a++) {
                                                secondLine = secondLine + " ";
                                            }
                                        }
                                        totalLines++;
                                        secondLine = secondLine + "\n";
                                        for (int cx = 0; cx < finalqty.length(); cx++) {
                                            secondLine = secondLine + " ";
                                        }
                                    }
                                    secondLine = secondLine + stringsToKeepTogether + pro;
                                    // After the last word, a single-line name still needs its
                                    // price. A name that already wrapped got its price when the
                                    // first line closed.
                                    if (wordsArray.length == currentLineCount) {
                                        if (secondLine.length() < (totalLines * concatcharacter)) {
                                            if (totalLines == 1) {
                                                // Example: " 2x " plus " Chicken Curry" is 18
                                                // characters and "  12.50" is 7, so 48 - 18 - 7 = 23
                                                // spaces give exactly 48.
                                                int paddingNeeded = (totalLines * concatcharacter) - secondLine.length() - pricestring.length();
                                                for (int b = 0; b < paddingNeeded; b++) {
                                                    secondLine = secondLine + " ";
                                                }
                                                secondLine = secondLine + pricestring;
                                            }
                                        }
                                    }
                                }
                            } else {
                                secondLine = getProductNameWithPad(productTitle, stringPrice, 35);
                            }

                            if (!isKitchen) {
                                zonerich.Prn_PrintText(secondLine, align, pstyle, size_height |
                                        size_width);
                            } else {
                                zonerich.Prn_PrintText(secondLine, align, pstyle, size_height |
                                        size_width);
                            }

                            if (!Validators.isNullOrEmpty(cmpProduct.subaddons_name)) {
                                String[] arrOfStr = cmpProduct.subaddons_name.split(",");
                                // A failure while printing add-ons is only logged, so the rest of
                                // the ticket still prints.
                                try {
                                    for (String tempSubItem : arrOfStr) {
                                        String finalTempSubItem = null;
                                        if (!isKitchen) {
                                            // Each comma-separated add-on gets its own " - " line.
                                            // The width passed is 35 for customer copies and 20
                                            // for kitchen copies.
                                            finalTempSubItem = getSubaddonWithPad(" - " + tempSubItem, 35);
                                        } else {
                                            finalTempSubItem = getSubaddonWithPad(" - " + tempSubItem, 20);
                                        }

                                        zonerich.Prn_PrintText(finalTempSubItem, align, pstyle, size_height |
                                                size_width);
                                    }
                                } catch (Exception e) {
                                    Log.e("Addon_Error", e.getMessage());
                                }
                            }
                            if (isAllSeparator) {
                                // Puts a 48-dash rule between items but not after the last one.
                                if (orderDetail.cart_view.size() > totalCartItems) {
                                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                                }
                            }
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                   

                    case "online_sub_total":

                        // Totals combine width and height in the reverse operand order, which
                        // gives the same value.
                        String stringSubTotal = formatTotal(size_width, "SubTotal:", orderDetail.order_sub_total);


                        zonerich.Prn_PrintText(stringSubTotal + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }

                        break;
                    case "online_delivery_charge":
                        // Zero or negative charges are left off the ticket. The same rule applies
                        // to the tip, loyalty and offer lines below.
                        if (orderDetail.delivery_charge > 0) {
                            String stringDeliveryCharge = formatTotal(size_width, "Delivery Charge:", orderDetail.delivery_charge);
                            zonerich.Prn_PrintText(stringDeliveryCharge + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_service_charge":
                        // Printed when the charge is positive and the status is anything but "no",
                        // including null.
                        if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                            String stringServiceCharge = formatTotal(size_width, "Service Charge:", orderDetail.service_charge);
                            zonerich.Prn_PrintText(stringServiceCharge + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_driver_tip":
                        if (orderDetail.driver_tip > 0) {
                            String stringDriverTip = formatTotal(size_width, "Driver Tip:", orderDetail.driver_tip);
                            zonerich.Prn_PrintText(stringDriverTip + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_loyalty":
                        if (orderDetail.reward_offer > 0) {
                            String stringDriverTip = formatTotal(size_width, "Loyalty Point Discount:", orderDetail.reward_offer);
                            zonerich.Prn_PrintText(stringDriverTip + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_offer":
                        if (orderDetail.offer_amount > 0) {
                            String stringOffer = formatTotal(size_width, "Offer:", orderDetail.offer_amount);
                            zonerich.Prn_PrintText(stringOffer + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_grand_total":

                        // SurCharges
                        if (orderDetail.surcharges != null && !orderDetail.surcharges.isEmpty()) {
                            for (SurChargesModel model : orderDetail.surcharges) {
                                if (model.surcharge_amount > 0) {

                                    String stringOffer = formatTotal(size_width, model.surcharge_name + ": ", model.surcharge_amount);
                                    zonerich.Prn_PrintText(stringOffer + "\n", align, pstyle, size_width |
                                            size_height);
                                }
                            }
                        }

                        String stringGrandTotal = formatTotal(size_width, "Total: ", orderDetail.order_grand_total);
                        zonerich.Prn_PrintText(stringGrandTotal + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                            zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_delivery_instruction":
                        if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                            zonerich.Prn_PrintText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_customer_details":
                        zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, pstyle, size_width |
                                size_height);
                        if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                            zonerich.Prn_PrintText(orderDetail.customer_phone + "\n", align, pstyle, size_width |
                                    size_height);
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_address":
                        // Only delivery orders (type 1) print an address.
                        if (intOrderType == 1) {
                            String stringDeliveryAddress = orderDetail.address + "\n";
                            String delimiterString = "[\\\\s,]+";
                            String[] fragments = stringDeliveryAddress.split(delimiterString);
                            for (String s : fragments) {

                            }
                            if (!Validators.isNullOrEmpty(stringDeliveryAddress)) {
                                zonerich.Prn_PrintText("" + stringDeliveryAddress, align, pstyle, size_width |
                                        size_height);
                                if (isSeparator) {
                                    printSeparator();
                                }
                            }
                        }

                        break;
                    case "online_requested_for":
                        // Unlike the order date section, this one also prints for empty order
                        // types (0).
                        if (intOrderType >= 0) {


                            zonerich.Prn_PrintText("Requested for:" + "\n", align, pstyle, size_width | size_height);


                            if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                                String asap = "ASAP";
                                zonerich.Prn_PrintText(asap + "\n", align, pstyle, size_width | size_height);
                                // The ASAP branch always prints a dashed line, whether or not the
                                // separator flag is set.
                                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                            } else {
                                String stringDeliveryDate = orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy");

                                zonerich.Prn_PrintText(stringDeliveryDate + "\n", align, pstyle, size_width | size_height);
                            }

                            // "Confirmed for" appears only for accepted orders that have a
                            // preparation value.
                            if ((orderDetail.status.equalsIgnoreCase("accepted"))) {
                                if (!Validators.isNullOrEmpty(orderDetail.preparation)) {

                                    zonerich.Prn_PrintText("Confirmed for:" + "\n", align, pstyle, size_width | size_height);

                                    zonerich.Prn_PrintText(orderDetail.preparation + "\n", align, pstyle, size_width | size_height);
                                }
                            }
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_payment_status":
                        String stringPaymentStatus = "";

                        // Only "np", case-insensitive, prints UNPAID. Every other status prints
                        // PAID.
                        stringPaymentStatus += orderDetail.payment_status.equalsIgnoreCase("np") ? "UNPAID" : "PAID";
                        zonerich.Prn_PrintText(stringPaymentStatus + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_payment_method":
                        String paymentMethod = "";
                        // Methods not listed leave the type blank after the label. "wallet" and
                        // "credit" both print WALLET.
                        if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                            paymentMethod = "ONLINE";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                            paymentMethod = "COD";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                            paymentMethod = "WALLET";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                            paymentMethod = "PAYPAL";
                        }
                        zonerich.Prn_PrintText("Payment Type:  " + paymentMethod + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_receipt_time":
                        zonerich.Prn_PrintText("Receipt Time:" + "\n", align, pstyle, size_width | size_height);
                        zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_order_status":
                        zonerich.Prn_PrintText("Order status: " + orderDetail.status + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_restaurant_address":
                        // Taken from the logged-in admin's selected business, not from the order.
                        String resAddr = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address;
                        resAddr = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + resAddr + "\n";
                        zonerich.Prn_PrintText(resAddr, align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_failed_reason":
                        if (orderDetail.status.equalsIgnoreCase("failed")) {
                            zonerich.Prn_PrintText("Reason: " + orderDetail.failed_reason + "\n", align, pstyle, size_width | size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_footer":
                        String thankMsg = "Thanks!";
                        zonerich.Prn_PrintText(thankMsg + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                }


            }

            // The feed and cut must come before the disconnect, because the printer is no longer
            // connected after it.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

            if (isKitchen) {

                Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                // The count arrives as a string and is one less on each recursive call. For
                // example, "3" prints and recurses with "2", then "1", and only that last call
                // reaches the callback.
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                    // Reconnect and print the next kitchen copy.
                    CommonFunctions.functionThatDelay(400);
                    connectPrinter(storedIP);
                    CommonFunctions.functionThatDelay(400);
                    printOrderFoodHub(listPrintStructure, printSettings, tiffintomLogo, businessLogo, orderDetail, isKitchen, myPreferences, isonlineorder, String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), storedIP, callback);
                } else {
                    callback.call();
                }
            } else {
                callback.call();
            }

            // Only kitchen prints are forwarded. This runs after the callback and after any
            // recursive copies have returned.
            SendOrderWifiModel model = new SendOrderWifiModel();
            model.setOrderDetailModel(orderDetail);
            model.setPrintSettings(printSettings);
            model.setKitchen(isKitchen);
            model.setPrintMethodName(Constants.PRINTORDER);
            if (isKitchen) {
                sendOrderToWifi(model);
            }
        } catch (Exception e) {
            // Printing failed: release the printer and still go on with the remaining copies or the next job
            try {
                if (isKitchen) {

                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                    // A failed copy still counts as used. The job goes on with one fewer remaining
                    // copy after reconnecting.
                    if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {

                        zonerich.Prn_Disconnect();
                        // Now connect the printer.
                        CommonFunctions.functionThatDelay(400);
                        connectPrinter(storedIP);
                        CommonFunctions.functionThatDelay(400);
                        printOrderFoodHub(listPrintStructure, printSettings, tiffintomLogo, businessLogo, orderDetail, isKitchen, myPreferences, isonlineorder, String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), storedIP, callback);
                    } else {
                        zonerich.Prn_Disconnect();
                        callback.call();
                    }
                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCountisNullOrEmpty " + (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 0));
                } else {
                    // For customer copies the callback runs before the disconnect.
                    callback.call();
                    zonerich.Prn_Disconnect();
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Kitchen orders are forwarded even when printing failed.
            SendOrderWifiModel model = new SendOrderWifiModel();
            model.setOrderDetailModel(orderDetail);
            model.setPrintSettings(printSettings);
            model.setKitchen(isKitchen);
            model.setPrintMethodName(Constants.PRINTORDER);
            if (isKitchen) {
                sendOrderToWifi(model);
            }
            System.out.println(e);
        }
    }

    /**
     * Builds one total line with the label on the left and the amount on the right. It returns an
     * empty string when formatting yields nothing.
     */
    private String formatTotal(int size_width, String titleOfTotal, float totalValue) {
        String finalTotalString = null;
        String finalMergedString = "";
        String itemTotalString = MyApp.df.format(totalValue);

        if (!Validators.isNullOrEmpty(itemTotalString)) {


            int totalString = itemTotalString.length();
            // Amounts of 4 to 7 characters are left-padded to a fixed 8 characters, e.g. "5.00"
            // becomes "    5.00" and "123.45" becomes "  123.45".
            if (totalString > 2 && totalString <= 7) {
                if (totalString == 4) {
                    finalTotalString = "    " + itemTotalString;

                }

                if (totalString == 5) {
                    finalTotalString = "   " + itemTotalString;

                }

                if (totalString == 6) {
                    finalTotalString = "  " + itemTotalString;
                }
                if (totalString == 7) {
                    finalTotalString = " " + itemTotalString;
                }
            } else {
                // Amounts of 1, 2, 3 or 8 or more characters use the two-decimal shared formatter
                // instead, which depends on the pattern set at the start of the print.
                finalTotalString = formatter.format(totalValue);

            }

            if (totalString == 3) {
                if (size_width == 16) {
                    padRightSpaces(titleOfTotal + finalTotalString, 20);
                } else {
                    finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 40);

                }
            } else {
                if (totalString <= 8 && totalString >= 4) {
                    if (size_width == 16) {
                        // With size1, a 16-character label plus an 8-character amount fills the 24
                        // columns used for item lines. For example, "Total: " padded to 16
                        // followed by "   12.50" gives 24.
                        finalMergedString = padRightSpaces(titleOfTotal, 16) + finalTotalString;

                    } else {
                        // Wider sizes pass 40, 39 or 38 depending on the amount's length.
                        finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 39);
                    }
                } else {
                    finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 38);

                }
            }
        }
        return finalMergedString;
    }
}
