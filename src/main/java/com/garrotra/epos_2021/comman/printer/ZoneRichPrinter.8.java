package com.garrotra.epos_2021.comman.printer;
import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.daos.AddonDao;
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
 * Builds order tickets line by line through ZQPrinterSDK. The caller must set and connect the
 * zonerich field before printing.
 */
public class ZoneRichPrinter {
    public ZQPrinterSDK zonerich;
    /**
     * Looked up once when the printer object is created.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
    /**
     * Locale.US fixes "." as the decimal point, so the price lengths used for padding do not vary
     * with the device locale.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    /**
     * Prints one order through zonerich, which must already be connected. kitchen selects the
     * kitchen ticket over the customer receipt: short names, no prices or logo, extra headings.
     * Sections print in a fixed order. A null element in printStructure usually selects a plain
     * unstyled layout, while a present but invisible one prints nothing.
     */
    public void printOrderEposNew(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, String tableNumberOrderIdMode, String dateTimeMode, Order orderDetail, PrintStructure printStructure, boolean printTotalInPrint,
                                  String footerA, String footerB, String orderTypeHeading, HashMap<String, String> settingsMap, boolean kitchen, boolean isCashDrawerOpen, MyPreferences myPreferences) {
        // This parse sits outside the try block, so a non-numeric order_type_id throws
        // NumberFormatException to the caller instead of being logged. Null or empty becomes 0,
        // which matches none of the type checks below: 1 for table and diners, above 1 for the
        // order type line, 3 for the address.
        int order_type_id = Validators.isNullOrEmpty(orderDetail.order_type_id) ? 0 : Integer.parseInt(orderDetail.order_type_id);
        // The formatter is reset to two decimals on every call, so 5 prints as "5.00" and 12.3 as
        // "12.30".
        formatter.applyPattern("0.00");
        try {
            // size flag of the last styled section; used as the address width when no customer style is set
            int lastSizeFlag = 0;
            // The logo prints only on customer receipts, centered, followed by a blank line.
            if (!kitchen && tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }

            //------------------------ Header data -------------------------------------

            if (!kitchen) {
                // Alignment 0 and 1 go straight to the printer. From 2 upward, each header line is
                // padded with padLeftSpace to width 35 and printed with alignment 0. Header lines
                // always use font style 2.
                if (headerAlignment < 2) {
                    zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
                } else {
                    String[] lines = ticket_header.split("\n");
                    for (String s : lines) {
                        zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
                    }
                }
            }
            if (kitchen) {
                if (printStructure.header_order_type.visibility && kitchen) {
                    // style, size and alignment are mapped to the printer's font style, size flags and alignment codes
                    String style = printStructure.header_order_type.style;
                    // Each styled section maps its settings the same way. Style bold, underline
                    // and reverse give font style 2, 4 and 8. Sizes size1 to size3 give a flag of
                    // 16, 32 or 48 and a code of 1, 2 or 3, and the two are ORed, so size2 sends
                    // 32 | 2 = 34. Any other value falls back to 0. The style, size and alignment
                    // strings are called with equals, so they must be non-null for every visible
                    // element.
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.header_order_type.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.header_order_type.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    lastSizeFlag = sizeFlag;
                    if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                        zonerich.Prn_PrintText("** " + orderTypeHeading + " **\n", align, fontStyle, sizeCode | sizeFlag);
                    }
                }
            }

            /**
             * printing table number
             */
            if (printStructure.footer_table_number != null && (printStructure.footer_table_number.visibility) && kitchen) {
                String style = printStructure.footer_table_number.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.footer_table_number.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.footer_table_number.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                lastSizeFlag = sizeFlag;
                if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", align, fontStyle, sizeCode | sizeFlag);
                }
            }

            /**
             * printing Order number
             */
            if ((printStructure.footer_order_number != null && (printStructure.footer_order_number.visibility)) && (kitchen)) {
                String style = printStructure.footer_order_number.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.footer_order_number.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.footer_order_number.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                lastSizeFlag = sizeFlag;
                // Skipped when the local _id is 0.
                if (orderDetail._id != 0) {
                    zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", align, fontStyle, sizeFlag | sizeCode);
                }
            }

