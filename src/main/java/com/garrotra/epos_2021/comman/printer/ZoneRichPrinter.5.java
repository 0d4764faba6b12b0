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

public class ZoneRichPrinter {

    /**
     * Must hold a connected printer before printOrderEpos is called. The method disconnects it at
     * the end, so every call needs its own connection.
     */
    public ZQPrinterSDK zonerich;
    /**
     * The setting is looked up once, when the instance is built. An instance keeps the value it
     * saw then for every ticket it prints.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");

    /**
     * Locale.US keeps "." as the decimal separator whatever the device locale is. The column
     * padding below counts on that character width.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

	/**
	 * Prints one order ticket and then hands a copy of the print inputs to sendOrderToWifi.
	 * isKitchen selects the kitchen layout: no logo and no ticket header, short product names
	 * where present, sent-to-kitchen quantities, and no per-line prices. The two separate header
	 * styles are each limited to one layout. Any exception inside the try is only logged, and it
	 * skips the cut, the disconnect and the wifi copy.
	 */
	public void printOrderEpos(Bitmap photo, String title, String ticket_header, int headerAlignment,
                                     String dateTimeFormat, boolean printTotalInPrint, Order orderDetail,
                                     PrintStructure printStructure, String footer_indicator_from_type,
                                     String footer1, String orderTypeHeading, HashMap<String, String> settingsMap,
                                     boolean isKitchen, MyPreferences myPreferences, float voucherPaymentDoneAmount) {

        // This runs before the try. A non-numeric order_type_id throws NumberFormatException to
        // the caller, before anything is printed. A null or empty id becomes 0, and 0 matches none
        // of the type checks below (1, above 1, 3).
        int orderTypeId = Validators.isNullOrEmpty(orderDetail.order_type_id) ? 0 : Integer.parseInt(orderDetail.order_type_id);
        // The pattern is applied on every call because formatter is a shared field. Only one order
        // may be printed on an instance at a time, since DecimalFormat is not synchronized.
        // Example: 5 formats as "5.00" and 1234.5 as "1234.56"-style, "1234.50".
        formatter.applyPattern("0.00");

        try {
            // Kitchen tickets never print the logo, even when a photo is passed.
            if (!isKitchen && photo != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(photo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            if (!isKitchen) {
                // Values 0 and 1 pass straight through as the printer alignment. Values 2 and
                // above split the header into lines and pad each one with padLeftSpace(str, 35).
                // The padded lines print left-aligned and bold, because the printer alignment is
                // not used for them. On that path a null ticket_header throws from split.
                if(headerAlignment<2){
                    zonerich.Prn_PrintText(ticket_header+"\n", headerAlignment, 2, 0);
                }
                else {
                    // Each header line is padded on its own, so multi-line headers keep their line
                    // breaks.
                    String[] ticketHeader=ticket_header.split("\n");
                    for(String str:ticketHeader){
                        // The 35 passed to padLeftSpace is a fixed character width, independent of
                        // the paper width used by the rules.
                        zonerich.Prn_PrintText(padLeftSpace(str,35)+"\n", 0, 2, 0);
                    }
                }
            }

            // Alignment of the last styled header line; the time line reuses it
            int lastTextAlign = 0;

            // The header order type and the header customer name appear only on kitchen tickets.
            // Both set lastTextAlign for the time line.
            if (printStructure.header_order_type.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                // Style names map to attribute codes: default 0, bold 2, underline 4, reverse 8.
                // Any other name leaves 0. A null style, size or alignment string makes the string
                // switch throw NullPointerException. The outer catch then ends the ticket before
                // the cut. Every styled block below repeats these same three mappings.
                switch (printStructure.header_order_type.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                // A size code packs a width part (16, 32, 48) with a height part (1, 2, 3), as the
                // customer_detail block spells out separately. So size1 is 17, size2 is 34 and
                // size3 is 51. An unknown size stays at 0, normal size.
                switch (printStructure.header_order_type.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                // Alignment codes: left 0, center 1, right 2. An unknown value stays left.
                switch (printStructure.header_order_type.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // An empty heading prints nothing, but lastTextAlign is still taken from this
                // element.
                if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                    zonerich.Prn_PrintText("** " + orderTypeHeading + " **" + "\n", textAlign, textAttribute, textSize);
                }
                lastTextAlign = textAlign;
            }

            if (printStructure.header_customer_name != null && printStructure.header_customer_name.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;
                switch (printStructure.header_customer_name.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.header_customer_name.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.header_customer_name.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                if (orderDetail.order_type_id.equalsIgnoreCase("2") || orderDetail.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(orderDetail.customer_name+"\n", textAlign, textAttribute, textSize);
                }
                lastTextAlign = textAlign;
            }
            // This rule prints on every ticket, whichever header blocks were shown.
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);

            // The title is printed on kitchen tickets only. On a bill a visible title changes
            // nothing.
            if (printStructure.title.visibility) {
                if (isKitchen) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;
                    switch (printStructure.title.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.title.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.title.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }
                    lastTextAlign = textAlign;

                    if (!Validators.isNullOrEmpty(title)) {
                        // On kitchen tickets the title is framed with a blank line above it and a
                        // rule below it.
                        zonerich.Prn_PrintText("\n" + title + "\n", textAlign, textAttribute, textSize);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }
                }
            }

            if (printStructure.order_no.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.order_no.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.order_no.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.order_no.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // The order number always prints when visible, including an id of 0.
                zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", textAlign, textAttribute, textSize);
                // Only kitchen tickets rule off the order number.
                if (isKitchen) {
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
                lastTextAlign = textAlign;
            }


            // Table and diners are printed only for order type 1. When both are visible they share
            // one line: the table text has no newline, and the leading spaces in "   No of Diner"
            // separate the two parts.
            if (printStructure.table_no.visibility && printStructure.no_of_diners.visibility && (orderTypeId == 1)) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.table_no.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.table_no.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // Deliberately has no newline, so the diner count that follows prints on the same
                // line.
                zonerich.Prn_PrintText("Table No: " + orderDetail.table_number, textAlign, textAttribute, textSize);

                textAlign = 0;
                textAttribute = 0;
                textSize = 0;
                switch (printStructure.no_of_diners.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.no_of_diners.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                zonerich.Prn_PrintText("   No of Diner: " + orderDetail.no_guest + "\n", textAlign, textAttribute, textSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                // The diners alignment wins over the table alignment for the later time line.
                lastTextAlign = textAlign;

            } else if (printStructure.table_no.visibility && (orderTypeId == 1)) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.table_no.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.table_no.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", textAlign, textAttribute, textSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                lastTextAlign = textAlign;
            } else if (printStructure.no_of_diners.visibility && (orderTypeId == 1)) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.no_of_diners.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.no_of_diners.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                zonerich.Prn_PrintText("No of Diner: " + orderDetail.no_guest + "\n", textAlign, textAttribute, textSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                lastTextAlign = textAlign;
            }
			
			String strcreatedAt = null, orderTime=null, orderDateTime = null;
            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {
                // A "Z" in the timestamp selects the zulu parse format. created_at feeds the Date
                // and Time lines. updated_at feeds the Receipt Date near the footer.
                if (orderDetail.created_at.contains("Z")) {
                    strcreatedAt = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                    orderTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                } else {
                    strcreatedAt = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                    orderTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
                }
            }
            if (!Validators.isNullOrEmpty(orderDetail.updated_at)) {
                if (orderDetail.updated_at.contains("Z")) {
                    orderDateTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    orderDateTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }
            // The date element can be visible while created_at is empty. Then nothing prints, but
            // its alignment still becomes lastTextAlign.
            if (printStructure.order_date != null && printStructure.order_date.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.order_date.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.order_date.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.order_date.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                if (!Validators.isNullOrEmpty(strcreatedAt)) {
                    if(printStructure.order_time!=null && printStructure.order_time.visibility){
                        // With the time line enabled, the date is left open with no newline, so
                        // "Time :" continues on the same line. Without it, the "\n" before the
                        // rule closes the date line.
                        zonerich.Prn_PrintText("Date :" + strcreatedAt + " ",
                                textAlign, textAttribute, textSize);
                    }else{
                        zonerich.Prn_PrintText("Date :" + strcreatedAt + " ",
                                textAlign, textAttribute, textSize);
                        zonerich.Prn_PrintText("\n------------------------------------------------" + "\n", 0, 0, 0);
                    }
                }
                lastTextAlign = textAlign;
            }

            // The time block is independent of the date block. With the date hidden, the time
            // still prints, on its own line.
            if (printStructure.order_time!=null && printStructure.order_time.visibility) {
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.order_time.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.order_time.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }


                if (!Validators.isNullOrEmpty(orderTime)) {
                    // Uses lastTextAlign and not the order_time element's alignment. The time
                    // shares a line with the date when both are visible, so it follows the date's
                    // alignment. Otherwise it follows the last styled header that was printed, or
                    // left if none was.
                    zonerich.Prn_PrintText("Time :" + orderTime + "\n",
                            lastTextAlign, textAttribute, textSize);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }


            // Bills for order types above 1 show the order type. Type 1 shows table details
            // instead, and type 0 shows neither.
            if (orderTypeId > 1) {
                if (!isKitchen) {
                    zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", 0, 0, 0);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (printStructure.items_header.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.items_header.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.items_header.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.items_header.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // The column header assumes the quantity-then-name layout built below.
                zonerich.Prn_PrintText("Qty  Name" + "\n", textAlign, textAttribute, textSize);

            }

            if (printStructure.items.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.items.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.items.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.items.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // finalStr is rebuilt for each item: first the name, then the quantity prefix,
                // then the padding for the price column.
                String finalStr = "";
                String prevBlockId = null;
                boolean hasPrevMisc = false;
                for (final OrderItem model : orderDetail.order_items) {

                    // Kitchen tickets use product_short_name when it is non-empty. Bills always
                    // use product_name.
                    if (isKitchen && !Validators.isNullOrEmpty(model.product_short_name)) {
                        finalStr = model.product_short_name;
                    } else {
                        finalStr = model.product_name;
                    }

                    int totalLen = 1;
                    if (isKitchen) {
                        // A zero sent_to_kitchen_quantity_for_local_use falls back to the full
                        // quantity. Example: quantity 3 with 0 already sent prints 3, and with 1
                        // sent it prints 1.
                        totalLen = model.sent_to_kitchen_quantity_for_local_use == 0 ? model.quantity : model.sent_to_kitchen_quantity_for_local_use;
                    } else {
                        totalLen = model.quantity;
                    }

                    String quantity = totalLen + "";

                    // Lengths 1 to 3 each get one trailing space and length 4 gets none. Longer
                    // values stay unchanged. Examples: 2 becomes "2 ", 12 becomes "12 ", 1234
                    // stays "1234". The name therefore starts right after a single gap, and the
                    // gap is not a fixed-width column.
                    if (quantity.length() <= 1) {
                        quantity += " ";
                    } else if (quantity.length() <= 2) {
                        quantity += " ";
                    } else if (quantity.length() <= 3) {
                        quantity += " ";
                    } else if (quantity.length() <= 4) {
                        quantity += "";
                    }
                    int padLength = 38;
                    // The length taken here, before any padding is added, is what decides the pad
                    // width further down.
                    String totalItemVal = "" + formatter.format(model.total);
                    int len = totalItemVal.length();
                    // Right-justifies the price to 8 characters for formatted lengths 4 to 7.
                    // Examples: "5.00" gets four spaces, "12.50" three, "123.45" two, "1234.56"
                    // one. Length 8 or more is left unpadded.
                    if(len<=7 && len>2) {
                        if (len == 4) {
                            totalItemVal = "    " + formatter.format(model.total);
                        }
                        if (len == 5) {
                            totalItemVal = "   " + formatter.format(model.total);
                        }
                        if (len == 6) {
                            totalItemVal = "  " + formatter.format(model.total);
                        }
                        if (len == 7) {
                            totalItemVal = " " + formatter.format(model.total);
                        }
                    }else{
                        totalItemVal = "" + formatter.format(model.total);
                    }
                    // Kitchen tickets drop the price after it has been measured. The pad width
                    // branch below still reads len but is not used for kitchen lines.
                    if (isKitchen) {
                        totalItemVal = "";
                    }
                    // Kitchen lines are just quantity plus name, with no price and no padding
                    // call. On bills the pad width depends on the price length len: 39 for lengths
                    // 4 to 8, 38 otherwise.
                    if (isKitchen) {
                        finalStr = quantity + finalStr;
                    } else if (len == 3) {
                        finalStr = quantity + finalStr;
                        padLength = 40;
                        finalStr = getProductNameWithPad(finalStr, totalItemVal, padLength);
                    } else if (len <= 8 && len >= 4) {
                        finalStr = quantity + finalStr;
                        padLength = 39;
                        finalStr = getProductNameWithPad(finalStr, totalItemVal, padLength);
                    } else {
                        padLength = 38;
                        finalStr = quantity + finalStr;
                        finalStr = getProductNameWithPad(finalStr, totalItemVal, padLength);
                    }


                    // A short centred rule separates items whose block_id differs from the
                    // previous item's. The comparison ignores case. Kitchen tickets always get the
                    // rule. Bills get it only when print_block_bill is "yes". If the current
                    // block_id is null and the previous one is not, the ids count as different.
                    if (prevBlockId != null) {
                        if (!prevBlockId.equalsIgnoreCase(model.block_id)) {
                            if (!isKitchen) {
                                if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                    String block_name = "----------------------------------" + "\n";
                                    zonerich.Prn_PrintText(block_name, 1, 0, 0);
                                }
                            } else {
                                String block_name = "----------------------------------" + "\n";
                                zonerich.Prn_PrintText(block_name, 1, 0, 0);
                            }
                        }
                    } else if (hasPrevMisc && !model.misc && isKitchen) {
                        String block_name = "----------------------------------" + "\n";
                        zonerich.Prn_PrintText(block_name, 1, 0, 0);
                    }

                    // Each item gets its own newline. getProductNameWithPad is not relied on to
                    // add one.
                    finalStr += "\n";
                    zonerich.Prn_PrintText(finalStr, textAlign, textAttribute, textSize);

                    if (!Validators.isNullOrEmpty(model.special_instruction)) {
                        // Instructions always print left-aligned and bold, whatever style the
                        // items element has.
                        zonerich.Prn_PrintText("  Instruction: " + model.special_instruction + "\n", 0, 2, 0);
                    }

                    if (model.order_item_addons.size() > 0) {

                        // The subaddon header takes its style from items_subaddon. The addon lines
                        // themselves always print left and bold.
                        if (printStructure.items_subaddon.visibility) {
                            int textAlign1 = 0;
                            int textAttribute1 = 0;
                            int textSize1 = 0;
                            switch (printStructure.items_subaddon.style) {
                                case "default":
                                    textAttribute1 = 0;
                                    break;
                                case "bold":
                                    textAttribute1 = 2;
                                    break;
                                case "underline":
                                    textAttribute1 = 4;
                                    break;
                                case "reverse":
                                    textAttribute1 = 8;
                                    break;
                            }
                            switch (printStructure.items_subaddon.size) {
                                case "size0":
                                    textSize1 = 0;
                                    break;
                                case "size1":
                                    textSize1 = 16 | 1;
                                    break;
                                case "size2":
                                    textSize1 = 32 | 2;
                                    break;
                                case "size3":
                                    textSize1 = 48 | 3;
                                    break;
                            }

                            switch (printStructure.items_subaddon.alignment) {
                                case "left":
                                    textAlign1 = 0;
                                    break;
                                case "center":
                                    textAlign1 = 1;
                                    break;
                                case "right":
                                    textAlign1 = 2;
                                    break;
                            }
                            // Printed once per item that has any addons, before the addon loop. It
                            // still appears when every addon is then skipped by the sub-addon
                            // check.
                            zonerich.Prn_PrintText("Choose Your Base:" + "\n", textAlign1, textAttribute1, textSize1);
                        }

                        for (OrderItemAddon addonModel : model.order_item_addons) {
                            // Addons whose addon_id returns rows from addonDao().list are skipped
                            // unless getSubAddonStatus() is true. This is one database query per
                            // addon, on the printing thread.
                            if (MyApp.getInstance().appDatabase.addonDao().list(addonModel.addon_id).size() > 0) {
                                if (!MyApp.getInstance().getSubAddonStatus())
                                    continue;
                            }
                            String addonPad = "  ";
                            // A priced, padded line is used only on bills, and only when both
                            // price and total are above zero. Otherwise the addon gets a plain
                            // two-space indent. Its quantity is shown only when it is above 1, so
                            // "  2 Chips" but "  Chips".
                            if (!isKitchen && !(addonModel.price <= 0) && !(addonModel.total <= 0)) {
                                String addonTotalItemVal = "" + formatter.format(addonModel.total);
                                int addonLen = addonTotalItemVal.length();
                                if(addonLen<=7 && addonLen>2) {
                                    if (addonLen == 4) {
                                        addonTotalItemVal = "    " + formatter.format(addonModel.total);
                                    }
                                    if (addonLen == 5) {
                                        addonTotalItemVal = "   " + formatter.format(addonModel.total);
                                    }
                                    if (addonLen == 6) {
                                        addonTotalItemVal = "  " + formatter.format(addonModel.total);
                                    }
                                    if (addonLen == 7) {
                                        addonTotalItemVal = " " + formatter.format(addonModel.total);
                                    }
                                }else{
                                    addonTotalItemVal = "" + formatter.format(addonModel.total);
                                }
                                String addonName = addonModel.addon_name;
                                if (isKitchen) {
                                    addonTotalItemVal = "";
                                }

                                String qnty = addonModel.quantity + "";

                                if (qnty.length() <= 1) {
                                    qnty += " ";
                                } else if (qnty.length() <= 2) {
                                    qnty += " ";
                                } else if (qnty.length() <= 3) {
                                    qnty += " ";
                                } else if (qnty.length() <= 4) {
                                    qnty += "";
                                }

                                if (isKitchen) {
                                    addonName = qnty + addonName;
                                } else if (addonLen == 3) {
                                    addonName = qnty + addonName;
                                    padLength = 40;
                                    addonName = getProductNameWithPad(addonName, addonTotalItemVal, padLength);
                                } else if (addonLen <= 8 && addonLen >= 4) {
                                    addonName = qnty + addonName;
                                    padLength = 39;
                                    addonName = getProductNameWithPad(addonName, addonTotalItemVal, padLength);
                                } else {
                                    padLength = 38;
                                    addonName = qnty + addonName;
                                    addonName = getProductNameWithPad(addonName, addonTotalItemVal, padLength);
                                }

                                zonerich.Prn_PrintText(addonName, 0, 2, 0);
                            } else {
                                // Quantities of 1 are left out to keep single addons short.
                                if (addonModel.quantity > 1) {
                                    zonerich.Prn_PrintText(addonPad + addonModel.quantity + " " + addonModel.addon_name + "\n", 0, 2, 0);
                                } else {
                                    zonerich.Prn_PrintText(addonPad + addonModel.addon_name + "\n", 0, 2, 0);
                                }
                            }
                        }
                    }

                    // Ingredients print after the addons, once per item, each on its own line in
                    // left bold.
                    for (OrderItemIngredient orderItemIngredient : model.order_item_ingredients) {
                        String ingName = orderItemIngredient.ingredient_name;
                        // "with" prefixes the quantity and "Extra". Example: quantity 2 of Cheese
                        // gives "  2 Extra Cheese". "without" prefixes "  No ". If both flags are
                        // set, the results stack: "  No   2 Extra Cheese". An ingredient with
                        // neither flag prints its bare name with no indent.
                        if (orderItemIngredient.with) {
                            ingName = "  " + orderItemIngredient.quantity + " Extra " + ingName;
                        }
                        if (orderItemIngredient.without) {
                            ingName = "  No " + ingName;
                        }
                        ingName += "\n";
                        zonerich.Prn_PrintText(ingName, 0, 2, 0);
                    }

                    // Updated only after the item and its addons and ingredients are printed. The
                    // separator check above must compare against the previous item, never the
                    // current one.
                    prevBlockId = model.block_id;
                    hasPrevMisc = model.misc;


                }

                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);

            }

            // Calculate Totals
            if (printTotalInPrint) {
                // Totals are skipped entirely unless printTotalInPrint is true. This applies to
                // kitchen tickets as well as bills.
                if (printStructure.subtotal.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.subtotal.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.subtotal.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.subtotal.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    zonerich.Prn_PrintText("Sub Total: " + MyApp.df.format(orderDetail.sub_total) + "\n", textAlign, textAttribute, textSize);
                }

                if (printStructure.gratuity.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.gratuity.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.gratuity.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.gratuity.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    // Gratuity, discount, delivery charge and service charge print only when above
                    // zero. Sub total and total print whenever they are visible, even at zero.
                    if (orderDetail.gratuity > 0) {
                        zonerich.Prn_PrintText("Gratuity: " + MyApp.df.format(orderDetail.gratuity) + "\n", textAlign, textAttribute, textSize);
                    }
                }

                if (printStructure.discount.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.discount.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.discount.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.discount.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    if (orderDetail.discount > 0) {
                        zonerich.Prn_PrintText("Discount: " + MyApp.df.format(orderDetail.discount) + "\n", textAlign, textAttribute, textSize);
                    }
                }

                if (printStructure.delivery_charge.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.delivery_charge.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.delivery_charge.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.delivery_charge.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    if (orderDetail.delivery_charge > 0) {
                        zonerich.Prn_PrintText("Delivery Charge: " + MyApp.df.format(orderDetail.delivery_charge) + "\n", textAlign, textAttribute, textSize);
                    }
                }

                if (printStructure.service_charge.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.service_charge.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.service_charge.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.service_charge.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    if (orderDetail.service_charge > 0) {
                        zonerich.Prn_PrintText("Service Charge: " + MyApp.df.format(orderDetail.service_charge) + "\n", textAlign, textAttribute, textSize);
                    }
                }

                if (printStructure.grand_total.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.grand_total.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.grand_total.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.grand_total.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    // The printed total excludes any voucher amount already paid. Example: total
                    // 20.00 with 5.00 redeemed by voucher prints "Total: 15.00".
                    zonerich.Prn_PrintText("Total: " + MyApp.df.format(orderDetail.total - voucherPaymentDoneAmount) + "\n", textAlign, textAttribute, textSize);
                }

                // The closing rule depends only on visibility flags. It prints even when every
                // visible line was suppressed because its amount was zero.
                if (printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility
                        || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility)
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            // Nothing about payments prints when the order has no payment records, whatever the
            // element settings are.
            if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                if (printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.payment_detail_header.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.payment_detail_header.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.payment_detail_header.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }

                    zonerich.Prn_PrintText("Payment Details: " + "\n", textAlign, textAttribute, textSize);

                }
                if (printStructure.payment_detail != null) {
                    if (printStructure.payment_detail.visibility) {
                        int textAlign = 0;
                        int textAttribute = 0;
                        int textSize = 0;

                        switch (printStructure.payment_detail.style) {
                            case "default":
                                textAttribute = 0;
                                break;
                            case "bold":
                                textAttribute = 2;
                                break;
                            case "underline":
                                textAttribute = 4;
                                break;
                            case "reverse":
                                textAttribute = 8;
                                break;
                        }
                        switch (printStructure.payment_detail.size) {
                            case "size0":
                                textSize = 0;
                                break;
                            case "size1":
                                textSize = 16 | 1;
                                break;
                            case "size2":
                                textSize = 32 | 2;
                                break;
                            case "size3":
                                textSize = 48 | 3;
                                break;
                        }

                        switch (printStructure.payment_detail.alignment) {
                            case "left":
                                textAlign = 0;
                                break;
                            case "center":
                                textAlign = 1;
                                break;
                            case "right":
                                textAlign = 2;
                                break;
                        }

                        // Every payment record prints its own line with the payment_detail style.
                        for (OrderPayment payment : orderDetail.order_payments) {
                            String paymentString = "";

                            // Method names match without case. Exactly "cash" uses the
                            // cash_payment_type label, "Voucher" gets a fixed label, and every
                            // other method uses the card_payment_type label. A label key missing
                            // from settingsMap prints as the text "null". A null
                            // payment_method_name throws.
                            if (payment.payment_method_name.equalsIgnoreCase("cash")) {
                                paymentString = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            }else if (payment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                paymentString = "Paid Via Voucher: " + MyApp.df.format(payment.amount) + "\n";
                            }else {
                                paymentString = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            }


                            zonerich.Prn_PrintText(paymentString, textAlign, textAttribute, textSize);

                        }
                    }
                    // The rule follows the payment_detail element's presence, not its visibility.
                    // It prints even when the payment lines were hidden.
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (printStructure.serve_by.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.serve_by.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.serve_by.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.serve_by.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // Takes the user from the app-wide preferences, not from the myPreferences
                // argument.
                zonerich.Prn_PrintText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username + "\n", textAlign, textAttribute, textSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);

            }

            if (printStructure.customer_detail != null && printStructure.customer_detail.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textWidth = 0;
                int textHeight = 0;

                switch (printStructure.customer_detail.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                // Width and height are kept apart here because formatAddress receives the width
                // alone. The print calls combine them back into the same codes used elsewhere,
                // such as size1 giving 16 | 1 = 17.
                switch (printStructure.customer_detail.size) {
                    case "size0":
                        textWidth = 0;
                        textHeight = 0;
                        break;
                    case "size1":
                        textWidth = 16;
                        textHeight = 1;
                        break;
                    case "size2":
                        textWidth = 32;
                        textHeight = 2;
                        break;
                    case "size3":
                        textWidth = 48;
                        textHeight = 3;
                        break;
                }

                switch (printStructure.customer_detail.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // Name and number are each printed only when non-empty.
                if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                    zonerich.Prn_PrintText("Cust Name: " + orderDetail.customer_name + "\n", textAlign, textAttribute, textWidth | textHeight);
                }

                // orderDetail.customer must be non-null here, even when no mobile is shown.
                if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                    zonerich.Prn_PrintText("Cust No: " + orderDetail.customer.mobile + "\n", textAlign, textAttribute, textWidth | textHeight);
                }
                String addressStr = null;
                // The address is printed only for order type 3. formatAddress receives the width
                // part of the size, which is 0, 16, 32 or 48.
                if (orderTypeId == 3) {
                    addressStr = formatAddress(orderDetail,textWidth);
                    zonerich.Prn_PrintText(addressStr + "\n", textAlign, textAttribute, textWidth | textHeight);
                }

                // The rule is printed only if at least one customer line could have been printed.
                if (!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(addressStr)) {
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }


            if (printStructure.payment_status.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.payment_status.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.payment_status.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.payment_status.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }
                // total and total_paid are compared after formatting with MyApp.df. Values that
                // format the same count as paid. A total_paid of exactly 0 is unpaid. Other
                // positive amounts are partial. A negative total_paid prints no status line, but
                // the rule below still prints.
                if (orderDetail.total_paid == 0) {
                    // Unpaid
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("unpaid_payment_title") + "\n", textAlign, textAttribute, textSize);
                } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                    // Paid
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("paid_payment_title") + "\n", textAlign, textAttribute, textSize);
                } else if (orderDetail.total_paid > 0) {
                    // Partial
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("partial_payment_title") + "\n", textAlign, textAttribute, textSize);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);

            }


            // If the structure has no order_comment element, a non-empty comment still prints. It
            // uses a fixed style: size code 17 on kitchen tickets (the same code as size1) and
            // normal size on bills. When the element exists, its visibility and style decide
            // instead.
            if (printStructure.order_comment == null && !Validators.isNullOrEmpty(orderDetail.comment)) {

                if (isKitchen) {
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 17);
                } else {
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 0);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);

            } else if (printStructure.order_comment != null) {
                // With the element present but hidden, no comment prints at all.
                if (printStructure.order_comment.visibility) {
                    int textAlign = 0;
                    int textAttribute = 0;
                    int textSize = 0;

                    switch (printStructure.order_comment.style) {
                        case "default":
                            textAttribute = 0;
                            break;
                        case "bold":
                            textAttribute = 2;
                            break;
                        case "underline":
                            textAttribute = 4;
                            break;
                        case "reverse":
                            textAttribute = 8;
                            break;
                    }
                    switch (printStructure.order_comment.size) {
                        case "size0":
                            textSize = 0;
                            break;
                        case "size1":
                            textSize = 16 | 1;
                            break;
                        case "size2":
                            textSize = 32 | 2;
                            break;
                        case "size3":
                            textSize = 48 | 3;
                            break;
                    }

                    switch (printStructure.order_comment.alignment) {
                        case "left":
                            textAlign = 0;
                            break;
                        case "center":
                            textAlign = 1;
                            break;
                        case "right":
                            textAlign = 2;
                            break;
                    }
                    if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", textAlign, textAttribute, textSize);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }
                }
            }


