/*
 * Turns restaurant orders, online orders, reservations and card payment slips into printed tickets
 * on iMin devices, all through the one IminPrintUtils handle that the constructor obtains and
 * initialises. Each print method writes text line by line and changes size, bold and alignment on
 * that shared handle as it goes, so every setting stays in force until something changes it; the
 * shared helpers printSeparator, setTextStyle and setTotalView depend on that. Order receipts
 * follow one of two schemes: a fixed order of sections switched on and off by PrintStructure
 * visibility flags, or the order of a PrintStyle list whose keys pick each section. Item, add-on
 * and total rows are lined up either by the three-column printColumnsText call or by the padding
 * helpers at the bottom of the class. Every ticket ends with blank lines, a paper feed and a
 * partial cut.
 */
package com.garrotra.epos_2021.comman.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.merchant.models.RestaurantUser;
import com.garrotra.epos_2021.models.Addon;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.Reservation;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.models.SurChargesModel;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.imin.library.SystemPropManager;
import com.imin.printerlib.IminPrintUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Prints receipts and kitchen tickets on iMin devices through IminPrintUtils. Text size, bold and
 * alignment set on mIminPrintUtils carry over to every later print until changed. That is why each
 * section below sets them again before printing instead of relying on what the previous section
 * left.
 *
 * Renders an Order onto an iMin printer, following a configurable list of print entries.
 *
 * This class prints an order ticket through IminPrintUtils. It walks the configured list of print
 * rows in order, and each row key decides what is printed and whether a separator follows.
 * reprintOrderKitchenCopy switches between the kitchen copy and the customer copy.
 *
 * Lays out reservation, MOTO and card-reader slips through IminPrintUtils, setting size, alignment
 * and bold just before the text they apply to.
 *
 * Receipt printing for online orders on iMin printers, plus the text padding and
 * splitting helpers it relies on.
 */
public class IMinPrinterUtils {
    /**
     * Printer handle used by every method. initIMinPrinter fills it in from the constructor, so it
     * is set before any print call can run. Its text size, bold flag and alignment carry over
     * between calls, and that includes separate tickets printed by the same object, so each method
     * sets its style before it prints anything.
     */
    private IminPrintUtils mIminPrintUtils;
    /**
     * Shared number format for item and add-on prices. Every order method here applies the pattern
     * 0.00 before using it, so 5 prints as 5.00 and 12.5 as 12.50. printOrderFoodHub and
     * printOrder build their own local format instead of using this field.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.
            getNumberInstance(Locale.US);
    /**
     * Restaurant read from preferences once, during printer setup. The online service charge
     * checks in printOrderFoodHub and printOrder read service_charge_status from this copy. No
     * other method here assigns the field again.
     */
    private RestaurantUser loggedInRestaurant;


    /**
     * Creating the object opens the printer at once. The context is used only to get the
     * IminPrintUtils instance.
     */
    public IMinPrinterUtils(Context currentActivity){
        initIMinPrinter(currentActivity);
    }

    /**
     * Gets the printer handle, resets its USB device and then chooses the connection type from the
     * device model string. Because of the null check an existing handle is kept, so a repeat call
     * only resets and re-initialises it. A model that matches none of the listed names gets no
     * initPrinter call at all, and printing then depends on the state the library is already in.
     */
    private void initIMinPrinter(Context currentActivity) {
        if (mIminPrintUtils==null) {
            mIminPrintUtils = IminPrintUtils
                    .getInstance(currentActivity);
        }
        // The USB reset runs for every model, before the model is checked.
        mIminPrintUtils.resetUSBDevice();
        // Model text as reported by the system. Every entry below is matched exactly except
        // D4-505, which also matches any longer model string that begins with it.
        String model =SystemPropManager.getModel();
        if(TextUtils.equals("M2-202", model)
                || TextUtils.equals("M2-203", model)
                ||TextUtils.equals("M2-Pro", model) ){
            // The three models in this branch are opened over SPI.
            mIminPrintUtils.initPrinter(com.imin.printerlib.IminPrintUtils.PrintConnectType.SPI);
        }else if(TextUtils.equals("S1-701", model) || TextUtils.equals("S1-702", model)){
            // These two models are opened over USB.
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
            // The long model list also opens over USB. The result is the same as the two-model
            // branch above; the models are only listed separately.
            mIminPrintUtils.initPrinter(com.imin.printerlib.IminPrintUtils.PrintConnectType.USB);
        }
        // Caches the logged-in restaurant so the online receipts can decide whether to show a
        // service charge.
        loggedInRestaurant = MyApp.getInstance().myPreferences.getLoggedInRestaurant();
    }



