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
 * Formats an order ticket for the Zonerich printer SDK, for kitchen or customer use. It drives the
 * layout from configured print sections.
 */
public class ZoneRichPrinter {
    /**
     * Read once when the printer object is created, so a later change to print_block_bill is not
     * seen by this instance.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    /**
     * Must be connected before printOrderEposNewFoodHub runs; that method disconnects it at the
     * end.
     */
    public ZQPrinterSDK zonerich;

    /**
     * Prints one ticket section by section in listPrintStructures order, then feeds, optionally
     * opens the cash drawer, cuts and disconnects. With kitchen set, the logo and ticket header
     * are left out and the kitchen-only lines are added.
     */
    public void printOrderEposNewFoodHub(ArrayList<PrintStyle> listPrintStructures,
                                         Bitmap logoBitmap, String title,
                                         String ticket_header, int headerAlignment,
                                         String tableNumberOrderIdMode, String dateTimeMode,
                                         Order orderDetail, PrintStructure printStructure,
                                         boolean printTotalInPrint,
                                         String footerA, String footerB,
                                         String orderTypeHeaderA, HashMap<String, String> settingsMap,
                                         boolean kitchen,  boolean isOpenCashDrawer,
                                         MyPreferences myPreferences) {
        // An empty order_type_id counts as 0. This parse runs before the try block, so a
        // non-numeric id throws NumberFormatException to the caller instead of being logged. Types
        // used below: 1 shows table and diners, 3 shows the address, and anything above 1 shows
        // the order type line.
        int order_type = Validators.isNullOrEmpty(orderDetail.order_type_id) ? 0 : Integer.parseInt(orderDetail.order_type_id);
        // Locale.US with "0.00" always gives two decimals and a dot separator, so price lengths
        // are predictable: 5 gives "5.00" (4 characters) and 1234.5 gives "1234.50" (7).
        formatter.applyPattern("0.00");
        try {
            // Prn_PrintText codes: style 2 bold, 4 underline, 8 reverse;
            // size is a base size (16/32/48) combined with a multiplier (1/2/3); alignment 1 center, 2 right
            if(kitchen) {
                if(printStructure.header_order_type.visibility) {
                    if(kitchen) {
                        int style = 0,  size = 0, alignment = 0;
                        switch (printStructure.header_order_type.style) {
                            case "bold": style = 2; break;
                            case "underline": style = 4; break;
                            case "reverse": style = 8; break;
                        }
                        switch (printStructure.header_order_type.size) {
                            // Size codes combine base and multiplier: size1 is 16|1 = 17, size2 is
                            // 32|2 = 34, size3 is 48|3 = 51. An unrecognised value leaves size 0,
                            // and an unrecognised style or alignment leaves 0 (plain, left).
                            case "size1": size = 16 | 1; break;
                            case "size2": size = 32 | 2; break;
                            case "size3": size = 48 | 3; break;
                        }
                        switch (printStructure.header_order_type.alignment) {
                            case "center": alignment = 1; break;
                            case "right": alignment = 2; break;
                        }
                        if (orderTypeHeaderA != null && !Validators.isNullOrEmpty(orderTypeHeaderA)) {
                            zonerich.Prn_PrintText("** " + orderTypeHeaderA +" **\n", alignment, style, size);
                        }
                    }
                }
                if(printStructure.footer_table_number != null && printStructure.footer_table_number.visibility) {
                    if(kitchen) {
                        int style = 0,  size = 0, alignment = 0;
                        switch (printStructure.footer_table_number.style) {
                            case "bold": style = 2; break;
                            case "underline": style = 4; break;
                            case "reverse": style = 8; break;
                        }
                        switch (printStructure.footer_table_number.size) {
                            case "size1": size = 16 | 1; break;
                            case "size2": size = 32 | 2; break;
                            case "size3": size = 48 | 3; break;
                        }
                        switch (printStructure.footer_table_number.alignment) {
                            case "center": alignment = 1; break;
                            case "right": alignment = 2; break;
                        }
                        if (orderDetail.table_number != null && !Validators.isNullOrEmpty(orderDetail.table_number)) {
                            zonerich.Prn_PrintText("------------------------------------------------\n" ,0, 0, 0);
                            zonerich.Prn_PrintText("Table No: "+orderDetail.table_number +"\n", alignment, style, size);
                        }
                    }
                }
                if(printStructure.footer_order_number != null && printStructure.footer_order_number.visibility) {
                    if(kitchen) {
                        int style = 0,  size = 0, alignment = 0;
                        switch (printStructure.footer_order_number.style) {
                            case "bold": style = 2; break;
                            case "underline": style = 4; break;
                            case "reverse": style = 8; break;
                        }
                        switch (printStructure.footer_order_number.size) {
                            case "size1": size = 16 | 1; break;
                            case "size2": size = 32 | 2; break;
                            case "size3": size = 48 | 3; break;
                        }
                        switch (printStructure.footer_order_number.alignment) {
                            case "center": alignment = 1; break;
                            case "right": alignment = 2; break;
                        }
                        if (orderDetail._id != 0) {
                            zonerich.Prn_PrintText("Order No: "+orderDetail._id +"\n", alignment, style, size);
                        }
                    }
                }
                if(printStructure.header_customer_name != null && printStructure.header_customer_name.visibility) {
                    if(kitchen) {
                        int style = 0,  size = 0, alignment = 0;
                        switch (printStructure.header_customer_name.style) {
                            case "bold": style = 2; break;
                            case "underline": style = 4; break;
                            case "reverse": style = 8; break;
                        }
                        switch (printStructure.header_customer_name.size) {
                            case "size1": size = 16 | 1; break;
                            case "size2": size = 32 | 2; break;
                            case "size3": size = 48 | 3; break;
                        }
                        switch (printStructure.header_customer_name.alignment) {
                            case "left": alignment = 0; break;
                            case "center": alignment = 1; break;
                            case "right": alignment = 2; break;
                        }
                        // The customer name in the preamble prints only when order_type_id is "2".
                        if (orderDetail.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            zonerich.Prn_PrintText(orderDetail.customer_name +"\n", alignment, style, size);
                        }
                    }
                }
            }
            // This rule prints on kitchen and non-kitchen tickets alike, and marks the end of the
            // kitchen preamble.
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            String date = null;
            String time = null;
            String receiptDateTime = null;
            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {
                // A timestamp containing "Z" is parsed with the Zulu pattern, otherwise with the
                // plain pattern. When created_at is empty, date and time stay null, and the
                // order_date and order_time sections print nothing.
                if(orderDetail.created_at.contains("Z")) {
                    date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                    time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                } else {
                    date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                    time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
                }
            }
            // The receipt time comes from updated_at, so it can differ from the order date and
            // time above.
            if (!Validators.isNullOrEmpty(orderDetail.updated_at)) {
                if (orderDetail.updated_at.contains("Z")) {
                    receiptDateTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    receiptDateTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }

            // Sections print in list order, each chosen by its key. Keys not listed in the switch
            // print nothing.
            for(int i = 0; i < listPrintStructures.size(); i ++){
                String key = listPrintStructures.get(i).key;
                Log.e("listPrintStructure","listPrintStructure "+listPrintStructures.get(i).style + " size "+listPrintStructures.get(i).toString());
                // fontSize keeps the base size alone, size the value passed to the printer
                int style = 0, size = 0, fontSize = 0, alignment = 0;
                switch (listPrintStructures.get(i).style) {
                    case "bold": style = 2; break;
                    case "underline": style = 4; break;
                    case "reverse": style = 8; break;
                }
                // fontSize stays 0 for an unknown size. The item and addon layouts treat 0 the
                // same as size1.
                switch (listPrintStructures.get(i).size) {
                    case "size1": fontSize = 16; size = fontSize | 1; break;
                    case "size2": fontSize = 32; size = fontSize | 2; break;
                    case "size3": fontSize = 48; size = fontSize | 3; break;
                }
                switch (listPrintStructures.get(i).alignment) {
                    case "center": alignment = 1; break;
                    case "right": alignment = 2; break;
                }
                // all_separator puts a full rule between every item and turns off the block-based
                // dividers.
                boolean separatorWithinItems = listPrintStructures.get(i).all_separator;
                boolean showItemsPrice = listPrintStructures.get(i).price;
                boolean separator = listPrintStructures.get(i).separator;

                switch (key) {
                    case "header_order_type":
                        if(orderTypeHeaderA != null && !Validators.isNullOrEmpty(orderTypeHeaderA) && kitchen) {
                            zonerich.Prn_PrintText(orderTypeHeaderA.toUpperCase()+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "logo":
                        if(!kitchen) {
                            if (logoBitmap != null) {
                                zonerich.Prn_SetAlignment(1);
                                // Prn_SetAlignment(1) centres the logo, and the newline after it
                                // moves the text below the image.
                                zonerich.Prn_PrintBitmap(logoBitmap, 0);
                                zonerich.Prn_PrintText("\n", 0, 0, 0);
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "ticket_header":
                        if(!kitchen) {
                            if(!Validators.isNullOrEmpty(ticket_header)) {
                                // Alignment 0 or 1 goes straight to the printer in bold. From 2
                                // up, each header line goes through padLeftSpace with 35 and is
                                // sent left-aligned, not using the printer's right alignment.
                                if(headerAlignment < 2) {
                                    zonerich.Prn_PrintText(ticket_header+"\n", headerAlignment, 2, 0);
                                } else {
                                    for (String line : ticket_header.split("\n")) {
                                        zonerich.Prn_PrintText(padLeftSpace(line,35)+"\n", 0, 2, 0);
                                    }
                                }
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "title":
                        if(title != null && !Validators.isNullOrEmpty(title) && kitchen) {
                            zonerich.Prn_PrintText("\n"+title+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "header_customer_name":
                        if(kitchen) {
                            zonerich.Prn_PrintText(orderDetail.customer_name+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_no":
                        // The order number prints on every ticket, but its separator only on
                        // kitchen tickets.
                        zonerich.Prn_PrintText(orderDetail._id+"\n", alignment, style, size);
                        if (kitchen && separator) {
                            printSeparator();
                        }
                        break;
                    case "table_no":
                        // Table and diners lines are for order type 1 only. When no_of_diners is
                        // visible, the separator is left to the diners line so both stay together
                        // above one rule.
                        if(order_type == 1) {
                            zonerich.Prn_PrintText("Table No: " + orderDetail.table_number+"\n", alignment, style, size);
                            if (!printStructure.no_of_diners.visibility) {
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "no_of_diners":
                        if(order_type == 1) {
                            zonerich.Prn_PrintText("   No of Diner: " + orderDetail.no_guest+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_date":
                        if (!Validators.isNullOrEmpty(date)) {
                            // When the time follows on the same line, no separator is printed after the date
                            if(printStructure.order_time != null && printStructure.order_time.visibility) {
                                // No newline follows the date, so an order_time entry placed next
                                // in the list continues on the same line.
                                zonerich.Prn_PrintText("Date :" + date + " ", alignment, style, size);
                            } else {
                                zonerich.Prn_PrintText("Date :" + date + " ", alignment, style, size);
                                if (separator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "receipt_time":
                        if (!Validators.isNullOrEmpty(receiptDateTime)) {
                            zonerich.Prn_PrintText("Receipt Date :" + receiptDateTime + "\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_time":
                        if (!Validators.isNullOrEmpty(time)) {
                            zonerich.Prn_PrintText("Time :" + time + "\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_type":
                        if(order_type > 1) {
                            zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "items_header":
                        zonerich.Prn_PrintText("Qty  Name"+"\n", alignment, style, size);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "items":
                        //------------------------------
                        // Order Items
                        //------------------------------
                        String divider;

                        // isItemPriceOpen holds the previous item's misc flag, and lastBlockId its
                        // block_id.
                        boolean isItemPriceOpen = false;
                        String lastBlockId = null;
                        int itemRunningIndex = 0;

                        // order_items must not be null. An empty list prints no item lines, only
                        // the optional section separator.
                        for (OrderItem orderItem : orderDetail.order_items) {

                            itemRunningIndex++;

                            //------------------------------
                            // Kitchen will print short names
                            String printName = orderItem.product_name;
                            // Kitchen tickets use the short name when one exists and fall back to
                            // the full name otherwise.
                            if (kitchen && !Validators.isNullOrEmpty(orderItem.product_short_name)) {
                                printName = orderItem.product_short_name;
                            }

                            //------------------------------
                            // Quantity prefix
                            String qtyWithSpaceBetween;
                            if (kitchen) {
                                // Send to kitchen Qty will be 0 if we didn't send to kitchen
                                // So Print Qty shoud be 'Send to Kitchen Qty' otherwise 'Qty'
                                String qty;
                                // For example, an item of quantity 3 with 1 already marked as sent
                                // prints "1x"; a value of 0 prints "3x".
                                if (orderItem.sent_to_kitchen_quantity_for_local_use == 0) {
                                    qty = String.valueOf(orderItem.quantity);
                                } else {
                                    qty = String.valueOf(orderItem.sent_to_kitchen_quantity_for_local_use);
                                }
                                // The quantity prefix keeps the name column steady. One digit
                                // gives "3x " and two digits "12x", both 3 characters. Three
                                // digits give "123x " and four "1234x", both 5 characters. From
                                // five digits on, the bare number is used with no "x".
                                if (qty.length() <= 1) {
                                    qtyWithSpaceBetween = qty + "x ";
                                } else if (qty.length() <= 2) {
                                    qtyWithSpaceBetween = qty + "x";
                                } else if (qty.length() <= 3) {
                                    qtyWithSpaceBetween = qty + "x ";
                                } else if (qty.length() <= 4) {
                                    qtyWithSpaceBetween = qty + "x";
                                } else {
                                    qtyWithSpaceBetween = qty;
                                }
                            } else {
                                if (String.valueOf(orderItem.quantity).length() <= 1) {
                                    qtyWithSpaceBetween = String.valueOf(orderItem.quantity) + "x ";
                                } else if (String.valueOf(orderItem.quantity).length() <= 2) {
                                    qtyWithSpaceBetween = String.valueOf(orderItem.quantity) + "x";
                                } else if (String.valueOf(orderItem.quantity).length() <= 3) {
                                    qtyWithSpaceBetween = String.valueOf(orderItem.quantity) + "x ";
                                } else if (String.valueOf(orderItem.quantity).length() <= 4) {
                                    qtyWithSpaceBetween = String.valueOf(orderItem.quantity) + "x";
                                } else {
                                    qtyWithSpaceBetween = String.valueOf(orderItem.quantity);
                                }
                            }

                            //------------------------------
                            // Prepare item price
                            int orderItemPriceLength = String.valueOf(formatter.format(orderItem.total)).length();
                            String itemPrice = "";
                            if (showItemsPrice) {
                                itemPrice = formatter.format(orderItem.total);
                            }

                            //------------------------------
                            // Prepare printing line (Qty + Item name + Price)
                            String line;
                            // Size2 and size3 lines are padded to a fixed width chosen by price
                            // length: 3 gives 40, 4 to 8 gives 39, anything else 38. Size1, or an
                            // unrecognised size (fontSize 0), goes through calculateNumberOfLines,
                            // which is given the font size instead.
                            if (fontSize != 16 && fontSize != 0) {
                                if(orderItemPriceLength == 3) {
                                    line = getProductNameWithPad(qtyWithSpaceBetween + printName, itemPrice, 40);
                                } else if (orderItemPriceLength <= 8 && orderItemPriceLength >= 4) {
                                    line = getProductNameWithPad(qtyWithSpaceBetween + printName, itemPrice, 39);
                                } else {
                                    line = getProductNameWithPad(qtyWithSpaceBetween + printName, itemPrice, 38);
                                }
                            } else {
                                line = calculateNumberOfLines(printName, itemPrice, fontSize, qtyWithSpaceBetween);
                            }

                            //------------------------------
                            // Divider between blocks
                            if(!separatorWithinItems) {
                                if (lastBlockId != null) {
                                    if (!lastBlockId.equalsIgnoreCase(orderItem.block_id)) {
                                        if(kitchen) {
                                            divider = "----------------------------------\n";
                                            zonerich.Prn_PrintText(divider, 1, 0, 0);
                                        } else if(printBlockBill != null && printBlockBill.value != null &&  printBlockBill.value.equalsIgnoreCase("yes")) {
                                            divider = "----------------------------------\n";
                                            zonerich.Prn_PrintText(divider, 1, 0, 0);
                                        }
                                    }
                                } else {
                                    // lastBlockId is null on the first item or after an item with
                                    // no block_id. Here isItemPriceOpen holds the previous item's
                                    // misc flag, so on a kitchen ticket a non-misc item that
                                    // follows a misc one is set apart.
                                    if(isItemPriceOpen) {
                                        if (!orderItem.misc && kitchen) {
                                            divider = "----------------------------------\n";
                                            zonerich.Prn_PrintText(divider, 1, 0, 0);
                                        }
                                    }
                                }
                            }

                            //------------------------------
                            // Print item
                            zonerich.Prn_PrintText(line+"\n", alignment, style, size);

                            //------------------------------
                            // Print item special instructions
                            if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                                zonerich.Prn_PrintText("  Instruction: " + orderItem.special_instruction+"\n", 0, 2, 0);
                            }

                            //------------------------------
                            // Print item addones
                            if (orderItem.order_item_addons.size() > 0) {
                                // Addon styling comes from printStructure.items_subaddon, not from
                                // the "items" list entry. It is resolved once for each item that
                                // has addons.
                                int subAddonsStyle = 0, subAddonsSize = 0, subAddonsFontSize = 0, subAddonsAlign = 0;
                                switch (printStructure.items_subaddon.style) {
                                    case "bold": subAddonsStyle = 2; break;
                                    case "underline": subAddonsStyle = 4; break;
                                    case "reverse": subAddonsStyle = 8; break;
                                }
                                switch (printStructure.items_subaddon.size) {
                                    case "size1": subAddonsFontSize = 16; subAddonsSize = subAddonsFontSize | 1; break;
                                    case "size2": subAddonsFontSize = 32; subAddonsSize = subAddonsFontSize | 2; break;
                                    case "size3": subAddonsFontSize = 48; subAddonsSize = subAddonsFontSize | 3; break;
                                }
                                switch (printStructure.items_subaddon.alignment) {
                                    case "center": subAddonsAlign = 1; break;
                                    case "right": subAddonsAlign = 2; break;
                                }
                                // Visibility controls only this heading; the addons below print
                                // either way.
                                if (printStructure.items_subaddon.visibility) {
                                    zonerich.Prn_PrintText("Choose Your Base:"+"\n", subAddonsAlign, subAddonsStyle, subAddonsSize);
                                }
                                for (OrderItemAddon orderItemAddon : orderItem.order_item_addons) {
                                    // One database query per addon runs inside the print loop. A
                                    // non-empty result means the addon has sub-addons.
                                    List<?> subAddons = MyApp.getInstance().appDatabase.addonDao().list(orderItemAddon.addon_id);
                                    // Addons with sub-addons are skipped while sub-addon printing is off
                                    if (subAddons.size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                                        continue;
                                    }
                                    if (subAddonsFontSize != 16 && subAddonsFontSize != 0) {
                                        // The price column appears only on non-kitchen tickets,
                                        // and only when both the unit price and the total are
                                        // positive. Otherwise the addon prints without an amount.
                                        if (!kitchen && orderItemAddon.price > 0 && orderItemAddon.total > 0) {
                                            int addonPriceLength = String.valueOf(formatter.format(orderItemAddon.total)).length();
                                            String addonPrice = formatter.format(orderItemAddon.total);
                                            // Priced addon amounts are left-padded to 8 characters
                                            // so they line up in one column. "5.00" becomes "
                                            // 5.00" and "1234.56" becomes " 1234.56"; other
                                            // lengths are left as they are.
                                            if (addonPriceLength == 4) {
                                                addonPrice = "    " + formatter.format(orderItemAddon.total);
                                            } else if (addonPriceLength == 5) {
                                                addonPrice = "   " + formatter.format(orderItemAddon.total);
                                            } else if (addonPriceLength == 6) {
                                                addonPrice = "  " + formatter.format(orderItemAddon.total);
                                            } else if (addonPriceLength == 7) {
                                                addonPrice = " " + formatter.format(orderItemAddon.total);
                                            }
                                            // The addon prefix is "- 2x " for up to three digits
                                            // and "- 1234x" for four. Five or more digits leave
                                            // the bare number with no dash.
                                            String addonQty = "" + orderItemAddon.quantity;
                                            if (addonQty.length() <= 1) {
                                                addonQty = "- " + addonQty + "x ";
                                            } else if (addonQty.length() <= 2) {
                                                addonQty = "- " + addonQty + "x ";
                                            } else if (addonQty.length() <= 3) {
                                                addonQty = "- " + addonQty + "x ";
                                            } else if (addonQty.length() <= 4) {
                                                addonQty = "- " + addonQty + "x";
                                            }
                                            if (kitchen) {
                                                line = addonQty + orderItemAddon.addon_name;
                                            } else if (addonPriceLength == 3) {
                                                line = getProductNameWithPad(addonQty + orderItemAddon.addon_name, addonPrice, 40);
                                            } else if (addonPriceLength <= 8 && addonPriceLength >= 4) {
                                                line = getProductNameWithPad(addonQty + orderItemAddon.addon_name, addonPrice, 39);
                                            } else {
                                                line = getProductNameWithPad(addonQty + orderItemAddon.addon_name, addonPrice, 38);
                                            }
                                        } else {
                                            // An unpriced addon shows its count only when above 1.
                                            // An addon that has sub-addons, while sub-addon
                                            // printing is on, is printed as a bare name with no
                                            // dash, so it reads as a heading over its sub-addons.
                                            // This branch adds its own newline; the small-font
                                            // branch adds one when printing.
                                            if(orderItemAddon.quantity > 1){
                                                line = "- " + orderItemAddon.quantity + "x "+orderItemAddon.addon_name+ "\n";
                                            } else if(subAddons.size() > 0 && MyApp.getInstance().getSubAddonStatus()) {
                                                line = orderItemAddon.addon_name+ "\n";
                                            } else {
                                                line = "- 1x "+orderItemAddon.addon_name+ "\n";
                                            }
                                        }
                                        zonerich.Prn_PrintText(line, subAddonsAlign, subAddonsStyle, subAddonsSize);
                                    } else {
                                        if (!kitchen && orderItemAddon.price > 0 && orderItemAddon.total > 0) {
                                            if (orderItemAddon.quantity > 1) {
                                                // "  - 2x" and "  -   " are both 6 characters, so
                                                // single-digit counts and the no-count case keep the
                                                // addon name in the same column.
                                                line = calculateNumberOfLines(orderItemAddon.addon_name, formatter.format(orderItemAddon.total), subAddonsFontSize, "  - " + orderItemAddon.quantity + "x");
                                            } else {
                                                line = calculateNumberOfLines(orderItemAddon.addon_name, formatter.format(orderItemAddon.total), subAddonsFontSize, "  -   ");
                                            }
                                        } else {
                                            if (orderItemAddon.quantity > 1) {
                                                line = calculateNumberOfLines(orderItemAddon.addon_name, "", subAddonsFontSize, "  - " + orderItemAddon.quantity + "x");
                                            } else if (subAddons.size() > 0 && MyApp.getInstance().getSubAddonStatus()) {
                                                line = calculateNumberOfLines(orderItemAddon.addon_name, "", subAddonsFontSize, "");
                                            } else {
                                                line = calculateNumberOfLines(orderItemAddon.addon_name, "", subAddonsFontSize, "  -   ");
                                            }
                                        }
                                        zonerich.Prn_PrintText(line+"\n", subAddonsAlign, subAddonsStyle, subAddonsSize);
                                    }
                                }
                            }

                            //------------------------------
                            // Ingredients
                            for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients) {

                                // With "with", the line reads as quantity plus "Extra", e.g. "  2
                                // Extra Cheese". With "without", it reads "  No Cheese". If both
                                // flags are set, the prefixes stack: "  No   2 Extra Cheese".
                                String itemIngredient = orderItemIngredient.ingredient_name;
                                if (orderItemIngredient.with) {
                                    itemIngredient = "  " + orderItemIngredient.quantity + " Extra " + itemIngredient;
                                }
                                if (orderItemIngredient.without) {
                                    itemIngredient = "  No " + itemIngredient;
                                }

                                zonerich.Prn_PrintText(itemIngredient+"\n", 0, 2, 0);
                            }

                            // These two values carry into the next item's divider decision, so
                            // they must be set after this item has printed.
                            isItemPriceOpen = orderItem.misc;
                            lastBlockId = orderItem.block_id;

                            if(separatorWithinItems) {
                                // A rule goes between items, never after the last one. With three
                                // items, rules follow items 1 and 2.
                                if(orderDetail.order_items.size() > itemRunningIndex) {
                                    zonerich.Prn_PrintText("------------------------------------------------\n" ,0, 0, 0);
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
                        // With printTotalInPrint off, the whole section is skipped, including its
                        // separator.
                        if(printTotalInPrint) {
                            String subtotalFormat = "", keyTitle = "";
                            if(key.equalsIgnoreCase("gratuity")) {
                                keyTitle = "GRATUITY";
                                // Gratuity, discount, total, service charge and delivery charge
                                // are printed only when positive; a zero or negative amount leaves
                                // the string empty and skips the line. Subtotal is always printed,
                                // even at zero.
                                if (orderDetail.gratuity > 0) {
                                    subtotalFormat = MyApp.df.format(orderDetail.gratuity);
                                }
                            }else if(key.equalsIgnoreCase("discount")) {
                                keyTitle = "DISCOUNT";
                                if (orderDetail.discount > 0) {
                                    subtotalFormat = MyApp.df.format(orderDetail.discount);
                                }
                            }else if(key.equalsIgnoreCase("grand_total")) {
                                keyTitle = "TOTAL";
                                if (orderDetail.total > 0) {
                                    subtotalFormat = MyApp.df.format(orderDetail.total);
                                }
                            }else if(key.equalsIgnoreCase("service_charge")) {
                                keyTitle = "SERVICE CHARGE";
                                if (orderDetail.service_charge > 0) {
                                    subtotalFormat = MyApp.df.format(orderDetail.service_charge);
                                }
                            }else if(key.equalsIgnoreCase("delivery_charge")) {
                                keyTitle = "DELIVERY CHARGE";
                                if (orderDetail.delivery_charge > 0) {
                                    subtotalFormat = MyApp.df.format(orderDetail.delivery_charge);
                                }
                            }else if(key.equalsIgnoreCase("subtotal")) {
                                subtotalFormat = MyApp.df.format(orderDetail.sub_total);
                                keyTitle = "SUB TOTAL";
                            }

                            String subTotalWithSpace;
                            if(!Validators.isNullOrEmpty(subtotalFormat)) {
                                int subtotalLength = subtotalFormat.length();
                                if (subtotalLength <= 7 && subtotalLength > 2) {
                                    if (subtotalLength == 4) {
                                        subTotalWithSpace = "    " + subtotalFormat;
                                    } else {
                                        subTotalWithSpace = null;
                                    }
                                    if (subtotalLength == 5) {
                                        subTotalWithSpace = "   " + subtotalFormat;
                                    }
                                    if (subtotalLength == 6) {
                                        subTotalWithSpace = "  " + subtotalFormat;
                                    }
                                    if (subtotalLength == 7) {
                                        subTotalWithSpace = " " + subtotalFormat;
                                    }
                                } else {
                                    subTotalWithSpace = formatter.format(orderDetail.sub_total);
                                }
                                String line = "";
                                if (subtotalLength == 3) {
                                    if (fontSize == 16) {
                                        padRightSpaces(keyTitle + subTotalWithSpace, 20);
                                    } else {
                                        line = getProductNameWithPad(keyTitle, subTotalWithSpace, 40);
                                    }
                                } else if (subtotalLength <= 8 && subtotalLength >= 4) {
                                    if (fontSize == 16) {
                                        // At size1, the title is padded to 16 before the amount.
                                        // For example, "TOTAL" becomes "TOTAL" plus 11 spaces,
                                        // then "   12.50".
                                        line = padRightSpaces(keyTitle, 16) + subTotalWithSpace;
                                    } else {
                                        line = getProductNameWithPad(keyTitle, subTotalWithSpace, 39);
                                    }
                                } else {
                                    line = getProductNameWithPad(keyTitle, subTotalWithSpace, 38);
                                }

                                zonerich.Prn_PrintText(line+"\n", alignment, style, size);
                            }

                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_detail":
                        // The payments section, including its separator, is skipped when the order
                        // has no payments.
                        if(orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                            if (Objects.equals(key, "payment_detail_header")) {
                                zonerich.Prn_PrintText("Payment Details: \n", alignment, style, size);
                            }
                            if(printStructure.payment_detail.visibility) {
                                if (Objects.equals(key, "payment_detail")) {
                                    zonerich.Prn_PrintText("Payment Details: \n", alignment, style, size);
                                    for (OrderPayment orderPayment : orderDetail.order_payments) {
                                        String payment_method = "";
                                        // Cash and card labels come from the settings map; voucher
                                        // payments use a fixed label.
                                        if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                            payment_method = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                        } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                            payment_method = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                        } else {
                                            payment_method = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                        }

                                        zonerich.Prn_PrintText(payment_method, alignment, style, size);
                                    }
                                }
                            }
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "serve_by":
                        // Needs a logged-in user; the username is read again for the hand-off
                        // model below.
                        zonerich.Prn_PrintText("Served By: " +MyApp.getInstance().myPreferences.getLoggedInUser().username+"\n", alignment, style, size);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "customer_detail":
                        //------------------------------
                        // Customer Name
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            zonerich.Prn_PrintText(orderDetail.customer_name +"\n", alignment, style, size);
                        }

                        //------------------------------
                        // Customer Address
                        String address = null;
                        // The address line is for order type 3 only.
                        if (order_type == 3) {
                            address = formatAddress(orderDetail);
                            zonerich.Prn_PrintText(address +"\n", alignment, style, size);
                        }

                        //------------------------------
                        // Customer Phone/Mobile
                        if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                            zonerich.Prn_PrintText(orderDetail.customer.mobile +"\n", alignment, style, size);
                        }

                        // The separator follows only when at least one customer line was printed.
                        if ((!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(address))) {
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_status":
                        String statusText = "";
                        // A total_paid of 0 gives the unpaid title. The paid title needs total and
                        // total_paid to match after MyApp.df formatting, so differences below
                        // display precision still count as paid. Any other positive amount is
                        // partial. settingsMap must hold all three titles for the matching case,
                        // or toUpperCase throws.
                        if (orderDetail.total_paid == 0) {
                            statusText = settingsMap.get("unpaid_payment_title").toUpperCase();
                            zonerich.Prn_PrintText(statusText +"\n", alignment, style, size);
                        } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                            statusText = settingsMap.get("paid_payment_title").toUpperCase();
                            zonerich.Prn_PrintText(statusText +"\n", alignment, style, size);
                        } else if (orderDetail.total_paid > 0) {
                            statusText = settingsMap.get("partial_payment_title").toUpperCase();
                            zonerich.Prn_PrintText(statusText +"\n", alignment, style, size);
                        }
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        if (!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot)) {
                            // The requested time prints whether or not there is a comment:
                            // left-aligned, bold, size 17 (16|1).
                            zonerich.Prn_PrintText("Requested Time" + orderDetail.delivery_collection_time_slot + "\n", 0, 2, 17);
                        }
                        break;
                    case "footer_order_type":
                        if(orderTypeHeaderA != null && !Validators.isNullOrEmpty(orderTypeHeaderA) && kitchen) {
                            zonerich.Prn_PrintText(orderTypeHeaderA.toUpperCase()+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer_table_number":
                        if (orderDetail.table_number != null && !Validators.isNullOrEmpty(orderDetail.table_number)) {
                            zonerich.Prn_PrintText("Table No: "+orderDetail.table_number +"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer_order_number":
                        if (orderDetail._id != 0) {
                            zonerich.Prn_PrintText("Order No: "+orderDetail._id +"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer":
                        if(!Validators.isNullOrEmpty(footerA)) {
                            zonerich.Prn_PrintText(footerA+"\n", alignment, style, size);
                        }
                        // The section separator depends on footerB alone; footerA by itself gets
                        // no separator.
                        if(!Validators.isNullOrEmpty(footerB)) {
                            zonerich.Prn_PrintText(footerB+"\n", alignment, style, size);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // paperFeed
            int printFooterSpace = 3;
            // The order here is feed, optional drawer, cut, then disconnect. After Prn_Disconnect
            // the printer must be connected again before the next call on zonerich.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(printFooterSpace);
            // Open Cash Drawer
            if (isOpenCashDrawer) {
                zonerich.Prn_OpenCashbox();
            }
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

            // Build the model handed to sendOrderToWifi
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();
            SiteSetting sLogo = MyApp.getInstance().findSetting("logo");
            String logoString = "";
            // The logo is sent as the stored site setting string, not the Bitmap that was printed.
            if(sLogo != null && !Validators.isNullOrEmpty(sLogo.value))
                logoString = sLogo.value;
            sendOrderWifiModel.setBusinessLogo(logoString);
            sendOrderWifiModel.setTitle(title);
            sendOrderWifiModel.setTicketHeaderSetting(ticket_header);
            sendOrderWifiModel.setHeaderAlignment(headerAlignment);
            sendOrderWifiModel.setPrintTotalInPrint(printTotalInPrint);
            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setCashDrawerOpen(isOpenCashDrawer);
            sendOrderWifiModel.setPrintStructure(printStructure);
            sendOrderWifiModel.setFooterA(footerA);
            sendOrderWifiModel.setFooterB(footerB);
            sendOrderWifiModel.setOrderTypeHeading(orderTypeHeaderA);
            sendOrderWifiModel.setSettingsMap(settingsMap);
            sendOrderWifiModel.setKitchen(kitchen);
            if(printBlockBill != null)
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);
            sendOrderWifiModel.setTableNumberOrderIdMode(tableNumberOrderIdMode);
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOSNEW);
            sendOrderWifiModel.setLoginUserName(MyApp.getInstance().myPreferences.getLoggedInUser().username);
            sendOrderToWifi(sendOrderWifiModel);
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }
}