            if (!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot)) {

                // This line is always bold at size code 17 and ignores the print structure. It
                // prints on both layouts whenever a time slot is set.
                zonerich.Prn_PrintText("Requested Time" + orderDetail.delivery_collection_time_slot + "\n", 0, 2, 17);

            }

            // ------------ KOT
            if (printStructure.footer_order_type.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.footer_order_type.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.footer_order_type.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.footer_order_type.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // The kitchen footer repeats the order type heading, table number, order number
                // and customer name. Each part has its own element, and each is printed only on
                // kitchen tickets.
                if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                    zonerich.Prn_PrintText("** " + orderTypeHeading + " **" + "\n", textAlign, textAttribute, textSize);
                }
            }

            // A missing footer_table_number element skips this block without error.
            if (printStructure.footer_table_number != null && printStructure.footer_table_number.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.footer_table_number.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }

                switch (printStructure.footer_table_number.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.footer_table_number.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // The footer table block prints nothing, not even its rule, when table_number is
                // empty.
                if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", textAlign, textAttribute, textSize);
                }
            }

            // A missing footer_order_number element skips this block without error.
            if (printStructure.footer_order_number != null && printStructure.footer_order_number.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.footer_order_number.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }

                switch (printStructure.footer_order_number.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.footer_order_number.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // An order number of 0 is not printed in the kitchen footer. The header block
                // earlier prints it unconditionally.
                if (orderDetail._id != 0) {
                    zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", textAlign, textAttribute, textSize);
                }
            }

            // Uses the header_customer_name element a second time, so the name appears both above
            // and below the items.
            if (printStructure.header_customer_name != null && printStructure.header_customer_name.visibility && isKitchen) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.header_customer_name.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }

                switch (printStructure.header_customer_name.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.header_customer_name.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // Same type "2" or "5" rule as the header customer name. Both places use the
                // header_customer_name element.
                if (orderDetail.order_type_id.equalsIgnoreCase("2") || orderDetail.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", textAlign, textAttribute, textSize);

                }
            }

            // Skipped when updated_at is missing or failed to format, even if the element is
            // visible.
            if(printStructure.receipt_time!=null && printStructure.receipt_time.visibility && !Validators.isNullOrEmpty(orderDateTime)){
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;
                int receiptStyleCode;
                // Maps bold, underline and reverse to 0, 1 and 2. Those become attributes 2, 4 and
                // 8. Anything else, including "default", gives -1 and attribute 0. A null style
                // throws here as well.
                receiptStyleCode = printStructure.receipt_time.style.equals("bold")?0:printStructure.receipt_time.style.equals("underline")?1:printStructure.receipt_time.style.equals("reverse")?2:-1;
                switch (receiptStyleCode) {
                    case 0:
                        textAttribute = 2;
                        break;
                    case 1:
                        textAttribute = 4;
                        break;
                    case 2:
                        textAttribute = 8;
                        break;
                }
                // size0, left and unknown values are left out of these switches on purpose,
                // because the defaults already encode them as 0.
                switch (printStructure.receipt_time.size) {
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.receipt_time.alignment) {
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // The receipt date uses updated_at, so it can differ from the created_at date
                // printed in the header.
                zonerich.Prn_PrintText("Receipt Date :" + orderDateTime + "\n",
                        textAlign, textAttribute, textSize);
            }

            if (printStructure.footer.visibility) {
                int textAlign = 0;
                int textAttribute = 0;
                int textSize = 0;

                switch (printStructure.footer.style) {
                    case "default":
                        textAttribute = 0;
                        break;
                    case "bold":
                        textAttribute = 2;
                        break;
                    case "underline":
                        textAttribute = 4;
                        break;
                    case "reverse":
                        textAttribute = 8;
                        break;
                }
                switch (printStructure.footer.size) {
                    case "size0":
                        textSize = 0;
                        break;
                    case "size1":
                        textSize = 16 | 1;
                        break;
                    case "size2":
                        textSize = 32 | 2;
                        break;
                    case "size3":
                        textSize = 48 | 3;
                        break;
                }

                switch (printStructure.footer.alignment) {
                    case "left":
                        textAlign = 0;
                        break;
                    case "center":
                        textAlign = 1;
                        break;
                    case "right":
                        textAlign = 2;
                        break;
                }

                // Both footer lines share the footer element's style. Each is printed only when
                // non-empty.
                if (!Validators.isNullOrEmpty(footer_indicator_from_type)) {
                    zonerich.Prn_PrintText(footer_indicator_from_type + "\n", textAlign, textAttribute, textSize);
                }

                if (!Validators.isNullOrEmpty(footer1)) {
                    zonerich.Prn_PrintText(footer1 + "\n", textAlign, textAttribute, textSize);
                }
            }

            // A centred blank line and three line feeds come before the cut, so the cut falls
            // below the last printed text.
            zonerich.Prn_PrintText("\n" , 1, 0, 0);
            zonerich.Prn_LineFeed(3);

            // Called after all text is sent and before the cut. It is never reached if any earlier
            // print call threw.
            setPrint(myPreferences, true);

            zonerich.Prn_CutPaper();
            // The connection is closed here on success. The next ticket needs zonerich connected
            // again.
            zonerich.Prn_Disconnect();

            // Built only after a successful print. Null strings become "" so that sendOrderToWifi
            // receives no nulls for these fields.
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();

            // An absent logo setting, or one with an empty value, becomes an empty logo string.
            SiteSetting setting = MyApp.getInstance().findSetting("logo");
            if (setting != null && !Validators.isNullOrEmpty(setting.value)) {
                sendOrderWifiModel.setBusinessLogo(setting.value);
            } else {
                sendOrderWifiModel.setBusinessLogo("");
            }

            // The title is copied even though it was printed only on kitchen tickets.
            sendOrderWifiModel.setTitle(title != null ? title : "");
            sendOrderWifiModel.setTicketHeaderSetting(ticket_header != null ? ticket_header : "");
            sendOrderWifiModel.setHeaderAlignment(headerAlignment);
            sendOrderWifiModel.setPrintTotalInPrint(printTotalInPrint);

            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setPrintStructure(printStructure);
            sendOrderWifiModel.setFooterA(footer_indicator_from_type != null ? footer_indicator_from_type : "");
            sendOrderWifiModel.setFooterB(footer1 != null ? footer1 : "");
            sendOrderWifiModel.setOrderTypeHeading(orderTypeHeading != null ? orderTypeHeading : "");
            sendOrderWifiModel.setSettingsMap(settingsMap);
            sendOrderWifiModel.setKitchen(isKitchen);

            // Left unset when the block-bill setting does not exist.
            if (printBlockBill != null) {
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);
            }
            // Tags the copy with the name of the print routine that produced it.
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOS);

            // A null username becomes "". This assumes getLoggedInUser() returns a user, as the
            // Served By line above does.
            sendOrderWifiModel.setLoginUserName(MyApp.getInstance().myPreferences.getLoggedInUser().username!=null? MyApp.getInstance().myPreferences.getLoggedInUser().username:"");

            // Runs after the printer has been disconnected. A failure here is caught and logged
            // like a print failure, but the paper has already been cut.
            sendOrderToWifi(sendOrderWifiModel);

        } catch (Exception ex) {
            // Failures are only logged, so the caller gets no signal that the ticket failed. This
            // includes a missing style string or a null field on the order.
            LogUtils.e("PRINT::", Log.getStackTraceString(ex));
            System.out.println(ex);
        }
    }

}