    /**
     * Prints one order in a fixed order of sections, using PrintStructure only for on and off
     * visibility. isChef selects the kitchen layout, which drops the logo, the header, the item
     * prices and the order type line, and adds a large order type heading, table number, order
     * number and customer name. printTotalInPrint controls the whole totals block. hashMap
     * supplies the payment labels and the payment status titles. With alignmentId below 2 the
     * header is printed as it is; with 2 or more each of its lines is right-aligned in 35
     * characters.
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

        // Looked up once per ticket. Only a value of yes, in any case, changes how block
        // separators are drawn in the items loop.
        SiteSetting siteSetting = MyApp.getInstance().findSetting("print_block_bill");
        // An empty order type id becomes -1, which matches none of the type checks below. The
        // parse runs before the try block, so a type id that is not a number throws to the caller
        // instead of being logged.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? -1 : Integer.parseInt(order.order_type_id);

        // Applied again on each call because the formatter is shared with the other order methods.
        formatter.applyPattern("0.00");
        try {
            // The logo is printed only on customer copies and only when a bitmap was passed in.
            // The second setAlignment call is the one that takes effect, so the logo is centred.
            if(!isChef && bitmap!=null){
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(bitmap, 2500);
            }

            // Header style: size 25, bold, left-aligned. On kitchen copies, where no header is
            // printed, this style is still in force for the lines that follow until one of them
            // changes it.
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(0);

            if (!isChef) {
                // With alignmentId 0 or 1 the header goes out as one block. With 2 or more it is
                // split on newlines and each line is padded on the left to 35 characters, so a
                // 7-character line gets 28 leading spaces and ends at column 35.
                if (alignmentId < 2) {
                    mIminPrintUtils.printText(header, 1);
                } else {
                    String[] headerC = header.split("\n");
                    for (String ligne : headerC) {
                        // The header parameter is reused to hold each padded line before it is
                        // printed.
                        header = padLeftSpace(ligne, 35);
                        mIminPrintUtils.printText(header, 1);
                    }
                }
            }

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
                // Even when the section is visible, nothing prints unless the caller passed a
                // heading. The heading is wrapped in asterisks, for example ** Takeaway ** for a
                // heading of Takeaway, and printed at size 35, bold and centred.
                if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("** " + orderTypeHeading + " **", 1);
                }
            }

            // The customer name near the top is a kitchen-only line. It has no style call of its
            // own, so it prints at size 35, bold and centred when the heading above was printed,
            // and otherwise in the header's size 25 bold left style.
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
                    // Order type ids are compared as text, so only the exact strings 2 and 5 (in
                    // any case) print the name; a value such as 02 does not match.
                    if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5"))
                        mIminPrintUtils.printText(order.customer_name, 1);
                }
            }


            // Dash line after the header, printed on both copies. Dash lines are drawn at size 30
            // and centred, so each later section sets its own size and alignment again.
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);

            // The title appears only on the kitchen copy, and only when a title text is passed. It
            // prints at size 35, bold and centred, followed by its own dash line.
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
                    // An empty title prints nothing, not even the dash line.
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
            // The order number uses the local numeric _id. It prints at size 25, regular and
            // left-aligned.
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
                // The size, bold and alignment are set here because the title block above may have
                // left size 35 and centring in force.
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.printText("Order No: " + order._id, 1);

                // Only the size change depends on isChef. The centred dash line follows on both
                // copies, at size 30 on kitchen copies and at the current size 25 on customer
                // copies.
                if (isChef)
                    mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // Table number and diner count are printed only for order type id 1. When both
            // sections are visible they share one line; otherwise whichever one is visible gets
            // its own line. In each case a bold, centred dash line at size 30 follows.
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
                // Both lines use size 25, regular and left-aligned.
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
                // For example, table 7 with 4 guests prints Table No: 7  No of Diner: 4.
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
                // Branch for when only the table section is visible: the table number goes on its
                // own line.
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

                // Branch for when only the diner section is visible: the guest count goes on its
                // own line.
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.printText("No of Diner: " + order.no_guest, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }

            // Date and time are formatted once here for the date and time sections below. A
            // created_at containing Z is parsed with the Zulu pattern and any other value with the
            // plain pattern. Both produce day-month-year text and a 12-hour clock time with AM or
            // PM.
            String date;
            String time;
            if (order.created_at.contains("Z")) {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }

            // When both the date and the time are visible they share the date line, and the time
            // section below prints nothing, because it runs only while the date is hidden.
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

                // Style for the date line: left-aligned, size 25, regular.
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                // The time is appended to this line only when the time section exists and is
                // visible; otherwise the date prints alone with a trailing space.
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

            // The time gets a line of its own only when the order_date section exists but is
            // hidden. If order_date is null, no time line is printed even when order_time is
            // visible.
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
                // An empty formatted time also suppresses the line and its dash line.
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

            // Customer copies print an order type line for every type id above 1. No
            // PrintStructure flag controls this line.
            if (orderTypeId > 1 && !isChef) {

                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText("Order Type: " + order.order_type, 1);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // Column heading for the item rows. No separator follows it, so the first item prints
            // directly below it.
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
                // The heading's style is set here because the previous section finished with a
                // size 30 centred dash line.
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText("Qty  Name", 1);

            }

            // Item rows. blockId and isPreviousMisc carry the previous item's values from one loop
            // pass to the next; they decide where separators go.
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
                // Null until the first item has been handled, so no block separator appears before
                // the first row.
                String blockId = null;
                // True when the previous item was a misc item; this only matters while blockId is
                // null.
                boolean isPreviousMisc = false;
                // Text for the price column. It is left empty on kitchen copies.
                String orderItemPrice = "";

                // Every item in the order goes through the same steps: build the row, print it,
                // handle separators, then instructions, add-ons and ingredients.
                for (OrderItem order_item : order.order_items) {

                    // Kitchen copies use the short product name when one is set; customer copies
                    // always use the full product name.
                    String productName = order_item.product_name;
                    if (isChef && !Validators.isNullOrEmpty(order_item.product_short_name)) {
                        productName = order_item.product_short_name;
                    }
                    String quantity;
                    // Kitchen copies print the quantity sent to the kitchen, and fall back to the
                    // full quantity when that count is 0. Customer copies always print the ordered
                    // quantity.
                    if (isChef) {
                        if (order_item.sent_to_kitchen_quantity_for_local_use == 0) {
                            quantity = "" + order_item.quantity;
                        } else {
                            quantity = "" + order_item.sent_to_kitchen_quantity_for_local_use;
                        }
                    } else {
                        quantity = "" + order_item.quantity;
                    }
                    // A quantity of up to three digits gets one trailing space before the name;
                    // four digits get none. So 2 becomes 2 followed by a space, and 1000 runs
                    // straight into the name.
                    if (quantity.length() <= 1) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4)
                        quantity = quantity + "";

                    // Column texts for printColumnsText. The arrays are filled in and replaced
                    // only in the customer branch below.
                    String[] lines = new String[3];
                    int[] lineSizes = new int[3];
                    int[] lineAlign = new int[3];
                    int[] lineStyle = new int[3];

                    String linePrice = null;
                    // Length of the price once formatted with 0.00. It decides how many spaces go
                    // in front of the price so that prices line up.
                    int TotalLength = String.valueOf(formatter.format(order_item.total)).length();

                    // Prices are padded on the left to eight characters. For example 5 formats to
                    // 5.00 (length 4) and gets four spaces, 12.50 gets three, 123.45 gets two and
                    // 1234.56 gets one. Longer values are printed without padding.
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

                    // Kitchen copies show no price, so the price column is blank.
                    if(isChef){
                        orderItemPrice="";
                    }
                    else{
                        orderItemPrice = linePrice;
                    }

                    // Quantity and name together form the middle column.
                    String lineText = quantity + productName ;

                    // The first column is always empty, so the row prints as name and price.
                    lines[0] = "";
                    lines[1] = lineText;
                    lines[2] = orderItemPrice;

                    // Customer copies print the row here, as three columns: an empty first column,
                    // then the name with width 8 left-aligned, then the price with width 2
                    // right-aligned, all with size 26 passed to printColumnsText. Kitchen copies
                    // print their row further down, after any separator.
                    if (isChef)
                        lineText = quantity + productName ;
                    else {
                        lineSizes = new int[]{0, 8, 2};
                        lineAlign = new int[]{0, 0, 2};
                        lineStyle = new int[]{26, 26, 26};
                        mIminPrintUtils.printColumnsText(lines, lineSizes, lineAlign, lineStyle);
                    }
                    // A block_id that differs from the previous item's triggers a centred dash
                    // line. On customer copies the print_block_bill setting only decides whether
                    // size 30 is set first; the dash line itself prints on each block change. The
                    // comparison ignores case.
                    if (blockId != null) {

                        if (!blockId.equalsIgnoreCase(order_item.block_id)) {
                            if (!isChef) {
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
                        // While the previous item had no block id, moving from a misc item to a
                        // non-misc one also draws a dash line, on both copies. Only kitchen copies
                        // switch to size 30 for it.
                        if (isPreviousMisc && !order_item.misc) {
                            if (isChef) {
                                mIminPrintUtils.setTextSize(30);
                            }
                            mIminPrintUtils.setAlignment(1);
                            mIminPrintUtils.printText("------------------------------------------------", 1);
                        }
                    }
                    // Row style: kitchen copies are bold at size 30, customer copies regular at
                    // size 25. The kitchen row then switches to size 38 just before printing.
                    lineText = "" + lineText;
                    if (isChef) {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.sethaveBold(true);
                    } else {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                    }
                    mIminPrintUtils.setAlignment(0);
                    // The kitchen row prints here, at size 38 and bold, below any separator drawn
                    // above.
                    if (isChef){
                        mIminPrintUtils.setTextSize(38);
                        mIminPrintUtils.printText(lineText, 1);}

                    // Special instructions follow the item on both copies, indented by two spaces,
                    // in whatever style the row left in force.
                    if(!Validators.isNullOrEmpty(order_item.special_instruction )){
                        mIminPrintUtils.printText("  Instruction: "+order_item.special_instruction ,1);
                    }

                    // Add-on block: an optional Choose Your Base heading, then one line for each
                    // add-on that is not skipped.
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
                            // The heading uses the current row style; the add-on style fields are
                            // read but the printer settings are not changed here.
                            mIminPrintUtils.printText("Choose Your Base:", 1);
                        }

                        for (OrderItemAddon order_item_addon : order_item.order_item_addons) {

                            // addons that have sub addons are skipped unless sub addon printing is enabled
                            if (MyApp.getInstance().appDatabase.addonDao().list(order_item_addon.addon_id).size() > 0) {
                                // Add-ons that have entries of their own in the local addon table
                                // are left out unless the app's sub-add-on setting is on.
                                if (!MyApp.getInstance().getSubAddonStatus()) {
                                    continue;
                                }
                            }

                            // Kitchen copies, and add-ons whose price or total is 0 or less, show
                            // only the name, indented two spaces, with the quantity in front when
                            // it is above 1 (for example, 2 followed by Cheese). Priced add-ons on
                            // customer copies get a padded price.
                            if(isChef || (order_item_addon.price <= 0 || order_item_addon.total <= 0)){
                                if (order_item_addon.quantity > 1) {
                                    lineText = "  " + order_item_addon.quantity + " " + order_item_addon.addon_name + "\n";
                                } else {
                                    lineText = "  " + order_item_addon.addon_name + "\n";
                                }

                            }
                            else {
                                String linePrice1 = null;
                                // Uses the same eight-character left padding of the price as the
                                // item rows.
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
                                // The add-on name goes into the middle of the row as it is.
                                String canceid = order_item_addon.addon_name;

                                String value = isChef ? "" : linePrice1;

                                // Add-on quantities are padded the same way as item quantities:
                                // one trailing space for up to three digits.
                                String qty = "" + order_item_addon.quantity;
                                if (qty.length() <= 1) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 2) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 3) {
                                    qty = qty + " ";
                                } else if (qty.length() <= 4)
                                    qty = "" + qty;

                                if (isChef) {
                                    lineText = qty + canceid;
                                }
                                else if (TotalLength1 == 3) {
                                    lineText = getProductNameWithPad(qty + canceid, value, 40);
                                }
                                else if (TotalLength1 <= 8 && TotalLength1 >= 4) {
                                    // The name is padded to 40 characters when the price text is 3
                                    // characters long, to 39 for lengths 4 to 8, and to 38
                                    // otherwise. With an eight-character padded price, a short
                                    // name row comes to 39 + 1 + 8 = 48 characters, the same width
                                    // as the dash line.
                                    lineText = getProductNameWithPad(qty + canceid, value, 39);
                                }
                                else {
                                    lineText = getProductNameWithPad(qty + canceid, value, 38);
                                }
                            }
                            // Each add-on line is printed in the current row style.
                            mIminPrintUtils.printText(lineText,1);
                        }


                    }

                    // Ingredient changes: with gives two spaces, the quantity, Extra and the name;
                    // without puts two spaces and No in front. If both flags are set the line
                    // reads No, three spaces, 2 Extra Onion. An ingredient with neither flag
                    // prints its bare name with no indent.
                    for (OrderItemIngredient order_item_ingredient : order_item.order_item_ingredients) {


                        String lineOption = order_item_ingredient.ingredient_name;
                        if (order_item_ingredient.with) {
                            lineOption = "  " + order_item_ingredient.quantity + " Extra " + lineOption;
                        }
                        if (order_item_ingredient.without) {
                            lineOption = "  No " + lineOption;
                        }
                        // The trailing newline puts a blank gap under each ingredient line.
                        lineOption = lineOption + "\n";
                        mIminPrintUtils.printText(lineOption, 1);
                    }

                    // Stores this item's misc flag and block id for the separator test on the next
                    // item.
                    isPreviousMisc = order_item.misc;
                    blockId = order_item.block_id;
                }


                // Closing dash line after the item list. It is printed even when the order has no
                // items.
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }

            // Totals block, right-aligned. The subtotal prints whenever its section is visible.
            // Gratuity, discount, delivery charge and service charge print only when they are
            // above 0. The grand total follows at size 35 and bold, and a closing dash line ends
            // the block.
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

                    // Each totals line sets its own size, bold and alignment, because any of the
                    // earlier ones may be skipped.
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.setAlignment(2);
                    // Money here is formatted with MyApp.df, not with the shared formatter.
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
                    // A zero or negative gratuity leaves no line, even when the section is
                    // visible.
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
                    // Same rule as gratuity: the line prints only for a positive discount.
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

                    // Printed only for a positive delivery charge.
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

                    // Printed only for a positive service charge.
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

                    // No alignment is set here. The total keeps the right alignment from the line
                    // before it, or the centring of the last dash line when no totals line printed
                    // before it.
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("Total: " + MyApp.df.format(order.total), 1);
                }
                // Size 30 is set only when at least one totals section is visible; the centred
                // dash line below prints either way.
                if (printStructure.subtotal.visibility || printStructure.discount.visibility||
                        printStructure.delivery_charge.visibility || printStructure.service_charge.visibility||printStructure.gratuity.visibility || printStructure.grand_total.visibility)
                    mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------",1);
            }

            // The payment section exists only for orders that have at least one recorded payment.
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
                    // The header shows the order total, not the sum of the payments listed under
                    // it.
                    mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(order.total), 1);
                }

                // When the payment_detail section is missing, neither payment lines nor a closing
                // dash line are printed.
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
                        // Each payment gets one centred, bold line at size 25. A method named cash
                        // uses the cash_payment_type label from hashMap, Voucher gets a fixed
                        // label, and any other method uses the card_payment_type label. A label
                        // missing from the map appears as the text null.
                        for (OrderPayment orderPayment : order.order_payments) {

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

                        // One dash line after all the payment lines.
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    } else {
                        // With the payment lines hidden, only the dash line is printed.
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("------------------------------------------------", 1);
                    }
                }
            }

            // Served By shows the username of the user who is logged in at print time, not a value
            // stored on the order.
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

                // Left-aligned, size 25, regular, because the previous section ended with a
                // centred dash line.
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);

                mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);

                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);
            }


            // Customer block: the name and mobile number when present, and for order type id 3 an
            // address built from the customer record. The dash line follows only if at least one
            // of these was printed.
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
                // The name line sets size 25 and regular type; the mobile and address lines that
                // follow keep that style.
                if (!Validators.isNullOrEmpty(order.customer_name)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText("Cust Name: " + order.customer_name, 1);
                }
                if (!Validators.isNullOrEmpty(order.customer.mobile)) {
                    mIminPrintUtils.printText("Cust No: " + order.customer.mobile, 1);
                }
                String address = null;
                // For type id 3 the address line is printed even when all its parts are empty, and
                // its non-empty text then also brings the dash line below.
                if (orderTypeId == 3) {
                    //get the address
                    address = "Address: " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " +
                            order.customer.country + ", " + order.customer.postcode;
                    mIminPrintUtils.printText(address, 1);
                }

                //only print "----" separator when necessary
                if (!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                    // Dash line only after something was printed in this block.
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------", 1);
                }
            }


            // The status line picks a title from hashMap. Nothing paid gives the unpaid title. A
            // paid amount equal to the total, once both are formatted by MyApp.df, gives the paid
            // title. Any other positive amount gives the partial title. A negative total_paid that
            // differs from the total prints no status line, but the dash line still follows.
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

                // Left-aligned size 25 regular for the status line.
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.setAlignment(0);
                //print unpaid, paid or partially paid status
                if (order.total_paid == 0) {
                    // Comparing the formatted text lets amounts that differ only beyond the
                    // displayed decimals count as fully paid.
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

            // When the order_comment section is configured, its visibility decides. When it is
            // missing altogether, any non-empty comment is printed on both copies.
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
                    // An empty comment prints neither the line nor its dash line.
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
                // Both branches print the same Comment line.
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

            // The kitchen footer repeats the order type heading, large, bold and centred, when a
            // heading is given.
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

                // The isChef test repeats the section condition; the heading text must also be
                // non-empty.
                if (!Validators.isNullOrEmpty(orderTypeHeading) && isChef) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("** " + orderTypeHeading + " **", 1);

                }

            }


            // Kitchen footer table line: a dash line and then Table No at size 35 and bold, only
            // when the order has a table number.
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

            // Kitchen footer order number. It is skipped when _id is 0.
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
                // Printed at size 35, bold and centred, below the table number.
                if (order._id != 0) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText("Order No: " + order._id, 1);
                }
            }


            // Kitchen copies print the customer name a second time here, centred at size 25, again
            // only for order type ids 2 and 5.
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


            // Footer texts are centred at size 25 and regular, and each prints only when it is not
            // empty.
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

            // End of the ticket: blank lines, a three-line feed and a partial cut. An exception
            // anywhere above jumps past these steps, so a failed ticket is not cut; the error is
            // only logged.
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

        }catch(Exception e){
            // The stack trace goes to the app log and the exception to standard output; nothing is
            // reported back to the caller.
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }


    /**
     * Method to print separator on print output
     */
    public void printSeparator(){
            // Leaves size 30 and centring in force after it returns, which is why callers set
            // their own style again before the next text.
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------",1);
    }

    /**
     * Method to set text size, boldness (font 2) and alignment for printing
     */
    public void setTextStyle(int textSize, int font, int align){
        // Only font code 2 turns bold on. The underline code 4 and reverse code 8 used by the
        // callers both result in regular text.
        mIminPrintUtils.setTextSize(textSize);
        mIminPrintUtils.sethaveBold(font==2?true:false);
        mIminPrintUtils.setAlignment(align);
    }