            /**
             *  Printing Customer Name
             */
            if ((printStructure.header_customer_name != null && (printStructure.header_customer_name.visibility)) && (kitchen)) {
                String style = printStructure.header_customer_name.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.header_customer_name.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.header_customer_name.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                lastSizeFlag = sizeFlag;
                // The customer name prints here only for order type "2". It is repeated near the
                // bottom under the same condition.
                if (orderDetail.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orderDetail.customer_name)) {
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, fontStyle, sizeFlag | sizeCode);
                }
            }

            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            /**
             * printing title
             */
            if (printStructure.title.visibility) {
                String style = printStructure.title.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.title.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.title.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                lastSizeFlag = sizeFlag;
                if (!Validators.isNullOrEmpty(title)) {
                    zonerich.Prn_PrintText("\n" + title + "\n", align, fontStyle, sizeCode | sizeFlag);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            /**
             * printing Order number
             */
            if (printStructure.order_no != null) {
                if (printStructure.order_no.visibility) {
                    String style = printStructure.order_no.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.order_no.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.order_no.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    // The id field is preferred; the local _id is used when id is null or empty.
                    String order_id_str = Validators.isNullOrEmpty(orderDetail.id) ? "Order ID: " + orderDetail._id : "Order ID: " + orderDetail.id;
                    zonerich.Prn_PrintText(order_id_str + "\n", align, fontStyle, sizeCode | sizeFlag);

                    if (kitchen) {
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                    lastSizeFlag = sizeFlag;
                }
            } else if (tableNumberOrderIdMode != null) {
                String order_id_str = tableNumberOrderIdMode.equalsIgnoreCase("order_number") || tableNumberOrderIdMode.equalsIgnoreCase("both") ? Validators.isNullOrEmpty(orderDetail.id) ? "Order ID: " + orderDetail._id : "Order ID: " + orderDetail.id : "";
                zonerich.Prn_PrintText(order_id_str, 0, 0, 0);
            }

            /**
             * printing table number and diners
             */
            if ((printStructure.table_no != null && (printStructure.no_of_diners != null))) {
                if (printStructure.table_no.visibility && printStructure.no_of_diners.visibility) {
                    if (order_type_id == 1) {
                        String style = printStructure.table_no.style;
                        int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                        String size = printStructure.table_no.size;
                        int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                        int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                        String alignment = printStructure.table_no.alignment;
                        int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                        // No newline here: the diners text follows on the same line with its own
                        // style.
                        zonerich.Prn_PrintText("Table No: " + orderDetail.table_number, align, fontStyle, sizeFlag | sizeCode);

                        style = printStructure.no_of_diners.style;
                        fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                        size = printStructure.no_of_diners.size;
                        sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                        sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                        alignment = printStructure.no_of_diners.alignment;
                        align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                        zonerich.Prn_PrintText("   No of Diner: " + orderDetail.no_guest + "\n", align, fontStyle, sizeCode | sizeFlag);
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                        lastSizeFlag = sizeFlag;
                    }
                }
            } else {
                // Mode "none" empties the text, but the separators still print because the mode
                // string is not empty. Only an empty mode prints nothing. A non-empty title adds a
                // leading newline and separator.
                if (tableNumberOrderIdMode != null) {
                    String tableNoDinerStr = "";
                    if (order_type_id == 1
                            && (tableNumberOrderIdMode.equalsIgnoreCase("table_number")
                            || tableNumberOrderIdMode.equalsIgnoreCase("both")
                    )
                    ) {
                        tableNoDinerStr = "Table No: " + orderDetail.table_number + "  No of Diners:  " + orderDetail.no_guest;
                    }
                    if (tableNumberOrderIdMode.equalsIgnoreCase("none")) {
                        tableNoDinerStr = "";
                    }
                    if (tableNumberOrderIdMode.length() > 0) {
                        if (!Validators.isNullOrEmpty(title)) {
                            tableNoDinerStr = "\n" + "------------------------------------------------\n" + tableNoDinerStr + "\n" + "------------------------------------------------\n";
                        } else {
                            tableNoDinerStr = tableNoDinerStr + "\n" + "------------------------------------------------\n";
                        }
                        zonerich.Prn_PrintText(tableNoDinerStr, 0, 0, 0);
                    }
                }
            }

            /**
             * printing order date and time
             */
            String order_date = null;
            String receipt_str = null;
            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {
                // A created_at containing "Z" is read with the Zulu format, otherwise with the
                // plain one. The time uses "hh:mm a", a 12-hour clock with AM/PM. Both stay null
                // when created_at is empty, which suppresses the date and time lines.
                order_date = orderDetail.created_at.contains("Z") ? CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy") : CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                receipt_str = orderDetail.created_at.contains("Z") ? CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a") : CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }
            String soonUpdated_order_date = null;

            // updated_at feeds only the receipt date near the end, with date and time formatted
            // together.
            if (!Validators.isNullOrEmpty(orderDetail.updated_at) && (!Validators.isNullOrEmpty(orderDetail.updated_at))) {

                if (orderDetail.updated_at.contains("Z")) {
                    soonUpdated_order_date = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    soonUpdated_order_date = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }

            if ((printStructure.order_date != null && (printStructure.order_date.visibility))) {
                String style = printStructure.order_date.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.order_date.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.order_date.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                if (!Validators.isNullOrEmpty(order_date)) {
                    // When the time line is also visible, the date ends with a space and no
                    // newline, so "Time :" continues on the same line and its separator closes
                    // both. Otherwise the date closes its own line with a separator.
                    if (printStructure.order_time != null && (printStructure.order_time.visibility)) {
                        zonerich.Prn_PrintText("Date :" + order_date + " ", align, fontStyle, sizeFlag | sizeCode);
                    } else {
                        zonerich.Prn_PrintText("Date :" + order_date + " ", align, fontStyle, sizeFlag | sizeCode);
                        zonerich.Prn_PrintText("\n------------------------------------------------\n", 0, 0, 0);
                    }
                }
                lastSizeFlag = sizeFlag;
            }

            if (printStructure.order_time != null && (printStructure.order_time.visibility)) {
                String style = printStructure.order_time.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.order_time.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.order_time.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                if (!Validators.isNullOrEmpty(receipt_str)) {
                    zonerich.Prn_PrintText("Time :" + receipt_str + "\n", align, fontStyle, sizeCode | sizeFlag);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastSizeFlag = sizeFlag;
            }

            /**
             * printing order type name
             */
            if (order_type_id > 1) {
                if (!kitchen) {
                    zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", 0, 0, 0);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            /**
             * order items heading
             */
            if (printStructure.items_header.visibility) {
                String style = printStructure.items_header.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.items_header.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.items_header.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                zonerich.Prn_PrintText("Qty  Name\n", align, fontStyle, sizeCode | sizeFlag);
                lastSizeFlag = sizeFlag;
            }

            /**
             * printing order items list
             */
            if (printStructure.items.visibility) {
                String style = printStructure.items.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.items.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.items.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                String productName;
                String blockId = null;
                String order_item_quantity;
                boolean recentMisc = false;
                for (OrderItem orderItem : orderDetail.order_items) {
                    if (kitchen && !Validators.isNullOrEmpty(orderItem.product_short_name)) {
                        productName = orderItem.product_short_name;
                    } else {
                        productName = orderItem.product_name;
                    }
                    order_item_quantity = String.valueOf(orderItem.quantity);
                    // Quantities of up to three digits get one trailing space before the name, so
                    // 2 becomes "2 " and 12 becomes "12 ". A four-digit quantity gets no space and
                    // runs straight into the name.
                    if (order_item_quantity.length() <= 1) {
                        order_item_quantity = order_item_quantity + " ";
                    } else if (order_item_quantity.length() <= 2) {
                        order_item_quantity = order_item_quantity + " ";
                    } else if (order_item_quantity.length() <= 3) {
                        order_item_quantity = order_item_quantity + " ";
                    } else if (order_item_quantity.length() <= 4) {
                        order_item_quantity = "" + order_item_quantity;
                    }

                    // Prices use the "0.00" pattern, so their length decides the padding. Lengths
                    // 4 to 7 are left-padded to 8 characters, so "5.00" becomes "    5.00" and
                    // "123.45" becomes "  123.45". Any other length is used unpadded.
                    int formatter_length = String.valueOf(formatter.format(orderItem.total)).length();
                    String formatter_str = null;
                    if (formatter_length <= 7 && formatter_length > 2) {
                        if (formatter_length == 4) {
                            formatter_str = "    " + formatter.format(orderItem.total);
                        }
                        if (formatter_length == 5) {
                            formatter_str = "  " + " " + formatter.format(orderItem.total);
                        }
                        if (formatter_length == 6) {
                            formatter_str = "  " + formatter.format(orderItem.total);
                        }
                        if (formatter_length == 7) {
                            formatter_str = " " + formatter.format(orderItem.total);
                        }
                    } else {
                        formatter_str = formatter.format(orderItem.total);
                    }

                    String production_name_formatting;
                    if (!kitchen) {
                        production_name_formatting = formatter_str;
                    } else {
                        production_name_formatting = "";
                    }

                    String itemLine;
                    if (kitchen) {
                        itemLine = order_item_quantity + productName;
                    } else {
                        // The width handed to getProductNameWithPad depends on the raw price
                        // length: 40 for length 3, 39 for lengths 4 to 8, and 38 otherwise.
                        // Kitchen lines carry no price and skip this padding.
                        if (formatter_length == 3) {
                            itemLine = getProductNameWithPad(order_item_quantity + productName, production_name_formatting, 40);
                        } else if (formatter_length <= 8 && formatter_length >= 4) {
                            itemLine = getProductNameWithPad(order_item_quantity + productName, production_name_formatting, 39);
                        } else {
                            itemLine = getProductNameWithPad(order_item_quantity + productName, production_name_formatting, 38);
                        }
                    }
                    // A separator goes between two consecutive items whose block_id differs,
                    // compared without case. Kitchen tickets always print it; receipts only when
                    // the print_block_bill setting is "yes". The first item never gets one because
                    // blockId starts as null. A null block_id on the current item counts as
                    // different.
                    if (blockId != null) {
                        if (!blockId.equalsIgnoreCase(orderItem.block_id)) {
                            if (!kitchen) {
                                //printing a block separator
                                if (printBlockBill != null) {
                                    if (printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes"))
                                        zonerich.Prn_PrintText("----------------------------------" + "\n", 1, 0, 0);
                                }
                            } else {
                                zonerich.Prn_PrintText("----------------------------------" + "\n", 1, 0, 0);
                            }
                        }
                    } else if (recentMisc && !orderItem.misc && kitchen) {
                        zonerich.Prn_PrintText("----------------------------------" + "\n", 1, 0, 0);
                    }
                    itemLine += "\n";
                    zonerich.Prn_PrintText(itemLine, align, fontStyle, sizeFlag | sizeCode);
                    if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                        // Instructions always print in font style 2 at normal size, ignoring the
                        // item style.
                        itemLine = "  Instruction: " + orderItem.special_instruction + "\n";
                        zonerich.Prn_PrintText(itemLine, 0, 2, 0);
                    }
                    // The base heading prints once per item that has addons, before the addon
                    // loop, even if every addon is then skipped.
                    if (orderItem.order_item_addons.size() > 0 && printStructure.items_subaddon.visibility) {
                        String addonStyle = printStructure.items_subaddon.style;
                        int addonFontStyle = addonStyle.equals("bold") ? 2 : addonStyle.equals("underline") ? 4 : addonStyle.equals("reverse") ? 8 : 0;
                        String addonSize = printStructure.items_subaddon.size;
                        int addonSizeFlag = addonSize.equals("size1") ? 16 : addonSize.equals("size2") ? 32 : addonSize.equals("size3") ? 48 : 0;
                        int addonSizeCode = addonSize.equals("size1") ? 1 : addonSize.equals("size2") ? 2 : addonSize.equals("size3") ? 3 : 0;
                        String addonAlignment = printStructure.items_subaddon.alignment;
                        int addonAlign = addonAlignment.equals("right") ? 2 : addonAlignment.equals("center") ? 1 : 0;
                        zonerich.Prn_PrintText("Choose Your Base:\n", addonAlign, addonFontStyle, addonSizeFlag | addonSizeCode);
                        // Starts as the item's own price string and is replaced only for priced
                        // receipt addons.
                        String sub_addon_name_price = formatter_str;
                        for (OrderItemAddon orderItemAddon : orderItem.order_item_addons) {

                            //---- Skip addons that have sub addons while sub addon printing is off ------------//
                            AddonDao addonDao = MyApp.getInstance().appDatabase.addonDao();
                            // An addon that has rows in addonDao.list is skipped entirely unless
                            // sub-addon printing is on. This runs one database query per addon on
                            // the calling thread.
                            if (addonDao.list(orderItemAddon.addon_id).size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                                continue;
                            }

                            String sub_addon_name_str;
                            // Only receipts show an addon right-aligned with its amount, and only
                            // when both price and total are positive. The amount follows the same
                            // padding rules as the item price. Kitchen tickets and free addons
                            // fall through to an indented plain line.
                            if (!kitchen && !(orderItemAddon.price <= 0) && !(orderItemAddon.total <= 0)) {
                                int formatter_length_addon = String.valueOf(formatter.format(orderItemAddon.total)).length();
                                if (formatter_length_addon <= 7 && formatter_length_addon > 2) {
                                    if (formatter_length_addon == 4) {
                                        sub_addon_name_price = "    " + formatter.format(orderItemAddon.total);
                                    }
                                    if (formatter_length_addon == 5) {
                                        sub_addon_name_price = "  " + " " + formatter.format(orderItemAddon.total);
                                    }
                                    if (formatter_length_addon == 6) {
                                        sub_addon_name_price = "  " + formatter.format(orderItemAddon.total);
                                    }
                                    if (formatter_length_addon == 7) {
                                        sub_addon_name_price = " " + formatter.format(orderItemAddon.total);
                                    }
                                } else {
                                    sub_addon_name_price = formatter.format(orderItemAddon.total);
                                }
                                String sub_addon_name = orderItemAddon.addon_name;
                                String sub_addon_name_price_spc;
                                if (!kitchen) {
                                    sub_addon_name_price_spc = sub_addon_name_price;
                                } else {
                                    sub_addon_name_price_spc = "";
                                }
                                String addon_quantity = "" + orderItemAddon.quantity;
                                if (addon_quantity.length() <= 1) {
                                    addon_quantity = addon_quantity + " ";
                                } else if (addon_quantity.length() <= 2) {
                                    addon_quantity = addon_quantity + " ";
                                } else if (addon_quantity.length() <= 3) {
                                    addon_quantity = addon_quantity + " ";
                                } else if (addon_quantity.length() <= 4) {
                                    addon_quantity = "" + addon_quantity;
                                }
                                if (kitchen) {
                                    sub_addon_name_str = addon_quantity + sub_addon_name;
                                } else if (formatter_length_addon == 3) {
                                    sub_addon_name_str = getProductNameWithPad(addon_quantity + sub_addon_name, sub_addon_name_price_spc, 40);
                                } else if (formatter_length_addon <= 8 && formatter_length_addon >= 4) {
                                    sub_addon_name_str = getProductNameWithPad(addon_quantity + sub_addon_name, sub_addon_name_price_spc, 39);
                                } else {
                                    sub_addon_name_str = getProductNameWithPad(addon_quantity + sub_addon_name, sub_addon_name_price_spc, 38);
                                }
                            } else {
                                if (!(orderItemAddon.price <= 0) && !(orderItemAddon.total <= 0)) {
                                    // Quantity is shown only for addons with a positive price and
                                    // total; free addons print their name alone.
                                    sub_addon_name_str = "  " + orderItemAddon.quantity + " " + orderItemAddon.addon_name + "\n";
                                } else {
                                    sub_addon_name_str = "  " + orderItemAddon.addon_name + "\n";
                                }
                            }

                            zonerich.Prn_PrintText(sub_addon_name_str, addonAlign, addonFontStyle, addonSizeFlag | addonSizeCode);
                        }
                    }

                    //--------- Adding Ingredients -----------------------//
                    String ingreds_str;
                    String ingreds;
                    for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients) {
                        ingreds = orderItemIngredient.ingredient_name;

                        if (orderItemIngredient.with) {
                            // The with and without flags are applied in turn. An ingredient
                            // flagged both, with quantity 2, prints as "  No   2 Extra Onion". An
                            // ingredient with neither flag prints its bare name with no indent.
                            ingreds = "  " + orderItemIngredient.quantity + " " + "Extra" + " " + ingreds;
                        }

                        if (orderItemIngredient.without) {
                            ingreds = "  " + "No" + " " + ingreds;
                        }
                        ingreds_str = ingreds + "\n";
                        zonerich.Prn_PrintText(ingreds_str, 0, 2, 0);
                    }
                    // These carry the previous item into the next iteration for the separator
                    // checks above. They must be set only after the item and everything under it
                    // is printed.
                    recentMisc = orderItem.misc;
                    blockId = orderItem.block_id;
                }
                // lastSizeFlag takes the item size even when the list is empty.
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                lastSizeFlag = sizeFlag;
            }

            /**
             * printing sub total
             */
            if (printTotalInPrint) {
                if (printStructure.subtotal.visibility) {
                    String style = printStructure.subtotal.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.subtotal.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.subtotal.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    zonerich.Prn_PrintText("Sub Total: " + MyApp.df.format(orderDetail.sub_total) + "\n", align, fontStyle, sizeFlag | sizeCode);
                    lastSizeFlag = sizeFlag;
                }
                /**
                 * printing delivery charges
                 */
                if ((printStructure.delivery_charge.visibility)) {
                    String style = printStructure.delivery_charge.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.delivery_charge.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.delivery_charge.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    // Delivery charge, gratuity, service charge and discount lines print only when
                    // positive; sub total and total print whenever visible.
                    if (orderDetail.delivery_charge > 0) {
                        zonerich.Prn_PrintText("Delivery Charge: " + MyApp.df.format(orderDetail.delivery_charge) + "\n", align, fontStyle, sizeCode | sizeFlag);
                    }
                    lastSizeFlag = sizeFlag;
                }
                /**
                 * printing gratuity
                 */
                if ((printStructure.gratuity.visibility)) {
                    String style = printStructure.gratuity.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.gratuity.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.gratuity.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    if (orderDetail.gratuity > 0) {
                        zonerich.Prn_PrintText("Gratuity: " + MyApp.df.format(orderDetail.gratuity) + "\n", align, fontStyle, sizeCode | sizeFlag);
                    }
                    lastSizeFlag = sizeFlag;
                }
                /**
                 * printing service charge
                 */
                if ((printStructure.service_charge.visibility)) {
                    String style = printStructure.service_charge.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.service_charge.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.service_charge.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    if (orderDetail.service_charge > 0) {
                        zonerich.Prn_PrintText("Service Charge: " + MyApp.df.format(orderDetail.service_charge) + "\n", align, fontStyle, sizeCode | sizeFlag);
                    }
                    lastSizeFlag = sizeFlag;
                }

                /**
                 * printing discount
                 */
                if ((printStructure.discount.visibility)) {
                    String style = printStructure.discount.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.discount.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.discount.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    if (orderDetail.discount > 0) {
                        zonerich.Prn_PrintText("Discount: " + MyApp.df.format(orderDetail.discount) + "\n", align, fontStyle, sizeCode | sizeFlag);
                    }
                    lastSizeFlag = sizeFlag;
                }

                /**
                 * printing grand total
                 */
                if ((printStructure.grand_total.visibility)) {
                    String style = printStructure.grand_total.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.grand_total.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.grand_total.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    zonerich.Prn_PrintText("Total: " + MyApp.df.format(orderDetail.total) + "\n", align, fontStyle, sizeFlag | sizeCode);
                    lastSizeFlag = sizeFlag;
                }
                // The closing separator depends only on visibility, so it prints even when every
                // visible charge was zero.
                if (printStructure.subtotal.visibility ||
                        printStructure.discount.visibility ||
                        printStructure.delivery_charge.visibility ||
                        printStructure.service_charge.visibility ||
                        printStructure.gratuity.visibility ||
                        printStructure.grand_total.visibility) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            /**
             * printing payment details
             */
            if (printStructure.payment_detail == null) {
                if (orderDetail.order_payments != null) {
                    if (orderDetail.order_payments.size() > 0) {
                        zonerich.Prn_PrintText("Payment Details:\n", 0, 0, 0);
                        for (OrderPayment orderPayment : orderDetail.order_payments) {
                            String paymentDetails;
                            if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                paymentDetails = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                            } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                paymentDetails = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                            } else {
                                paymentDetails = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                            }
                            zonerich.Prn_PrintText(paymentDetails, 0, 0, 0);
                        }
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            } else {
                if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                    if (printStructure.payment_detail_header != null && (printStructure.payment_detail_header.visibility)) {
                        String style = printStructure.payment_detail_header.style;
                        int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                        String size = printStructure.payment_detail_header.size;
                        int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                        int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                        String alignment = printStructure.payment_detail_header.alignment;
                        int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                        zonerich.Prn_PrintText("Payment Details: \n", align, fontStyle, sizeCode | sizeFlag);
                        lastSizeFlag = sizeFlag;
                    }
                    if (printStructure.payment_detail != null) {
                        if (printStructure.payment_detail.visibility) {
                            String style = printStructure.payment_detail.style;
                            int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                            String size = printStructure.payment_detail.size;
                            int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                            int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                            String alignment = printStructure.payment_detail.alignment;
                            int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                            lastSizeFlag = sizeFlag;
                            for (OrderPayment orderPayment : orderDetail.order_payments) {
                                String paymentDetails;
                                if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                    paymentDetails = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                    paymentDetails = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else {
                                    paymentDetails = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                }
                                zonerich.Prn_PrintText(paymentDetails, align, fontStyle, sizeFlag | sizeCode);
                            }
                        }
                        // In this branch payment_detail is non-null, so the separator follows even
                        // when the payment lines themselves are hidden.
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }

            // With no serve_by element the user line always prints; getLoggedInUser must return a
            // user.
            if (printStructure.serve_by == null) {
                String loginUserName = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;
                zonerich.Prn_PrintText(loginUserName + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            } else {
                if (printStructure.serve_by.visibility) {
                    String style = printStructure.serve_by.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.serve_by.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.serve_by.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                    lastSizeFlag = sizeFlag;
                    String loginUserName = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;
                    zonerich.Prn_PrintText(loginUserName + "\n", align, fontStyle, sizeFlag | sizeCode);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }

            /**
             * printing customer details
             */
            if (printStructure.customer_detail == null) {
                if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                    zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0, 0, 0);
                }
                // orderDetail.customer must be non-null here, even when no mobile number exists.
                if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                    zonerich.Prn_PrintText("Cust No:" + orderDetail.customer.mobile + "\n", 0, 0, 0);
                }

                String addresss = null;
                // The address is built only for order type 3.
                if (order_type_id == 3) {
                    addresss = formatAddress(orderDetail, lastSizeFlag);
                    zonerich.Prn_PrintText(addresss + "\n", 0, 0, 0);
                }

                if (!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(addresss)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }

            } else {
                if (printStructure.customer_detail.visibility) {
                    String style = printStructure.customer_detail.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.customer_detail.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.customer_detail.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;

                    if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                        zonerich.Prn_PrintText("Cust Name: " + orderDetail.customer_name + "\n", align, fontStyle, sizeFlag | sizeCode);
                    }

                    if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                        zonerich.Prn_PrintText("Cust No: " + orderDetail.customer.mobile + "\n", align, fontStyle, sizeFlag | sizeCode);
                    }
                    String address = null;
                    if (order_type_id == 3) {
                        // The styled path passes this section's own size flag to formatAddress.
                        address = formatAddress(orderDetail, sizeFlag);
                        zonerich.Prn_PrintText(address + "\n", align, fontStyle, sizeFlag | sizeCode);
                    }

                    if (!Validators.isNullOrEmpty(orderDetail.customer_name) || !Validators.isNullOrEmpty(orderDetail.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }

            /**
             * printing payment status
             */
            if (printStructure.payment_status != null && (printStructure.payment_status.visibility)) {
                String style = printStructure.payment_status.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.payment_status.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.payment_status.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                // Status comes from total_paid. Zero prints unpaid. A match with total prints
                // paid; the two are compared as MyApp.df formatted strings. Any other positive
                // amount, including an overpayment, prints partial. A negative total_paid prints
                // no status line, only the separator.
                if (orderDetail.total_paid == 0) {
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("unpaid_payment_title") + "\n", align, fontStyle, sizeFlag | sizeCode);
                } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("paid_payment_title") + "\n", align, fontStyle, sizeFlag | sizeCode);
                } else if (orderDetail.total_paid > 0) {
                    zonerich.Prn_PrintText("Payment Status: " + settingsMap.get("partial_payment_title") + "\n", align, fontStyle, sizeFlag | sizeCode);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            /**
             * print order comments
             */
            if (printStructure.order_comment == null) {
                if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                    if (kitchen) {
                        // Kitchen comments use 17, which equals the size1 flag and code combined
                        // (16 | 1).
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 17);
                    } else {
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 0);
                    }
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            } else {
                if (printStructure.order_comment.visibility) {
                    String style = printStructure.order_comment.style;
                    int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                    String size = printStructure.order_comment.size;
                    int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                    int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                    String alignment = printStructure.order_comment.alignment;
                    int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;

                    if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                        zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", align, fontStyle, sizeFlag | sizeCode);
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }

            /**
             * print requested order
             */
            if ((!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot))) {
                String receipt_requested_time = "Requested Time" + orderDetail.delivery_collection_time_slot + "";
                // The requested time prints on every ticket that has a slot, bold at the size1
                // combination (16 | 1 = 17), regardless of printStructure.
                zonerich.Prn_PrintText(receipt_requested_time + "" + "\n", 0, 2, 17);
            }

            /**
             * printing order type
             */
            if (printStructure.footer_order_type.visibility && kitchen) {
                String style = printStructure.footer_order_type.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.footer_order_type.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.footer_order_type.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                if (!Validators.isNullOrEmpty(orderTypeHeading)) {
                    zonerich.Prn_PrintText("** " + orderTypeHeading + " **\n", align, fontStyle, sizeFlag | sizeCode);
                }
            }

            /**
             * if mentioned to show customer name print it
             */
            if ((printStructure.header_customer_name != null && (printStructure.header_customer_name.visibility)) && (kitchen)) {
                String style = printStructure.header_customer_name.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.header_customer_name.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.header_customer_name.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                if (orderDetail.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orderDetail.customer_name)) {
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, fontStyle, sizeFlag | sizeCode);
                }
            }

            /**
             *   ORDER RECEIPT DATE TIME
             */
            if ((printStructure.receipt_time != null && (printStructure.receipt_time.visibility)) && (!Validators.isNullOrEmpty(soonUpdated_order_date))) {
                String style = printStructure.receipt_time.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.receipt_time.size;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                String alignment = printStructure.receipt_time.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                zonerich.Prn_PrintText("Receipt Date :" + soonUpdated_order_date + "\n", align, fontStyle, sizeFlag | sizeCode);
            }

            /**
             * printing footer
             */
            if ((printStructure.footer.visibility)) {
                String style = printStructure.footer.style;
                int fontStyle = style.equals("bold") ? 2 : style.equals("underline") ? 4 : style.equals("reverse") ? 8 : 0;
                String size = printStructure.footer.size;
                int sizeCode = size.equals("size1") ? 1 : size.equals("size2") ? 2 : size.equals("size3") ? 3 : 0;
                int sizeFlag = size.equals("size1") ? 16 : size.equals("size2") ? 32 : size.equals("size3") ? 48 : 0;
                String alignment = printStructure.footer.alignment;
                int align = alignment.equals("right") ? 2 : alignment.equals("center") ? 1 : 0;
                if (!Validators.isNullOrEmpty(footerA)) {
                    zonerich.Prn_PrintText(footerA + "\n", align, fontStyle, sizeFlag | sizeCode);
                }
                if (!Validators.isNullOrEmpty(footerB)) {
                    zonerich.Prn_PrintText(footerB + "\n", align, fontStyle, sizeCode | sizeFlag);
                }
            }

            // Blank lines and a feed of 3 move the printed text forward before the cut.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);

            zonerich.Prn_LineFeed(3);
            // The drawer is opened before the cut and the disconnect, while the connection is
            // still open.
            if (isCashDrawerOpen) {
                zonerich.Prn_OpenCashbox();
            }
            // The order is marked as printed only after all content was sent without an exception.
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // This ends the session; nothing after this line uses zonerich.
            zonerich.Prn_Disconnect();

            // After the local print, the same inputs are packed into a SendOrderWifiModel and
            // handed to sendOrderToWifi. A missing or empty logo setting is sent as an empty
            // string.
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();
            SiteSetting logo = MyApp.getInstance().findSetting("logo");
            sendOrderWifiModel.setBusinessLogo(logo != null && !Validators.isNullOrEmpty(logo.value) ? logo.value : "");
            sendOrderWifiModel.setTitle(title);
            sendOrderWifiModel.setTicketHeaderSetting(ticket_header);
            sendOrderWifiModel.setHeaderAlignment(headerAlignment);
            sendOrderWifiModel.setPrintTotalInPrint(printTotalInPrint);
            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setCashDrawerOpen(isCashDrawerOpen);
            sendOrderWifiModel.setPrintStructure(printStructure);
            sendOrderWifiModel.setFooterA(footerA);
            sendOrderWifiModel.setFooterB(footerB);
            sendOrderWifiModel.setOrderTypeHeading(orderTypeHeading);
            sendOrderWifiModel.setSettingsMap(settingsMap);
            sendOrderWifiModel.setKitchen(kitchen);

            if (printBlockBill != null)
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);

            sendOrderWifiModel.setTableNumberOrderIdMode(tableNumberOrderIdMode);
            // Tags the payload with this method's constant.
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOSNEW);
            sendOrderWifiModel.setLoginUserName(MyApp.getInstance().myPreferences.getLoggedInUser().username);
            sendOrderToWifi(sendOrderWifiModel);
        } catch (Exception e) {
            String errmsg = Log.getStackTraceString(e);
            LogUtils.e("PRINT::", errmsg);
            System.out.println(e);
        }
    }

}
