package com.garrotra.epos_2021.comman.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.imin.library.SystemPropManager;
import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.merchant.models.RestaurantUser;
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

/**
 * Prints receipts and kitchen tickets on iMin devices through IminPrintUtils. Text size, bold and
 * alignment set on mIminPrintUtils carry over to every later print until changed. That is why each
 * section below sets them again before printing instead of relying on what the previous section
 * left.
 */
public class IMinPrinterUtils {
    private IminPrintUtils mIminPrintUtils;
    /**
     * Locale.US fixes the decimal separator to a dot on every device, so the price widths measured
     * from this formatter do not change with the device language. The pattern is applied in
     * printOrderEpos and stays on this shared field afterwards.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.
            getNumberInstance(Locale.US);
    private RestaurantUser loggedInRestaurant;


    /**
     * Runs the printer setup once per instance; each new instance resets the USB device again.
     */
    public IMinPrinterUtils(Context currentActivity){
        initIMinPrinter(currentActivity);
    }

    /**
     * Picks the connection type from the device model name. The IminPrintUtils instance is fetched
     * only while the field is still null, but resetUSBDevice runs on every call. A model that
     * matches none of the listed names gets no initPrinter call at all.
     */
    private void initIMinPrinter(Context currentActivity) {
        if (mIminPrintUtils==null) {
            mIminPrintUtils = IminPrintUtils
                    .getInstance(currentActivity);
        }
        mIminPrintUtils.resetUSBDevice();
        String model =SystemPropManager.getModel();
        // These three model names use the SPI connection; the two S1 names and the longer list
        // below use USB.
        if(TextUtils.equals("M2-202", model)
                || TextUtils.equals("M2-203", model)
                ||TextUtils.equals("M2-Pro", model) ){
            mIminPrintUtils.initPrinter(com.imin.printerlib.IminPrintUtils.PrintConnectType.SPI);
        }else if(TextUtils.equals("S1-701", model) || TextUtils.equals("S1-702", model)){
            mIminPrintUtils.initPrinter(com.imin.printerlib.IminPrintUtils.PrintConnectType.USB);
        }else if(TextUtils.equals("D1p-601", model)
                || TextUtils.equals("D1p-602", model)
                || TextUtils.equals("D1p-603", model)
                || TextUtils.equals("D1p-604", model)
                || TextUtils.equals("D1w-701", model)
                || TextUtils.equals("D1w-702", model)
                || TextUtils.equals("D1w-703", model)
                || TextUtils.equals("D1w-704", model)
                || TextUtils.equals("D4-501", model)
                || TextUtils.equals("D4-502", model)
                || TextUtils.equals("D4-503", model)
                || TextUtils.equals("D4-504", model)
                || model.startsWith("D4-505")
                || TextUtils.equals("M2-Max", model)
                || TextUtils.equals("D1",model)
                || TextUtils.equals("D1-Pro",model)
                ||TextUtils.equals("Swift 1",model)
                ||TextUtils.equals("I22T01",model)
                ||TextUtils.equals("TF1-11",model)
                ||TextUtils.equals("D3-510",model)){
            // The D4-505 entry in this list is matched by prefix, so any model name beginning with
            // it also takes USB. Every other entry must match exactly.
            mIminPrintUtils.initPrinter(com.imin.printerlib.IminPrintUtils.PrintConnectType.USB);
        }
        // Read once here and kept for the life of this instance; later changes to the stored
        // restaurant are not picked up.
        loggedInRestaurant = MyApp.getInstance().myPreferences.getLoggedInRestaurant();
    }