    /**
     * Prints a label and an amount as one three-column row in the same layout as the item rows: an
     * empty column, the label with width 8 left-aligned, and the amount with width 2
     * right-aligned. It sets no size or bold, so the row uses whatever style the caller left in
     * force.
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

    /**
     * Prints an order by going through listPrintStructure in order, so the list decides both which
     * sections appear and where. Each entry's key picks the section, and its style, size,
     * alignment, separator, all_separator and price fields shape it. printStructure is still read
     * for pairing the date with the time and for the add-on style. isKitchenCopy hides the logo,
     * the header and the order type line, blanks add-on prices, and enables the title, the order
     * type heading, the customer name and the footer order details.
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
        // Looked up once per ticket; only the value yes affects block separators on customer
        // copies.
        SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
        int orderTypeId;
        // An empty order type id becomes 0 here, not -1 as in printOrderEpos. The table and diner
        // keys need type id 1, and the order type line needs a value above 1. The parse runs
        // outside the try, so a type id that is not a number throws to the caller.
        if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            orderTypeId = 0;
        } else {
            orderTypeId = Integer.parseInt(orderDetail.order_type_id);
        }
        // The shared formatter is set again because other methods use it too.
        formatter.applyPattern("0.00");
        try {
            String date;
            String time;
            // The date and time text are worked out once before the loop; the order_date and
            // order_time keys use them.
            if (orderDetail.created_at.contains("Z")) {
                date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }
            // Each entry is handled independently. Its key picks one case of the switch below, and
            // a key that matches no case prints nothing.
            for (int i = 0; i < listPrintStructure.size(); i++) {

                String key = listPrintStructure.get(i).key;

                int style = 0;
                // Style names map to the codes setTextStyle expects: bold is 2, underline 4,
                // reverse 8, and any other value 0.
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
                // Sizes size1 to size3 all map to 35; any other value maps to 25.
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
                // center maps to 1 and right to 2; any other value means left, which is 0.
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

                // separator draws a dash line after the section, all_separator draws one between
                // items, and price shows the item price column.
                boolean separator = listPrintStructure.get(i).separator;
                boolean all_separator = listPrintStructure.get(i).all_separator;
                boolean priceEnabled = listPrintStructure.get(i).price;

                // Applied before every key so that each section starts from its own style,
                // whatever the previous section left in force.
                setTextStyle(tsize, style, alignment);

                switch (key) {
                    case "logo":
                        // The logo is for customer copies only. Its separator is drawn only when a
                        // logo was actually printed.
                        if (!isKitchenCopy) {
                            if (tiffintomLogo != null) {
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
                            // headerAlignment below 2 prints the header as it is; 2 or more
                            // right-aligns each line in 35 characters, as in printOrderEpos.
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
                        // Uses the local numeric _id.
                        mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "table_no":
                        // The table line exists only for order type id 1.
                        if (orderTypeId == 1) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "no_of_diners":
                        // The diner line also needs order type id 1.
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
                            // The time joins the date line only when printStructure.order_time is
                            // visible. The order_time key then prints nothing, because it runs
                            // only while order_date is hidden.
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
                        // A null order_date section leaves this key silent even if a time is
                        // available.
                        if (printStructure.order_date != null && printStructure.order_date.visibility == false) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("Time :" + time, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "items_header":
                        // Customer copies with a type id above 1 print the order type and a
                        // separator before the Qty Name heading, whatever the entry's separator
                        // flag says.
                        if (orderTypeId > 1 && isKitchenCopy == false) {
                            mIminPrintUtils.setAlignment(0);
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("Order Type: " + orderDetail.order_type, 1);
                            printSeparator();
                        }

                        // Restores the entry's style after the fixed order type style above.
                        setTextStyle(tsize, style, alignment);
                        mIminPrintUtils.printText("Qty  Name", 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "items":
                        // lastCat holds the previous item's block id, itemCount the running
                        // position, and miscL the previous misc flag.
                        String lastCat = null;
                        int itemCount = 0;
                        boolean miscL = false;
                        for (OrderItem oi : orderDetail.order_items) {
                            itemCount++;
                            String item_name;
                            // Kitchen copies use the short name when one is set.
                            if (isKitchenCopy == true && !Validators.isNullOrEmpty(oi.product_short_name)) {
                                item_name = oi.product_short_name;
                            } else {
                                item_name = oi.product_name;
                            }
                            String item_quantity;

                            // Kitchen copies show the quantity sent to the kitchen when there is one
                            if(isKitchenCopy){
                                // Kitchen copies print the quantity sent to the kitchen unless
                                // that count is 0, in which case they print the full quantity.
                                item_quantity = String.valueOf((oi.sent_to_kitchen_quantity_for_local_use == 0) ?
                                        oi.quantity : oi.sent_to_kitchen_quantity_for_local_use);
                            }else{
                                item_quantity = String.valueOf(oi.quantity);
                            }

                            // A trailing x marks the quantity. 2 becomes 2x followed by a space,
                            // while four digits get no space, so 1000 becomes 1000x.
                            if (item_quantity.length() <= 1) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 2) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 3) {
                                item_quantity = item_quantity + "x ";
                            } else if (item_quantity.length() <= 4) {
                                item_quantity = item_quantity + "x";
                            }
                            // Same eight-character left padding of the price as in printOrderEpos:
                            // 5.00 gets four spaces, 1234.56 one, and longer values none.
                            String currencyAmount = String.valueOf(formatter.format(oi.total));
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
                            // The entry style is restored for each item, because the add-on and
                            // separator lines of the previous item change it.
                            setTextStyle(tsize, style, alignment);

                            // With price enabled the row prints now, as columns, before the
                            // separator check. With price disabled it prints further down as plain
                            // text, below any block separator.
                            String ServiceChargeText = priceEnabled ? currencyAmount : "";
                            String itemText = "";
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

                            // all_separator replaces the block and misc separators with a single
                            // dash line between every pair of items.
                            if (!all_separator) {
                                if (lastCat != null) {
                                    if (!lastCat.equalsIgnoreCase(oi.block_id)) {
                                        if (isKitchenCopy == false) {
                                            // On customer copies a block change gets a separator
                                            // only when print_block_bill is yes; kitchen copies
                                            // always get one.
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
                                    // Misc-to-non-misc separator, on kitchen copies only, checked
                                    // only while the previous item had no block id.
                                    if (miscL && oi.misc == false && isKitchenCopy) {
                                        printSeparator();
                                    }
                                }
                            }
                            // Plain-text row for entries without prices.
                            if (!priceEnabled) {
                                mIminPrintUtils.printText(itemText, 1);
                            }

                            // Printing Special instruction
                            if (Validators.isNullOrEmpty(oi.special_instruction) == false) {
                                // Instructions print on both copies in the row's style.
                                mIminPrintUtils.printText("  Instruction: " + oi.special_instruction, 1);
                            }

                            // The add-on style comes from printStructure.items_subaddon, not from
                            // the list entry. Its codes are mapped the same way as the entry codes
                            // above.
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

                                // The Choose Your Base heading is controlled by the add-on
                                // section's visibility.
                                if (printStructure.items_subaddon.visibility == true) {
                                    setTextStyle(ssize, sstyle, salignment);
                                    mIminPrintUtils.printText("Choose Your Base:", 1);
                                }

                                // Set again so that the add-on lines use the add-on style even
                                // when the heading is hidden.
                                setTextStyle(ssize, sstyle, salignment);
                                for (OrderItemAddon oia : oi.order_item_addons) {
                                    // Add-ons that have entries of their own in the local addon
                                    // table are skipped unless sub-add-on printing is on.
                                    List<Addon> subAddonList = MyApp.getInstance().appDatabase.addonDao().list(oia.addon_id);
                                    if (subAddonList.size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                                        continue;
                                    }

                                    // Priced layout only for customer copies and add-ons with a
                                    // positive price and total.
                                    if (!isKitchenCopy && !(oia.price <= 0 || oia.total <= 0)) {
                                        String addonTotal = "";
                                        String addonCurrencyAmount = String.valueOf(formatter.format(oia.total));
                                        // Same eight-character left padding of the price as the
                                        // item rows.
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
                                        // A leading dash and a trailing x: quantity 1 becomes -1x
                                        // with a space, and 123 becomes -123x with no space
                                        // because the text is already 4 characters.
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
                                        // The name is padded to 40, 39 or 38 characters depending
                                        // on the price length, as in printOrderEpos, and the
                                        // padded price is appended.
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
                                        // Unpriced add-ons or kitchen copies: a quantity above 1
                                        // gives a dash, the quantity with x, and the name. A
                                        // single add-on that has sub-add-ons, with that setting
                                        // on, prints its bare name as a heading. Otherwise the
                                        // line is a dash, 1x and the name.
                                        if (oia.quantity > 1) {
                                            itemText = "- " + oia.quantity + "x " + oia.addon_name + "\n";
                                        } else {
                                            if (subAddonList.size() > 0 && MyApp.getInstance().getSubAddonStatus()) {
                                                itemText = oia.addon_name + "\n";
                                            } else {
                                                itemText = "- 1x " + oia.addon_name + "\n";
                                            }
                                        }
                                    }
                                    // Each add-on line prints in the add-on style.
                                    mIminPrintUtils.printText(itemText, 1);
                                }
                            }
                            // Ingredient lines follow the same with and without rules as in
                            // printOrderEpos, each ending in a newline.
                            for (OrderItemIngredient oii : oi.order_item_ingredients) {
                                String ingredient_name = oii.ingredient_name;
                                if (oii.with) {
                                    ingredient_name = "  " + oii.quantity + " Extra " + ingredient_name;
                                }
                                if (oii.without) {
                                    ingredient_name = "  No " + ingredient_name;
                                }

                                String itemtext = ingredient_name + "\n";

                                mIminPrintUtils.printText(itemtext, 1);
                            }
                            // Stores this item's block and misc flag for the next item's separator
                            // check.
                            lastCat = oi.block_id;
                            miscL = oi.misc;

                            // Separator between items only, never after the last one: itemCount
                            // counts up from 1, so with three items it fires after the first and
                            // the second.
                            if (all_separator) {
                                if (orderDetail.order_items.size() > itemCount) {
                                    printSeparator();
                                }
                            }
                        }

                        // The entry's own separator goes after the whole item list.
                        if (separator) {
                            printSeparator();
                        }

                        break;
                    // The six total keys share one body, and each picks its own label and amount.
                    // A zero or negative amount becomes an empty string, and the row is skipped
                    // along with its separator. The subtotal is the exception and always prints.
                    case "subtotal":
                    case "gratuity":
                    case "delivery_charge":
                    case "service_charge":
                    case "grand_total":
                    case "discount":
                        // Totals print only when the caller asks for them.
                        if (totalInPrint) {
                            setTextStyle(tsize, style, alignment);

                            String total = "";
                            String totalMessage = "";

                            if (key.equalsIgnoreCase("gratuity")) {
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
                                // The subtotal is formatted even at 0, so it is never blank.
                                total = MyApp.df.format(orderDetail.sub_total);
                                totalMessage = "SUB TOTAL";
                            }

                            if (!Validators.isNullOrEmpty(total)) {
                                String currencyAmounts = null;
                                // Left padding to eight characters, as for item prices: 9.50 gets
                                // four spaces in front.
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
                                    currencyAmounts = total;
                                }
                                // Same three-column layout as the item rows: label in the middle
                                // and amount right-aligned.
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
                    // The entry style is applied and then replaced by size 25, regular and
                    // centred, so this header ignores its configured style.
                    case "payment_detail_header":
                        setTextStyle(tsize, style, alignment);
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(orderDetail.total), 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    case "order_payments":
                        // Payment lines follow the same cash, Voucher and card label rules as
                        // printOrderEpos, and each is printed centred, bold, at size 25.
                        if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                            setTextStyle(tsize, style, alignment);

                            for (OrderPayment orderPayment : orderDetail.order_payments) {
                                String paymentType = "";
                                if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                    paymentType = mainSettings.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                    paymentType = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else {
                                    paymentType = mainSettings.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                }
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
                        // Shows the username of the user logged in at print time.
                        setTextStyle(tsize, style, alignment);
                        mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);
                        if (separator) {
                            printSeparator();
                        }
                        break;
                    // The name line forces size 25 and regular type, and the address and mobile
                    // lines keep that style.
                    case "customer_detail":
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("" + orderDetail.customer_name, 1);
                        }
                        // An address is built with formatAddress only for order type id 3.
                        String address = "";
                        if (orderTypeId == 3) {
                            address = formatAddress(orderDetail);
                            mIminPrintUtils.printText(address, 1);
                        }
                        if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                            mIminPrintUtils.printText("" + orderDetail.customer.mobile, 1);
                        }
                        // A separator is drawn only if something was printed and the entry asks
                        // for one.
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_status":

                        // The status titles from mainSettings are upper-cased and printed without
                        // a label. They follow the same unpaid, paid and partial rules as
                        // printOrderEpos.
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
                    // An empty comment prints nothing, not even the separator.
                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            mIminPrintUtils.printText("Comment: " + orderDetail.comment, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    // The footer order type, table number and order number keys apply to kitchen
                    // copies only.
                    case "footer_order_type":
                        if (!Validators.isNullOrEmpty(orderTypeTitle) && isKitchenCopy) {
                            mIminPrintUtils.printText("" + orderTypeTitle, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    // Needs a non-empty table number as well as a kitchen copy.
                    case "footer_table_number":
                        if (!Validators.isNullOrEmpty(orderDetail.table_number) && isKitchenCopy) {
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    // No separator option for this key.
                    case "footer_order_number":
                        if (orderDetail._id != 0 && isKitchenCopy) {
                            mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        }
                        break;
                    // The separator follows the footer only when the second footer text is
                    // present.
                    case "footer":
                        if (!Validators.isNullOrEmpty(ticketFooter1)) {
                            mIminPrintUtils.printText(ticketFooter1, 1);
                        }
                        if (!Validators.isNullOrEmpty(ticketFooter2)) {
                            mIminPrintUtils.printText(ticketFooter2, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    // The title is for kitchen copies only and prints with the entry style.
                    case "title":
                        if (isKitchenCopy && !Validators.isNullOrEmpty(title)) {
                            setTextStyle(tsize, style, alignment);
                            mIminPrintUtils.printText("" + title, 1);
                            if (separator) {
                                printSeparator();
                            }
                        }
                        break;
                    // On kitchen copies the order type heading prints without asterisks, in the
                    // entry style.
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
                        // Kitchen-only customer name for order type ids 2 and 5.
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
            // Ends with a three-line feed and a partial cut. An exception in the loop jumps past
            // this and is only logged.
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }

    }

    /**
     * Builds a two-line address: house number and street on the first line, city and postcode on
     * the second. For example, house H, street S, city C and postcode P give H S, a newline, then
     * C P. Without a house number the first line is only the street. Without a city the postcode
     * is left out too. A null customer gives an empty string.
     */
    private String formatAddress(Order po) {
        String address = "";
        if (po.customer != null) {
            // A blank house number drops the leading number and its space.
            if (Validators.isNullOrEmpty(po.customer.house_no)) {
                address = po.customer.street + "\n";
            } else {
                address = po.customer.house_no + " " + po.customer.street + "\n";
            }
            // The postcode is added only inside the city check, so it never appears without a
            // city.
            if (!Validators.isNullOrEmpty(po.customer.city)) {
                address = address + po.customer.city;
                if (!Validators.isNullOrEmpty(po.customer.postcode)) {
                    address = address + " " + po.customer.postcode;
                }
            }
        }
        return address;
    }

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

