package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class IMinPrinterUtils {
    private IminPrintUtils mIminPrintUtils;
    /**
     * The US locale fixes the decimal separator as '.' whatever the device locale is. One instance
     * is shared by every call, and DecimalFormat is not synchronized, so one object should not
     * print from two threads at once.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    // Prints an order receipt or kitchen ticket through the iMin printer: header, items,
    // totals, payments, customer details and footer. The style, size and alignment values
    // of each print block are read but not applied to the output.
    public void printOrderEposNew(Bitmap tiffintomLogo, String ticket_numbers, String ticket_header, int font_size_ticket_header, String table_number_order_id_mode, String order_date_time_mode, Order orders, PrintStructure print_structure, boolean item_mod_heading, String tiffin_footer1, String tiffin_footer2, String uber_tiffin_order, HashMap<String, String> paymentKeySettingMap, boolean kichen2Print, boolean cashBox, MyPreferences myPreferences) {
        // The bill block setting is read once per ticket and reused for every item.
        SiteSetting printBlockIn = MyApp.getInstance().findSetting("print_block_bill");
        int orderType;
        // An empty or null order_type_id counts as type 0, which matches none of the type checks
        // below. This parse sits outside the try block, so a non-numeric id throws
        // NumberFormatException to the caller instead of being logged.
        if (Validators.isNullOrEmpty(orders.order_type_id))
            orderType = 0;
        else
            orderType = Integer.parseInt(orders.order_type_id);
        // Setting the pattern here comes before any formatting, so every item and addon total uses
        // two decimals and no grouping. For example, 5 becomes "5.00" and 1234.5 becomes
        // "1234.50". The length-based padding below depends on this.
        formatter.applyPattern("0.00");
        // Any exception thrown inside this try stops the ticket where it happens. The remaining
        // sections, the paper feed and the cut are all skipped, and the error is only logged. A
        // null mIminPrintUtils, order.customer or created_at ends the same way.
        try {
            String dashLine = "------------------------------------------------";

            String newLine = "\n";
            String tableNo = "";
            String mObjString = "";
            String mOrderIdStr = "";
            String orderItemName = "";
            String orderType_prnt = "";

            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(0);
            // The logo prints only on customer copies, centred.
            if (!kichen2Print) {
                if (tiffintomLogo != null) {
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
                }
            }

            if (kichen2Print == false) {
                // A header size below 2 prints the header as one block. Otherwise each line of the
                // header is passed through padLeftSpace with 35 before printing.
                if(font_size_ticket_header < 2) {
                    mIminPrintUtils.printText(ticket_header, 1);
                } else {
                    String[] lines = ticket_header.split("\n");
                    for (String line : lines) {
                        mIminPrintUtils.printText(padLeftSpace(line, 35), 1);
                    }
                }
            }

            // Kitchen tickets open with the order-type banner, table number, order number and, for
            // order type "2", the customer name, before the common sections.
            if (kichen2Print) {
                if (print_structure.header_order_type.visibility && kichen2Print) {
                    switch (print_structure.header_order_type.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.header_order_type.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.header_order_type.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (!Validators.isNullOrEmpty(uber_tiffin_order)) {
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("** " + uber_tiffin_order + " **", 1);
                    }
                }
                if (print_structure.footer_table_number != null && print_structure.footer_table_number.visibility && kichen2Print) {
                    switch (print_structure.footer_table_number.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.footer_table_number.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.footer_table_number.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (!Validators.isNullOrEmpty(orders.table_number)) {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.printText("Table No: " + orders.table_number, 1);
                    }
                }

                if (print_structure.footer_order_number != null) {
                    if (print_structure.footer_order_number.visibility && kichen2Print) {
                        switch (print_structure.footer_order_number.style){
                            case "default":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "underline":
                                break;
                        }
                        switch (print_structure.footer_order_number.size){
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                        }
                        switch (print_structure.footer_order_number.alignment){
                            case "left":
                                break;
                            case "center":
                                break;
                            case "right":
                                break;
                        }
                        // An _id of 0 means no order number line is printed.
                        if (orders._id != 0) {
                            mIminPrintUtils.setTextSize(35);
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.sethaveBold(true);
                            mIminPrintUtils.printText("Order No: " + orders._id, 1);
                        }
                    }
                }

                if (print_structure.header_customer_name != null && print_structure.header_customer_name.visibility && kichen2Print) {
                    switch (print_structure.header_customer_name.style)
                    {
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.header_customer_name.size)
                    {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.header_customer_name.alignment)
                    {
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    // The customer name is printed only for order type "2", and only when one is
                    // present.
                    if (orders.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orders.customer_name)) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText(orders.customer_name, 1);
                    }
                }
            }

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText(dashLine, 1);

            if (print_structure.title.visibility) {
                switch (print_structure.title.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.title.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.title.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                if (!Validators.isNullOrEmpty(ticket_numbers)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    // The surrounding newlines leave a blank line above and below the ticket
                    // numbers. The divider after them prints only when ticket numbers exist.
                    ticket_numbers = "\n" + ticket_numbers + "\n";
                    mIminPrintUtils.printText(ticket_numbers, 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            if (print_structure.order_no != null) {
                if (print_structure.order_no.visibility) {
                    switch (print_structure.order_no.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.order_no.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.order_no.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    // The local _id stands in when the order has no id string.
                    if (Validators.isNullOrEmpty(orders.id)) {
                        mOrderIdStr = "Order ID: " + orders._id;
                    } else {
                        mOrderIdStr = "Order ID: " + orders.id;
                    }
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(mOrderIdStr, 1);
                    if (kichen2Print) {
                        mIminPrintUtils.setTextSize(30);
                    }
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            } else {
                // When there is no order_no block, the mode string decides instead. With a mode
                // other than order_number or both, mOrderIdStr stays empty and an empty bold line
                // is still printed.
                if (table_number_order_id_mode != null) {
                    if (table_number_order_id_mode.equalsIgnoreCase("order_number") || table_number_order_id_mode.equalsIgnoreCase("both")) {
                        if (Validators.isNullOrEmpty(orders.id)) {
                            mOrderIdStr = "Order ID: " + orders._id;
                        } else {
                            mOrderIdStr = "Order ID: " + orders.id;
                        }
                    }
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(mOrderIdStr, 1);
                }
            }

            // Table number and diner count print only when both blocks exist, both are visible and
            // the order type is 1.
            if (print_structure.table_no != null && print_structure.no_of_diners != null) {
                if (print_structure.table_no.visibility && print_structure.no_of_diners.visibility) {
                    if (orderType == 1) {
                        switch (print_structure.table_no.style){
                            case "default":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "underline":
                                break;
                        }
                        switch (print_structure.table_no.size){
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                        }
                        switch (print_structure.table_no.alignment){
                            case "left":
                                break;
                            case "center":
                                break;
                            case "right":
                                break;
                        }
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("Table No: " + orders.table_number, 1);
                        switch (print_structure.no_of_diners.style){
                            case "default":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "underline":
                                break;
                        }
                        switch (print_structure.no_of_diners.size){
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                        }
                        switch (print_structure.no_of_diners.alignment){
                            case "left":
                                break;
                            case "center":
                                break;
                            case "right":
                                break;
                        }
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("No of Diner: " + orders.no_guest, 1);
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                if (table_number_order_id_mode != null) {
                    if (orderType == 1) {
                        if (table_number_order_id_mode.equalsIgnoreCase("table_number") || table_number_order_id_mode.equalsIgnoreCase("both")) {
                            tableNo = "Table No: " + orders.table_number + "  No of Diners:  " + orders.no_guest;
                        }
                    }

                    // Mode "none" clears the table text. Because its length is still above zero,
                    // the dividers below print around an empty line.
                    if (table_number_order_id_mode.equalsIgnoreCase("none")) {
                        tableNo = "";
                    }

                    // With ticket numbers present, the table text is framed by dividers above and
                    // below. Without them, only a trailing divider is added, because the ticket
                    // number block already ended with one.
                    if (table_number_order_id_mode.length() > 0) {
                        if (!Validators.isNullOrEmpty(ticket_numbers)) {
                            tableNo = "\n" + dashLine + "\n" + tableNo + "\n" + dashLine + "\n";
                        } else {
                            tableNo += "\n" + dashLine + "\n";
                        }
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(tableNo, 1);
                    }
                }
            }
            String formattedDate = "", formattedTime = "";
            // A created_at containing "Z" is parsed with the Zulu format and anything else with
            // the plain format. Date and time both come from the same string.
            if (orders.created_at.contains("Z")) {
                formattedDate = CommonFunctions.formatUnknownDateTime(orders.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                formattedTime = CommonFunctions.formatUnknownDateTime(orders.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                formattedDate = CommonFunctions.formatUnknownDateTime(orders.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                formattedTime = CommonFunctions.formatUnknownDateTime(orders.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }

            if (print_structure.order_date != null && print_structure.order_date.visibility) {
                switch (print_structure.order_date.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.order_date.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.order_date.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                if (!Validators.isNullOrEmpty(formattedDate)) {
                    // When the time block is also visible, the date line skips its divider; the
                    // time block prints the divider after the time.
                    if (print_structure.order_time != null && print_structure.order_time.visibility) {
                        mIminPrintUtils.printText("Date :" + formattedDate + " ", 1);
                    } else {
                        formattedDate = "Date :" + formattedDate + " ";
                        mIminPrintUtils.printText(formattedDate, 1);
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            }

            if (print_structure.order_time != null && print_structure.order_time.visibility) {
                switch (print_structure.order_time.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.order_time.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.order_time.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                if (!Validators.isNullOrEmpty(formattedTime)) {
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    formattedTime = "Time :" + formattedTime;
                    mIminPrintUtils.printText(formattedTime, 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            // The order type line appears for types above 1 and only on customer copies.
            if (orderType > 1 && !kichen2Print) {
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                orderType_prnt = "Order Type: " + orders.order_type;
                mIminPrintUtils.printText(orderType_prnt, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText(dashLine, 1);
            }

            if (print_structure.items_header.visibility) {
                switch (print_structure.items_header.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.items_header.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.items_header.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                orderType_prnt = "Qty  Name" + orders.order_type;
                mIminPrintUtils.printText(orderType_prnt, 1);
            }

            orderItemName = "";
            if (print_structure.items.visibility) {
                switch (print_structure.items.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.items.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.items.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                String block_id = null;
                boolean isMisc =false;
                for (OrderItem OrderItems : orders.order_items) {
                    String orderName ="";
                    // Kitchen tickets use the short product name when one exists and fall back to
                    // product_name otherwise.
                    if (kichen2Print && !Validators.isNullOrEmpty(OrderItems.product_short_name)) {
                        orderName =OrderItems.product_short_name;
                    } else {
                        orderName =OrderItems.product_name;
                    }
                    // Quantities of 1 to 3 digits get one trailing space before the name: 1 gives
                    // "1 " and 100 gives "100 ". Four or more digits are joined straight to the
                    // name, so 1000 gives "1000Name".
                    String quant =String.valueOf(OrderItems.quantity);
                    if (quant.length() <= 1) {
                        quant = quant + "" + " ";
                    } else if(quant.length() <= 2) {
                        quant = quant + "" + " ";
                    } else if(quant.length() <= 3) {
                        quant = quant + "" + " ";
                    }else if(quant.length() <= 4) {
                        quant ="" + quant;
                    }
                    // The length of the formatted total decides the padding and the row width.
                    // Totals of length 4 to 7 are left-padded to 8 characters: "4.50" becomes "
                    // 4.50" and "1234.56" becomes " 1234.56". Longer values such as "12345.67"
                    // (length 8) are used as they are.
                    int strLength=String.valueOf(formatter.format(OrderItems.total)).length();
                    String spaceAdSt="";
                    if(strLength >2 && strLength <= 7) {
                        if(strLength==4) {
                            spaceAdSt ="    "+formatter.format(OrderItems.total);
                        }
                        if(strLength==5) {
                            spaceAdSt ="   "+formatter.format(OrderItems.total);
                        }
                        if(strLength==6) {
                            spaceAdSt ="  "+formatter.format(OrderItems.total);
                        }
                        if(strLength==7) {
                            spaceAdSt =" "+formatter.format(OrderItems.total);
                        }
                    } else {
                        spaceAdSt=formatter.format(OrderItems.total);
                    }

                    String itemPrice ="";
                    // Kitchen tickets carry no prices, so the row is quantity plus name with no
                    // padding call.
                    if(!kichen2Print) {
                        itemPrice =spaceAdSt;
                    }
                    if(kichen2Print) {
                        itemPrice ="";
                    }

                    String thermalPrinterRowSpace="";
                    if(kichen2Print) {
                        thermalPrinterRowSpace =quant+orderName;
                    } else if(strLength ==3) {
                        thermalPrinterRowSpace =getProductNameWithPad(quant+orderName, itemPrice, 40);
                    } else if(strLength <=8 ? strLength >=4:false) {
                        thermalPrinterRowSpace =getProductNameWithPad(quant+orderName, itemPrice, 39);
                    } else {
                        thermalPrinterRowSpace =getProductNameWithPad(quant+orderName, itemPrice, 38);
                    }

                    // A divider separates items that belong to different blocks
                    if(block_id != null) {
                        if(!block_id.equalsIgnoreCase(OrderItems.block_id) ? true:false) {
                            if(!kichen2Print) {
                                if(printBlockIn != null) {
                                    // A setting with a null value counts as "no". This branch only
                                    // changes the text size; the divider prints either way.
                                    if(printBlockIn.value == null ? false:printBlockIn.value.equalsIgnoreCase("yes")) {
                                        mIminPrintUtils.setTextSize(30);
                                    }
                                }
                            }
                            if(kichen2Print) {
                                mIminPrintUtils.setTextSize(30);
                            }
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.printText(dashLine, 1);
                        }
                    } else {
                        if(isMisc ==true) {
                            if(OrderItems.misc == false) {
                                if(kichen2Print) {
                                    mIminPrintUtils.setTextSize(30);
                                    mIminPrintUtils.setAlignment(1);
                                    mIminPrintUtils.printText(dashLine, 1);
                                }
                            }
                        }
                    }

                    orderItemName = thermalPrinterRowSpace+newLine;
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.printText(orderItemName, 1);
                    if(!Validators.isNullOrEmpty(OrderItems.special_instruction)) {
                        mIminPrintUtils.printText("  Instruction: "+OrderItems.special_instruction, 1);
                    }
                    if (OrderItems.order_item_addons.size() > 0 && print_structure.items_subaddon.visibility) {
                        switch (print_structure.items_subaddon.style){
                            case "default":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "underline":
                                break;
                        }
                        switch (print_structure.items_subaddon.size){
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                        }
                        switch (print_structure.items_subaddon.alignment){
                            case "left":
                                break;
                            case "center":
                                break;
                            case "right":
                                break;
                        }
                        mIminPrintUtils.printText("Choose Your Base:", 1);
                        for (OrderItemAddon itemSubAddon : OrderItems.order_item_addons) {
                            // An addon for which the addon DAO returns entries is left out while
                            // MyApp's sub-addon status is false. This runs one database query per
                            // addon, on the calling thread.
                            if (MyApp.getInstance().appDatabase.addonDao().list(itemSubAddon.addon_id).size() > 0) {
                                if(MyApp.getInstance().getSubAddonStatus() == false) {
                                    continue;
                                }
                            }
                            String itemSubPrice ="";
                            // An addon with a zero or negative price or total prints as an
                            // indented name only, with no quantity. On kitchen tickets, a priced
                            // addon prints its quantity and name without a price.
                            if(kichen2Print || (itemSubAddon.price <= 0.0 || itemSubAddon.total <= 0.0)) {
                                itemSubPrice ="  "+itemSubAddon.quantity +" "+ itemSubAddon.addon_name+newLine;
                                if(itemSubAddon.price <= 0.0 || itemSubAddon.total <= 0.0) {
                                    itemSubPrice ="  "+itemSubAddon.addon_name+newLine;
                                }
                            } else {
                                // The same 8-character right alignment and 39/38 width rule used
                                // for item totals applies here.
                                int totalLength=String.valueOf(formatter.format(itemSubAddon.total)).length();
                                String spaceSt="";
                                if(totalLength >2 && totalLength <= 7) {
                                    if(totalLength==4) {
                                        spaceSt ="    "+formatter.format(itemSubAddon.total);
                                    }
                                    if(totalLength==5) {
                                        spaceSt ="   "+formatter.format(itemSubAddon.total);
                                    }
                                    if(totalLength==6) {
                                        spaceSt ="  "+formatter.format(itemSubAddon.total);
                                    }
                                    if(totalLength==7) {
                                        spaceSt =" "+formatter.format(itemSubAddon.total);
                                    }
                                } else {
                                    spaceSt=formatter.format(itemSubAddon.total);
                                }
                                String SubAddonName="";
                                SubAddonName =itemSubAddon.addon_name;

                                String itemSubAddonPrice="";
                                if(!kichen2Print) {
                                    itemSubAddonPrice =spaceSt;
                                }
                                if(kichen2Print) {
                                    itemSubAddonPrice ="";
                                }

                                // quant is reused from the item row and rebuilt here with the same
                                // padding rules, using the addon's own quantity.
                                quant ="";
                                quant =""+itemSubAddon.quantity;
                                if(quant.length() <= 1) {
                                    quant = quant + "" + " ";
                                } else if(quant.length() <= 2) {
                                    quant = quant + "" + " ";
                                } else if(quant.length() <= 3) {
                                    quant = quant + "" + " ";
                                }else if(quant.length() <= 4) {
                                    quant ="" + quant;
                                }

                                String thsubAddonThermalPrinterRowSpace="";
                                if(kichen2Print) {
                                    thsubAddonThermalPrinterRowSpace =quant+SubAddonName;
                                } else if(totalLength ==3) {
                                    thsubAddonThermalPrinterRowSpace =getProductNameWithPad(quant+SubAddonName, itemSubAddonPrice, 40);
                                } else if(totalLength <=8 ? totalLength >=4:false) {
                                    thsubAddonThermalPrinterRowSpace =getProductNameWithPad(quant+SubAddonName, itemSubAddonPrice, 39);
                                } else {
                                    thsubAddonThermalPrinterRowSpace =getProductNameWithPad(quant+SubAddonName, itemSubAddonPrice, 38);
                                }
                                itemSubPrice = thsubAddonThermalPrinterRowSpace;
                            }
                            mIminPrintUtils.printText(itemSubPrice, 1);
                        }
                    }

                    // An ingredient flagged "with" prints as "  2 Extra X" for quantity 2. One
                    // flagged "without" prints as "  No X". If both flags are set, the result is "
                    // No   2 Extra X". With neither flag, the name prints unindented.
                    for (OrderItemIngredient OrderItemIngredients : OrderItems.order_item_ingredients) {
                        String itemIngredientPrice = "";
                        itemIngredientPrice =OrderItemIngredients.ingredient_name;
                        if(OrderItemIngredients.with) {
                            itemIngredientPrice = "  "+OrderItemIngredients.quantity+" Extra "+itemIngredientPrice;
                        }
                        if(OrderItemIngredients.without) {
                            itemIngredientPrice = "  "+ "No "+itemIngredientPrice;
                        }
                        itemIngredientPrice = itemIngredientPrice+newLine;
                        mIminPrintUtils.printText(itemIngredientPrice, 1);
                    }
                    // Both values are saved after the item is printed, so the divider check on the
                    // next item compares against this one.
                    isMisc =OrderItems.misc;
                    block_id = OrderItems.block_id;
                }

                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText(dashLine, 1);
            }

            if (item_mod_heading) {
                if (print_structure.subtotal.visibility) {
                    switch (print_structure.subtotal.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.subtotal.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.subtotal.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    orderType_prnt = "Sub Total: " + MyApp.df.format(orders.sub_total);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                if (print_structure.delivery_charge.visibility) {
                    switch (print_structure.delivery_charge.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.delivery_charge.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.delivery_charge.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    // Zero charges still print their line. Only the size-25 call depends on the
                    // amount being positive, so a zero line keeps the previous size.
                    if (orders.delivery_charge > 0) {
                        mIminPrintUtils.setTextSize(25);
                    }
                    mIminPrintUtils.sethaveBold(false);
                    orderType_prnt = "Delivery Charge: " + MyApp.df.format(orders.delivery_charge);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                if (print_structure.gratuity.visibility) {
                    switch (print_structure.gratuity.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.gratuity.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.gratuity.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (orders.gratuity > 0) {
                        mIminPrintUtils.setTextSize(25);
                    }
                    mIminPrintUtils.sethaveBold(false);
                    orderType_prnt = "Gratuity: " + MyApp.df.format(orders.gratuity);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }

                if (print_structure.service_charge.visibility) {
                    switch (print_structure.service_charge.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.service_charge.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.service_charge.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (orders.service_charge > 0) {
                        mIminPrintUtils.setTextSize(25);
                    }
                    mIminPrintUtils.sethaveBold(false);
                    orderType_prnt = "Service Charge: " + MyApp.df.format(orders.service_charge);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                if (print_structure.discount.visibility) {
                    switch (print_structure.discount.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.discount.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.discount.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (orders.discount > 0) {
                        mIminPrintUtils.setTextSize(25);
                    }
                    mIminPrintUtils.sethaveBold(false);
                    orderType_prnt = "Discount: " + MyApp.df.format(orders.discount);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                if (print_structure.grand_total.visibility) {
                    switch (print_structure.grand_total.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.grand_total.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.grand_total.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.sethaveBold(true);
                    orderType_prnt = "Total: " + MyApp.df.format(orders.total);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                // One divider closes the totals area if any of its lines is visible.
                if (print_structure.subtotal.visibility || print_structure.discount.visibility || print_structure.delivery_charge.visibility || print_structure.service_charge.visibility || print_structure.gratuity.visibility || print_structure.grand_total.visibility) {
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            if (print_structure.payment_detail != null) {
                // A null payments list is handled like an empty one, so no payment section prints.
                if (orders.order_payments == null ? false : orders.order_payments.size() > 0) {
                    if (print_structure.payment_detail_header != null) {
                        if (print_structure.payment_detail_header.visibility) {
                            switch (print_structure.payment_detail_header.style){
                                case "default":
                                    break;
                                case "bold":
                                    break;
                                case "reverse":
                                    break;
                                case "underline":
                                    break;
                            }
                            switch (print_structure.payment_detail_header.size){
                                case "size0":
                                    break;
                                case "size1":
                                    break;
                                case "size2":
                                    break;
                                case "size3":
                                    break;
                            }
                            switch (print_structure.payment_detail_header.alignment){
                                case "left":
                                    break;
                                case "center":
                                    break;
                                case "right":
                                    break;
                            }
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(orders.total), 1);
                        }
                    }

                    if (print_structure.payment_detail.visibility) {
                        switch (print_structure.payment_detail.style){
                            case "default":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "underline":
                                break;
                        }
                        switch (print_structure.payment_detail.size){
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                        }
                        switch (print_structure.payment_detail.alignment){
                            case "left":
                                break;
                            case "center":
                                break;
                            case "right":
                                break;
                        }
                        for (OrderPayment payment : orders.order_payments) {
                            if (payment.payment_method_name.equalsIgnoreCase("cash")) {
                                // HashMap.get returns null for a missing key, and string
                                // concatenation then prints the word "null" as the payment label.
                                // Any method name other than cash or Voucher is labelled as a card
                                // payment.
                                mObjString = paymentKeySettingMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            } else if(payment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                mObjString = "Paid Via Voucher: " + MyApp.df.format(payment.amount) + "\n";
                            } else  {
                                mObjString = paymentKeySettingMap.get("card_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                            }
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(true);
                            mIminPrintUtils.printText(mObjString, 1);
                        }

                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);

                    } else {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                if (orders.order_payments == null ? false : orders.order_payments.size() > 0) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(orders.total), 1);
                    for (OrderPayment payment : orders.order_payments) {
                        if (payment.payment_method_name.equalsIgnoreCase("cash")) {
                            mObjString = paymentKeySettingMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                        } else if(payment.payment_method_name.equalsIgnoreCase("Voucher")) {
                            mObjString = "Paid Via Voucher: " + MyApp.df.format(payment.amount) + "\n";
                        } else  {
                            mObjString = paymentKeySettingMap.get("card_payment_type") + " Payment : " + MyApp.df.format(payment.amount) + "\n";
                        }
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.printText(mObjString, 1);
                    }

                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);

                }
            }


            if (print_structure.serve_by != null) {
                if (print_structure.serve_by.visibility) {
                    switch (print_structure.serve_by.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.serve_by.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.serve_by.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    // The logged-in user is read at print time, not stored with the order.
                    String serve_by = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;

                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText(serve_by, 1);

                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            } else {
                String serve_by = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;

                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText(serve_by, 1);

                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText(dashLine, 1);
            }

            String account;
            if (print_structure.customer_detail != null) {
                if (print_structure.customer_detail.visibility) {
                    switch (print_structure.customer_detail.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.customer_detail.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.customer_detail.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (!Validators.isNullOrEmpty(orders.customer_name)) {
                        account = "Cust Name: " + orders.customer_name;
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText(account, 1);
                    }
                    orderType_prnt = "";
                    if (!Validators.isNullOrEmpty(orders.customer.mobile)) {
                        account = "Cust No: " + orders.customer.mobile;
                        mIminPrintUtils.printText(account, 1);
                    }
                    // Only order type 3 adds the address line. orderType_prnt stays empty for
                    // other types, so it does not trigger the divider below.
                    if (orderType == 3) {
                        orderType_prnt = "Address: " + orders.customer.house_no + "," + orders.customer.street + ", " + orders.customer.state + ", " + orders.customer.country + ", " + orders.customer.postcode;
                        mIminPrintUtils.printText(orderType_prnt, 1);
                    }

                    // The divider prints only when at least one customer line above could have
                    // printed.
                    if (!Validators.isNullOrEmpty(orders.customer_name) || !Validators.isNullOrEmpty(orders.customer.mobile) || !Validators.isNullOrEmpty(orderType_prnt)) {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                // Without a customer_detail block, the "Cust Name:" line prints even when
                // customer_name is empty. The size 25 is set only when a name is present.
                if (!Validators.isNullOrEmpty(orders.customer_name)) {
                    account = "Cust Name: " + orders.customer_name;
                    mIminPrintUtils.setTextSize(25);
                }

                mIminPrintUtils.sethaveBold(false);
                account = "Cust Name: " + orders.customer_name;
                mIminPrintUtils.printText(account, 1);

                orderType_prnt = "";
                if (!Validators.isNullOrEmpty(orders.customer.mobile)) {
                    account = "Cust No: " + orders.customer.mobile;
                    mIminPrintUtils.printText(account, 1);
                }
                if (orderType == 3) {
                    orderType_prnt = "Address : " + orders.customer.house_no + "," + orders.customer.street + ", " + orders.customer.state + ", " + orders.customer.country + ", " + orders.customer.postcode;
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                if (!Validators.isNullOrEmpty(orders.customer_name) || !Validators.isNullOrEmpty(orders.customer.mobile) || !Validators.isNullOrEmpty(orderType_prnt)) {
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            if (print_structure.payment_status != null && print_structure.payment_status.visibility) {
                switch (print_structure.payment_status.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.payment_status.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.payment_status.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                // Zero paid means unpaid. Paid is decided by comparing the totals as formatted
                // strings, so amounts that format the same count as equal. For a 12.50 total:
                // paying 12.50 shows paid, paying 5 or 15 shows partial. A negative total_paid
                // prints no status line, but the divider still follows.
                if (orders.total_paid == 0) {
                    mIminPrintUtils.printText("Payment Status: " + paymentKeySettingMap.get("unpaid_payment_title"), 1);
                } else if (MyApp.df.format(orders.total).equalsIgnoreCase(MyApp.df.format(orders.total_paid))) {
                    mIminPrintUtils.printText("Payment Status: " + paymentKeySettingMap.get("paid_payment_title"), 1);
                } else if (orders.total_paid > 0) {
                    mIminPrintUtils.printText("Payment Status: " + paymentKeySettingMap.get("partial_payment_title"), 1);
                }
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText(dashLine, 1);
            }

            if (print_structure.order_comment != null) {
                if (print_structure.order_comment.visibility) {
                    switch (print_structure.order_comment.style){
                        case "default":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "underline":
                            break;
                    }
                    switch (print_structure.order_comment.size){
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                    }
                    switch (print_structure.order_comment.alignment){
                        case "left":
                            break;
                        case "center":
                            break;
                        case "right":
                            break;
                    }
                    if (!Validators.isNullOrEmpty(orders.comment)) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText("Comment: " + orders.comment, 1);
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                if (!Validators.isNullOrEmpty(orders.comment)) {
                    String orderCommentPrint = "Comment: " + orders.comment;
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);

                    if (kichen2Print) {
                        mIminPrintUtils.printText(orderCommentPrint, 1);
                    } else {
                        mIminPrintUtils.printText(orderCommentPrint, 1);
                    }
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }


            // Kitchen tickets repeat the banner and, for order type "2", the customer name at the
            // bottom, as well as in the header section.
            if (print_structure.footer_order_type.visibility && kichen2Print) {
                switch (print_structure.footer_order_type.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.footer_order_type.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.footer_order_type.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                if (!Validators.isNullOrEmpty(uber_tiffin_order)) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("** " + uber_tiffin_order + " **", 1);
                }
            }

            if (print_structure.header_customer_name != null && print_structure.header_customer_name.visibility && kichen2Print) {
                switch (print_structure.header_customer_name.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.header_customer_name.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.header_customer_name.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }

                if (orders.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orders.customer_name)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText(orders.customer_name, 1);
                }
            }

            if (print_structure.footer.visibility) {
                switch (print_structure.footer.style){
                    case "default":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "underline":
                        break;
                }
                switch (print_structure.footer.size){
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                }
                switch (print_structure.footer.alignment){
                    case "left":
                        break;
                    case "center":
                        break;
                    case "right":
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.sethaveBold(false);
                // Empty footers are skipped, so a visible footer block with both strings empty
                // adds nothing.
                if (!Validators.isNullOrEmpty(tiffin_footer1)) {
                    mIminPrintUtils.printText(tiffin_footer1, 1);
                }
                if (!Validators.isNullOrEmpty(tiffin_footer2)) {
                    mIminPrintUtils.printText(tiffin_footer2, 1);
                }
            }

            // Text, blank lines and the feed are all issued before partialCut, so everything
            // printed lands above the cut.
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

}