    /**
     * Prints one order as a customer receipt (isChef false) or a kitchen ticket (isChef true),
     * section by section in body order, then feeds and cuts. Each section prints only when its
     * printStructure entry is visible. Entries read without a null test must be non-null when
     * reached. Any exception inside the try stops printing at that point, is logged, and skips the
     * final feed and cut.
     */
    public void printOrderEpos(Bitmap bitmap,
                               String title,
                               String header,
                               int alignmentId,
                               String textId,
                               boolean printTotalInPrint,
                               Order order,
                               PrintStructure printStructure,
                               String footerA,
                               String footerB,
                               String orderTypeHeading,
                               HashMap<String, String> hashMap,
                               boolean isChef,
                               MyPreferences myPreferences){

        // Looked up once per print. Only the value "yes" (any case) changes anything, and only for
        // separators between item blocks on customer receipts.
        SiteSetting siteSetting = MyApp.getInstance().findSetting("print_block_bill");
        // -1 stands for a missing type id. It fails every type check below: 1 for table details,
        // above 1 for the order type line, and 3 for the address. A non-numeric id throws
        // NumberFormatException here, before the try block, so it reaches the caller and nothing
        // is printed.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? -1 : Integer.parseInt(order.order_type_id);

        // With this pattern every amount has at least one integer digit and exactly two decimals,
        // with no grouping separators. For example, 5.5 formats as "5.50" and 1234.5 as "1234.50".
        formatter.applyPattern("0.00");
        try {
            // The logo is only printed on customer receipts; the second setAlignment call is the
            // one that takes effect.
            if(!isChef && bitmap!=null){
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(bitmap, 2500);
            }

            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(0);

            if (!isChef) {
                // With alignmentId 0 or 1 the header is printed as one block. From 2 upward, each
                // of its lines is passed through padLeftSpace with width 35 and printed on its
                // own. The header parameter is overwritten inside the loop.
                if (alignmentId < 2) {
                    mIminPrintUtils.printText(header, 1);
                } else {
                    String[] headerC = header.split("\n");
                    for (String ligne : headerC) {
                        header = padLeftSpace(ligne, 35);
                        mIminPrintUtils.printText(header, 1);
                    }
                }
            }

            // The order type heading at the top is only for kitchen tickets, and only when
            // orderTypeHeading is not empty.
            if (printStructure.header_order_type.visibility && isChef) {
                // Style
                switch (printStructure.header_order_type.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    default:
                        break;
                }
                switch (printStructure.header_order_type.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.header_order_type.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("** " + orderTypeHeading + " **", 1);
                }
            }

            // Printed only on kitchen tickets and only for order type ids "2" and "5". The same
            // name is printed again near the end of the ticket under the same setting.
            if (printStructure.header_customer_name!=null && printStructure.header_customer_name.visibility) {
                // Style
                if (isChef) {
                    switch (printStructure.header_customer_name.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.header_customer_name.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.header_customer_name.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }
                    // The type id is compared as text here rather than through orderTypeId, so it
                    // must be non-null at this point.
                    if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5"))
                        mIminPrintUtils.printText(order.customer_name, 1);
                }
            }


            // This separator is always printed, whatever the settings above.
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);

            // The title is printed on kitchen tickets only, even when title is visible on a
            // customer receipt. Its own separator follows only when a non-empty title was printed.
            if (printStructure.title.visibility) {
                // Style
                if (isChef) {
                    switch (printStructure.title.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.title.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.title.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }
                    if (!Validators.isNullOrEmpty(title)) {
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("" + title, 1);
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    }
                }
            }
            if (printStructure.order_no.visibility) {
                // Style
                switch (printStructure.order_no.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.order_no.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.order_no.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.printText("Order No: " + order._id, 1);

                // Only kitchen tickets switch back to size 30, so on a customer receipt this
                // separator prints at size 25.
                if (isChef)
                    mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // Table number and diner count are printed for order type 1 only. With both visible
            // they share one line. Otherwise whichever one is visible gets its own line, checked
            // in this order.
            if (printStructure.table_no.visibility && printStructure.no_of_diners.visibility && orderTypeId == 1) {
                // Style
                switch (printStructure.table_no.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.table_no.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                switch (printStructure.no_of_diners.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.no_of_diners.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.printText("Table No: " + order.table_number + "  No of Diner: " + order.no_guest, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            } else if (printStructure.table_no.visibility && orderTypeId == 1) {
                // Style
                switch (printStructure.table_no.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.table_no.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.printText("Table No: " + order.table_number, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            } else if (printStructure.no_of_diners.visibility && orderTypeId == 1) {
                // Style
                switch (printStructure.no_of_diners.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.no_of_diners.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }

                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.printText("No of Diner: " + order.no_guest, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }

            String date;
            String time;
            // A "Z" in created_at selects the Zulu pattern; any other value is parsed with the
            // plain pattern. Both date and time are derived here even when neither is printed.
            if (order.created_at.contains("Z")) {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }

            // When both date and time are visible they share one line here, so the time section
            // below prints nothing.
            if (printStructure.order_date != null && printStructure.order_date.visibility) {
                // Style
                switch (printStructure.order_date.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.order_date.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.order_date.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }

                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                if (printStructure.order_time != null && printStructure.order_time.visibility) {
                    mIminPrintUtils.printText("Date :" + date + "  Time :" + time, 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                } else {
                    mIminPrintUtils.printText("Date :" + date + " ", 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                }

            }

            if (printStructure.order_time != null && printStructure.order_time.visibility) {
                // Style
                switch (printStructure.order_time.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.order_time.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                // The time prints on its own line only when order_date exists and is hidden. If
                // order_date is null, no time is printed even when order_time is visible.
                if (!Validators.isNullOrEmpty(time) && (printStructure.order_date != null && !printStructure.order_date.visibility)) {
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText("Time :" + time, 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                }
            }

            // The order type name is printed on customer receipts for type ids above 1. Type 1 and
            // a missing id (-1) skip it.
            if (orderTypeId > 1 && !isChef) {

                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText("Order Type: " + order.order_type, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // The items header is a fixed "Qty  Name" line; no price column heading is printed.
            if (printStructure.items_header.visibility) {
                // Style
                switch (printStructure.items_header.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.items_header.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.items_header.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText("Qty  Name", 1);

            }

            if (printStructure.items.visibility) {
                // Style
                switch (printStructure.items.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.items.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.items.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                String blockId = null;
                boolean isPreviousMisc = false;
                String orderItemPrice = "";

                // blockId and isPreviousMisc hold the previous item's values, so the separators
                // below depend on the order of order_items. The first item never gets a separator
                // because blockId starts null.
                for (OrderItem order_item : order.order_items) {

                    // Kitchen tickets use product_short_name when it is not empty; receipts always
                    // use product_name.
                    String productName = order_item.product_name;
                    if (isChef && !Validators.isNullOrEmpty(order_item.product_short_name)) {
                        productName = order_item.product_short_name;
                    }
                    // Kitchen tickets print sent_to_kitchen_quantity_for_local_use when it is
                    // non-zero and fall back to the full quantity when it is 0. Receipts always
                    // print the full quantity.
                    String quantity;
                    if (isChef) {
                        if (order_item.sent_to_kitchen_quantity_for_local_use == 0) {
                            quantity = "" + order_item.quantity;
                        } else {
                            quantity = "" + order_item.sent_to_kitchen_quantity_for_local_use;
                        }
                    } else {
                        quantity = "" + order_item.quantity;
                    }
                    // Quantities of one to three digits get one trailing space, so 3 becomes "3 "
                    // and 120 becomes "120 ". Four or more digits get nothing added and run
                    // straight into the product name.
                    if (quantity.length() <= 1) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4)
                        quantity = quantity + "";

                    // Three columns: lines[0] stays empty, lines[1] holds quantity plus name, and
                    // lines[2] the price, or an empty string on kitchen tickets.
                    String[] lines = new String[3];
                    int[] lineSizes = new int[3];
                    int[] lineAlign = new int[3];
                    int[] lineStyle = new int[3];

                    String linePrice = null;
                    // Right-aligns the price in eight characters by padding formatted lengths 4 to
                    // 7 on the left. For example, "5.50" gets four spaces and "123.45" gets two.
                    // Longer values such as "12345.00" (length 8) are used unpadded.
                    int TotalLength = String.valueOf(formatter.format(order_item.total)).length();

                    if (TotalLength > 7 || TotalLength <= 2) {
                        linePrice = formatter.format(order_item.total);
                    } else {
                        if (TotalLength == 4)
                            linePrice = "    " + formatter.format(order_item.total);
                        if (TotalLength == 5)
                            linePrice = "   " + formatter.format(order_item.total);
                        if (TotalLength == 6)
                            linePrice = "  " + formatter.format(order_item.total);
                        if (TotalLength == 7)
                            linePrice = " " + formatter.format(order_item.total);
                    }

                    if(isChef){
                        orderItemPrice="";
                    }
                    else{
                        orderItemPrice = linePrice;
                    }

                    String lineText = quantity + productName ;

                    lines[0] = "";
                    lines[1] = lineText;
                    lines[2] = orderItemPrice;

                    // Customer receipts print the item at once as columns. Kitchen tickets print
                    // it further down, after the block separator check.
                    if (isChef)
                        lineText = quantity + productName ;
                    else {
                        lineSizes = new int[]{0, 8, 2};
                        lineAlign = new int[]{0, 0, 2};
                        lineStyle = new int[]{26, 26, 26};
                        mIminPrintUtils.printColumnsText(lines, lineSizes, lineAlign, lineStyle);
                    }
                    // A separator is printed when block_id differs from the previous item's,
                    // compared case-insensitively. On a receipt the item's column line is already
                    // out, so the separator follows the first item of the new block. On a kitchen
                    // ticket the item line is printed further down, so the separator comes before
                    // it.
                    if (blockId != null) {

                        if (!blockId.equalsIgnoreCase(order_item.block_id)) {
                            if (!isChef) {
                                // On receipts the block separator only switches to size 30 when
                                // the print_block_bill setting is "yes". Otherwise it prints at
                                // the size left by the previous line.
                                if (siteSetting != null && (siteSetting.value != null && siteSetting.value.equalsIgnoreCase("yes"))) {
                                    mIminPrintUtils.setTextSize(30);
                                }
                            } else {
                                mIminPrintUtils.setTextSize(30);
                            }
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.printText("------------------------------------------------", 1);
                        }
                    }
                    else {
                        // With no previous block_id, a separator marks the step from a misc item
                        // to a non-misc one.
                        if (isPreviousMisc && !order_item.misc) {
                            if (isChef) {
                                mIminPrintUtils.setTextSize(30);
                            }
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.printText("------------------------------------------------", 1);
                        }
                    }
                    lineText = "" + lineText;
                    if (isChef) {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.sethaveBold(true);
                    } else {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                    }
                    mIminPrintUtils.setAlignment(0);
                    // Kitchen item lines print at size 38 bold; the size 30 set just above is
                    // replaced before anything prints.
                    if (isChef){
                        mIminPrintUtils.setTextSize(38);
                        mIminPrintUtils.printText(lineText, 1);}

                    // The instruction prints at the size left over: 38 on kitchen tickets, 25 on
                    // receipts.
                    if(!Validators.isNullOrEmpty(order_item.special_instruction )){
                        mIminPrintUtils.printText("  Instruction: "+order_item.special_instruction ,1);
                    }

                    // order_item_addons must be non-null for every item. The "Choose Your Base:"
                    // line prints once per item that has addons, before its addons.
                    if (order_item.order_item_addons.size() > 0) {
                        if (printStructure.items_subaddon.visibility) {
                            // Style
                            switch (printStructure.items_subaddon.style) {
                                case "underline":
                                    break;
                                case "bold":
                                    break;
                                case "reverse":
                                    break;
                                case "default":
                                    break;
                                default:
                                    break;
                            }
                            switch (printStructure.items_subaddon.size) {
                                case "size0":
                                    break;
                                case "size1":
                                    break;
                                case "size2":
                                    break;
                                case "size3":
                                    break;
                                default:
                                    break;
                            }
                            switch (printStructure.items_subaddon.alignment) {
                                case "center":
                                    break;
                                case "left":
                                    break;
                                case "right":
                                    break;
                                default:
                                    break;
                            }
                            mIminPrintUtils.printText("Choose Your Base:", 1);
                        }

                        for (OrderItemAddon order_item_addon : order_item.order_item_addons) {

                            // addons that have sub addons are skipped unless sub addon printing is enabled
                            if (MyApp.getInstance().appDatabase.addonDao().list(order_item_addon.addon_id).size() > 0) {
                                if (!MyApp.getInstance().getSubAddonStatus()) {
                                    continue;
                                }
                            }

                            // Kitchen tickets print only the addon name, indented two spaces, as
                            // do receipts for addons with a zero or negative price or total. The
                            // quantity goes in front only when above 1, for example "  2 Cheese".
                            if(isChef || (order_item_addon.price <= 0 || order_item_addon.total <= 0)){
                                if (order_item_addon.quantity > 1) {
                                    lineText = "  " + order_item_addon.quantity + " " + order_item_addon.addon_name + "\n";
                                } else {
                                    lineText = "  " + order_item_addon.addon_name + "\n";
                                }

                            }
                            else {
                                // Same eight-character right padding as the item price, applied to
                                // the addon total.
                                String linePrice1 = null;
                                int TotalLength1 = String.valueOf(formatter.format(order_item_addon.total)).length();

                                if (TotalLength1 > 7 || TotalLength1 <= 2) {
                                    linePrice1 = formatter.format(order_item_addon.total);
                                } else {

                                    if (TotalLength1 == 4)
                                        linePrice1 = "    " + formatter.format(order_item_addon.total);
                                    if (TotalLength1 == 5)
                                        linePrice1 = "   " + formatter.format(order_item_addon.total);
                                    if (TotalLength1 == 6)
                                        linePrice1 = "  " + formatter.format(order_item_addon.total);
                                    if (TotalLength1 == 7)
                                        linePrice1 = " " + formatter.format(order_item_addon.total);
                                }
                                String canceid = order_item_addon.addon_name;

                                String value = isChef ? "" : linePrice1;

                                // Same trailing-space rule as the item quantity. Unlike the
                                // name-only addon form, the quantity is shown here even when it is
                                // 1.
                                String qty = "" + order_item_addon.quantity;
                                if (qty.length() <= 1) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 2) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 3) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 4)
                                    qty = "" + qty;

                                // The width passed to getProductNameWithPad depends on the
                                // unpadded total's length: 39 for lengths 4 to 8 and 38 beyond.
                                // For example, "12.50" (length 5, padded to "   12.50") uses 39.
                                if (isChef) {
                                    lineText = qty + canceid;
                                }
                                else if (TotalLength1 == 3) {
                                    lineText = getProductNameWithPad(qty + canceid, value, 40);
                                }
                                else if (TotalLength1 <= 8 && TotalLength1 >= 4) {
                                    lineText = getProductNameWithPad(qty + canceid, value, 39);
                                }
                                else {
                                    lineText = getProductNameWithPad(qty + canceid, value, 38);
                                }
                            }
                            mIminPrintUtils.printText(lineText,1);
                        }


                    }

                    // order_item_ingredients must be non-null. "with" gives "  2 Extra Onion" and
                    // "without" prefixes "  No ". When both are set the result is "  No   2 Extra
                    // Onion". An ingredient with neither flag prints its bare name with no indent.
                    for (OrderItemIngredient order_item_ingredient : order_item.order_item_ingredients) {


                        String lineOption = order_item_ingredient.ingredient_name;
                        if (order_item_ingredient.with) {
                            lineOption = "  " + order_item_ingredient.quantity + " Extra " + lineOption;
                        }
                        if (order_item_ingredient.without) {
                            lineOption = "  No " + lineOption;
                        }
                        // Each option ends with a newline, as do the name-only addon lines.
                        lineOption = lineOption + "\n";
                        mIminPrintUtils.printText(lineOption, 1);
                    }

                    // Saved last, so the separator checks for the next item compare against this
                    // one.
                    isPreviousMisc = order_item.misc;
                    blockId = order_item.block_id;
                }


                // Closing separator for the item list, printed whenever items is visible, even for
                // an empty list.
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }

            // Totals print only when printTotalInPrint is set. Subtotal prints whenever it is
            // visible. Gratuity, discount, delivery charge and service charge print only when
            // above zero.
            if (printTotalInPrint) {
                if(printStructure.subtotal.visibility){
                    // Style
                    switch (printStructure.subtotal.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.subtotal.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.subtotal.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }

                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.setAlignment(2);
                    mIminPrintUtils.printText("Sub Total: " + MyApp.df.format(order.sub_total), 1);
                }
                if(printStructure.gratuity.visibility){

                    // Style
                    switch (printStructure.gratuity.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.gratuity.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.gratuity.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }
                    if (order.gratuity > 0) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.setAlignment(2);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText("Gratuity: " + MyApp.df.format(order.gratuity), 1);
                    }

                }
                if(printStructure.discount.visibility){

                    // Style
                    switch (printStructure.discount.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.discount.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.discount.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }
                    if (order.discount > 0) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(2);
                        mIminPrintUtils.printText("Discount: " + MyApp.df.format(order.discount), 1);
                    }


                }
                if(printStructure.delivery_charge.visibility){

                    // Style
                    switch (printStructure.delivery_charge.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.delivery_charge.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.delivery_charge.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }

                    if (order.delivery_charge > 0) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(2);
                        mIminPrintUtils.printText("Delivery Charge: " + MyApp.df.format(order.delivery_charge), 1);
                    }

                }


                if(printStructure.service_charge.visibility){
                    // Style
                    switch (printStructure.service_charge.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.service_charge.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.service_charge.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }

                    if (order.service_charge > 0) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(2);
                        mIminPrintUtils.printText("Service Charge: " + MyApp.df.format(order.service_charge), 1);
                    }

                }


                if (printStructure.grand_total.visibility) {
                    // Style
                    switch (printStructure.grand_total.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.grand_total.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.grand_total.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }

                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    // No alignment is set in this section, so the total keeps the alignment of the
                    // last line printed before it.
                    mIminPrintUtils.printText("Total: " + MyApp.df.format(order.total), 1);
                }
                // The separator size is reset only when at least one total entry is visible; the
                // separator itself prints regardless.
                if (printStructure.subtotal.visibility || printStructure.discount.visibility||
                        printStructure.delivery_charge.visibility || printStructure.service_charge.visibility||printStructure.gratuity.visibility || printStructure.grand_total.visibility)
                    mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------",1);
            }

            // The payment section needs a non-null, non-empty order_payments list. Otherwise
            // nothing prints here, not even a separator.
            if (order.order_payments !=null && order.order_payments.size() > 0) {

                if (printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility) {
                    // Style
                    switch (printStructure.payment_detail_header.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.payment_detail_header.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.payment_detail_header.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }

                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.setAlignment(1);
                    // The header shows the order total, not the sum of the payments listed below.
                    mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(order.total), 1);
                }

                // When payment_detail exists but is hidden, only a separator is printed.
                if (printStructure.payment_detail != null) {
                    // Style
                    if (printStructure.payment_detail.visibility) {

                        switch (printStructure.payment_detail.style) {
                            case "underline":
                                break;
                            case "bold":
                                break;
                            case "reverse":
                                break;
                            case "default":
                                break;
                            default:
                                break;
                        }
                        switch (printStructure.payment_detail.size) {
                            case "size0":
                                break;
                            case "size1":
                                break;
                            case "size2":
                                break;
                            case "size3":
                                break;
                            default:
                                break;
                        }
                        switch (printStructure.payment_detail.alignment) {
                            case "center":
                                break;
                            case "left":
                                break;
                            case "right":
                                break;
                            default:
                                break;
                        }

                        String payLine = "";
                        for (OrderPayment orderPayment : order.order_payments) {

                            // payment_method_name must be non-null. "cash" and "Voucher" match in
                            // any case, and every other method is labelled with card_payment_type.
                            // A missing hashMap key puts the text "null" in the label, from string
                            // concatenation.
                            if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                payLine = hashMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                            } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                payLine = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                            } else {
                                payLine = hashMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                            }
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(true);
                            mIminPrintUtils.printText(payLine, 1);
                        }

                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    } else {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    }
                }
            }

            if (printStructure.serve_by.visibility ) {
                switch (printStructure.serve_by.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.serve_by.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.serve_by.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }

                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);

                // The served-by name comes from the user logged in at print time, not from the
                // order.
                mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);

                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // order.customer is read for the mobile number whenever this section is visible. It
            // must therefore be non-null here, even for orders without a customer name.
            if (printStructure.customer_detail != null && printStructure.customer_detail.visibility) {

                switch (printStructure.customer_detail.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.customer_detail.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.customer_detail.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                // Customer name and mobile each print only when non-empty.
                if (!Validators.isNullOrEmpty(order.customer_name)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText("Cust Name: " + order.customer_name, 1);
                }
                if (!Validators.isNullOrEmpty(order.customer.mobile)) {
                    mIminPrintUtils.printText("Cust No: " + order.customer.mobile, 1);
                }
                String address = null;
                // The address is printed for order type 3 only. It is joined from the customer
                // fields in the order shown, with no check on each part.
                if (orderTypeId == 3) {
                    //get the address
                    address = "Address: " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " +
                            order.customer.country + ", " + order.customer.postcode;
                    mIminPrintUtils.printText(address, 1);
                }

                //only print "----" separator when necessary
                if (!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                }
            }


            if (printStructure.payment_status.visibility ) {


                switch (printStructure.payment_status.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.payment_status.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.payment_status.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }

                // The status compares the formatted total and total_paid strings, so amounts that
                // format alike count as paid. A total_paid of 0 is unpaid and a different positive
                // amount is partial. A negative amount prints no status line, though the separator
                // still follows.
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                //print unpaid, paid or partially paid status
                if (order.total_paid == 0) {
                    mIminPrintUtils.printText("Payment Status: " + hashMap.get("unpaid_payment_title"), 1);
                } else if (MyApp.df.format(order.total).equalsIgnoreCase(MyApp.df.format(order.total_paid))) {
                    mIminPrintUtils.printText("Payment Status: " + hashMap.get("paid_payment_title"), 1);

                } else if (order.total_paid > 0) {
                    mIminPrintUtils.printText("Payment Status: " + hashMap.get("partial_payment_title"), 1);
                }
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }

            // Without an order_comment setting, a non-empty comment is still printed. With the
            // setting, it prints only when visible.
            if (printStructure.order_comment != null) {
                if (printStructure.order_comment.visibility ) {
                    // Style
                    switch (printStructure.order_comment.style) {
                        case "underline":
                            break;
                        case "bold":
                            break;
                        case "reverse":
                            break;
                        case "default":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.order_comment.size) {
                        case "size0":
                            break;
                        case "size1":
                            break;
                        case "size2":
                            break;
                        case "size3":
                            break;
                        default:
                            break;
                    }
                    switch (printStructure.order_comment.alignment) {
                        case "center":
                            break;
                        case "left":
                            break;
                        case "right":
                            break;
                        default:
                            break;
                    }
                    if (!Validators.isNullOrEmpty(order.comment)) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText("Comment: " + order.comment, 1);
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    }
                }
            }
            else {
                if (!Validators.isNullOrEmpty(order.comment)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    if (isChef) {
                        mIminPrintUtils.printText("Comment: " + order.comment, 1);
                    } else {
                        mIminPrintUtils.printText("Comment: " + order.comment, 1);
                    }
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                }
            }

            // Repeats the order type heading at the foot of kitchen tickets, again only when
            // orderTypeHeading is not empty.
            if (printStructure.footer_order_type.visibility && isChef) {
                // Style
                switch (printStructure.footer_order_type.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_order_type.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_order_type.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }

                if (!Validators.isNullOrEmpty(orderTypeHeading) && isChef) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("** " + orderTypeHeading + " **", 1);

                }

            }


            // At the foot of kitchen tickets the table number, preceded by a separator, prints
            // only when order.table_number is not empty.
            if (printStructure.footer_table_number!=null && printStructure.footer_table_number.visibility && isChef) {
                // Style
                switch (printStructure.footer_table_number.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_table_number.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_table_number.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                if (!Validators.isNullOrEmpty(order.table_number)) {
                    mIminPrintUtils.setAlignment(1);

                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);

                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("Table No: " + order.table_number, 1);

                }
            }

            if ( printStructure.footer_order_number!=null && printStructure.footer_order_number.visibility && isChef) {
                // Style
                switch (printStructure.footer_order_number.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_order_number.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer_order_number.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                // An _id of 0 skips the footer order number.
                if (order._id != 0) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("Order No: " + order._id, 1);
                }
            }


            // This repeats the customer name under the header_customer_name setting. For type ids
            // "2" and "5" the kitchen ticket shows it both near the top and here.
            if (printStructure.header_customer_name!=null && printStructure.header_customer_name.visibility && isChef) {
                // Style
                switch (printStructure.header_customer_name.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.header_customer_name.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.header_customer_name.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText(order.customer_name, 1);
                }
            }


            // Each footer line prints only when non-empty.
            if (printStructure.footer.visibility) {
                // Style
                switch (printStructure.footer.style) {
                    case "underline":
                        break;
                    case "bold":
                        break;
                    case "reverse":
                        break;
                    case "default":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer.size) {
                    case "size0":
                        break;
                    case "size1":
                        break;
                    case "size2":
                        break;
                    case "size3":
                        break;
                    default:
                        break;
                }
                switch (printStructure.footer.alignment) {
                    case "center":
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.sethaveBold(false);
                if (!Validators.isNullOrEmpty(footerA)) {
                    mIminPrintUtils.printText(footerA, 1);
                }
                if (!Validators.isNullOrEmpty(footerB)) {
                    mIminPrintUtils.printText(footerB, 1);
                }
            }

            // Reached only when every section above completed; an exception anywhere earlier skips
            // this feed and the cut.
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

        }catch(Exception e){
            // The exception is only logged, so the caller gets no sign that the print stopped
            // early.
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }


    /**
     * Method to print separator on print output
     */
    public void printSeparator(){
            // Same separator used throughout printOrderEpos: 48 dashes at size 30, alignment 1.
            // Bold is left as it was.
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------",1);
    }

    /**
     * Method to set text size, boldness (font 2) and alignment for printing
     */
    public void setTextStyle(int textSize, int font, int align){
        // Font 2 turns bold on; any other value turns it off.
        mIminPrintUtils.setTextSize(textSize);
        mIminPrintUtils.sethaveBold(font==2?true:false);
        mIminPrintUtils.setAlignment(align);
    }

    /**
     * Prints a name and amount with the same three-column layout as receipt item lines, so totals
     * printed this way line up with the item prices.
     */
    public void setTotalView(String name, String amount){
        String[] lines = new String[3];
        int[] lineSizes ;
        int[] lineAlign ;
        int[] lineStyle ;

        lines[0] = "";
        lines[1] = name;
        lines[2] = amount;

        lineSizes = new int[]{0, 8, 2};
        lineAlign = new int[]{0,0,2};
        lineStyle = new int[]{26,26,26};
        mIminPrintUtils.printColumnsText(lines, lineSizes, lineAlign, lineStyle);
    }
}