    // Prints an order receipt or kitchen ticket through the iMin printer: header, items,
    // totals, payments, customer details and footer. The style, size and alignment values
    // of each print block are read but not applied to the output.
    public void printOrderEposNew(Bitmap tiffintomLogo, String ticket_numbers, String ticket_header, int font_size_ticket_header, String table_number_order_id_mode, String order_date_time_mode, Order orders, PrintStructure print_structure, boolean item_mod_heading, String tiffin_footer1, String tiffin_footer2, String uber_tiffin_order, HashMap<String, String> paymentKeySettingMap, boolean kichen2Print, boolean cashBox, MyPreferences myPreferences) {
        // Looked up once per ticket for the block separators in the items loop.
        SiteSetting printBlockIn = MyApp.getInstance().findSetting("print_block_bill");
        int orderType;
        // An empty order type id becomes 0. A type id that is not a number throws here, before the
        // try block, so it reaches the caller.
        if (Validators.isNullOrEmpty(orders.order_type_id))
            orderType = 0;
        else
            orderType = Integer.parseInt(orders.order_type_id);
        formatter.applyPattern("0.00");
        try {
            // 48 dashes, the same line that printSeparator draws.
            String dashLine = "------------------------------------------------";

            String newLine = "\n";
            // tableNo, mObjString, mOrderIdStr and orderType_prnt are reused as scratch text by
            // several sections below. mOrderIdStr stays empty unless an order-number branch fills
            // it.
            String tableNo = "";
            String mObjString = "";
            String mOrderIdStr = "";
            String orderItemName = "";
            String orderType_prnt = "";

            // Opening style: size 25, bold, left. The header lines below print with it.
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(0);
            // The logo is for customer copies only; the second alignment call centres it.
            if (!kichen2Print) {
                if (tiffintomLogo != null) {
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
                }
            }

            if (kichen2Print == false) {
                // font_size_ticket_header below 2 prints the header as one block. Otherwise each
                // line is right-aligned in 35 characters.
                if(font_size_ticket_header < 2) {
                    mIminPrintUtils.printText(ticket_header, 1);
                } else {
                    String[] lines = ticket_header.split("\n");
                    for (String line : lines) {
                        mIminPrintUtils.printText(padLeftSpace(line, 35), 1);
                    }
                }
            }

            // Kitchen copies print their order type heading, table number, order number and
            // customer name at the top, before the first dash line. They are not repeated at the
            // end, except for the order type heading and the customer name.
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
                    // The heading prints between asterisks, at size 35, bold and centred, when the
                    // caller passes one.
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
                    // A dash line and then Table No at size 35 and bold, only when the order has a
                    // table number.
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
                        // An order number of 0 is not printed.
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
                    // Only order type id 2 qualifies here, and only with a non-empty name.
                    if (orders.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orders.customer_name)) {
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText(orders.customer_name, 1);
                    }
                }
            }

            // First dash line of the ticket, printed on both copies.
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
                // Here the title is ticket_numbers, printed with blank lines above and below it
                // when it is not empty.
                if (!Validators.isNullOrEmpty(ticket_numbers)) {
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    ticket_numbers = "\n" + ticket_numbers + "\n";
                    mIminPrintUtils.printText(ticket_numbers, 1);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            // When the order_no section is configured its visibility decides. When it is missing,
            // table_number_order_id_mode decides: order_number or both fill in the text, and any
            // other non-null mode prints an empty order line at size 35.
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
                    // Prefers the string id and falls back to the numeric _id when the string is
                    // empty.
                    if (Validators.isNullOrEmpty(orders.id)) {
                        mOrderIdStr = "Order ID: " + orders._id;
                    } else {
                        mOrderIdStr = "Order ID: " + orders.id;
                    }
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(mOrderIdStr, 1);
                    // Only the size change depends on the copy type; the centred dash line prints
                    // on both.
                    if (kichen2Print) {
                        mIminPrintUtils.setTextSize(30);
                    }
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            } else {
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

            // When both sections are configured, both must be visible and the type id must be 1
            // for the table and diner lines to print. When either section is missing, the mode
            // string builds the line instead.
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
                        // The table and diner lines print at size 35, bold and centred, without a
                        // separator between them.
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
                        // table_number or both fill in the table number and the diner count for
                        // type id 1, and none clears the text. Any non-empty mode then prints the
                        // text with dash lines: above and below when a ticket number was given,
                        // only below otherwise.
                        if (table_number_order_id_mode.equalsIgnoreCase("table_number") || table_number_order_id_mode.equalsIgnoreCase("both")) {
                            tableNo = "Table No: " + orders.table_number + "  No of Diners:  " + orders.no_guest;
                        }
                    }

                    if (table_number_order_id_mode.equalsIgnoreCase("none")) {
                        tableNo = "";
                    }

                    if (table_number_order_id_mode.length() > 0) {
                        if (!Validators.isNullOrEmpty(ticket_numbers)) {
                            // For example, with a ticket number and table 4 for 2 diners, the
                            // output is a newline, dashes, the table line, and dashes again, each
                            // on its own line.
                            tableNo = "\n" + dashLine + "\n" + tableNo + "\n" + dashLine + "\n";
                        } else {
                            tableNo += "\n" + dashLine + "\n";
                        }
                        // The whole block, dash lines included, prints at size 35 and bold.
                        mIminPrintUtils.setTextSize(35);
                        mIminPrintUtils.sethaveBold(true);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(tableNo, 1);
                    }
                }
            }
            String formattedDate = "", formattedTime = "";
            // The date and time are formatted the same way as in the other order methods, from
            // created_at with or without a Z.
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
                    // When the time is also visible, the date line has no dash line after it; the
                    // time section below adds one.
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
                // Unlike printOrderEpos, the time gets its own line whenever its section is
                // visible, even when the date is printed too.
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

            // Customer copies print the order type for any type id above 1, followed by a dash
            // line.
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
                // The scratch variable holds the column heading before it is printed.
                orderType_prnt = "Qty  Name";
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
                // block_id and isMisc carry the previous item's block and misc flag into the next
                // pass of the loop.
                String block_id = null;
                boolean isMisc =false;
                for (OrderItem OrderItems : orders.order_items) {
                    String orderName ="";
                    // Kitchen copies use the short name when one is set.
                    if (kichen2Print && !Validators.isNullOrEmpty(OrderItems.product_short_name)) {
                        orderName =OrderItems.product_short_name;
                    } else {
                        orderName =OrderItems.product_name;
                    }
                    // This method prints the ordered quantity on both copies; the sent-to-kitchen
                    // count is not used here.
                    String quant =String.valueOf(OrderItems.quantity);
                    // Up to three digits get one trailing space, and four digits get none.
                    if (quant.length() <= 1) {
                        quant = quant + "" + " ";
                    } else if(quant.length() <= 2) {
                        quant = quant + "" + " ";
                    } else if(quant.length() <= 3) {
                        quant = quant + "" + " ";
                    }else if(quant.length() <= 4) {
                        quant ="" + quant;
                    }
                    // The price is padded on the left to eight characters, as in the other
                    // methods: 12.50 gets three spaces.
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

                    // Kitchen copies get an empty price; the second test repeats the first in
                    // reverse.
                    String itemPrice ="";
                    if(!kichen2Print) {
                        itemPrice =spaceAdSt;
                    }
                    if(kichen2Print) {
                        itemPrice ="";
                    }

                    // Kitchen rows are just the quantity and the name. Customer rows pad the name
                    // to 40, 39 or 38 characters according to the price length and then add the
                    // price, so a short name with an eight-character price fills the 48-column
                    // width.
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
                            // On customer copies print_block_bill only decides whether size 30 is
                            // set; the dash line prints on every block change for both copies.
                            if(!kichen2Print) {
                                if(printBlockIn != null) {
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
                        // While the previous item had no block id, moving from misc to non-misc
                        // draws a dash line on kitchen copies only.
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

                    // Every item row, on either copy, prints at size 30, bold and left-aligned,
                    // with an extra newline after it.
                    orderItemName = thermalPrinterRowSpace+newLine;
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.printText(orderItemName, 1);
                    // Instructions print in the row style, indented by two spaces.
                    if(!Validators.isNullOrEmpty(OrderItems.special_instruction)) {
                        mIminPrintUtils.printText("  Instruction: "+OrderItems.special_instruction, 1);
                    }
                    if (OrderItems.order_item_addons.size() > 0) {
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
                        // The heading prints in the item row style.
                        if (print_structure.items_subaddon.visibility)
                            mIminPrintUtils.printText("Choose Your Base:", 1);
                        for (OrderItemAddon itemSubAddon : OrderItems.order_item_addons) {
                            // Add-ons with sub-add-ons in the local table are skipped unless that
                            // setting is on.
                            if (MyApp.getInstance().appDatabase.addonDao().list(itemSubAddon.addon_id).size() > 0) {
                                if(MyApp.getInstance().getSubAddonStatus() == false) {
                                    continue;
                                }
                            }
                            String itemSubPrice ="";
                            // On kitchen copies the line is first two spaces, the quantity, a
                            // space and the name. A zero price or total then replaces it with two
                            // spaces and the name, so unpriced add-ons show no quantity on either
                            // copy.
                            if(kichen2Print || (itemSubAddon.price <= 0.0 || itemSubAddon.total <= 0.0)) {
                                itemSubPrice ="  "+itemSubAddon.quantity +" "+ itemSubAddon.addon_name+newLine;
                                if(itemSubAddon.price <= 0.0 || itemSubAddon.total <= 0.0) {
                                    itemSubPrice ="  "+itemSubAddon.addon_name+newLine;
                                }
                            } else {
                                // Priced add-ons on customer copies: eight-character left padding
                                // of the price, as for the items.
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

                                // The item's quantity variable is reused for the add-on quantity,
                                // padded the same way.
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

                                // The name is padded to 40, 39 or 38 characters according to the
                                // price length, and the price is appended.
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

                    // Same with and without ingredient rules as the other methods.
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
                    isMisc =OrderItems.misc;
                    block_id = OrderItems.block_id;
                }

                // Closing dash line after the item list.
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText(dashLine, 1);
            }

            // In this method the item_mod_heading flag controls the whole totals block.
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
                    // The subtotal prints whenever its section is visible. No alignment is set, so
                    // it keeps the left alignment of the item rows.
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
                    // Delivery charge, gratuity, service charge and discount lines print whenever
                    // their section is visible, even at 0.00. A positive amount only adds the size
                    // 25 call; otherwise the size left by the line before is used.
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
                    // The total prints at size 30 and bold.
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.sethaveBold(true);
                    orderType_prnt = "Total: " + MyApp.df.format(orders.total);
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                // A dash line follows if any totals section is visible.
                if (print_structure.subtotal.visibility || print_structure.discount.visibility || print_structure.delivery_charge.visibility || print_structure.service_charge.visibility || print_structure.gratuity.visibility || print_structure.grand_total.visibility) {
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            }

            // When the payment_detail section is configured, payments print only if its visibility
            // is on. The header has a separate visibility flag.
            if (print_structure.payment_detail != null) {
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
                            // The header shows the order total rather than the sum of the
                            // payments.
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
                        // Payment lines use the same cash, Voucher and card label rules as the
                        // other methods, but keep the current alignment.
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

                    } else {
                        // With payment lines hidden, only a dash line is printed.
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                // Without a payment_detail section, payments print with their header whenever any
                // exist.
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
                    // Shows the username of the user logged in at print time.
                    String serve_by = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;

                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText(serve_by, 1);

                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText(dashLine, 1);
                }
            } else {
                // Without a serve_by section, Served By is printed anyway.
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
                    // The customer block prints the name and mobile when present, and for type id
                    // 3 a comma-joined address from the customer record.
                    if (!Validators.isNullOrEmpty(orders.customer_name)) {
                        account = "Cust Name: " + orders.customer_name;
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.printText(account, 1);
                    }
                    // The scratch text is cleared so that the separator test below sees only this
                    // block's address.
                    orderType_prnt = "";
                    if (!Validators.isNullOrEmpty(orders.customer.mobile)) {
                        account = "Cust No: " + orders.customer.mobile;
                        mIminPrintUtils.printText(account, 1);
                    }
                    if (orderType == 3) {
                        orderType_prnt = "Address: " + orders.customer.house_no + "," + orders.customer.street + ", " + orders.customer.state + ", " + orders.customer.country + ", " + orders.customer.postcode;
                        mIminPrintUtils.printText(orderType_prnt, 1);
                    }

                    if (!Validators.isNullOrEmpty(orders.customer_name) || !Validators.isNullOrEmpty(orders.customer.mobile) || !Validators.isNullOrEmpty(orderType_prnt)) {
                        mIminPrintUtils.setTextSize(30);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText(dashLine, 1);
                    }
                }
            } else {
                // Without a customer_detail section the Cust Name line is printed in every case;
                // the name check only controls the size call.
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
                // Type id 3 adds the address line, joined with commas.
                if (orderType == 3) {
                    orderType_prnt = "Address : " + orders.customer.house_no + "," + orders.customer.street + ", " + orders.customer.state + ", " + orders.customer.country + ", " + orders.customer.postcode;
                    mIminPrintUtils.printText(orderType_prnt, 1);
                }
                // A dash line follows when a name, a mobile number or an address was present.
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
                // Same status rules as printOrderEpos: unpaid when nothing is paid, paid when the
                // formatted amounts match, partial for any other positive amount.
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
                    // An empty comment prints neither the line nor a dash line.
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
                // With no order_comment section, any comment prints on both copies; the two
                // branches print the same text.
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


            // The kitchen footer repeats the order type heading at size 35, bold and centred.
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

                // Kitchen copies repeat the customer name here for type id 2.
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
                // Footer texts are left-aligned here, unlike the centred footer in printOrderEpos.
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.sethaveBold(false);
                if (!Validators.isNullOrEmpty(tiffin_footer1)) {
                    mIminPrintUtils.printText(tiffin_footer1, 1);
                }
                if (!Validators.isNullOrEmpty(tiffin_footer2)) {
                    mIminPrintUtils.printText(tiffin_footer2, 1);
                }
            }

            // End of ticket: blank lines, a three-line feed and a partial cut. Any exception above
            // skips these steps and is only logged.
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

    //Orders Print Method
    public void printOrderEposNewFoodHub(final ArrayList<PrintStyle> listPrintStructure, final Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, String tableNumberOrderIdMode, final Order orderDetail, final PrintStructure printStructure, boolean printPriceNew, String footerA, String footerB, String destination, HashMap<String, String> dataMap, boolean reprintOrderKitchenCopy, boolean is_new_design) {
        // Prints an order by going through listPrintStructure, like printOrderEposFoodHubSeqeunce.
        // The differences: style, size and alignment values that match no case keep 0, 25 and 0;
        // the title prints on any copy; the order type heading and footer print destination; the
        // customer name needs type 2 and a non-empty name; the order number prefers the string id;
        // and printPriceNew controls the totals.
        final SiteSetting site_setting = MyApp.getInstance().findSetting("print_block_bill");
        Integer order_type_id;
        // An empty type id becomes 0. The parse runs before the try, so a type id that is not a
        // number reaches the caller.
        if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            order_type_id = 0;
        } else {
            order_type_id = Integer.parseInt(orderDetail.order_type_id);
        }

        formatter.applyPattern("0.00");
        try {
            String temp_date = "";
            String temp_time = "";
            // The date and time are formatted once, before the loop.
            if (orderDetail.created_at.contains("Z")) {
                temp_date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                temp_time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                temp_date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                temp_time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }
            // Each entry is handled in list order; an unknown key prints nothing.
            for (int structure = 0; structure < listPrintStructure.size(); structure++) {
                String key = listPrintStructure.get(structure).key;
                //Set Style
                int style = 0;
                // bold maps to 2, underline to 4 and reverse to 8; with no default case, other
                // values keep 0.
                switch (listPrintStructure.get(structure).style) {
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

                //Set Size
                int size = 25;
                // size1 to size3 give 35, and anything else keeps 25.
                switch (listPrintStructure.get(structure).size) {
                    case "size1":
                        size = 35;
                        break;
                    case "size2":
                        size = 35;
                        break;
                    case "size3":
                        size = 35;
                        break;
                }

                //Set Alignment
                int alignment = 0;
                // center gives 1 and right 2; anything else, including left, stays 0.
                switch (listPrintStructure.get(structure).alignment) {
                    case "center":
                        alignment = 1;
                        break;
                    case "left":
                        alignment = 0;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                //Separator and All Separator
                boolean isSeparator = listPrintStructure.get(structure).separator;
                // all_separator draws a dash line between items, and price switches the item rows
                // to columns.
                boolean isAllSeparator = listPrintStructure.get(structure).all_separator;
                boolean printPrice = listPrintStructure.get(structure).price;

                // Applied once per entry. The cases below mostly print without setting a style
                // again.
                setTextStyle(size, style, alignment);
                switch (key) {
                    case "logo":
                        // Customer copies only; the separator follows only a printed logo.
                        if (!reprintOrderKitchenCopy) {
                            if (tiffintomLogo != null) {
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setAlignment(1);
                                mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
                                if (isSeparator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;

                    case "ticket_header":
                        if (!reprintOrderKitchenCopy) {
                            // headerAlignment below 2 prints the header as it is, and higher
                            // values right-align each line in 35 characters.
                            if (headerAlignment < 2) {
                                mIminPrintUtils.printText(ticket_header, 1);
                            } else {
                                String[] headerLines = ticket_header.split("\n");
                                for (String headerLine : headerLines) {
                                    mIminPrintUtils.printText(padLeftSpace(headerLine, 35), 1);
                                }
                            }
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "header_order_type":
                        // On kitchen copies the order type heading is the destination text,
                        // printed without asterisks.
                        if (reprintOrderKitchenCopy && !Validators.isNullOrEmpty(destination)) {
                            mIminPrintUtils.printText("" + destination, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "footer_order_number":
                        // Kitchen-only order number, with no separator option.
                        if (orderDetail._id != 0 && reprintOrderKitchenCopy) {

                            mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        }
                        break;

                    case "header_customer_name":
                        if (reprintOrderKitchenCopy) {
                            // Only order type id 2 with a non-empty name prints the customer name.
                            if (orderDetail.order_type_id.equalsIgnoreCase("2")) {
                                if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                                    mIminPrintUtils.printText(orderDetail.customer_name, 1);
                                    if (isSeparator) {
                                        printSeparator();
                                    }
                                }
                            }
                        }
                        break;


                    case "title":
                        // The title prints on both copies whenever it is not empty.
                        if (!Validators.isNullOrEmpty(title)) {
                            mIminPrintUtils.printText("" + title, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "order_no":
                        String order_no;
                        // Prefers the string id and falls back to the numeric _id.
                        if (!Validators.isNullOrEmpty(orderDetail.id)) {
                            order_no = "Order ID: " + orderDetail.id;
                        } else {
                            order_no = "Order ID: " + orderDetail._id;
                        }
                        mIminPrintUtils.printText(order_no, 1);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "table_no":
                        // Table and diner lines need order type id 1.
                        if (order_type_id == 1) {
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "no_of_diners":
                        if (order_type_id == 1) {
                            mIminPrintUtils.printText("No of Diner: " + orderDetail.no_guest, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "order_date":
                        if (!Validators.isNullOrEmpty(temp_date)) {
                            // The time is added to the date line only when the order_time section
                            // is visible.
                            if (printStructure.order_time != null && printStructure.order_time.visibility) {
                                mIminPrintUtils.printText("Date :" + temp_date + "  Time :" + temp_time, 1);
                            } else {
                                mIminPrintUtils.printText("Date :" + temp_date + " ", 1);
                            }

                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "order_time":
                        // The time prints alone only when the order_date section exists but is
                        // hidden.
                        if (printStructure.order_date != null && !printStructure.order_date.visibility) {

                            mIminPrintUtils.printText("Time :" + temp_time, 1);
                            if (isSeparator) {
                                printSeparator();
                            }

                        }

                        break;
                    case "items_header":
                        // Customer copies with a type id above 1 print the order type and a
                        // separator before the column heading.
                        if (order_type_id > 1 && !reprintOrderKitchenCopy) {
                            mIminPrintUtils.setAlignment(0);
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("Order Type: " + orderDetail.order_type, 1);
                            printSeparator();
                        }

                        // The heading keeps the fixed size 25 left style when the order type line
                        // printed just before it; otherwise it keeps the entry style.
                        mIminPrintUtils.printText("Qty  Name", 1);
                        if (isSeparator) {
                            printSeparator();
                        }


                        break;


                    case "items":
                        // blockId, isPreviousItemMisc and itemPosition carry the state from one
                        // item to the next for the separator rules.
                        String blockId = null;
                        boolean isPreviousItemMisc = false;
                        int itemPosition = 0;
                        for (OrderItem orderItem : orderDetail.order_items) {
                            itemPosition++;
                            String row = "";
                            String orderItemName = "";

                            //--------------------------Setting Product Name---------------------------//

                            if (reprintOrderKitchenCopy && !Validators.isNullOrEmpty(orderItem.product_short_name)) {
                                // Kitchen copies use the short name when one is set.
                                orderItemName = orderItem.product_short_name;
                            } else {
                                orderItemName = orderItem.product_name;
                            }

                            String orderItemQuantityString = "";
                            if (reprintOrderKitchenCopy) {
                                // Kitchen copies use the sent-to-kitchen count unless it is 0.
                                orderItemQuantityString = String.valueOf(orderItem.sent_to_kitchen_quantity_for_local_use == 0 ? orderItem.quantity : orderItem.sent_to_kitchen_quantity_for_local_use);
                            } else {
                                orderItemQuantityString = String.valueOf(orderItem.quantity);
                            }

                            // 2 becomes 2x followed by a space, and four digits get just x.
                            if (orderItemQuantityString.length() <= 1) {
                                orderItemQuantityString = orderItemQuantityString + "x ";
                            } else if (orderItemQuantityString.length() <= 2) {
                                orderItemQuantityString = orderItemQuantityString + "x ";
                            } else if (orderItemQuantityString.length() <= 3) {
                                orderItemQuantityString = orderItemQuantityString + "x ";
                            } else if (orderItemQuantityString.length() <= 4) {
                                orderItemQuantityString = orderItemQuantityString + "x";
                            }
                            int orderItemPriceLength = String.valueOf(formatter.format(orderItem.total)).length();

                            String productPrice = null;
                            if (orderItemPriceLength <= 7 && orderItemPriceLength > 2) {
                                //Compare orderItemPriceLength Length for add space before price
                                if (orderItemPriceLength == 4) {
                                    // Eight-character left padding of the price, as elsewhere:
                                    // 123.45 gets two spaces.
                                    productPrice = "    " + formatter.format(orderItem.total);
                                }
                                if (orderItemPriceLength == 5) {
                                    productPrice = "   " + formatter.format(orderItem.total);
                                }
                                if (orderItemPriceLength == 6) {
                                    productPrice = "  " + formatter.format(orderItem.total);
                                }
                                if (orderItemPriceLength == 7) {
                                    productPrice = " " + formatter.format(orderItem.total);
                                }

                            } else {
                                productPrice = formatter.format(orderItem.total);
                            }

                            // The entry style is applied again for each item, because the add-on
                            // lines change it.
                            setTextStyle(size, style, alignment);
                            String columnPrice = "";
                            // The name column is the same either way. printPrice only decides
                            // between a columns row printed now and a plain row printed after the
                            // separator check.
                            if (printPrice) {
                                columnPrice = productPrice;
                            }
                            String columnName = "";
                            if (printPrice) {
                                columnName = orderItemQuantityString + orderItemName;
                            } else {
                                columnName = orderItemQuantityString + orderItemName;
                            }
                            if (!printPrice) {
                                row += columnName;
                            } else {
                                String[] strName = new String[]{"", columnName, columnPrice};
                                int[] amount = new int[]{0, 8, 2};
                                int[] align = new int[]{0, 0, 2}; //-----> 0 = left, 1 = center, 2 = right

                                int[] font_size = new int[]{26, 26, 26};

                                mIminPrintUtils.printColumnsText(strName, amount, align, font_size);
                            }

                            // Without all_separator, a block change draws a separator. On customer
                            // copies this happens only when print_block_bill is yes; kitchen
                            // copies always get one.
                            if (!isAllSeparator) {
                                if (blockId != null) {

                                    if (!blockId.equalsIgnoreCase(orderItem.block_id)) {
                                        // add separator when block is different for this order item

                                        //BLOCK SEPARATION IF SETTINGS IS TRUE

                                        if (!reprintOrderKitchenCopy) {
                                            if (site_setting != null) {
                                                if (site_setting.value != null && site_setting.value.equalsIgnoreCase("yes")) {
                                                    printSeparator();
                                                }
                                            }
                                        } else {
                                            printSeparator();
                                        }
                                    }
                                } else if (isPreviousItemMisc) {
                                    // Only reached while the previous item had no block id. A move
                                    // from a misc item to a non-misc one draws a separator on
                                    // kitchen copies.
                                    if (!orderItem.misc || !orderItem.misc) {
                                        if (reprintOrderKitchenCopy) {
                                            printSeparator();
                                        }
                                    }
                                }

                            }

                            // Plain row for entries without the price column.
                            if (!printPrice) {
                                mIminPrintUtils.printText(row, 1);
                            }


                            //Print if there is any instructions
                            if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                                // Instructions print in the item style, indented by two spaces.
                                mIminPrintUtils.printText("  Instruction: " + orderItem.special_instruction, 1);
                            }


                            //---------------------Setting Addon Option----------------------------//

                            if (orderItem.order_item_addons.size() > 0) {

                                //Set Style
                                int addonStyle = 0;
                                // The add-on style comes from printStructure.items_subaddon;
                                // values that match no case keep 0, 25 and 0.
                                switch (printStructure.items_subaddon.style) {
                                    case "bold":
                                        addonStyle = 2;
                                        break;
                                    case "underline":
                                        addonStyle = 4;
                                        break;
                                    case "reverse":
                                        addonStyle = 8;
                                        break;
                                }

                                //Set Size
                                int addonSize = 25;
                                switch (printStructure.items_subaddon.size) {
                                    case "size1":
                                        addonSize = 35;
                                        break;
                                    case "size2":
                                        addonSize = 35;
                                        break;
                                    case "size3":
                                        addonSize = 35;
                                        break;
                                }

                                //Set Alignment
                                int addonAlignment = 0;
                                switch (printStructure.items_subaddon.alignment) {
                                    case "center":
                                        addonAlignment = 1;
                                        break;
                                    case "left":
                                        addonAlignment = 0;
                                        break;
                                    case "right":
                                        addonAlignment = 2;
                                        break;
                                }


                                // The Choose Your Base heading depends on the add-on section's
                                // visibility.
                                if (printStructure.items_subaddon.visibility) {
                                    setTextStyle(addonSize, addonStyle, addonAlignment);
                                    //SERVER OPTION TEXT ADDED
                                    mIminPrintUtils.printText("Choose Your Base:", 1);
                                }

                                // Set again so the add-on lines use the add-on style even without
                                // the heading.
                                setTextStyle(addonSize, addonStyle, addonAlignment);

                                for (OrderItemAddon oia : orderItem.order_item_addons) {

                                    //check if addon has sub addon if open setting is false
                                    List<Addon> sub_addons = MyApp.getInstance().appDatabase.addonDao().list(oia.addon_id);
                                    // Add-ons with entries of their own in the addon table are
                                    // left out unless the sub-add-on setting is on.
                                    if (sub_addons.size() > 0) {
                                        if (!MyApp.getInstance().getSubAddonStatus()) {
                                            continue;
                                        }
                                    }


                                    // Kitchen copies and unpriced add-ons: a dash, the quantity
                                    // with x and the name when the quantity is above 1. A single
                                    // add-on with sub-add-ons, when that setting is on, prints its
                                    // bare name as a heading; otherwise the line is a dash, 1x and
                                    // the name.
                                    if (reprintOrderKitchenCopy || oia.price <= 0.00 || oia.total <= 0.00) {
                                        if (oia.quantity > 1) {
                                            row = "- " + oia.quantity + "x " + oia.addon_name + "\n";
                                        } else {
                                            if (sub_addons.size() > 0 && MyApp.getInstance().getSubAddonStatus()) {
                                                row = oia.addon_name + "\n";
                                            } else {
                                                row = "- 1x " + oia.addon_name + "\n";
                                            }
                                        }
                                    } else {
                                        // Priced add-ons on customer copies: the price is padded
                                        // on the left to eight characters.
                                        int oiaPriceLength = String.valueOf(formatter.format(oia.total)).length();
                                        String oiaPrice = null;
                                        if (oiaPriceLength <= 7 && oiaPriceLength > 2) {
                                            //Compare orderItemPriceLength Length for add space before price
                                            if (oiaPriceLength == 4) {
                                                oiaPrice = "    " + formatter.format(oia.total);
                                            }
                                            if (oiaPriceLength == 5) {
                                                oiaPrice = "   " + formatter.format(oia.total);
                                            }
                                            if (oiaPriceLength == 6) {
                                                oiaPrice = "  " + formatter.format(oia.total);
                                            }
                                            if (oiaPriceLength == 7) {
                                                oiaPrice = " " + formatter.format(oia.total);
                                            }

                                        } else {
                                            oiaPrice = formatter.format(oia.total);
                                        }

                                        String oidProductName = oia.addon_name;

                                        String addonPrice = "";
                                        if (!reprintOrderKitchenCopy) {
                                            addonPrice = oiaPrice;
                                        } else {
                                            addonPrice = "";
                                        }

                                        // A leading dash and a trailing x: 1 becomes -1x with a
                                        // space.
                                        String orderItemQuantityStringOia = "-" + oia.quantity;

                                        if (orderItemQuantityStringOia.length() <= 1) {
                                            orderItemQuantityStringOia = orderItemQuantityStringOia + "x ";
                                        } else if (orderItemQuantityStringOia.length() <= 2) {
                                            orderItemQuantityStringOia = orderItemQuantityStringOia + "x ";
                                        } else if (orderItemQuantityStringOia.length() <= 3) {
                                            orderItemQuantityStringOia = orderItemQuantityStringOia + "x ";
                                        } else if (orderItemQuantityStringOia.length() <= 4) {
                                            orderItemQuantityStringOia = orderItemQuantityStringOia + "x";
                                        }

                                        // The name is padded to 40, 39 or 38 characters by price
                                        // length, with the price after it.
                                        if (reprintOrderKitchenCopy) {
                                            row = orderItemQuantityStringOia + oidProductName;
                                        } else if (oiaPriceLength == 3) {
                                            row = getProductNameWithPad(orderItemQuantityStringOia + oidProductName, addonPrice, 40);
                                        } else if (oiaPriceLength <= 8 && oiaPriceLength >= 4) {
                                            row = getProductNameWithPad(orderItemQuantityStringOia + oidProductName, addonPrice, 39);
                                        } else {
                                            row = getProductNameWithPad(orderItemQuantityStringOia + oidProductName, addonPrice, 38);
                                        }
                                    }

                                    mIminPrintUtils.printText(row, 1);
                                }
                            }


                            //-----------------Setting Ingredient Option---------------------//

                            for (OrderItemIngredient oii : orderItem.order_item_ingredients) {
                                String ingredient_name = oii.ingredient_name;
                                if (oii.with) {
                                    ingredient_name = "  " + oii.quantity + " Extra " + ingredient_name;
                                }
                                if (oii.without) {
                                    ingredient_name = "  " + "No " + ingredient_name;
                                }
                                row = ingredient_name + "\n";

                                mIminPrintUtils.printText(row, 1);
                            }
                            isPreviousItemMisc = orderItem.misc;
                            blockId = orderItem.block_id;

                            // Separator between items but not after the last one.
                            if (isAllSeparator) {
                                if (orderDetail.order_items.size() > itemPosition) {
                                    printSeparator();
                                }
                            }
                        }
                        //END ITEMS

                        if (isSeparator) {
                            printSeparator();
                        }
                        break;


                    case "subtotal":
                    case "gratuity":
                    case "delivery_charge":
                    case "service_charge":
                    case "grand_total":
                    case "discount":
                        // Totals print only when printPriceNew is set. A zero or negative amount
                        // leaves the text empty and skips the row, except the subtotal.
                        if (printPriceNew) {
                            setTextStyle(size, style, alignment);
                            String textPrice = "";
                            String key_title = "";
                            if (key.equalsIgnoreCase("gratuity")) {
                                if (orderDetail.gratuity > 0) {
                                    textPrice = MyApp.df.format(orderDetail.gratuity);
                                } else {
                                    textPrice = "";
                                }
                                key_title = "GRATUITY";
                            }

                            if (key.equalsIgnoreCase("discount")) {
                                if (orderDetail.discount > 0) {
                                    textPrice = MyApp.df.format(orderDetail.discount);
                                } else {
                                    textPrice = "";
                                }
                                key_title = "DISCOUNT";
                            }

                            if (key.equalsIgnoreCase("grand_total")) {
                                if (orderDetail.total > 0) {
                                    textPrice = MyApp.df.format(orderDetail.total);
                                } else {
                                    textPrice = "";
                                }
                                key_title = "TOTAL";
                            }

                            if (key.equalsIgnoreCase("service_charge")) {
                                if (orderDetail.service_charge > 0) {
                                    textPrice = MyApp.df.format(orderDetail.service_charge);
                                } else {
                                    textPrice = "";
                                }
                                key_title = "SERVICE CHARGE";
                            }

                            if (key.equalsIgnoreCase("delivery_charge")) {
                                if (orderDetail.delivery_charge > 0) {
                                    textPrice = MyApp.df.format(orderDetail.delivery_charge);
                                } else {
                                    textPrice = "";
                                }
                                key_title = "DELIVERY CHARGE";
                            }

                            if (key.equalsIgnoreCase("subtotal")) {
                                textPrice = MyApp.df.format(orderDetail.sub_total);
                                key_title = "SUB TOTAL";
                            }

                            //Price Modification
                            if (!Validators.isNullOrEmpty(textPrice)) {
                                // The formatted amount is padded on the left to eight characters
                                // before it goes into the right-hand column.
                                int priceLength = textPrice.length();
                                String productPrice = null;
                                if (priceLength <= 7 && priceLength > 2) {
                                    //Compare orderItemPriceLength Length for add space before price
                                    if (priceLength == 4) {
                                        productPrice = "    " + textPrice;
                                    }
                                    if (priceLength == 5) {
                                        productPrice = "   " + textPrice;
                                    }
                                    if (priceLength == 6) {
                                        productPrice = "  " + textPrice;
                                    }
                                    if (priceLength == 7) {
                                        productPrice = " " + textPrice;
                                    }

                                } else {
                                    productPrice = textPrice;
                                }

                                // Label in the middle column and amount right-aligned, matching
                                // the item rows.
                                String[] strName = new String[]{"", key_title, productPrice};
                                int[] amount = new int[]{0, 8, 2};
                                int[] align = new int[]{0, 0, 2}; //-----> 0 = left, 1 = center, 2 = right

                                int[] font_size = new int[]{26, 26, 26};

                                mIminPrintUtils.printColumnsText(strName, amount, align, font_size);


                                if (isSeparator) {
                                    printSeparator();
                                }
                                // Leaves the switch once the row is printed; the break below ends
                                // the case when nothing was printed.
                                break;
                            }
                        }


                        break;

                    case "payment_detail_header":
                        // The entry style is applied and then replaced by size 25, regular and
                        // centred.
                        setTextStyle(size, style, alignment);
                        mIminPrintUtils.setTextSize(25);
                        mIminPrintUtils.sethaveBold(false);
                        mIminPrintUtils.setAlignment(1);
                        mIminPrintUtils.printText("Payment Details: " + MyApp.df.format(orderDetail.total), 1);
                        if (isSeparator) {
                            printSeparator();
                        }

                        break;

                    case "order_payments":
                        if (orderDetail.order_payments != null) {
                            if (orderDetail.order_payments.size() > 0) {
                                setTextStyle(size, style, alignment);
                                // Payment lines follow the cash, Voucher and card label rules,
                                // centred, bold, at size 25.
                                for (OrderPayment orderPayment : orderDetail.order_payments) {
                                    String paid_title;
                                    if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                        paid_title = dataMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                    } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                        paid_title = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                    } else {
                                        paid_title = dataMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                    }
                                    mIminPrintUtils.setAlignment(1);
                                    mIminPrintUtils.setTextSize(25);
                                    mIminPrintUtils.sethaveBold(true);
                                    mIminPrintUtils.printText(paid_title, 1);
                                }
                                if (isSeparator) {
                                    printSeparator();
                                }
                            }
                        }
                        break;
                    case "serve_by":
                        // Served By shows the username logged in at print time.
                        setTextStyle(size, style, alignment);
                        mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "customer_detail":
                        String address = "";
                        // The name line forces size 25 and regular type; the address and mobile
                        // lines keep it.
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("" + orderDetail.customer_name, 1);
                        }
                        if (order_type_id == 3) {
                            // For type id 3 the address comes from formatAddress.
                            address = formatAddress(orderDetail);
                            mIminPrintUtils.printText(address, 1);
                        }
                        if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {

                            mIminPrintUtils.printText("" + orderDetail.customer.mobile, 1);
                        }
                        // A separator when the name, the mobile or the address is not empty, and
                        // the entry asks for one.
                        if (!(Validators.isNullOrEmpty(orderDetail.customer_name) && Validators.isNullOrEmpty(orderDetail.customer.mobile) && Validators.isNullOrEmpty(address))) {
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_status":
                        // Upper-cased status titles, chosen by the same unpaid, paid and partial
                        // rules.
                        if (orderDetail.total_paid == 0) {
                            mIminPrintUtils.printText("" + dataMap.get("unpaid_payment_title").toUpperCase(), 1);
                        } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                            mIminPrintUtils.printText("" + dataMap.get("paid_payment_title").toUpperCase(), 1);
                        } else if (orderDetail.total_paid > 0) {
                            mIminPrintUtils.printText("" + dataMap.get("partial_payment_title").toUpperCase(), 1);
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            mIminPrintUtils.printText("Comment: " + orderDetail.comment, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "footer_order_type":
                        // The kitchen footer prints the destination text.
                        if (!Validators.isNullOrEmpty(destination) && reprintOrderKitchenCopy) {
                            mIminPrintUtils.printText("" + destination, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "footer_table_number":
                        // Kitchen-only table number, when the order has one.
                        if (!Validators.isNullOrEmpty(orderDetail.table_number) && reprintOrderKitchenCopy) {
                            mIminPrintUtils.printText("Table No: " + orderDetail.table_number, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "footer":
                        if (!Validators.isNullOrEmpty(footerA)) {
                            mIminPrintUtils.printText(footerA, 1);
                        }
                        // The separator follows the footer only when the second footer text is
                        // present.
                        if (!Validators.isNullOrEmpty(footerB)) {
                            mIminPrintUtils.printText(footerB, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                }
            }
            // End of ticket: blank lines, a three-line feed and a partial cut. An exception in the
            // loop is logged, and the cut is skipped.
            mIminPrintUtils.printText("\n\n", 1);

            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();


        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

    /**
     * Prints a reservation slip: an optional logo, a centred bold title, the bold header, the
     * booking date and id in large centred text, then the customer and booking details as labelled
     * left-aligned lines. Any exception is caught and printed to the stack trace, so a slip that
     * fails part way is left uncut.
     */
    public void printReservation(Reservation reservation, String title, String ticket_header, Bitmap tiffintomLogo) {
        try {

            if (tiffintomLogo != null) {
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(tiffintomLogo, 1500);
            }

            // The title prints at size 35.
            mIminPrintUtils.setTextSize(35);

            //*Title*
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText(title, 1);

            // The header is bold, left-aligned, at size 25.
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.setTextSize(25);
            //*Print Ticket Header*
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText(ticket_header, 1);

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);

            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.setTextSize(35);

            //*Print Booking Date & Time*
            if (!Validators.isNullOrEmpty(reservation.reservation_date_time)) {
                // Large centred booking date when one is present; the details block below prints
                // it again under its label.
                mIminPrintUtils.printText(reservation.reservation_date_time, 1);
            }
            mIminPrintUtils.setTextSize(30);
            // The reservation id is printed with a hash in front of it.
            mIminPrintUtils.printText("Reservation Id: #" + reservation.id, 1);

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);

            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.setTextSize(25);
            // The labels are padded with spaces so that the colons line up in one column.
            mIminPrintUtils.printText("Customer name     : " + reservation.customer_name, 1);
            mIminPrintUtils.printText("Guest Count       : " + reservation.customer.no_guest, 1);
            mIminPrintUtils.printText("Booking Email     : " + reservation.customer.email, 1);
            mIminPrintUtils.printText("Booking Phone     : " + reservation.telephone, 1);
            mIminPrintUtils.printText("Booking Status    : " + reservation.reservation_status, 1);
            // A cancel reason appears only for the status cancel (in any case) and only when a
            // reason is given.
            if (reservation.reservation_status.equalsIgnoreCase("cancel")) {
                if (!Validators.isNullOrEmpty(reservation.cancel_reason))
                    mIminPrintUtils.printText("Reason            : " + reservation.cancel_reason, 1);
            }
            // The date and time go on their own line below the label.
            mIminPrintUtils.printText("Booking Date/Time : \n" + reservation.reservation_date_time, 1);
            // The instructions are printed as they are, even when empty, with a trailing newline.
            mIminPrintUtils.printText("Instructions      :" + reservation.special_instruction + "\n", 1);
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*MOTO*/
    public void printMotoReceipt(Bitmap bm, String title, String header, String header1, String address, String amount_, String main_content, String date_final, String please, String footer, String footer1) {
        // Prints a MOTO payment slip: an optional centred logo, the bold header lines, an optional
        // address, the title and the amount in large text, then the body, date and notice, a dash
        // line and two footer lines. Errors are caught and only printed to the stack trace.
        try {

            if (bm != null) {
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(bm, 2500);
            }


            // No size or alignment is set before the header, so it prints in whatever style the
            // printer object was left in by the previous job.
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("" + header, 1);

            mIminPrintUtils.sethaveBold(true);
            // With an address, header1 and the address go on separate lines; without one, header1
            // alone gets the trailing newline.
            if (!Validators.isNullOrEmpty(address)) {
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.printText(header1, 1);

                mIminPrintUtils.printText(address + "\n", 1);

            } else {
                mIminPrintUtils.printText(header1 + "\n", 1);

            }

            mIminPrintUtils.sethaveBold(true);
            // The title prints at size 35 and bold.
            mIminPrintUtils.setTextSize(35);
            //Receipt Title
            mIminPrintUtils.printText(title, 1);

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(1);
            // The dash line here carries a trailing space and newline.
            mIminPrintUtils.printText("------------------------------------------------ \n", 0);

            // Removes the pound sign and any newlines, then appends GBP: a pound sign followed by
            // 12.50 and a newline becomes 12.50 GBP.
            String amount = amount_.replace("£", "").replace("\n", "") + " GBP";
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);

            //Amount
            mIminPrintUtils.printText("" + amount, 1);

            // The body text is regular, left-aligned, at size 25.
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setAlignment(0);

            //Main Content
            mIminPrintUtils.printText(main_content + "\n");

            // The date and the notice line are centred.
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText(date_final + "\n");

            mIminPrintUtils.printText("" + please, 1);

            //Separate Line
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            // Closing dash line before the footers.
            mIminPrintUtils.printText("------------------------------------------------\n", 0);


            // Both footer lines print at size 25 in the bold, centred style set for the dash line.
            mIminPrintUtils.setTextSize(25);
            //Footer Message1
            mIminPrintUtils.printText("" + footer, 1);

            //Footer Message2
            mIminPrintUtils.printText(footer1 + "\n", 1);

            mIminPrintUtils.printText("\n", 1);

            // A three-line feed and a partial cut finish the slip.
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*CARD READER*/
    public void printCardReaderReceipt(Bitmap tiffintomLogo, String rePrintTitle, String title, String header, String header1, String address, String actual_amount,
                                       String tip_amount, String grand_total, String main_content, String please, String final_date, String footer, String footer1) {

        // Prints a card reader receipt: an optional logo, the header lines, an optional reprint
        // title, the title, the amounts in GBP, the body, the notice and date, a dash line and two
        // footers. There is no try/catch here, so a printer exception reaches the caller.
        if (tiffintomLogo != null) {
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
        }

        // The header prints only when it is not empty.
        if (!Validators.isNullOrEmpty(header)) {
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("" + header, 1);
        }

        mIminPrintUtils.sethaveBold(true);
        // With an address, header1 and the address are separate lines; without one, header1 alone
        // ends with a newline.
        if (!Validators.isNullOrEmpty(address)) {
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("" + header1, 1);

            mIminPrintUtils.printText(address + "\n", 1);

        } else {
            mIminPrintUtils.printText(header1 + "\n", 1);
        }

        // The reprint title prints only when given, before the receipt title.
        if (!Validators.isNullOrEmpty(rePrintTitle)) {
            String ReprintTitle = "" + rePrintTitle;
            mIminPrintUtils.printText(ReprintTitle, 1);
        }

        //Receipt Title
        mIminPrintUtils.sethaveBold(true);
        // The title prints at size 35 and bold.
        mIminPrintUtils.setTextSize(35);
        mIminPrintUtils.printText("" + title, 1);

        mIminPrintUtils.setTextSize(30);
        mIminPrintUtils.sethaveBold(true);
        mIminPrintUtils.printText("------------------------------------------------ \n", 0);

        // When a tip is given, the base amount and the tip each get a line before the grand total.
        if (!Validators.isNullOrEmpty(tip_amount)) {
            // Only the pound sign is removed here; the text then gets GBP added.
            String actual_total = actual_amount.replace("£", "") + " GBP";
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);
            //Actual Total
            mIminPrintUtils.printText("" + actual_total, 1);

            String tip = tip_amount.replace("£", "") + " GBP";
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);
            //Tip
            mIminPrintUtils.printText("" + tip, 1);
        }

        // The grand total prints at size 35 and bold after the tip lines, or at the dash line's
        // size 30 when there is no tip.
        String grandTotal = grand_total.replace("£", "") + " GBP";
        //Grand Total
        mIminPrintUtils.printText("" + grandTotal, 1);

        // The body is regular, left-aligned, at size 25.
        mIminPrintUtils.setTextSize(25);
        mIminPrintUtils.sethaveBold(false);
        mIminPrintUtils.setAlignment(0);

        //Main Content
        mIminPrintUtils.printText(main_content + "\n");

        mIminPrintUtils.setAlignment(1);
        // Here the notice comes before the date, which is the reverse of the MOTO slip.
        mIminPrintUtils.printText("" + please, 1);

        //Date
        mIminPrintUtils.printText(final_date + "\n");

        //Separate Line
        mIminPrintUtils.sethaveBold(true);
        // Closing dash line, bold at size 30, in the alignment left by the date line.
        mIminPrintUtils.setTextSize(30);
        mIminPrintUtils.printText("------------------------------------------------\n", 0);

        // The footers print at size 25 and bold.
        mIminPrintUtils.setTextSize(25);
        //Footer Message1
        mIminPrintUtils.printText("" + footer, 1);

        //Footer Message2
        mIminPrintUtils.printText(footer1 + "\n", 1);

        mIminPrintUtils.printText("\n", 1);


        // A three-line feed and a partial cut finish the receipt.
        mIminPrintUtils.printAndFeedPaper(3);
        mIminPrintUtils.partialCut();

    }

    /**
     * Prints an online order by going through listPrintStructure, with keys that begin with
     * online_. Each key prints one part of the order: the logo, the not-today warning, the order
     * number, the timing, the cart items with sub-add-ons, the totals, the customer and address,
     * the payment status and method, the receipt time and the restaurant address. After cutting, a
     * kitchen copy may call itself again for more copies, and nextMethod runs once after the last
     * copy.
     */
    public void printOrderFoodHub(
            ArrayList<PrintStyle> listPrintStructure,
            Bitmap tiffintomLogo, Bitmap businessLogo,
            OrderDetail orderDetail,
            boolean kitchenCopy,
            boolean orderTiffinTomLogo, String onlineOrderPrintCount, Callable<Void> nextMethod) {

        // A local number format is used here instead of the shared field.
        DecimalFormat df  = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        int orderType = -1; // 0-dine in,1-delivery,2-pickup

        String deliveryTypeString = "";

        // An empty order_type counts as dine in (0). A value other than delivery or pickup keeps
        // -1 and an empty delivery text.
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
        // The pattern 00.00 keeps at least two integer digits, so 5 prints as 05.00 in the item
        // price column.
        df.applyPattern("00.00");


        try {

            for (int i = 0; i < listPrintStructure.size(); i++) {

                int font_formate=0;
                String font_key=listPrintStructure.get(i).key;
                String font_style=listPrintStructure.get(i).style;
                // bold maps to 2, underline to 4 and reverse to 8; with no default case, other
                // values keep 0.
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

                int font_size=25;
                String size_print=listPrintStructure.get(i).size;
                // size1, size2 and size3 share the 35 case; anything else keeps 25.
                switch(size_print)
                {
                    case  "size1":
                    case  "size2":
                    case  "size3":
                        font_size=35;
                        break;
                }

                int font_alignment=0;
                String alignment_print=listPrintStructure.get(i).alignment;
                // center gives 1 and right 2; anything else stays 0, which is left.
                switch(alignment_print)
                {
                    case  "center":
                        font_alignment=1;
                        break;
                    case  "right":
                        font_alignment=2;
                        break;
                }

                // all_separator draws separators between cart products, and price switches the
                // item rows to the columns layout.
                boolean  separator_print=listPrintStructure.get(i).separator;
                boolean  addon_separator=listPrintStructure.get(i).all_separator;
                boolean  menu_all_separator=listPrintStructure.get(i).price;

                // The entry style is applied before each key; most cases print without changing
                // it.
                setTextStyle(font_size, font_formate, font_alignment);

                switch (font_key) {
                    case "logo":
                        // When orderTiffinTomLogo is true the business logo is printed; otherwise
                        // tiffintomLogo is. Either one prints left-aligned.
                        if (orderTiffinTomLogo) {
                            if (businessLogo != null) {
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
                        // Printed when the delivery date, read as yyyy-MM-dd, does not match
                        // today's date in dd-MM-yyyy form.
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
                        // Only types above 0, delivery or pickup, print timing. assoonas equal to
                        // now prints ASAP; anything else prints the delivery time and the date.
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
                        int countOfcartView = 0;
                        // countOfcartView counts products so that the between-product separator
                        // can skip the last one.
                        for (OrderProductDetail productDetail : orderDetail.cart_view) {
                            countOfcartView++;
                            String productName;
                            String productPrice;
                            String productQuantity;

                            // Kitchen copies use the short name when one is set; customer copies
                            // always use the menu name.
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

                            // Kitchen copies show no price.
                            if (!kitchenCopy) {
                                productPrice = df.format(productDetail.total_price);
                            } else {
                                productPrice = "";
                            }

                            // A single digit gets a leading space and x, so 1 prints as space, 1x,
                            // space. Two or three digits get x and a space, and four digits get
                            // just x.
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

                            // The price flag selects columns: regular, left-aligned, at size 25,
                            // with the name in the middle and the price on the right. Without it,
                            // the quantity and name print bold at size 35 as one line.
                            if (menu_all_separator) {
                                mIminPrintUtils.sethaveBold(false);
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setTextSize(25);
                                int arr[] = { 0, 8, 2 };
                                int arrAlign[] = { 0, 0, 2 };
                                int arrSize[] = { 26, 26, 26 };

                                mIminPrintUtils.printColumnsText(new String[] { "", lineTotal + productName, productPrice },
                                        arr,arrAlign,arrSize);
                            } else {
                                lineTotal = lineTotal + productName;
                                mIminPrintUtils.sethaveBold(true);
                                mIminPrintUtils.setAlignment(0);
                                mIminPrintUtils.setTextSize(35);
                                mIminPrintUtils.printText(lineTotal,1);
                            }

                            try {
                                // Sub-add-ons arrive as one comma-separated string, and each piece
                                // is printed bold on its own. The pad width is 35 on customer
                                // copies and 20 on kitchen copies. A failure here is logged, and
                                // printing goes on with the next product.
                                if (!Validators.isNullOrEmpty(productDetail.subaddons_name)) {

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
                            // Separator between products but not after the last one.
                            if (addon_separator) {
                                if (orderDetail.cart_view.size() > countOfcartView) {
                                    printSeparator();
                                }
                            }
                        }
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_sub_total":

                        // The totals rows use setTotalView and the entry style. Only the subtotal
                        // prints unconditionally; the others need a positive amount.
                        setTotalView("SubTotal:",MyApp.df.format(orderDetail.order_sub_total));
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_charge":

                        if (orderDetail.delivery_charge > 0) {
                            setTotalView("Delivery Charge:",MyApp.df.format(orderDetail.delivery_charge));
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_service_charge":

                        // The service charge also needs the cached restaurant to have a
                        // service_charge_status that is not empty and not no.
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

                        // Each positive surcharge gets a line with its name padded to 20
                        // characters before the grand total row.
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

                        // The customer name is printed even when empty; the phone number only when
                        // present.
                        mIminPrintUtils.printText(orderDetail.customer_name+"\n",0);

                        if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                            mIminPrintUtils.printText(orderDetail.customer_phone+"\n",0);
                        }

                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_address":

                        // The address prints only for delivery orders that have one; the split
                        // parts are not used for the output.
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

                        // Confirmed for and the preparation text print only for accepted orders
                        // whose preparation text is not empty.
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

                        // A payment_status of np (any case) prints UNPAID; any other value prints
                        // PAID.
                        mIminPrintUtils.printText("" + ((orderDetail.payment_status.equalsIgnoreCase("np")) ? "UNPAID" : "PAID") + "\n",0);
                        if (separator_print) {
                            printSeparator();
                        }
                        break;
                    case "online_payment_method":

                        // stripe maps to ONLINE, cod to COD, wallet or credit to WALLET and paypal
                        // to PAYPAL. Any other method leaves the type empty.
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
                    case "online_receipt_time":

                        // The receipt time is the current time, not the order time.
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

                        // The reason line is only for failed orders.
                        if (orderDetail.status.equalsIgnoreCase("failed")) {
                            mIminPrintUtils.printText("Reason: "+ orderDetail.failed_reason + "\n",0);
                            if (separator_print) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_restaurant_address":

                        // The restaurant name and address are read from preferences at print time,
                        // not from the cached field.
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
                    default:

                }
            }

            // A three-line feed and a partial cut end this copy before the next copy or the
            // callback.
            mIminPrintUtils.printText("\n\n",1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

            // Kitchen copies repeat while the count is above 1: a count of 3 prints this copy,
            // then calls again with 2 and then 1, and only the last call runs nextMethod. Customer
            // copies print once and then run nextMethod. A count that is not a number throws, is
            // caught below, and nextMethod is not run.
            if (kitchenCopy) {
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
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
            // Errors from printing, from the copy count or from nextMethod end up here and are
            // only written to standard output.
            System.out.println(e);
        }
    }

    // ========== iMin printing methods ==========

    public void printOrder(Bitmap tiffintomLogo, Bitmap businessLogo, OrderDetail orderDetail, boolean kitchenCopy, boolean orderTiffinTomLogo, String printCount, Callable<Void> nextMethod) {
        // Prints an online order in a fixed layout: the logo, the not-today warning, the order
        // type, the order number and timing, the cart items, the totals, a comment, the customer
        // and address, the confirmation, the payment status and method, the receipt time, the
        // status and the restaurant. Kitchen copies repeat as in printOrderFoodHub. The local
        // variable refers to the same printer as the field.
        IminPrintUtils mIminPrintUtils = this.mIminPrintUtils;



        DecimalFormat df = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.US);
        // An empty order_type is dine in (0), delivery is 1 and pickup is 2. Any other value keeps
        // -1, which suppresses the timing block but not the confirmation block.
        int orderType = -1;
        String deliveryTypeText = "";
        if (Validators.isNullOrEmpty(orderDetail.order_type)){
            orderType = 0;
            deliveryTypeText = "Dine in";
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")){
            orderType = 1;
            deliveryTypeText = "Delivery";
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")){
            orderType = 2;
            deliveryTypeText = "Pickup";
        }
        String QuantitySpaceRight = " ";
        String QuantitySpaceLeft = " ";

        String allamount;

        // With 00.00, item prices keep at least two integer digits, for example 05.00.
        df.applyPattern("00.00");
        try {
            // orderTiffinTomLogo selects the business logo; otherwise tiffintomLogo is printed.
            // Both print left-aligned.
            if (!orderTiffinTomLogo){
                if (tiffintomLogo != null){
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.printSingleBitmap(tiffintomLogo,2500);
                }
            }else {
                if (businessLogo != null){
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.printSingleBitmap(businessLogo,2500);
                }
            }

            // The warning prints when the delivery date is not today's date.
            if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date,"yyyy-MM-dd","dd-MM-yyyy"))){
                mIminPrintUtils.setTextSize(35);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("This order is not for today",1);
            }
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("orderhub.example sent you order",1);

            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.setTextSize(35);
            // The delivery type prints large, bold and centred; it is empty for unrecognised order
            // types.
            mIminPrintUtils.printText(deliveryTypeText, 1);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);


            mIminPrintUtils.sethaveBold(false);
            // The order number prints at size 30 and regular.
            mIminPrintUtils.printText("ORDER NO:" + orderDetail.order_number, 1);
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            // For delivery and pickup orders: ASAP when assoonas is now, otherwise the requested
            // time and date, followed by a dash line.
            if (orderType > 0) {
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    mIminPrintUtils.printText("ASAP", 1);
                } else {
                    mIminPrintUtils.printText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 1);
                }
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printText("------------------------------------------------", 1);

            }

            String prodName;
            for (OrderProductDetail orderProductDetail : orderDetail.cart_view) {
                prodName = "";

                // Kitchen copies use the short name when one is set; customer copies always use
                // the menu name.
                String charaName = Validators.isNullOrEmpty(orderProductDetail.short_name)||!kitchenCopy ? orderProductDetail.menu_name : orderProductDetail.short_name;
                String value = String.valueOf(orderProductDetail.quantity);
                allamount = !kitchenCopy ? df.format(orderProductDetail.total_price) : "";
                // A single digit is padded on both sides (space, 1, space); two or three digits
                // get one trailing space, and four get none.
                if (value.length() <= 1) {
                    value = QuantitySpaceLeft + value + QuantitySpaceRight;
                } else if (value.length() <= 2) {
                    value = value + QuantitySpaceRight;
                }else if (value.length() <= 3) {
                    value = value + QuantitySpaceRight;
                }
                else if (value.length() <= 4) {
                    value = value + "";
                }
                prodName += value ;
                // Customer copies print columns with the price on the right. Kitchen copies print
                // the quantity and name bold at size 35, with no price.
                if (!kitchenCopy) {
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(25);
                    mIminPrintUtils.printColumnsText(new String[]{"", (value+charaName), allamount}, new int[]{0, 8, 2}, new int[]{0, 0,2}, new int[]{26, 26,26});
                } else {
                    prodName += (charaName);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.printText(prodName, 1);
                }

                // Comma-separated sub-add-ons, each padded to 35 characters on customer copies or
                // 20 on kitchen copies. A failure is logged and the next product continues.
                if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                    try{
                        String[] addOnItems = orderProductDetail.subaddons_name.split(",");
                        for (String adonItem:addOnItems) {
                            if (!kitchenCopy){
                                mIminPrintUtils.sethaveBold(true);
                                mIminPrintUtils.printText(getSubaddonWithPad(adonItem,35),1);
                            }else {
                                mIminPrintUtils.sethaveBold(true);
                                mIminPrintUtils.printText(getSubaddonWithPad(adonItem,20),1);
                            }
                        }
                    }
                    catch (Exception a)
                    {
                        Log.e("Addon_Error",a.getMessage());
                    }
                }
            }
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.sethaveBold(false);

            // Labels are padded to 20 characters so that the amounts start in the same column. For
            // example, SubTotal: is 9 characters and gets 11 spaces.
            mIminPrintUtils.printText(padRightSpaces("SubTotal:",20) + MyApp.df.format(orderDetail.order_sub_total), 1);

            // Delivery charge, offer, driver tip and loyalty lines print only for positive
            // amounts.
            if (orderDetail.delivery_charge > 0) {
                mIminPrintUtils.printText(padRightSpaces("Delivery Charge:",20) + MyApp.df.format(orderDetail.delivery_charge), 1);
            }
            if (orderDetail.offer_amount > 0) {
                mIminPrintUtils.printText(padRightSpaces("Offer:",20) + MyApp.df.format(orderDetail.offer_amount), 1);
            }
            // The service charge also needs the cached restaurant's service_charge_status to be
            // set and not no.
            if (orderDetail.service_charge > 0 && loggedInRestaurant != null && !Validators.isNullOrEmpty(loggedInRestaurant.service_charge_status) && !"no".equalsIgnoreCase(loggedInRestaurant.service_charge_status)) {
                mIminPrintUtils.printText(padRightSpaces("Service Charge:",20) + MyApp.df.format(orderDetail.service_charge), 1);
            }
            if (orderDetail.driver_tip > 0) {
                mIminPrintUtils.printText(padRightSpaces("Driver Tip::",20) + MyApp.df.format(orderDetail.driver_tip), 1);
            }
            if (orderDetail.reward_offer > 0) {
                mIminPrintUtils.printText(padRightSpaces("Loyalty Point Discount:",20) + MyApp.df.format(orderDetail.reward_offer), 1);
            }
            // Positive surcharges are listed by name before the grand total.
            if (orderDetail.surcharges != null && !orderDetail.surcharges.isEmpty()){
                for (SurChargesModel surChargesModel:orderDetail.surcharges){
                    if (surChargesModel.surcharge_amount > 0) {
                        mIminPrintUtils.printText(padRightSpaces(surChargesModel.surcharge_name,20) + MyApp.df.format(surChargesModel.surcharge_amount), 1);
                    }
                }
            }
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);
            // The grand total prints bold at size 35, in the left alignment of the total lines.
            mIminPrintUtils.printText("Grand Total: " + MyApp.df.format(orderDetail.order_grand_total), 1);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);
            mIminPrintUtils.setAlignment(0);
            // The comment and its dash line print only when a description exists.
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                mIminPrintUtils.printText("Comments:" + orderDetail.order_description, 0);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.printText("------------------------------------------------", 0);
            }
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            // The customer name always prints; the phone number only when present.
            mIminPrintUtils.printText("Cust Name:" + orderDetail.customer_name + "\n", 0);

            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                mIminPrintUtils.printText("Cust No:" + orderDetail.customer_phone + "\n", 0);
            }
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------\n", 0);

            // Only delivery orders with an address print the delivery address line.
            if (orderType == 1 && !Validators.isNullOrEmpty(orderDetail.address)) {
                String addressText = orderDetail.address;
                // The address is split into parts, but only printed as a whole below
                String[] address = addressText.split("["+"\\\\"+"s,]+");
                for (String addLine:address) {
                }
                mIminPrintUtils.setTextSize(25);
                mIminPrintUtils.sethaveBold(false);
                mIminPrintUtils.printText("Del. address:" + addressText,0);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setTextSize(30);
            }
            if (orderType >= 0) {
                // Accepted orders with a preparation text get the Confirmed for lines and a dash
                // line.
                if (orderDetail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(orderDetail.preparation)) {
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.printText("Confirmed for:", 0);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.printText(orderDetail.preparation+"\n", 0);
                    mIminPrintUtils.setTextSize(30);
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printText("------------------------------------------------\n", 0);
                }
            }
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);

            // A payment_status of np prints Order Unpaid; anything else prints Order Paid.
            String payType = "Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n";
            mIminPrintUtils.printText(payType, 0);


            // The payment method maps to ONLINE, COD, WALLET or PAYPAL as in printOrderFoodHub;
            // any other method prints an empty type.
            String paymentTypeTxt = "";
            if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                paymentTypeTxt = "ONLINE";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                paymentTypeTxt = "COD";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                paymentTypeTxt = "WALLET";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                paymentTypeTxt = "PAYPAL";
            }

            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.printText("Payment Type:  " + paymentTypeTxt, 0);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------\n", 0);
            mIminPrintUtils.setAlignment(0);

            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(true);
            // The receipt time is the current time at printing.
            mIminPrintUtils.printText("Receipt Time:", 0);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n",0);

            mIminPrintUtils.printText("Order status: " + orderDetail.status + "\n",0);
            // The failure reason is added only for failed orders.
            if (orderDetail.status.equalsIgnoreCase("failed")) {
                mIminPrintUtils.printText("Reason: " + orderDetail.failed_reason + "\n", 0);
            }

            // The restaurant line is read from preferences at print time and skipped when no
            // restaurant is logged in.
            if (MyApp.getInstance().myPreferences.getLoggedInRestaurant() != null)
                mIminPrintUtils.printText("" + MyApp.getInstance().myPreferences.getLoggedInRestaurant().restaurant_name + ", " +
                        MyApp.getInstance().myPreferences.getLoggedInRestaurant().contact_address + "\n", 0);

            mIminPrintUtils.printText("Thanks!\n", 0);

            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

            // A kitchen count above 1 prints again with the count minus one; nextMethod runs after
            // the last copy, or straight away for customer copies.
            if (kitchenCopy) {
                if (!Validators.isNullOrEmpty(printCount) && Integer.parseInt(printCount) > 1){
                    printOrder(tiffintomLogo, businessLogo, orderDetail, kitchenCopy, orderTiffinTomLogo, String.valueOf(Integer.parseInt(printCount)-1), nextMethod);
                }else {
                    if (nextMethod != null){
                        nextMethod.call();
                    }
                }
            } else {
                if (nextMethod != null){
                    nextMethod.call();
                }
            }
        } catch (Exception ex) {
            // A failure anywhere, including a count that is not a number, is only written to
            // standard output, and nextMethod is then not run.
            System.out.println(ex);
        }
    }

    /**
     * Pads a name to charLength and appends the amount after a space. A 9-character name with
     * width 39 and amount 5.00 padded to eight characters gives 39 + 1 + 8 = 48 characters. A
     * longer name is cut into charLength pieces. The first full piece gets the amount, and each
     * full piece ends with a newline. A shorter last piece is indented three spaces and padded,
     * with no amount.
     */
    private String getProductNameWithPad(String charaName,String allamount,int charLength){
        String padDes = "";
        // Names that fit, including those exactly charLength long, take the simple padding branch
        // below.
        if (charaName.length() > charLength){
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            // For example, a 45-character name with width 39 gives a 39-character piece that
            // carries the amount, a newline, and then three spaces with the 6-character remainder
            // padded to 39.
            for (String part : getParts(charaName, charLength)) {
                if (part.length() >= charLength){
                    builder.append(part);
                    // The amount is attached only to the first full piece.
                    if (first){
                        builder.append(" ");
                        builder.append(allamount);
                        first = false;
                    }
                    builder.append("\n");
                }else {
                    // The last, shorter piece is indented to sit under the name rather than the
                    // quantity.
                    builder.append("   ");
                    builder.append(padRightSpaces(part,charLength));
                }
            }
            padDes = builder.toString();
        }else {
            // A name of exactly charLength characters gets no padding and goes straight to the
            // space and the amount.
            padDes = padRightSpaces(charaName,charLength)+" "+allamount;
        }
        return padDes;
    }

    /**
     * Left-justifies str in a field n characters wide by padding spaces on the right: Tip: with n
     * 10 becomes Tip: and six spaces. Longer text is returned unchanged.
     */
    public static String padRightSpaces(String str, int n) {
        return String.format("%1$-" + n + "s", str);
    }
    /**
     * Right-justifies str in n characters by padding spaces on the left: Main St with n 35 gets 28
     * leading spaces. Longer text is returned unchanged.
     */
    public static String padLeftSpace(String str, int n) {
        return String.format("%1$" + n + "s", str);
    }

    /**
     * Cuts a string into consecutive pieces of partitionSize characters, with a shorter last piece
     * if needed. For example, abcdefg with size 3 gives abc, def and g. An empty string gives an
     * empty list.
     */
    private static List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        for (int i=0; i<len; i+=partitionSize)
        {
            // Math.min keeps the last piece from running past the end of the string.
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    /**
     * Formats one sub-add-on entry with a three-space indent, padded to charatersInLine. For text
     * containing a colon, only the part after the first colon is printed: Size:Large prints as
     * three spaces and Large, padded. Text that is too long is cut into pieces of the line width.
     */
    private String getSubaddonWithPad(String adonItem,int charatersInLine){
        //****   PADDING WITH INNER SUB ITEM
        String subItemString = "";
        if (adonItem.contains(":")){
            // split on colons gives the second element, so any text after a second colon is
            // dropped.
            String[] subItems = adonItem.split(":");
            // Long text after the colon is cut into pieces. Full pieces are indented and trimmed
            // but not padded, and no newlines are inserted between pieces in this branch.
            if (subItems[1].length() > charatersInLine){
                StringBuilder builder = new StringBuilder();
                for (String part : getParts(subItems[1]+"", charatersInLine)) {
                    if (part.length() >= charatersInLine){
                        builder.append("   ");
                        builder.append(part.trim());
                        builder.append("");
                    }else {
                        builder.append("   ");
                        builder.append(padRightSpaces(part.trim(),charatersInLine));
                        builder.append("");
                    }
                }
                subItemString = builder.toString();
            }else {
                // Short text is trimmed, indented by three spaces and padded to the line width.
                subItemString = "   " + padRightSpaces(subItems[1].trim(),charatersInLine);
            }
        }else {
            // Without a colon, long text is cut into pieces. Each full piece is indented, trimmed
            // and followed by a newline, and a shorter last piece is indented and padded.
            if (adonItem.length() > charatersInLine){
                StringBuilder builder = new StringBuilder();
                for (String part : getParts(adonItem, charatersInLine)) {
                    if (part.length() >= charatersInLine){
                        builder.append("   ");
                        builder.append(part.trim());
                        builder.append("\n");
                    }else {
                        builder.append("   ");
                        builder.append(padRightSpaces(part.trim(), charatersInLine));
                        builder.append("");
                    }
                }
                subItemString = builder.toString();
            }else {
                // Short text without a colon is trimmed, indented by three spaces and padded to
                // the line width.
                subItemString = "   " + padRightSpaces(adonItem.trim(), charatersInLine);
            }
        }
        //~~~~    END PADDING WITH INNER SUB ITEM
        return subItemString;
    }
}
