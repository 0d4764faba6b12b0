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
import com.garrotra.epos_2021.models.SendOrderWifiModel;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.zqprintersdk.ZQPrinterSDK;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Formats one order as a receipt or a kitchen ticket on the ZQPrinterSDK printer in zonerich, then
 * hands the same data to sendOrderToWifi. Every block reads its style, size and alignment from a
 * PrintStructure entry, mapped to the codes listed above the print method.
 */
public class ZoneRichPrinter {

    /**
     * Read once when the printer object is built. A change to print_block_bill after that is not
     * seen by this instance.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
    public ZQPrinterSDK zonerich;
    /**
     * Locale.US keeps the decimal point as '.' whatever the device locale, so the padded price
     * columns below keep their width.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    // Text style values: 0 default, 2 bold, 4 underline, 8 reverse.
    // Text size values: width bits (16, 32, 48) | height bits (1, 2, 3).
    // Alignment values: 0 left, 1 center, 2 right.
    public void printOrderEposFoodHub(final Bitmap image,
                                      String title,
                                      String header,
                                      int align,
                                      String location,
                                      boolean printTotal,
                                      Order orderDetail,
                                      PrintStructure structure,
                                      String disclaimer,
                                      String footer,
                                      String order_type,
                                      HashMap<String, String> hashMap,
                                      boolean isKitchenPrint,
                                      MyPreferences myPreferences, float voucherPaymentDoneAmount) {

        // Prints a whole ticket in one pass, then cuts the paper and calls Prn_Disconnect.
        // zonerich must be connected before each call.
        int orderType = 0;
        if (!Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            // This parse sits outside the try, so a non-numeric order_type_id throws
            // NumberFormatException to the caller. Null or empty leaves orderType at 0. Type 1
            // enables the table and diner lines, type 3 the delivery address, and any type above 1
            // the "Order Type" line on the customer copy.
            orderType = Integer.parseInt(orderDetail.order_type_id);
        }

        // The pattern has no grouping, so prices always have two decimals and no thousands
        // separator: 5 gives "5.00", 1234.5 gives "1234.50". The field is shared, so concurrent
        // calls on one instance share this DecimalFormat.
        formatter.applyPattern("0.00");

        try {
            // alignment of the last styled header line, reused for the order time
            int lastAlignment = 0;

            // The logo appears only on the customer copy. Alignment is set to centre just before
            // the bitmap is sent.
            if (!isKitchenPrint && image != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(image, 0);

                // Blank line so the header does not start directly under the bitmap.
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }

            if (!isKitchenPrint) {
                // alignment 0 or 1 prints the header as one block
                if (align < 2) {
                    zonerich.Prn_PrintText(header + "\n", align, 2, 0);
                } else { // text header
                    // Right alignment (2) prints line by line: each line goes through padLeftSpace
                    // with width 35 and is sent left-aligned in bold.
                    String[] lines = header.split("\n");
                    // make left space
                    for (String line : lines) {
                        zonerich.Prn_PrintText(padLeftSpace(line, 35) + "\n", 0, 2, 0);
                    }
                }
            }

            //order type
            if (structure.header_order_type.visibility && isKitchenPrint) { // for kitchen

                int alignment = align;
                int style = 0;
                // Unknown style names leave 0 (default). A null style string makes the switch
                // throw NullPointerException, which ends the whole print through the outer catch.
                // The same holds for every size and alignment switch below.
                switch (structure.header_order_type.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                // The value copied from align is overwritten here, so the align argument never
                // reaches this block. An unknown alignment name prints left.
                alignment = 0;
                // Size codes OR a width bit with a height bit: size1 = 16|1 = 17, size2 = 32|2 =
                // 34, size3 = 48|3 = 51. An unknown name leaves 0, normal size.
                switch (structure.header_order_type.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.header_order_type.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // Recorded even when order_type is empty, because the time line later reuses this
                // alignment.
                lastAlignment = alignment;
                if (!Validators.isNullOrEmpty(order_type)) {
                    zonerich.Prn_PrintText("** " + order_type + " **\n", alignment, style, size);
                }
            } // end order type

            // customer name
            if (structure.header_customer_name != null) {
                // header_customer_name may be absent from older structures, hence the null check.
                // Most other structure entries are used without one and must be present.
                if (structure.header_customer_name.visibility && isKitchenPrint) { // for kitchen

                    int alignment = align;
                    int style = 0;
                    switch (structure.header_customer_name.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    alignment = 0;
                    switch (structure.header_customer_name.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.header_customer_name.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    // The customer name is printed only for order_type_id "2" or "5". This call
                    // dereferences order_type_id, so it must be non-null whenever this block runs.
                    if (orderDetail.order_type_id.equalsIgnoreCase("2") || orderDetail.order_type_id.equalsIgnoreCase("5")) {
                        zonerich.Prn_PrintText(orderDetail.customer_name + "\n", alignment, style, size);
                    }
                    lastAlignment = alignment;
                }
            }

            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            // title
            if (structure.title.visibility && isKitchenPrint) {
                // The title is kitchen-only. Its closing separator is printed only when the title
                // is non-empty.
                int alignment = align;
                int style = 0;
                switch (structure.title.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                alignment = 0;
                switch (structure.title.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.title.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }

                if (!Validators.isNullOrEmpty(title)) {
                    zonerich.Prn_PrintText("\n" + title + "\n", alignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastAlignment = alignment;
            }

            // order no
            if (structure.order_no.visibility) {
                // The order number prints on both copies. Only the kitchen copy gets a separator
                // right after it.
                int alignment = align;
                int style = 0;
                switch (structure.order_no.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                alignment = 0;
                switch (structure.order_no.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.order_no.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }

                zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", alignment, style, size);
                if (isKitchenPrint) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastAlignment = alignment;
            }
            // Every inner branch also requires orderType == 1. A visible table_no on any other
            // order type prints nothing.
            if (structure.table_no.visibility || orderType == 1) {
                // "Table No" is sent without a newline, so the diner count, with its three leading
                // spaces, continues on the same line.
                if (structure.no_of_diners.visibility && structure.table_no.visibility && orderType == 1) {
                    int alignment = align;
                    int style = 0;
                    switch (structure.table_no.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    alignment = 0;
                    switch (structure.table_no.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.table_no.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }

                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number, alignment, style, size);

                    style = 0;
                    switch (structure.no_of_diners.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    size = 0;
                    alignment = 0;
                    switch (structure.no_of_diners.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.no_of_diners.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    zonerich.Prn_PrintText("   No of Diner: " + orderDetail.no_guest + "\n", alignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    // Only the diner count's alignment is kept, not the table number's.
                    lastAlignment = alignment;

                } else if (structure.table_no.visibility && orderType == 1) {

                    int alignment = align;
                    int style = 0;
                    switch (structure.table_no.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    alignment = 0;
                    switch (structure.table_no.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.table_no.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", alignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    lastAlignment = alignment;

                } else if (structure.no_of_diners.visibility && orderType == 1) {

                    int alignment = align;
                    int style = 0;
                    switch (structure.no_of_diners.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    alignment = 0;
                    switch (structure.no_of_diners.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.no_of_diners.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    zonerich.Prn_PrintText("No of Diner: " + orderDetail.no_guest + "\n", alignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    lastAlignment = alignment;
                }
            }

            // A "Z" in the timestamp selects the Zulu input format. If created_at is empty, date
            // and time stay null and both the date and time lines are skipped.
            String date = null, time = null;

            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {
                if (orderDetail.created_at.contains("Z")) {
                    date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                    time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                } else {
                    date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                    time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
                }
            }

            // Used only by the receipt-time block at the end. It stays null when updated_at is
            // empty, which suppresses that block.
            String updatedAt = null;

            if (!Validators.isNullOrEmpty(orderDetail.updated_at)) {
                if (orderDetail.updated_at.contains("Z")) {
                    updatedAt = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    updatedAt = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }

            if (structure.order_date != null) {
                if (structure.order_date.visibility) {
                    int alignment = align;
                    int style = 0;
                    switch (structure.order_date.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    alignment = 0;
                    switch (structure.order_date.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.order_date.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    // When the time is also visible, the date is sent without a newline so "Time
                    // :" follows on the same line. Otherwise the line is closed by the leading
                    // "\n" of the separator.
                    if (!Validators.isNullOrEmpty(date)) {
                        if (structure.order_time == null || !structure.order_time.visibility) {
                            zonerich.Prn_PrintText("Date :" + date + " ", alignment, style, size);
                            zonerich.Prn_PrintText("\n------------------------------------------------\n", 0, 0, 0);

                        } else {
                            zonerich.Prn_PrintText("Date :" + date + " ", alignment, style, size);
                        }
                    }
                    lastAlignment = alignment;
                }
            }

            // order_time has no alignment of its own. It prints with lastAlignment, which the
            // order date block sets when it is visible, or otherwise the last header block that
            // ran.
            if (structure.order_time != null) {
                if (structure.order_time.visibility) {
                    int style = 0;
                    switch (structure.order_time.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    switch (structure.order_time.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    if (!Validators.isNullOrEmpty(time)) {
                        zonerich.Prn_PrintText("Time :" + time + "\n", lastAlignment, style, size);
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }

            // Customer copy only, and only for order types above 1.
            if (orderType > 1 && !isKitchenPrint) {
                zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            if (structure.items_header.visibility) {
                int alignment = align;
                int style = 0;
                switch (structure.items_header.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                alignment = 0;
                switch (structure.items_header.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.items_header.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                zonerich.Prn_PrintText("Qty  Name\n", alignment, style, size);
            }

            if (structure.items.visibility == true) {

                int style = 0;
                switch (structure.items.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.items.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.items.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }


                // isMisc and blockId carry the previous item forward. A change of block_id, or
                // misc to non-misc on the kitchen copy, draws a short centred rule between the
                // items.
                boolean isMisc = false;
                String blockId = null;
                // orderDetail.order_items must be non-null when items are visible. An empty list
                // prints only the closing separator.
                for (OrderItem model : orderDetail.order_items) {
                    String itemName = model.product_name;

                    // The kitchen copy prefers the short name when one is set.
                    if (isKitchenPrint && !Validators.isNullOrEmpty(model.product_short_name))
                        itemName = model.product_short_name;

                    // The kitchen quantity is the locally tracked sent quantity, falling back to
                    // the full quantity when that is 0. Example: quantity 3, sent 1 prints "1x ".
                    String quantity = (isKitchenPrint ? String.valueOf(model.sent_to_kitchen_quantity_for_local_use == 0 ? model.quantity : model.sent_to_kitchen_quantity_for_local_use) : String.valueOf(model.quantity));
                    // Up to three digits get "x " and four digits get "x": 2 gives "2x ", 1000
                    // gives "1000x". Five or more digits get no suffix.
                    if (quantity.length() <= 1) {
                        quantity = quantity + "x ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + "x ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + "x ";
                    } else if (quantity.length() <= 4) {
                        quantity = quantity + "x";
                    }


                    // Length of the formatted total, for example 5.5 -> "5.50" -> 4 or 123.4 ->
                    // "123.40" -> 6.
                    int itemPriceLength = String.valueOf(formatter.format(model.total)).length();

                    String itemPriceString = null;
                    // Lengths 4 to 7 are left-padded to 8 characters so prices line up: "5.50"
                    // becomes "    5.50" and "123.40" becomes "  123.40". Eight or more characters
                    // are used as they are.
                    if (itemPriceLength <= 7 && itemPriceLength > 2) {
                        if (itemPriceLength == 4) {
                            itemPriceString = "    " + formatter.format(model.total);
                        }
                        if (itemPriceLength == 5) {
                            itemPriceString = "   " + formatter.format(model.total);
                        }
                        if (itemPriceLength == 6) {
                            itemPriceString = "  " + formatter.format(model.total);
                        }
                        if (itemPriceLength == 7) {
                            itemPriceString = " " + formatter.format(model.total);
                        }
                    } else {
                        itemPriceString = formatter.format(model.total);
                    }

                    // for kitchen print no price display
                    String itemPriceText = isKitchenPrint ? "" : itemPriceString;

                    // The kitchen copy prints quantity and name only. The customer copy passes the
                    // price text to getProductNameWithPad with width 39 for price lengths 4 to 8
                    // and 38 for longer ones.
                    itemName = (isKitchenPrint ? quantity + itemName : (itemPriceLength == 3 ? getProductNameWithPad(quantity + itemName, itemPriceText, 40) : (itemPriceLength <= 8 && itemPriceLength >= 4) ? getProductNameWithPad(quantity + itemName, itemPriceText, 39) : getProductNameWithPad(quantity + itemName, itemPriceText, 38)));


                    // No rule before the first item, because blockId starts null. After that, any
                    // difference, including a null block_id following a non-null one, counts as a
                    // new block.
                    if (blockId != null) {
                        if (!blockId.equalsIgnoreCase(model.block_id)) {

                            // The customer copy draws block rules only when the print_block_bill
                            // setting is "yes". The kitchen copy always does.
                            if (!isKitchenPrint) {
                                if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                    zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                }
                            } else {
                                zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                            }
                        }
                    } else if (isMisc && !model.misc && isKitchenPrint == true) {
                        // Reached only when the previous item had no block_id.
                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                    }

                    itemName += "\n";
                    zonerich.Prn_PrintText(itemName, alignment, style, size);

                    // Special instructions print in bold under the item on both copies.
                    if (!Validators.isNullOrEmpty(model.special_instruction))
                        zonerich.Prn_PrintText("  Instruction: " + model.special_instruction + "\n", 0, 2, 0);
                    // add on / size and thikness
                    if (model.order_item_addons.size() > 0) {
                        // Starts as the item's price text and is replaced for each priced addon
                        // below.
                        String addOnName = itemPriceString;


                        // "Choose Your Base:" is printed once per item that has addons, before any
                        // addon line and whether or not an addon passes the filter below.
                        if (structure.items_subaddon.visibility) {
                            int addon_style = 0;
                            switch (structure.items_subaddon.style) {
                                case "default":
                                    addon_style = 0;
                                    break;
                                case "bold":
                                    addon_style = 2;
                                    break;
                                case "underline":
                                    addon_style = 4;
                                    break;
                                case "reverse":
                                    addon_style = 8;
                                    break;
                            }
                            int addon_size = 0;
                            switch (structure.items_subaddon.size) {
                                case "size0": {
                                    addon_size = 0;
                                    break;
                                }
                                case "size1": {
                                    addon_size = 17;
                                    break;
                                }
                                case "size2": {
                                    addon_size = 34;
                                    break;
                                }
                                case "size3": {
                                    addon_size = 51;
                                    break;
                                }
                            }
                            int addon_alignment = 0;
                            switch (structure.items_subaddon.alignment) {
                                case "left": {
                                    addon_alignment = 0;
                                    break;
                                }
                                case "center": {
                                    addon_alignment = 1;
                                    break;
                                }
                                case "right": {
                                    addon_alignment = 2;
                                    break;
                                }
                            }
                            zonerich.Prn_PrintText("Choose Your Base:\n", addon_alignment, addon_style, addon_size);
                        }

                        for (OrderItemAddon addonModel : model.order_item_addons) {


                            // This runs one database query per addon on the calling thread. An
                            // addon prints only when the addon table has no rows for its addon_id,
                            // or when getSubAddonStatus() is true.
                            if (MyApp.getInstance().appDatabase.addonDao().list(addonModel.addon_id).size() <= 0 || MyApp.getInstance().getSubAddonStatus()) {

                                // A priced line needs the customer copy and both price and total
                                // above 0. Anything else falls to the name-only line.
                                if (!isKitchenPrint && !(addonModel.price <= 0) && !(addonModel.total <= 0)) {
                                    int addonPriceLength = String.valueOf(formatter.format(addonModel.total)).length();

                                    if (addonPriceLength <= 7 && addonPriceLength > 2) {
                                        if (addonPriceLength == 4) {
                                            addOnName = "    " + formatter.format(addonModel.total);
                                        }
                                        if (addonPriceLength == 5) {
                                            addOnName = "   " + formatter.format(addonModel.total);
                                        }
                                        if (addonPriceLength == 6) {
                                            addOnName = "  " + formatter.format(addonModel.total);
                                        }
                                        if (addonPriceLength == 7) {
                                            addOnName = " " + formatter.format(addonModel.total);
                                        }
                                    } else {
                                        addOnName = formatter.format(addonModel.total);
                                    }


                                    String addOn = addonModel.addon_name;
                                    String addonPriceText = isKitchenPrint ? "" : addOnName;

                                    // quantity
                                    String addonQuantity = "" + addonModel.quantity;
                                    // Same suffix rule as the item quantity: "2x ", "1000x".
                                    if (addonQuantity.length() <= 1) {
                                        addonQuantity = addonQuantity + "x ";
                                    } else if (addonQuantity.length() <= 2) {
                                        addonQuantity = addonQuantity + "x ";
                                    } else if (addonQuantity.length() <= 3) {
                                        addonQuantity = addonQuantity + "x ";
                                    } else if (addonQuantity.length() <= 4) {
                                        addonQuantity = addonQuantity + "x";
                                    }

                                    // Same width rule as the item line: 39 for price lengths 4 to
                                    // 8, otherwise 38.
                                    addOn = (isKitchenPrint ? addonQuantity + addOn : (addonPriceLength == 3 ? getProductNameWithPad(addonQuantity + addOn, addonPriceText, 40) : (addonPriceLength <= 8 && addonPriceLength >= 4) ? getProductNameWithPad(addonQuantity + addOn, addonPriceText, 39) : getProductNameWithPad(addonQuantity + addOn, addonPriceText, 38)));

                                    zonerich.Prn_PrintText(addOn, 0, 2, 0);
                                } else {
                                    // Unpriced addons are indented two spaces. The quantity is
                                    // shown only when above 1, for example "  2 Mayo".
                                    String addonLine;
                                    if (addonModel.quantity > 1) {
                                        addonLine = "  " + addonModel.quantity + " " + addonModel.addon_name + "\n";
                                    } else {
                                        addonLine = "  " + addonModel.addon_name + "\n";
                                    }
                                    zonerich.Prn_PrintText(addonLine, 0, 2, 0);
                                }

                            }
                        }
                    }

                    // ingredient
                    for (OrderItemIngredient ingredientModel : model.order_item_ingredients) {
                        // With "with" set, the name becomes "  <qty> Extra <name>". With "without"
                        // set, it becomes "  No <name>". If both are set, the text is "  No   2
                        // Extra Onion". With neither set, the plain name prints unindented.
                        String ingredientName = ingredientModel.ingredient_name;
                        if (ingredientModel.with) {
                            ingredientName = "  " + ingredientModel.quantity + " Extra " + ingredientName;
                        }
                        if (ingredientModel.without) {
                            ingredientName = "  No " + ingredientName;
                        }
                        String ingredient = ingredientName + "\n";

                        zonerich.Prn_PrintText(ingredient, 0, 2, 0);
                    }

                    // Updated after the item is printed, so the rule check on the next item
                    // compares against this one.
                    isMisc = model.misc;
                    blockId = model.block_id;
                } // end for loop

                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            } // end app menu item

            // printTotal gates all total lines, while each line still needs its own visibility.
            if (printTotal) {
                if (structure.subtotal.visibility) {
                    int style = 0;
                    switch (structure.subtotal.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.subtotal.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.subtotal.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    zonerich.Prn_PrintText("Sub Total: " + MyApp.df.format(orderDetail.sub_total) + "\n", alignment, style, size);
                }

                if (structure.gratuity.visibility) {
                    int style = 0;
                    switch (structure.gratuity.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.gratuity.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.gratuity.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    // Gratuity, discount, delivery charge and service charge print only when above
                    // 0. Subtotal and total print whenever visible.
                    if (orderDetail.gratuity > 0) {
                        zonerich.Prn_PrintText("Gratuity: " + MyApp.df.format(orderDetail.gratuity) + "\n", alignment, style, size);
                    }
                }

                if (structure.discount.visibility) {
                    int style = 0;
                    switch (structure.discount.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.discount.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.discount.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    if (orderDetail.discount > 0) {
                        zonerich.Prn_PrintText("Discount: " + MyApp.df.format(orderDetail.discount) + "\n", alignment, style, size);
                    }
                }

                if (structure.delivery_charge.visibility) {
                    int style = 0;
                    switch (structure.delivery_charge.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.delivery_charge.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.delivery_charge.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    if (orderDetail.delivery_charge > 0) {
                        zonerich.Prn_PrintText("Delivery Charge: " + MyApp.df.format(orderDetail.delivery_charge) + "\n", alignment, style, size);
                    }
                }

                if (structure.service_charge.visibility) {
                    int style = 0;
                    switch (structure.service_charge.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.service_charge.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.service_charge.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    if (orderDetail.service_charge > 0) {
                        zonerich.Prn_PrintText("Service Charge: " + MyApp.df.format(orderDetail.service_charge) + "\n", alignment, style, size);
                    }
                }

                if (structure.grand_total.visibility) {
                    int style = 0;
                    switch (structure.grand_total.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.grand_total.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.grand_total.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    // A voucher amount already paid is taken off the printed total: total 25.00
                    // with voucher 5.00 prints "Total: 20.00".
                    zonerich.Prn_PrintText("Total: " + MyApp.df.format(orderDetail.total - voucherPaymentDoneAmount) + "\n", alignment, style, size);
                }

                // The separator depends on visibility alone, so it still prints when every visible
                // optional charge was 0.
                if (structure.subtotal.visibility || structure.discount.visibility || structure.delivery_charge.visibility
                        || structure.service_charge.visibility || structure.gratuity.visibility || structure.grand_total.visibility) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            } // end print total

            // payments
            if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                // Payment lines are considered only when the order has at least one payment.
                if (structure.payment_detail_header != null && structure.payment_detail_header.visibility) {
                    int style = 0;
                    switch (structure.payment_detail_header.style) {
                        case "default":
                            style = 0;
                            break;
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                    }
                    int size = 0;
                    int alignment = 0;
                    switch (structure.payment_detail_header.size) {
                        case "size0": {
                            size = 0;
                            break;
                        }
                        case "size1": {
                            size = 17;
                            break;
                        }
                        case "size2": {
                            size = 34;
                            break;
                        }
                        case "size3": {
                            size = 51;
                            break;
                        }
                    }
                    switch (structure.payment_detail_header.alignment) {
                        case "left": {
                            alignment = 0;
                            break;
                        }
                        case "center": {
                            alignment = 1;
                            break;
                        }
                        case "right": {
                            alignment = 2;
                            break;
                        }
                    }
                    zonerich.Prn_PrintText("Payment Details: \n", alignment, style, size);
                }

                if (structure.payment_detail != null) {
                    if (structure.payment_detail.visibility) {
                        int style = 0;
                        switch (structure.payment_detail.style) {
                            case "default":
                                style = 0;
                                break;
                            case "bold":
                                style = 2;
                                break;
                            case "underline":
                                style = 4;
                                break;
                            case "reverse":
                                style = 8;
                                break;
                        }
                        int size = 0;
                        int alignment = 0;
                        switch (structure.payment_detail.size) {
                            case "size0": {
                                size = 0;
                                break;
                            }
                            case "size1": {
                                size = 17;
                                break;
                            }
                            case "size2": {
                                size = 34;
                                break;
                            }
                            case "size3": {
                                size = 51;
                                break;
                            }
                        }
                        switch (structure.payment_detail.alignment) {
                            case "left": {
                                alignment = 0;
                                break;
                            }
                            case "center": {
                                alignment = 1;
                                break;
                            }
                            case "right": {
                                alignment = 2;
                                break;
                            }
                        }
                        for (OrderPayment payment : orderDetail.order_payments) {
                            String paymentLine;
                            // Method names are matched case-insensitively. Every method other than
                            // cash or voucher takes the card label. A key missing from hashMap
                            // makes HashMap.get return null, which prints as "null Payment : ...".
                            if (payment.payment_method_name.equalsIgnoreCase("cash")) {
                                paymentLine = hashMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            } else if (payment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                paymentLine = "Paid Via Voucher: " + MyApp.df.format(payment.amount) + "\n";
                            } else {
                                paymentLine = hashMap.get("card_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            }
                            zonerich.Prn_PrintText(paymentLine, alignment, style, size);
                        }
                    }
                    // Printed whenever payment_detail exists, even when it is hidden.
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            // served by
            if (structure.serve_by.visibility) {
                int style = 0;
                switch (structure.serve_by.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.serve_by.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.serve_by.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // getLoggedInUser() must return a user here. A null username prints as "null".
                zonerich.Prn_PrintText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username + "\n", alignment, style, size);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            // customer detail
            if (structure.customer_detail != null && structure.customer_detail.visibility) {
                int style = 0;
                switch (structure.customer_detail.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                // This block keeps width and height apart because formatAddress receives the
                // width. Their OR gives the same 0, 17, 34 and 51 codes as the other blocks.
                int sizeWidth = 0;
                int sizeHeight = 0;
                int alignment = 0;
                switch (structure.customer_detail.size) {
                    case "size0": {
                        sizeWidth = 0;
                        sizeHeight = 0;
                        break;
                    }
                    case "size1": {
                        sizeWidth = 16;
                        sizeHeight = 1;
                        break;
                    }
                    case "size2": {
                        sizeWidth = 32;
                        sizeHeight = 2;
                        break;
                    }
                    case "size3": {
                        sizeWidth = 48;
                        sizeHeight = 3;
                        break;
                    }
                }
                switch (structure.customer_detail.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", alignment, style, sizeWidth | sizeHeight);
                }
                // orderDetail.customer must be non-null when this block is visible, even if
                // customer_name is empty.
                if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                    zonerich.Prn_PrintText(orderDetail.customer.mobile + "\n", alignment, style, sizeWidth | sizeHeight);
                }
                String address = null;
                // The address is printed only for order type 3.
                if (orderType == 3) {
                    address = formatAddress(orderDetail, sizeWidth);
                    zonerich.Prn_PrintText(address + "\n", alignment, style, sizeWidth | sizeHeight);
                }
                if (!Validators.isNullOrEmpty(orderDetail.customer_name)
                        || !Validators.isNullOrEmpty(orderDetail.customer.mobile)
                        || !Validators.isNullOrEmpty(address)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            // payment status
            if (structure.payment_status.visibility) {
                int style = 0;
                switch (structure.payment_status.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.payment_status.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.payment_status.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // Paid is decided by comparing both amounts after MyApp.df formatting, so values
                // that differ only beyond the printed precision count as equal. A negative
                // total_paid prints no status, but the separator still follows.
                if (orderDetail.total_paid == 0) {
                    zonerich.Prn_PrintText(hashMap.get("unpaid_payment_title") + "\n", alignment, style, size);
                } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                    zonerich.Prn_PrintText(hashMap.get("paid_payment_title") + "\n", alignment, style, size);
                } else if (orderDetail.total_paid > 0) {
                    zonerich.Prn_PrintText(hashMap.get("partial_payment_title") + "\n", alignment, style, size);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            // order comment
            if (structure.order_comment == null) {
                // Without an order_comment entry the comment still prints when present:
                // left-aligned, and size 17 on the kitchen copy.
                if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                    if (isKitchenPrint) {
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 17);
                    } else {
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 0);
                    }
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            } else if (structure.order_comment.visibility) {
                int style = 0;
                switch (structure.order_comment.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.order_comment.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.order_comment.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", alignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            // Printed on both copies whenever a slot is set, bold at size 17, with no structure
            // entry controlling it.
            if (!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot)) {
                zonerich.Prn_PrintText("Requested Time" + orderDetail.delivery_collection_time_slot + "\n", 0, 2, 17);
            }

            // footer order type
            if (structure.footer_order_type.visibility && isKitchenPrint) {
                // Repeats the "** order_type **" banner at the foot of the kitchen copy.
                int style = 0;
                switch (structure.footer_order_type.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.footer_order_type.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.footer_order_type.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                if (!Validators.isNullOrEmpty(order_type)) {
                    zonerich.Prn_PrintText("** " + order_type + " **\n", alignment, style, size);
                }
            }

            // footer table number
            if (structure.footer_table_number != null && structure.footer_table_number.visibility && isKitchenPrint) {
                // footer_table_number may be absent, hence the null check.
                int style = 0;
                switch (structure.footer_table_number.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.footer_table_number.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.footer_table_number.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // The separator comes before the table number and only when there is one.
                if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", alignment, style, size);
                }
            }

            // footer order number
            if (structure.footer_order_number != null && structure.footer_order_number.visibility && isKitchenPrint) {
                int style = 0;
                switch (structure.footer_order_number.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.footer_order_number.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.footer_order_number.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // An _id of 0 is treated as no order number and skipped.
                if (orderDetail._id != 0) {
                    zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", alignment, style, size);
                }
            }

            // customer name again at the bottom of the kitchen copy
            if (structure.header_customer_name != null && structure.header_customer_name.visibility && isKitchenPrint) {
                int style = 0;
                switch (structure.header_customer_name.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.header_customer_name.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.header_customer_name.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                // Same order-type rule as the header customer name, and order_type_id must
                // likewise be non-null.
                if (orderDetail.order_type_id.equalsIgnoreCase("2") || orderDetail.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", alignment, style, size);
                }
            }

            // receipt time
            if (structure.receipt_time != null && structure.receipt_time.visibility && !Validators.isNullOrEmpty(updatedAt)) {
                // Uses the updated_at timestamp formatted above, printed on both copies.
                int style = 0;
                switch (structure.receipt_time.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                int alignment = 0;
                switch (structure.receipt_time.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.receipt_time.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                zonerich.Prn_PrintText("Receipt Date :" + updatedAt + "\n", alignment, style, size);
            }

            // footer
            if (structure.footer.visibility) {
                // The disclaimer prints before the footer text, both with the footer style. Either
                // one is skipped when empty.
                int alignment = align;
                int style = 0;
                switch (structure.footer.style) {
                    case "default":
                        style = 0;
                        break;
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                }
                int size = 0;
                alignment = 0;
                switch (structure.footer.size) {
                    case "size0": {
                        size = 0;
                        break;
                    }
                    case "size1": {
                        size = 17;
                        break;
                    }
                    case "size2": {
                        size = 34;
                        break;
                    }
                    case "size3": {
                        size = 51;
                        break;
                    }
                }
                switch (structure.footer.alignment) {
                    case "left": {
                        alignment = 0;
                        break;
                    }
                    case "center": {
                        alignment = 1;
                        break;
                    }
                    case "right": {
                        alignment = 2;
                        break;
                    }
                }
                if (!Validators.isNullOrEmpty(disclaimer)) {
                    zonerich.Prn_PrintText(disclaimer + "\n", alignment, style, size);
                }
                if (!Validators.isNullOrEmpty(footer)) {
                    zonerich.Prn_PrintText(footer + "\n", alignment, style, size);
                }
            }

            // Blank line plus three line feeds so the last text clears the cutter.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            // This runs before Prn_CutPaper, so the flag is already set if the cut or disconnect
            // throws.
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // Later prints through zonerich, including printSeparator, come after this disconnect.
            zonerich.Prn_Disconnect();

            // mirror the printed order to the wifi printers
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();
            // Mirroring runs only after the local print finished without an exception. Null
            // strings are replaced with "" before they go into the model.
            SiteSetting logoSetting = MyApp.getInstance().findSetting("logo");
            sendOrderWifiModel.setBusinessLogo(logoSetting != null && !Validators.isNullOrEmpty(logoSetting.value) ? logoSetting.value : "");
            sendOrderWifiModel.setTitle(title != null ? title : "");
            sendOrderWifiModel.setTicketHeaderSetting(header != null ? header : "");
            sendOrderWifiModel.setHeaderAlignment(align);
            sendOrderWifiModel.setPrintTotalInPrint(printTotal);
            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setPrintStructure(structure);
            sendOrderWifiModel.setFooterA(disclaimer != null ? disclaimer : "");
            sendOrderWifiModel.setFooterB(footer != null ? footer : "");
            sendOrderWifiModel.setOrderTypeHeading(order_type != null ? order_type : "");
            sendOrderWifiModel.setSettingsMap(hashMap);
            sendOrderWifiModel.setKitchen(isKitchenPrint);
            // Left unset when the print_block_bill setting was missing at construction.
            if (printBlockBill != null) {
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);
            }
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOS);
            // getLoggedInUser() must be non-null here as well. Only a null username is replaced.
            sendOrderWifiModel.setLoginUserName(MyApp.getInstance().myPreferences.getLoggedInUser().username != null
                    ? MyApp.getInstance().myPreferences.getLoggedInUser().username : "");
            // This still runs inside the try, so a failure here is logged like a print failure.
            sendOrderToWifi(sendOrderWifiModel);

        } catch (Exception e) {
            // Logged and swallowed, so the caller gets no signal that printing failed.
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }

    }

    /**
     * Prints one full-width rule through zonerich as it stands, without connecting or
     * disconnecting.
     */
    public void printSeparator(){
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
    }

}
