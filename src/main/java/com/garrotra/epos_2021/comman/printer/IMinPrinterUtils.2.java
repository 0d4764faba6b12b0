package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;
import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Addon;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Renders an Order onto an iMin printer, following a configurable list of print entries.
 */
public class IMinPrinterUtils {

    private IminPrintUtils mIminPrintUtils;
    /**
     * Locale.US keeps the decimal point as "." whatever the device locale.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    /**
     * Prints one ticket. Each entry's key picks a section and its style, size and alignment fields
     * shape it. isKitchenCopy switches between the kitchen layout and the customer layout, which
     * differ in names, quantities, prices and header and footer sections.
     */
    public void printOrderEposFoodHubSeqeunce(ArrayList<PrintStyle> listPrintStructure,
                                              Bitmap tiffintomLogo,
                                              String title,
                                              String ticket_header,
                                              int hAlignment,
                                              String ticketDateAndTime,
                                              boolean totalInPrint,
                                              Order orderDetail,
                                              PrintStructure printStructure,
                                              String ticketFooter1,
                                              String ticketFooter2,
                                              String orderTypeTitle,
                                              HashMap<String, String> mainSettings,
                                              boolean isKitchenCopy) {
        // This setting is read once per ticket and is used only to separate item blocks on
        // customer copies.
        SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
        int orderTypeId;
        if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            orderTypeId = 0;
        } else {
            // This parse sits outside the try below, so a non-numeric order_type_id throws
            // NumberFormatException to the caller instead of being logged. An empty id becomes 0,
            // which hides the table, diner, order-type and address sections because they need 1,
            // more than 1 or 3.
            orderTypeId = Integer.parseInt(orderDetail.order_type_id);
        }
        // The pattern has no grouping, so 1234.5 prints as "1234.50".
        formatter.applyPattern("0.00");
        try {
            String date;
            String time;
            // A "Z" in created_at selects the Zulu format. A null created_at throws here, so
            // nothing is printed and nothing is cut.
            if (orderDetail.created_at.contains("Z")) {
                date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }
            // The order of listPrintStructure decides the order of sections on the ticket. An
            // unknown key prints nothing.
            for (int i = 0; i < listPrintStructure.size(); i++) {

                String key = listPrintStructure.get(i).key;

                int style = 0;
                // Switching on a null string throws NullPointerException, so style, size and
                // alignment must be non-null on every entry. Otherwise the rest of the ticket
                // stops at the catch.
                switch (listPrintStructure.get(i).style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                }

                int tsize = 25;
                // All three named sizes map to 35, and anything else maps to 25.
                switch (listPrintStructure.get(i).size) {
                    case "size1":
                        tsize = 35;
                        break;
                    case "size2":
                        tsize = 35;
                        break;
                    case "size3":
                        tsize = 35;
                        break;
                    default:
                        tsize = 25;
                }

                int alignment = 0;
                switch (listPrintStructure.get(i).alignment) {
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                    default:
                        alignment = 0;
                }

                boolean separator = listPrintStructure.get(i).separator;
                boolean all_separator = listPrintStructure.get(i).all_separator;
                boolean priceEnabled = listPrintStructure.get(i).price;

                // Style is reset for every entry, so the fixed size and bold overrides used by
                // some sections do not carry over into the next one.
                setTextStyle(tsize, style, alignment);

                switch (key) {
                    case "logo":
                        if (!isKitchenCopy) {
                            if (tiffintomLogo != null) {
                                // The alignment ends up centred for the logo.
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setAlignment(1);
                                mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "ticket_header":
                        setTextStyle(tsize, style, alignment);
                        if (!isKitchenCopy) {
                            // Below 2 the header is printed as given. Otherwise each
                            // newline-separated line is printed on its own through padLeftSpace
                            // with 35.
                            if (hAlignment < 2) {
                                mIminPrintUtils.printText(ticket_header, 1);
                            } else {
                                String[] arrSplit = ticket_header.split("\n");
                                for (String aSplit : arrSplit) {
                                    mIminPrintUtils.printText(padLeftSpace(aSplit, 35), 1);
                                }
                            }
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_no":
                        setTextStyle(tsize, style, alignment);
                        mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "table_no":
                        if (orderTypeId == 1) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "no_of_diners":
                        if (orderTypeId == 1) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("No of Diner: " + orderDetail.no_guest, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_date":
                        if (!Validators.isNullOrEmpty(date)) {
                            setTextStyle(tsize, style, alignment);
                            // The time is appended to the date line only when the order_time entry
                            // is present and visible.
                            if (printStructure.order_time != null && printStructure.order_time.visibility == true) {
                                mIminPrintUtils.printText("Date :" + date + "  Time :" + time, 1);
                            } else {
                                mIminPrintUtils.printText("Date :" + date + " ", 1);
                            }

                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_time":
                        // The time gets a line of its own only when an order_date entry exists and
                        // is hidden. A visible date already carries the time. If there is no
                        // order_date entry, the time never prints separately.
                        if (printStructure.order_date != null && printStructure.order_date.visibility == false) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("Time :" + time, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "items_header":
                        // On customer copies of order types above 1, an order-type line is printed
                        // first at size 25, not bold and left-aligned. The entry's own style is
                        // then restored for the column header.
                        if (orderTypeId > 1 && isKitchenCopy == false) {
                            mIminPrintUtils.setAlignment(0);
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("Order Type: " + orderDetail.order_type, 1);
                            printSeparator();
                        }

                        setTextStyle(tsize, style, alignment);
                        mIminPrintUtils.printText("Qty  Name", 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "items":
                        String lastCat = null;
                        int itemCount = 0;
                        boolean miscL = false;
                        for (OrderItem oi : orderDetail.order_items) {
                            itemCount++;
                            String item_name;
                            // Kitchen copies prefer the short product name when one is set.
                            if (isKitchenCopy == true && !Validators.isNullOrEmpty(oi.product_short_name)) {
                                item_name = oi.product_short_name;
                            } else {
                                item_name = oi.product_name;
                            }
                            String item_quantity;

                            // Kitchen copies show the quantity sent to the kitchen when there is one
                            if(isKitchenCopy){
                                // A sent-to-kitchen quantity of zero falls back to the full item
                                // quantity.
                                item_quantity = String.valueOf((oi.sent_to_kitchen_quantity_for_local_use == 0) ?
                                        oi.quantity : oi.sent_to_kitchen_quantity_for_local_use);
                            }else{
                                item_quantity = String.valueOf(oi.quantity);
                            }

                            // Quantities of up to three characters get "x " and four characters
                            // get "x", so "2" becomes "2x " and "1000" becomes "1000x". Five or
                            // more digits get no suffix at all.
                            if (item_quantity.length() <= 1) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 2) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 3) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 4) {
                                item_quantity = item_quantity + "x";
                            }
                            String currencyAmount = String.valueOf(formatter.format(oi.total));
                            // Left-pads the price to eight characters so the amounts line up. For
                            // example, 5 gives "5.00" (4 chars) and becomes "    5.00", and 12.5
                            // gives "12.50" and gets three spaces. Values longer than seven
                            // characters are printed unpadded.
                            if(currencyAmount.length() <= 7 && currencyAmount.length() > 2){
                                if (currencyAmount.length() == 4){
                                    currencyAmount = "    "+formatter.format(oi.total);
                                }
                                if (currencyAmount.length() == 5){
                                    currencyAmount = "   "+formatter.format(oi.total);
                                }
                                if (currencyAmount.length() == 6){
                                    currencyAmount = "  "+formatter.format(oi.total);
                                }
                                if (currencyAmount.length() == 7){
                                    currencyAmount = " "+formatter.format(oi.total);
                                }
                            } else {
                                currencyAmount = formatter.format(oi.total);
                            }
                            setTextStyle(tsize, style, alignment);

                            String ServiceChargeText = priceEnabled ? currencyAmount : "";
                            String itemText = "";
                            // With prices off, the quantity and name line is printed later, after
                            // any block separator.
                            if (priceEnabled) {
                                // Three columns: blank, quantity with name, and the right-aligned price
                                String[] text = new String[]{"", item_quantity + item_name, ServiceChargeText};
                                int[] width = new int[]{0, 8, 2};
                                int[] align = new int[]{0, 0, 2};
                                int[] wid = new int[]{26, 26, 26};
                                mIminPrintUtils.printColumnsText(text, width, align, wid);
                            } else {
                                itemText = item_quantity + item_name;
                            }

                            // When all_separator is off, a change of block_id prints a separator.
                            // Kitchen copies always get it. Customer copies get it only when the
                            // print_block_bill setting is "yes", compared without case.
                            if (!all_separator) {
                                if (lastCat != null) {
                                    // A null block_id on the current item counts as a change of
                                    // block and gets a separator.
                                    if (!lastCat.equalsIgnoreCase(oi.block_id)) {
                                        if (isKitchenCopy == false) {
                                            if (printBlockBill != null) {
                                                if (printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                                    printSeparator();
                                                }
                                            }
                                        } else {
                                            printSeparator();
                                        }
                                    }
                                } else {
                                    // This runs when the previous item's block_id was null. For
                                    // the first item miscL is still false, so nothing prints.
                                    if (miscL && oi.misc == false && isKitchenCopy) {
                                        printSeparator();
                                    }
                                }
                            }
                            if (!priceEnabled) {
                                mIminPrintUtils.printText(itemText, 1);
                            }

                            // Printing Special instruction
                            if (Validators.isNullOrEmpty(oi.special_instruction) == false) {
                                mIminPrintUtils.printText("  Instruction: " + oi.special_instruction, 1);
                            }

                            // order_item_addons must be non-null here, and so must
                            // order_item_ingredients below. When an item has addons,
                            // printStructure.items_subaddon must also be non-null.
                            if (oi.order_item_addons.size() > 0) {

                                int sstyle = 0;
                                switch (printStructure.items_subaddon.style) {
                                    case "bold":
                                        sstyle = 2;
                                        break;
                                    case "underline":
                                        sstyle = 4;
                                        break;
                                    case "reverse":
                                        sstyle = 8;
                                        break;
                                    default:
                                        sstyle = 0;
                                }

                                int ssize = 25;
                                switch (printStructure.items_subaddon.size) {
                                    case "size1":
                                        ssize = 35;
                                        break;
                                    case "size2":
                                        ssize = 35;
                                        break;
                                    case "size3":
                                        ssize = 35;
                                        break;
                                    default:
                                        ssize = 25;
                                }

                                int salignment = 0;
                                switch (printStructure.items_subaddon.alignment) {
                                    case "center":
                                        salignment = 1;
                                        break;
                                    case "right":
                                        salignment = 2;
                                        break;
                                    default:
                                        salignment = 0;
                                }

                                if (printStructure.items_subaddon.visibility == true) {
                                    setTextStyle(ssize, sstyle, salignment);
                                    mIminPrintUtils.printText("Choose Your Base:", 1);
                                }

                                // The sub-addon style is applied to the addon lines even when the
                                // "Choose Your Base:" header is hidden.
                                setTextStyle(ssize, sstyle, salignment);
                                for (OrderItemAddon oia : oi.order_item_addons) {
                                    // One database lookup runs per addon. An addon that has
                                    // sub-addons is skipped entirely while the sub-addon status is
                                    // off.
                                    List<Addon> subAddonList = MyApp.getInstance().appDatabase.addonDao().list(oia.addon_id);
                                    if (subAddonList.size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                                        continue;
                                    }

                                    // Priced addon lines are used only on customer copies and only
                                    // when both price and total are positive. Everything else
                                    // takes the plain "- Nx name" form below.
                                    if (!isKitchenCopy && !(oia.price <= 0 || oia.total <= 0)) {
                                        String addonTotal = "";
                                        String addonCurrencyAmount = String.valueOf(formatter.format(oia.total));
                                        if (addonCurrencyAmount.length() <= 7 && addonCurrencyAmount.length() > 2) {
                                            if (addonCurrencyAmount.length() == 4) {
                                                addonTotal = "    " + formatter.format(oia.total);
                                            }
                                            if (addonCurrencyAmount.length() == 5) {
                                                addonTotal = "   " + formatter.format(oia.total);
                                            }
                                            if (addonCurrencyAmount.length() == 6) {
                                                addonTotal = "  " + formatter.format(oia.total);
                                            }
                                            if (addonCurrencyAmount.length() == 7) {
                                                addonTotal = " " + formatter.format(oia.total);
                                            }
                                        } else {
                                            addonTotal = formatter.format(oia.total);
                                        }
                                        String addon_name = oia.addon_name;
                                        if (isKitchenCopy) {
                                            addonTotal = "";
                                        }
                                        // The leading "-" counts toward the length, so "-1" (2
                                        // chars) becomes "-1x " and "-100" (4 chars) becomes
                                        // "-100x".
                                        String addonQuantity = "-" + oia.quantity;
                                        if (addonQuantity.length() <= 1) {
                                            addonQuantity = addonQuantity + "x ";
                                        } else if (addonQuantity.length() <= 2) {
                                            addonQuantity = addonQuantity + "x ";
                                        } else if (addonQuantity.length() <= 3) {
                                            addonQuantity = addonQuantity + "x ";
                                        } else if (addonQuantity.length() <= 4) {
                                            addonQuantity = addonQuantity + "x";
                                        }
                                        if (isKitchenCopy) {
                                            itemText = addonQuantity + addon_name;
                                        } else if (addonCurrencyAmount.length() == 3) {
                                            itemText = getProductNameWithPad(addonQuantity + addon_name, addonTotal, 40);
                                        } else if (addonCurrencyAmount.length() <= 8 && addonCurrencyAmount.length() >= 4) {
                                            itemText = getProductNameWithPad(addonQuantity + addon_name, addonTotal, 39);
                                        } else {
                                            itemText = getProductNameWithPad(addonQuantity + addon_name, addonTotal, 38);
                                        }
                                    } else {
                                        if (oia.quantity > 1) {
                                            itemText = "- " + oia.quantity + "x " + oia.addon_name + "\n";
                                        } else {
                                            // A single addon that has sub-addons, with the status
                                            // on, prints its bare name without the "- 1x" prefix.
                                            if (subAddonList.size() > 0 && MyApp.getInstance().getSubAddonStatus()) {
                                                itemText = oia.addon_name + "\n";
                                            } else {
                                                itemText = "- 1x " + oia.addon_name + "\n";
                                            }
                                        }
                                    }
                                    mIminPrintUtils.printText(itemText, 1);
                                }
                            }
                            for (OrderItemIngredient oii : oi.order_item_ingredients) {
                                String ingredient_name = oii.ingredient_name;
                                // The two flags apply in sequence. "with" gives "  2 Extra Onion",
                                // and "without" then prefixes "  No ", so both together print "
                                // No   2 Extra Onion".
                                if (oii.with) {
                                    ingredient_name = "  " + oii.quantity + " Extra " + ingredient_name;
                                }
                                if (oii.without) {
                                    ingredient_name = "  No " + ingredient_name;
                                }

                                String itemtext = ingredient_name + "\n";

                                mIminPrintUtils.printText(itemtext, 1);
                            }
                            lastCat = oi.block_id;
                            miscL = oi.misc;

                            // The separator goes between items, never after the last one. Three
                            // items give two separators.
                            if (all_separator) {
                                if (orderDetail.order_items.size() > itemCount) {
                                    printSeparator();
                                }
                            }
                        }

                        if (separator) {
                            printSeparator();
                        }

                        break;
                    case "subtotal":
                    case "gratuity":
                    case "delivery_charge":
                    case "service_charge":
                    case "grand_total":
                    case "discount":
                        // All six total keys print nothing unless totalInPrint is set.
                        if (totalInPrint) {
                            setTextStyle(tsize, style, alignment);

                            String total = "";
                            String totalMessage = "";

                            if (key.equalsIgnoreCase("gratuity")) {
                                // Zero or negative amounts leave total empty, so the whole line
                                // and its separator are skipped. Subtotal is the exception and is
                                // printed even when it is zero.
                                total = orderDetail.gratuity > 0 ? MyApp.df.format(orderDetail.gratuity) : "";
                                totalMessage = "GRATUITY";
                            } else if (key.equalsIgnoreCase("discount")) {
                                total = orderDetail.discount > 0 ? MyApp.df.format(orderDetail.discount) : "";
                                totalMessage = "DISCOUNT";
                            } else if (key.equalsIgnoreCase("grand_total")) {
                                total = orderDetail.total > 0 ? MyApp.df.format(orderDetail.total) : "";
                                totalMessage = "TOTAL";
                            } else if (key.equalsIgnoreCase("service_charge")) {
                                total = orderDetail.service_charge > 0 ? MyApp.df.format(orderDetail.service_charge) : "";
                                totalMessage = "SERVICE CHARGE";
                            } else if (key.equalsIgnoreCase("delivery_charge")) {
                                total = orderDetail.delivery_charge > 0 ? MyApp.df.format(orderDetail.delivery_charge) : "";
                                totalMessage = "DELIVERY CHARGE";
                            } else if (key.equalsIgnoreCase("subtotal")) {
                                total = MyApp.df.format(orderDetail.sub_total);
                                totalMessage = "SUB TOTAL";
                            }

                            if (!Validators.isNullOrEmpty(total)) {
                                String currencyAmounts = null;
                                if (total.length() <= 7 && total.length() > 2) {
                                    if (total.length() == 4) {
                                        currencyAmounts = "    " + total;
                                    }
                                    if (total.length() == 5) {
                                        currencyAmounts = "   " + total;
                                    }
                                    if (total.length() == 6) {
                                        currencyAmounts = "  " + total;
                                    }
                                    if (total.length() == 7) {
                                        currencyAmounts = " " + total;
                                    }
                                } else {
                                    currencyAmounts = formatter.format(orderDetail.sub_total);
                                }
                                String ServiceChargedText[] = new String[]{"", totalMessage, currencyAmounts};
                                int widths[] = new int[]{0, 8, 2};
                                int aligns[] = new int[]{0, 0, 2};
                                int wids[] = new int[]{26, 26, 26};
                                mIminPrintUtils.printColumnsText(ServiceChargedText, widths, aligns, wids);
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "payment_detail_header":
                        setTextStyle(tsize, style, alignment);
                        // These calls override the entry's size, bold and alignment, so the header
                        // is always printed at size 25, not bold and centred. It shows the order
                        // total.
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(orderDetail.total), 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "order_payments":
                        if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                            setTextStyle(tsize, style, alignment);

                            for (OrderPayment orderPayment : orderDetail.order_payments) {
                                String paymentType = "";
                                // payment_method_name must be non-null. Cash and voucher are
                                // matched without case, and every other method is labelled with
                                // card_payment_type. A missing label key prints "null".
                                if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                    paymentType = mainSettings.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                    paymentType = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else {
                                    paymentType = mainSettings.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                }
                                // Each payment line is printed centred, bold and at size 25,
                                // whatever the entry style says.
                                mIminPrintUtils.setAlignment(1);
                                mIminPrintUtils.setTextSize(25);
                                mIminPrintUtils.sethaveBold(true);
                                mIminPrintUtils.printText(paymentType, 1);
                            }

                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "serve_by":
                        setTextStyle(tsize, style, alignment);
                        // getLoggedInUser() must return a user. A null here throws, and printing
                        // ends at the catch.
                        mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "customer_detail":
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("" + orderDetail.customer_name, 1);
                        }
                        String address = "";
                        // The delivery address is printed only for order type 3.
                        if (orderTypeId == 3) {
                            address = formatAddress(orderDetail);
                            mIminPrintUtils.printText(address, 1);
                        }
                        // orderDetail.customer must be non-null at this point, since its mobile is
                        // read directly.
                        if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                            mIminPrintUtils.printText("" + orderDetail.customer.mobile, 1);
                        }
                        // The separator is printed only when at least one of name, mobile or
                        // address produced text.
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_status":

                        // Exact zero means unpaid. Paid is judged by comparing the amounts
                        // formatted with MyApp.df, so differences finer than that format count as
                        // fully paid. A missing title key in mainSettings makes toUpperCase throw,
                        // which ends the ticket.
                        if (orderDetail.total_paid == 0f) {
                            mIminPrintUtils.printText("" + mainSettings.get("unpaid_payment_title").toUpperCase(), 1);
                        } else {
                            if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                                mIminPrintUtils.printText("" + mainSettings.get("paid_payment_title").toUpperCase(), 1);
                            } else if (orderDetail.total_paid > 0f) {
                                mIminPrintUtils.printText("" + mainSettings.get("partial_payment_title").toUpperCase(), 1);
                            }
                        }
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            mIminPrintUtils.printText("Comment: " + orderDetail.comment, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer_order_type":
                        if (!Validators.isNullOrEmpty(orderTypeTitle) && isKitchenCopy) {
                            mIminPrintUtils.printText("" + orderTypeTitle, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer_table_number":
                        if (!Validators.isNullOrEmpty(orderDetail.table_number) && isKitchenCopy) {
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer_order_number":
                        // The order number at the foot is printed only when _id is non-zero and
                        // only on kitchen copies. This entry never prints a separator.
                        if (orderDetail._id != 0 && isKitchenCopy) {
                            mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        }
                        break;
                    case "footer":
                        if (!Validators.isNullOrEmpty(ticketFooter1)) {
                            mIminPrintUtils.printText(ticketFooter1, 1);
                        }
                        // A separator follows only when the second footer line is non-empty.
                        if (!Validators.isNullOrEmpty(ticketFooter2)) {
                            mIminPrintUtils.printText(ticketFooter2, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "title":
                        if (isKitchenCopy && !Validators.isNullOrEmpty(title)) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("" + title, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "header_order_type":
                        if (isKitchenCopy && !Validators.isNullOrEmpty(orderTypeTitle)) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("" + orderTypeTitle, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "header_customer_name":
                        // order_type_id must be non-null here, because the call is made on it.
                        // This header is printed only on kitchen copies of order types 2 and 5.
                        if (isKitchenCopy && (orderDetail.order_type_id.equalsIgnoreCase("2") || orderDetail.order_type_id.equalsIgnoreCase("5"))) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText(orderDetail.customer_name, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                }
            }
            // Trailing blank lines, then feed the paper and cut
            mIminPrintUtils.printText("\n\n", 1);
            // Printing must finish before the partial cut, so the feed comes first.
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }

    }

    /**
     * Builds the delivery address, for example "12 High St\nLeeds LS1". Without a house number
     * only the street is used. The postcode is added only when a city is present, and the result
     * is empty when there is no customer.
     */
    private String formatAddress(Order po) {
        String address = "";
        if (po.customer != null) {
            if (Validators.isNullOrEmpty(po.customer.house_no)) {
                address = po.customer.street + "\n";
            } else {
                address = po.customer.house_no + " " + po.customer.street + "\n";
            }
            if (!Validators.isNullOrEmpty(po.customer.city)) {
                address = address + po.customer.city;
                if (!Validators.isNullOrEmpty(po.customer.postcode)) {
                    address = address + " " + po.customer.postcode;
                }
            }
        }
        return address;
    }

    /**
     * Pads the label so label plus amount fill 39 characters when price is zero and 27 otherwise.
     * For example, "TOTAL" with "10.00" at 27 gets 17 spaces. When the two are already wider, no
     * padding is added.
     */
    private String formatTotal(float price, String textType, String amount) {
        int textSize = 39;
        if (price != (float) 0) {
            textSize = 27;
        }
        int space = textSize - (textType.length() + amount.length());
        StringBuilder totalString = new StringBuilder(textType);
        for (int i = 0; i < space; i++) {
            totalString.append(" ");
        }
        totalString.append(amount);
        return totalString.toString();
    }
}
