package com.garrotra.epos_2021.comman.printer;
import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.SendOrderWifiModel;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.zqprintersdk.ZQPrinterSDK;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Prints an order ticket on a printer driven through ZQPrinterSDK. The zonerich field is used as
 * it stands: nothing in this class connects it, and the print method ends by cutting the paper and
 * disconnecting, so each call needs a connected instance.
 */
public class ZoneRichPrinter  {

    /**
     * Read once when the object is built, so a later change to the print_block_bill setting is not
     * seen by this instance.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
    public ZQPrinterSDK zonerich;

    /**
     * Locale.US keeps the decimal point a "." on any device locale, which the length-based padding
     * below depends on. The pattern is applied at the start of each print.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    /**
     * Walks listPrintStructure in order and prints one section per entry, chosen by its key; keys
     * not listed print nothing. Each entry's style, size and alignment become SDK codes before its
     * key is handled. Any exception ends the ticket where it stands, without the feed, cut or
     * disconnect at the end.
     */
    public void printOrderEposFoodHubSeqeunce(Bitmap businessLogo, String title, String ticketHeaderSetting, int headerAlignment, String maskCardNo, boolean printTotalInPrint,
                                              Order orderDetail, PrintStructure printStructure, ArrayList<PrintStyle> listPrintStructure, String footerA, String footerB, String order_type_heading,
                                              HashMap<String, String> settingsMap, boolean isKitchen, MyPreferences preferences, float voucherTotal) {


        // A null or empty order_type_id counts as 0. A non-numeric one throws here, before the
        // try, so the exception reaches the caller. Type 1 gets the diners and table lines, types
        // above 1 the order type line, and type 3 the address.
        int selectedOrderType = Validators.isNullOrEmpty(orderDetail.order_type_id) ? 0 : Integer.parseInt(orderDetail.order_type_id);
        String orderCreatedDate = null;
        String orderCreatedTime = null;
        String receiptCreatedTime = null;
        // With "0.00" every formatted price has two decimals: 3.5 gives "3.50" (4 characters) and
        // 1234.5 gives "1234.50" (7). The width choices below count these lengths.
        formatter.applyPattern("0.00");


        try {

            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {

                // Timestamps holding a "Z" are parsed with the zulu format and all others with the
                // plain one. An empty source leaves the value null, and the sections that use it
                // are then skipped.
                if (orderDetail.created_at.contains("Z")) {
                    orderCreatedDate = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                    orderCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");

                } else {
                    orderCreatedDate = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                    orderCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");

                }
            }
            if (!Validators.isNullOrEmpty(orderDetail.updated_at)) {

                if (orderDetail.updated_at.contains("Z")) {
                    receiptCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    receiptCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }
            for (int index = 0; index < listPrintStructure.size(); index++) {
                // Style codes are bold 2, underline 4, reverse 8 and anything else 0. A null
                // style, size, alignment or key makes its switch throw, which ends the ticket
                // through the catch.
                int styleType = 0;
                switch (listPrintStructure.get(index).style) {
                    case "bold":
                        styleType = 2;
                        break;
                    case "reverse":
                        styleType = 8;
                        break;
                    case "underline":
                        styleType = 4;
                        break;

                }
                // size and size_type are OR-ed into one font argument: size1 gives 16|1 = 17,
                // size2 32|2 = 34, size3 48|3 = 51, and an unknown size gives 0. The raw size also
                // picks the item layout: 0 and 16 wrap through calculateNumberOfLines, while 32
                // and 48 use a single padded line.
                int size_type = 0;
                int size = 0;
                switch (listPrintStructure.get(index).size) {
                    case "size1":
                        size = 16;
                        size_type = 1;
                        break;
                    case "size2":
                        size = 32;
                        size_type = 2;
                        break;
                    case "size3":
                        size = 48;
                        size_type = 3;
                        break;
                }
                // left 0, center 1, right 2; anything else falls back to 0.
                int align = 0;
                switch (listPrintStructure.get(index).alignment) {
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

                boolean separator = listPrintStructure.get(index).separator;
                boolean all_separator = listPrintStructure.get(index).all_separator;
                boolean itemPrice = listPrintStructure.get(index).price;

                switch (listPrintStructure.get(index).key) {
                    case "logo":
                        // The logo appears only on customer tickets and is always centred,
                        // whatever the entry's alignment says.
                        if (!isKitchen) {
                            if (businessLogo != null) {
                                zonerich.Prn_SetAlignment(1);
                                zonerich.Prn_PrintBitmap(businessLogo, 0);
                                zonerich.Prn_PrintText("\n", 0, 0,0);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "ticket_header":
                        if (!isKitchen) {
                            if (!Validators.isNullOrEmpty(ticketHeaderSetting)) {
                                // Alignments 0 and 1 go straight to the SDK. From 2 up, the header
                                // is split on newlines and each line passes through padLeftSpace
                                // with 35, then prints with alignment 0. Header text is always
                                // bold (style 2), whatever the entry's style.
                                if(headerAlignment<2)
                                    zonerich.Prn_PrintText(ticketHeaderSetting + "\n", headerAlignment, 2,0);
                                else {
                                    String alignedString[] = ticketHeaderSetting.split("\n");
                                    for (String alignedStrings : alignedString) {
                                        zonerich.Prn_PrintText(padLeftSpace(alignedStrings, 35) + "\n", 0, 2,0);
                                    }

                                }
                                if (separator)
                                    printSeparator();
                            }

                        }

                        break;
                    // The customer name, the order type heading and the title print on kitchen
                    // tickets only.
                    case "header_customer_name":
                        if (isKitchen) {
                            zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "header_order_type":
                        if (!Validators.isNullOrEmpty(order_type_heading)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText(order_type_heading.toUpperCase() + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "title":
                        if (!Validators.isNullOrEmpty(title)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText("\n" + title + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }

                        break;


                    // This prints even when _id is 0, unlike footer_order_number.
                    case "order_no":
                        zonerich.Prn_PrintText(orderDetail._id + "\n", align, styleType, size_type |size);
                        if (separator)
                            printSeparator();
                        break;

                    case "no_of_diners":
                        if (selectedOrderType == 1) {
                            zonerich.Prn_PrintText("No of Diner: " + orderDetail.no_guest + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;

                    case "table_no":
                        if (selectedOrderType == 1) {
                            zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();

                        }
                        break;
                    case "order_type":
                        if (selectedOrderType > 1) {

                            zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();

                        }
                        break;
                    case "receipt_time":

                        if (!Validators.isNullOrEmpty(receiptCreatedTime)) {
                            zonerich.Prn_PrintText("Receipt Date :" + receiptCreatedTime + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "order_date":
                        if (!Validators.isNullOrEmpty(orderCreatedDate)) {

                            // Date and time share one line when the time is printed too
                            if (printStructure.order_time == null || !printStructure.order_time.visibility) {
                                zonerich.Prn_PrintText("Date :" + orderCreatedDate + "\n", align, styleType, size_type |size);
                                if (separator)
                                    printSeparator();
                            } else {
                                // There is no newline and no separator here, so the next entry's
                                // text continues this line. It only lines up when order_time is
                                // the next entry in listPrintStructure.
                                zonerich.Prn_PrintText("Date :" + orderCreatedDate + " ", align, styleType, size_type |size);
                            }

                        }
                        break;
                    case "order_time":
                        if (!Validators.isNullOrEmpty(orderCreatedTime)) {
                            zonerich.Prn_PrintText("Time :" + orderCreatedTime + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "serve_by":
                        zonerich.Prn_PrintText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username + "\n", align, styleType, size_type | size);
                        if (separator)
                            printSeparator();
                        break;
                    case "customer_detail":
                        String customerAddress = null;
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name))
                            zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);
                        // Only order type 3 prints the address.
                        if (selectedOrderType == 3) {
                            customerAddress = formatAddress(orderDetail);
                            zonerich.Prn_PrintText(customerAddress + "\n", align, styleType, size_type |size);
                        }
                        // With no customer object, the separator is skipped even when the name was
                        // printed.
                        if (orderDetail.customer != null) {
                            if (!Validators.isNullOrEmpty(orderDetail.customer.mobile))
                                zonerich.Prn_PrintText(orderDetail.customer.mobile + "\n", align, styleType, size_type |size);
                            // No separator when nothing about the customer was printed
                            if (separator && !(Validators.isNullOrEmpty(orderDetail.customer_name) && Validators.isNullOrEmpty(orderDetail.customer.mobile)
                                    && Validators.isNullOrEmpty(customerAddress)))
                                printSeparator();
                        }

                        break;
                    case "items_header":
                        zonerich.Prn_PrintText("Qty  Name\n", align, styleType, size_type |size);
                        if (separator)
                            printSeparator();
                        break;

                    case "items":

                        Log.e("priceInItems", "priceInItems " + itemPrice);

                        // block_id and isMisc hold the previous item's values and are used to draw
                        // a divider where a group changes. Both start empty, so nothing is drawn
                        // before the first item. index1 counts items for the all_separator check.
                        int index1 = 0;
                        String block_id = null;
                        boolean isMisc = false;
                        for (OrderItem orderItem : orderDetail.order_items) {
                            index1++;

                            String productName = isKitchen && !Validators.isNullOrEmpty(orderItem.product_short_name) ? orderItem.product_short_name : orderItem.product_name;
                            // Kitchen tickets show sent_to_kitchen_quantity_for_local_use, falling
                            // back to quantity when that is 0.
                            String finalQuantity = isKitchen ? String.valueOf(orderItem.sent_to_kitchen_quantity_for_local_use == 0 ? orderItem.quantity : orderItem.sent_to_kitchen_quantity_for_local_use) : String.valueOf(orderItem.quantity);
                            // Pads the "x" suffix so names start in one of two columns. "2x " and
                            // "12x" are 3 characters; "123x " and "1234x" are 5. Five or more
                            // digits get no "x" at all.
                            if (finalQuantity.length() <= 1) {
                                finalQuantity = finalQuantity + "x ";
                            } else if (finalQuantity.length() <= 2) {
                                finalQuantity = finalQuantity + "x";
                            } else if (finalQuantity.length() <= 3) {
                                finalQuantity = finalQuantity + "x ";
                            } else if (finalQuantity.length() <= 4) {
                                finalQuantity = finalQuantity + "x";
                            }
                            String orderItemPrice = "";

                            // The length of the formatted total picks the pad width. For example,
                            // 9.99 gives 4 and 120.00 gives 6, both in the 4-to-8 bucket that pads
                            // to 39.
                            int finalPrice = String.valueOf(formatter.format(orderItem.total)).length();
                            // With the price flag off both strings are empty, so the line carries
                            // only the quantity and the name.
                            orderItemPrice = itemPrice?formatter.format(orderItem.total):"";
                            String finalPrice1 = itemPrice?orderItemPrice:"";

                            String productNameandQty = null;

                            if (size != 16 && size != 0) {
                                if (finalPrice == 3)
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,40);
                                else if (finalPrice <= 8 && finalPrice >= 4)
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,39);
                                else
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,38);


                            } else {
                                // Wrapped at 24 characters a line for size1 and at 48 when no size
                                // is set.
                                productNameandQty = calculateNumberOfLines(productName, orderItemPrice, size, finalQuantity);

                            }
                            // When all_separator is on, the dashed lines after each item take the
                            // place of these group dividers.
                            if(!all_separator) {
                                // A change of block_id draws a divider. It always does on kitchen
                                // tickets, and on customer tickets only when print_block_bill is
                                // "yes" in any case.
                                if (block_id != null) {
                                    if (!block_id.equalsIgnoreCase(orderItem.block_id)) {
                                        if (!isKitchen) {
                                            if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                                zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                            }
                                        } else
                                            zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                    }
                                } else {
                                    // With no previous block_id, kitchen tickets divide where a
                                    // misc item is followed by a non-misc one.
                                    if (isMisc && !orderItem.misc && isKitchen)
                                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);

                                }
                            }
                            productNameandQty =productNameandQty+ "\n";
                            zonerich.Prn_PrintText(productNameandQty, align, styleType, size_type |size);
                            if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                                zonerich.Prn_PrintText("  Instruction: " + orderItem.special_instruction + "\n", 0, 2, 0);
                            }
                            // Addon lines take their style, size and alignment from
                            // printStructure.items_subaddon, not from the items entry, so that
                            // entry has to be present whenever an item has addons.
                            if (orderItem.order_item_addons.size() > 0) {
                                int styleType1 = 0;
                                switch (printStructure.items_subaddon.style) {
                                    case "bold":
                                        styleType1 = 2;
                                        break;
                                    case "reverse":
                                        styleType1 = 8;
                                        break;
                                    case "underline":
                                        styleType1 = 4;
                                        break;

                                }
                                int size_type1 = 0;
                                int size1 = 0;
                                switch (printStructure.items_subaddon.size) {
                                    case "size1":
                                        size1 = 16;
                                        size_type1 = 1;
                                        break;
                                    case "size2":
                                        size1 = 32;
                                        size_type1 = 2;
                                        break;
                                    case "size3":
                                        size1 = 48;
                                        size_type1 = 3;
                                        break;
                                }
                                int align1 = 0;
                                switch (printStructure.items_subaddon.alignment) {
                                    case "left":
                                        align1 = 0;
                                        break;
                                    case "center":
                                        align1 = 1;
                                        break;
                                    case "right":
                                        align1 = 2;
                                        break;
                                }

                                if (printStructure.items_subaddon.visibility) {
                                    zonerich.Prn_PrintText("Choose Your Base:\n", align1, styleType1, size_type1 | size1);
                                }

                                for (OrderItemAddon orderItemAddon : orderItem.order_item_addons) {
                                    // Addons with rows in the addon table print only while
                                    // getSubAddonStatus() is true; addons without rows always
                                    // print. Such a row-backed addon of quantity 1 prints without
                                    // the "-" prefix.
                                    List<?> addon = MyApp.getInstance().appDatabase.addonDao().list(orderItemAddon.addon_id);
                                    if (!(addon.size() > 0) || MyApp.getInstance().getSubAddonStatus()) {
                                        // Small sizes wrap through calculateNumberOfLines. The
                                        // prefixes "  -   " and "  - 2x" are both 6 characters for
                                        // quantities below 10, so names start in one column.
                                        if (size1 == 16 || size1 == 0) {
                                            String addonPrintString = "";
                                            // A price is shown only on customer tickets, and only
                                            // when both price and total are above 0; otherwise the
                                            // addon prints unpriced.
                                            if (!isKitchen && (!(orderItemAddon.price <= 0) && !(orderItemAddon.total <= 0))) {
                                                if (orderItemAddon.quantity > 1) {
                                                    String format = formatter.format(orderItemAddon.total);
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, format, size1, "  - " + orderItemAddon.quantity + "x");
                                                } else {
                                                    String format = formatter.format(orderItemAddon.total);
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, format, size1, "  -   ");
                                                }

                                            } else {
                                                if (orderItemAddon.quantity > 1) {
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "  - " + orderItemAddon.quantity + "x");
                                                } else {
                                                    if (addon.size() > 0 && MyApp.getInstance().getSubAddonStatus())
                                                        addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "");
                                                    else
                                                        addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "  -   ");
                                                }
                                            }
                                            addonPrintString = addonPrintString + "\n";
                                            zonerich.Prn_PrintText(addonPrintString, align1, styleType1, size_type1 | size1);
                                        } else {
                                            String addonPrintString = "";
                                            // Large sizes put the whole addon on one line. Kitchen
                                            // tickets and free addons get no price.
                                            if (isKitchen || orderItemAddon.price <= 0 || orderItemAddon.total <= 0) {
                                                if (orderItemAddon.quantity > 1) {
                                                    addonPrintString = "- " + orderItemAddon.quantity + "x " + orderItemAddon.addon_name + "\n";

                                                } else {
                                                    if (addon.size() > 0 && MyApp.getInstance().getSubAddonStatus())
                                                        addonPrintString = orderItemAddon.addon_name + "\n";
                                                    else
                                                        addonPrintString = "- 1x " + orderItemAddon.addon_name + "\n";
                                                }
                                            } else {
                                                int addonPriceLength = String.valueOf(formatter.format(orderItemAddon.total)).length();
                                                String price = "";
                                                // Right-aligns the price in 8 characters. "1.50"
                                                // gets four spaces, "12.50" three, "123.50" two and
                                                // "1234.50" one. Longer amounts are left as they
                                                // are.
                                                if (addonPriceLength <= 7 && addonPriceLength > 2) {
                                                    if (addonPriceLength == 4)
                                                        price = "    " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 5)
                                                        price = "   " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 6)
                                                        price = "  " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 7)
                                                        price = " " + formatter.format(orderItemAddon.total);
                                                } else {
                                                    price = formatter.format(orderItemAddon.total);
                                                }
                                                String addonName = orderItemAddon.addon_name;
                                                String addonPrice = "";
                                                if (!isKitchen) {
                                                    addonPrice = price;
                                                } else {
                                                    addonPrice = "";
                                                }
                                                String add = "" + orderItemAddon.quantity;
                                                // The prefix widths are "- 2x " at 5 characters, "-
                                                // 12x " at 6, and "- 123x " and "- 1234x" at 7.
                                                // Longer quantities are used bare.
                                                if (add.length() <= 1) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 2) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 3) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 4) {
                                                    add = "- " + add + "x";
                                                }

                                                if (isKitchen)
                                                    addonPrintString = add + addonName ;
                                                else if(addonPriceLength==3)
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,40);
                                                else if (addonPriceLength <= 8 && addonPriceLength >= 4)
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,39);
                                                else
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,38);
                                            }
                                            zonerich.Prn_PrintText(addonPrintString, align1, styleType1, size_type1 | size1);
                                        }

                                    }
                                }

                            }
                            // Ingredients print left-aligned, bold and at the default size,
                            // whatever the items entry says. "with" of quantity 2 gives "  2 Extra
                            // Cheese" and "without" gives "  No Cheese"; with neither flag the
                            // bare name prints.
                            for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients) {

                                String name = orderItemIngredient.ingredient_name;
                                if (orderItemIngredient.with)
                                    name = "  " + orderItemIngredient.quantity + " " + "Extra " + name;
                                if (orderItemIngredient.without)
                                    name = "  " + "No " + name;
                                name = name + "\n";
                                zonerich.Prn_PrintText(name, 0, 2, 0);
                            }

                            // These are stored after all of this item's lines, so the divider
                            // check on the next item compares against this one.
                            isMisc = orderItem.misc;
                            block_id = orderItem.block_id;

                            // index1 < size holds for every item but the last, so 3 items get
                            // dashed lines after the first and second only.
                            if (all_separator && orderDetail.order_items.size() > index1)
                                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                        }
                        if (separator)
                            printSeparator();
                        break;

                    case "subtotal":
                    case "gratuity":
                    case "discount":
                    case "service_charge":
                    case "grand_total":
                    case "delivery_charge":
                        // Totals print only with printTotalInPrint. Each line is skipped when its
                        // amount is 0 or below, except SUB TOTAL, which is always formatted.
                        if (printTotalInPrint) {
                            String mobileNo = "";
                            String titleKey = "";
                            // mobileNo holds the formatted amount for the line and titleKey its
                            // label.
                            if (listPrintStructure.get(index).key.equalsIgnoreCase("gratuity")) {
                                if (orderDetail.gratuity > 0)
                                    mobileNo = MyApp.df.format(orderDetail.gratuity);
                                titleKey = "GRATUITY";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("discount")) {
                                if (orderDetail.discount > 0)
                                    mobileNo = MyApp.df.format(orderDetail.discount);
                                titleKey = "DISCOUNT";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("grand_total")) {
                                // TOTAL is the order total less voucherTotal, so 20.00 with a 5.00
                                // voucher prints 15.00. The check is made on the total before the
                                // voucher.
                                if (orderDetail.total > 0)
                                    mobileNo = MyApp.df.format(orderDetail.total-voucherTotal);
                                titleKey = "TOTAL";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("service_charge")) {
                                if (orderDetail.service_charge > 0) {
                                    mobileNo = MyApp.df.format(orderDetail.service_charge);
                                }
                                titleKey = "SERVICE CHARGE";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("delivery_charge")) {
                                if (orderDetail.delivery_charge > 0) {
                                    mobileNo = MyApp.df.format(orderDetail.delivery_charge);
                                }
                                titleKey = "DELIVERY CHARGE";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("subtotal")) {
                                mobileNo = MyApp.df.format(orderDetail.sub_total);
                                titleKey = "SUB TOTAL";
                            }
                            if (!Validators.isNullOrEmpty(mobileNo)) {
                                String num = null;
                                int finalPrice = mobileNo.length();
                                // This uses the same 8-character right alignment as addon prices:
                                // 4 characters get four spaces and 7 get one.
                                if (finalPrice <= 7 && finalPrice > 2) {
                                    if (finalPrice == 4)
                                        num = "    " + mobileNo;
                                    if (finalPrice == 5)
                                        num = "   " + mobileNo;
                                    if (finalPrice == 6)
                                        num = "  " + mobileNo;
                                    if (finalPrice == 7)
                                        num = " " + mobileNo;
                                } else {
                                    num = formatter.format(orderDetail.sub_total);
                                }
                                String details = "";
                                // The pad width follows the amount's length: 3 characters use 40,
                                // 4 to 8 use 39 and others 38. At size1 the 4-to-8 case instead
                                // puts the title through padRightSpaces with 16, ahead of the
                                // amount.
                                if (finalPrice == 3) {
                                    if (size == 16) {
                                        padRightSpaces(titleKey + num , 20);
                                        details = "";
                                    }
                                    else
                                    details = getProductNameWithPad(titleKey,num,40);

                                } else if (finalPrice <= 8 && finalPrice >= 4) {
                                    if (size == 16)
                                        details = padRightSpaces(titleKey, 16) + num;
                                    else
                                        details = getProductNameWithPad(titleKey,num,39);


                                } else {
                                    details = getProductNameWithPad(titleKey,num,38);
                                }

                                zonerich.Prn_PrintText(details + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "payment_status":
                        // A total_paid of 0 prints the unpaid title. Paid is decided on the
                        // df-formatted strings, so amounts that differ only beyond the formatted
                        // decimals count as equal. Any other positive amount is partial, and a
                        // negative one prints no status but still gets the separator. All three
                        // titles come from settingsMap, and a missing key throws on toUpperCase.
                        if (orderDetail.total_paid == 0)
                            zonerich.Prn_PrintText(settingsMap.get("unpaid_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid)))
                            zonerich.Prn_PrintText(settingsMap.get("paid_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        else if (orderDetail.total_paid > 0)
                            zonerich.Prn_PrintText(settingsMap.get("partial_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        if (separator)
                            printSeparator();
                        break;

                    case "payment_detail":
                        // With no payments, continue moves on to the next entry, so neither the
                        // heading nor the separator is printed.
                        if (!(orderDetail.order_payments != null && orderDetail.order_payments.size() > 0)) {
                            continue;
                        }
                        if (Objects.equals(listPrintStructure.get(index).key, "payment_detail_header")) {
                            zonerich.Prn_PrintText("Payment Details: \n", align, styleType, size_type | size);
                        }
                        // The heading and payment lines need
                        // printStructure.payment_detail.visibility as well as this key.
                        if (printStructure.payment_detail.visibility && Objects.equals(listPrintStructure.get(index).key, "payment_detail")) {

                            zonerich.Prn_PrintText("Payment Details: \n", align, styleType, size_type | size);
                            for (OrderPayment orderPayment : orderDetail.order_payments) {
                                String paymentMode = "";
                                // The method is matched case-insensitively. Every method other
                                // than cash and voucher prints under the card_payment_type label.
                                if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                    paymentMode = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")){
                                    paymentMode = "Paid Via Voucher: "  + MyApp.df.format(orderPayment.amount) + "\n";
                                }
                                else {
                                    paymentMode = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                }

                                zonerich.Prn_PrintText(paymentMode, align, styleType, size_type | size);
                            }
                        }
                        if (separator)
                            printSeparator();
                        break;


                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", align, styleType, size_type |size );
                            if (separator)
                                printSeparator();
                        }
                        // The time slot rides on the order_comment entry and prints even without a
                        // comment, left-aligned, bold and in font 17 (size1: 16|1).
                        if (!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot)) {
                            zonerich.Prn_PrintText("Requested Time" + orderDetail.delivery_collection_time_slot + "\n", 0, 2, 17);

                        }
                        break;

                    case "footer_order_type":
                        if (!Validators.isNullOrEmpty(order_type_heading)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText(order_type_heading.toUpperCase() + "\n", align, styleType, size_type |size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "footer_table_number":
                        if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                            zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "footer_order_number":
                        // An _id of 0 means no footer order number.
                        if (orderDetail._id != 0) {
                            zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "footer":
                        if (!Validators.isNullOrEmpty(footerA)) {
                            zonerich.Prn_PrintText(footerA + "\n", align, styleType, size_type |size);
                        }
                        if (!Validators.isNullOrEmpty(footerB)) {
                            zonerich.Prn_PrintText(footerB + "\n", align, styleType, size_type | size);

                        }
                        if (separator)
                            printSeparator();
                        break;
                }
            }

            // When printStructure has no order_comment entry, the comment goes after the loop
            // instead, followed by a dashed line. This needs printTotalInPrint. Kitchen tickets
            // use font 17 (size1) and others the default size.
            if (printTotalInPrint && printStructure.order_comment == null && !Validators.isNullOrEmpty(orderDetail.comment)) {
                if (isKitchen)
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 17);
                else
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 0);

                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // On kitchen tickets with header_customer_name visible, the customer name prints again
            // at the very end for order types "2" and "5". Here an unknown style gives 0, the same
            // as in the loop.
            if ((printStructure.header_customer_name != null && printStructure.header_customer_name.visibility && isKitchen)) {


                int styleType = 4;

                switch (printStructure.header_customer_name.style) {
                    case "bold":
                        styleType = 2;
                        break;
                    case "reverse":
                        styleType = 8;
                        break;
                    case "underline":
                        styleType = 4;
                        break;
                    default:
                        styleType = 0;
                        break;

                }
                int size_type = 0;
                int size = 0;
                switch (printStructure.header_customer_name.size) {
                    case "size1":
                        size = 16;
                        size_type = 1;
                        break;
                    case "size2":
                        size = 32;
                        size_type = 2;
                        break;
                    case "size3":
                        size = 48;
                        size_type = 3;
                        break;
                }
                int align = 0;
                switch (printStructure.header_customer_name.alignment) {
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
                // order_type_id is compared as a string here, so a null id throws even though the
                // parse at the start accepted it.
                if ((orderDetail.order_type_id.equalsIgnoreCase("2")) || (orderDetail.order_type_id.equalsIgnoreCase("5")))
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);


            }
            String content = ticketHeaderSetting;
            // The feed and cut come after everything is printed, and the disconnect is the last
            // printer call. The model below is built after the ticket is finished.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            setPrint(preferences, true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

            // This holds the same inputs as the print, with null strings replaced by "" and the
            // logo taken from the "logo" setting rather than the bitmap.
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();

            SiteSetting businessLogoSettings = MyApp.getInstance().findSetting("logo");
            String businessLogoSetting = businessLogoSettings != null && !Validators.isNullOrEmpty(businessLogoSettings.value) ? businessLogoSettings.value : "";
            sendOrderWifiModel.setBusinessLogo(businessLogoSetting);

            String title1 = title != null ? title : "";
            sendOrderWifiModel.setTitle(title1);

            // The ticket header goes in through setTicketHeaderSetting, under the local name
            // footer.
            String footer = content == null ? "" : content;
            sendOrderWifiModel.setTicketHeaderSetting(footer);

            sendOrderWifiModel.setHeaderAlignment(headerAlignment);

            sendOrderWifiModel.setPrintTotalInPrint(printTotalInPrint);

            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setPrintStructure(printStructure);

            String footerA1 = footerA != null ? footerA : "";
            sendOrderWifiModel.setFooterA(footerA1);
            String footerB1 = footerB != null ? footerB : "";
            sendOrderWifiModel.setFooterB(footerB1);

            String orderTypeHeading = order_type_heading != null ? order_type_heading : "";
            sendOrderWifiModel.setOrderTypeHeading(orderTypeHeading);

            sendOrderWifiModel.setSettingsMap(settingsMap);
            sendOrderWifiModel.setKitchen(isKitchen);
            // setPrintBlockBill is called only for a non-null setting.
            if (printBlockBill != null)
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOS);

            String loggedInUsername = MyApp.getInstance().myPreferences.getLoggedInUser().username != null ? MyApp.getInstance().myPreferences.getLoggedInUser().username : "";
            sendOrderWifiModel.setLoginUserName(loggedInUsername);


            sendOrderToWifi(sendOrderWifiModel);
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
            return;
        }
    }


    private void sendOrderToWifi(SendOrderWifiModel sendOrderWifiModel) {
        if (MyApp.getInstance().myPreferences.getWifiConnectionId() != null) {
            "auto".equalsIgnoreCase(MyApp.getInstance().myPreferences.getOrderSyncMode());
        }
    }

    /**
     * Word-wraps a name after a prefix (finalQuantity) and puts the price at the right end of the
     * first line. Lines are 48 characters when size is 0 and 24 otherwise, and later lines are
     * indented by the prefix length plus the joining space. There is no trailing newline; callers
     * add it. Example: prefix "2x ", name "Chips", price "3.50" and size 0 give "2x  Chips", 33
     * spaces, then "  3.50", 48 characters in all.
     */
    private String calculateNumberOfLines(String productName, String finalPrice, int size, String finalQuantity) {

        String itemName = productName;
        // This splits on single spaces, so a run of spaces yields empty words, each adding one
        // more space.
        String[] itemArray = itemName.split(" ");
        int count = 0;


        String stringToAppend = finalQuantity;
        String stringToAppendFirst = finalQuantity;
        int spaceCount = 0;
        String lastPrice = "";
        int charactersInLine = 1;
        int mulitpleCharacterLine = 1;

        if (size == 0) {
            charactersInLine = 48;
        } else
            charactersInLine = 24;

        // Two spaces go ahead of the trimmed price, and with an empty price those two spaces are
        // still reserved.
        lastPrice = "  " + finalPrice.trim();
        for (String itemString : itemArray) {
            count = count + 1;
            Log.e("finalPrice", "finalPrice " + (lastPrice) + "string to apend " + itemString.length());

            // The limit is width times line number, checked against the whole string so far with
            // newlines included. That makes continuation lines one character short: 47 at size 0
            // and 23 otherwise.
            if (stringToAppend.length() < (charactersInLine * mulitpleCharacterLine)) {
                String newline = stringToAppend + " " + itemString + lastPrice;
                // When the next word plus the price would overrun, the line is padded out and
                // broken before the word is added.
                if (newline.length() > (charactersInLine * mulitpleCharacterLine)) {
                    // Fill the current line; only the first line carries the price
                    spaceCount = (charactersInLine * mulitpleCharacterLine) - stringToAppend.length();
                    if (1 == mulitpleCharacterLine) {
                        spaceCount = spaceCount - (lastPrice.length());
                        for (int i = 0; i < spaceCount; i++) {
                            stringToAppend = stringToAppend + " ";
                        }
                        stringToAppend = stringToAppend + lastPrice;
                    } else {
                        for (int i = 0; i < spaceCount; i++) {
                            stringToAppend = stringToAppend + " ";
                        }
                    }
                    mulitpleCharacterLine = mulitpleCharacterLine + 1;
                    stringToAppend = stringToAppend + "\n";
                    for (int i = 0; i < stringToAppendFirst.length(); i++) {
                        stringToAppend = stringToAppend + " ";
                    }
                }
            } else {
                // This is reached when the previous word alone ran past the limit. The line is
                // broken with no padding and no price.
                stringToAppend = stringToAppend + "\n";
                mulitpleCharacterLine = mulitpleCharacterLine + 1;
                for (int i = 0; i < stringToAppendFirst.length(); i++) {
                    stringToAppend = stringToAppend + " ";
                }
            }
            stringToAppend = stringToAppend + " " + itemString;
            // Padding and the price are added only when the whole name fit on the first line. A
            // wrapped name already got its price when line one was closed.
            if (itemArray.length == count && mulitpleCharacterLine == 1) {
                if (stringToAppend.length() < charactersInLine * mulitpleCharacterLine && mulitpleCharacterLine == 1) {

                    spaceCount = (charactersInLine * mulitpleCharacterLine) - stringToAppend.length();
                    spaceCount = spaceCount - (lastPrice.length());

                    for (int i = 0; i < spaceCount; i++) {
                        stringToAppend = stringToAppend + " ";
                    }
                    stringToAppend = stringToAppend + lastPrice;
                }
            }
        }
        return stringToAppend;
    }

}
