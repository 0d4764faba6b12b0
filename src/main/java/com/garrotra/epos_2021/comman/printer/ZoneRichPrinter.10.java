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
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.zqprintersdk.ZQPrinterSDK;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

// This file is an excerpt of a larger class. It holds the receipt and kitchen ticket printing
// routine and a helper that formats a customer's address. Members used here but declared in
// other parts of the class:
//   private String formatAddress(Order orderDetail, int widthSize)
//   private String getProductNameWithPad(String productName, String price, int charactersInLine)
//   public String padRightSpaces(String str, int n)
//   public String padLeftSpace(String str, int n)
public class ZoneRichPrinter {

    public ZQPrinterSDK zonerich;

    /**
     * Read once when the printer object is created. Later changes to the setting are not seen by
     * this instance.
     */
    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");

    /**
     * The US locale keeps "." as the decimal separator whatever the device locale is.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    public void printOrderEpos(Bitmap bitmap, String tho_name,String tho_address,
                              int headerAlignment, String showTableandOrderNumber,
                              String dateTime, Order orderDetail, boolean arTip,
                              String msg1, String msg2, String title, HashMap<String, String> settingmap,
                              boolean isKitchenCopy, boolean isCashDrawerEnabled, MyPreferences myPreferences) {
        // An empty order_type_id counts as 0. Any other value must parse as an integer. A
        // non-numeric value throws here, before the try, so it reaches the caller and is not
        // logged below.
        int order_type_id = 0;
        if(Validators.isNullOrEmpty(orderDetail.order_type_id)){
            order_type_id = 0;
        }else{
            order_type_id = Integer.parseInt(orderDetail.order_type_id);
        }
        // The formatter is a shared field, so the pattern is reset on each call. For example, 3.5
        // prints as "3.50".
        formatter.applyPattern("0.00");
        try {

            if (!isKitchenCopy) {
                if (bitmap != null) {
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(bitmap, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                }
            }
            if (!isKitchenCopy) {
                // Values 0 and 1 are passed straight to the printer as alignment. For 2 and above,
                // each address line goes through padLeftSpace to 35 characters and prints with
                // alignment 0.
                if (headerAlignment < 2) {
                    zonerich.Prn_PrintText(tho_address + "\n", headerAlignment, 2, 0);
                } else {
                    String[] tho_address_split = tho_address.split("\n");
                    for(String line : tho_address_split){
                        zonerich.Prn_PrintText(padLeftSpace(line, 35) + "\n", 0, 2, 0);
                    }
                }
            }
            if (isKitchenCopy) {
                if (!Validators.isNullOrEmpty(title)) {
                    zonerich.Prn_PrintText("** " + title + " **\n", 1, 0,
                            17);
                }
                if(orderDetail.order_type_id.equalsIgnoreCase("2") &&
                        !Validators.isNullOrEmpty(orderDetail.customer_name)){
                    zonerich.Prn_PrintText(orderDetail.customer_name+ "\n", 1, 0,
                            17);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            if(!Validators.isNullOrEmpty(tho_name)){
                zonerich.Prn_PrintText(tho_name+"\n", 1, 0,
                        17);
            }
            if (showTableandOrderNumber != null) {
                String tableAndOrderNo = "";

                if (showTableandOrderNumber.equalsIgnoreCase("order_number") ||
                        showTableandOrderNumber.equalsIgnoreCase("both")) {
                    // Falls back to the local _id when the server id is empty.
                    if (Validators.isNullOrEmpty(orderDetail.id)) {
                        tableAndOrderNo = "Order ID: " + orderDetail._id;
                    } else {
                        tableAndOrderNo = "Order ID: " + orderDetail.id;
                    }
                }
                // Table number and diners are shown only for order type 1.
                if(order_type_id == 1){
                    if (showTableandOrderNumber.equalsIgnoreCase("table_number") ||
                            showTableandOrderNumber.equalsIgnoreCase("both")) {
                        // The newline between the order ID and the table line is added only when
                        // an order ID was written.
                        if(tableAndOrderNo.length() > 1){
                            tableAndOrderNo += "\n";
                        }
                        tableAndOrderNo += "Table No: " + orderDetail.table_number +"  No of Diners:  "+ orderDetail.no_guest;

                    }
                }
            if (showTableandOrderNumber.equalsIgnoreCase("none"))
                tableAndOrderNo = "";

                String HL = "\n------------------------------------------------\n";

                // For "none" the order text was cleared above, but the separator line still prints
                // because the setting string is not empty.
                if(showTableandOrderNumber.length() >0){
                    if (!Validators.isNullOrEmpty(tho_name)) {
                        // The separator goes above the order text too only when a name line was
                        // printed above it.
                        tableAndOrderNo = HL + tableAndOrderNo + HL;
                    } else {
                        tableAndOrderNo = tableAndOrderNo + HL;
                    }
                    zonerich.Prn_PrintText(tableAndOrderNo, 0, 0, 0);
                }
            }
            if(!Validators.isNullOrEmpty(dateTime)) {
                String dateFormat = "dd-MM-yyyy hh:mm a";
                String dateText = "Order Date Time: ";
                if (dateTime.equalsIgnoreCase("date_time")) {
                    dateFormat = "dd-MM-yyyy hh:mm a";
                    dateText = "Order Date Time: ";
                }
                if (dateTime.equalsIgnoreCase("time")) {
                    dateFormat = "hh:mm a";
                    dateText = "Order Time: ";
                }
                if (dateTime.equalsIgnoreCase("date")) {
                    dateFormat = "dd-MM-yyyy";
                    dateText = "Order Date: ";
                }
                // A created_at containing "Z" is parsed with the Zulu pattern, and any other value
                // with the plain pattern.
                if(orderDetail.created_at.contains("Z")) {
                    zonerich.Prn_PrintText(dateText + CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, dateFormat) + "\n",0,0,0 );
                }else{
                    zonerich.Prn_PrintText(dateText + CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, dateFormat) + "\n",0,0,0 );
                }
            }

            // The order type line is printed only on the receipt, and only for types above 1.
            if(order_type_id > 1 && !isKitchenCopy){
                zonerich.Prn_PrintText("Order Type: "+orderDetail.order_type+"\n", 0,0,0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            int productNamePrintLength = 35;
                zonerich.Prn_PrintText("Qty  Name\n", 0,0,0);

                String block_id = null;
                boolean is_misc_printed = false;
                for (OrderItem item : orderDetail.order_items) {
                    String product_name;
                    // The kitchen copy prefers the short name when one is set.
                    if(isKitchenCopy && !Validators.isNullOrEmpty(item.product_short_name)){
                         product_name = item.product_short_name;
                    }else{
                        product_name = item.product_name;
                    }
                    String quantity = String.valueOf(item.quantity);

                    String item_total = "";
                    if(!isKitchenCopy){
                        item_total = formatter.format(item.total);
                    }
                    if(!isKitchenCopy){
                        // Only the receipt joins the price into the 35-character name line. The
                        // kitchen copy prints no prices.
                        product_name = getProductNameWithPad(product_name, item_total, productNamePrintLength);
                    }

                    // Pads the quantity so item names start in the same column. For example, 5
                    // becomes " 5 " and 12 becomes "12 ", both 3 wide. 123 becomes "123 " and a
                    // 4-digit quantity is left as is.
                    if (quantity.length() <= 1) {
                        quantity = " " + quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4) {
                        quantity = "" + quantity;
                    }

                    // A separator is printed when the block changes from the previous item. On the
                    // receipt this happens only when the print_block_bill setting is "yes"; on the
                    // kitchen copy it always happens. The first item never gets one because
                    // block_id starts null.
                    if (block_id != null) {
                        if (!block_id.equalsIgnoreCase(item.block_id)) {
                            if(!isKitchenCopy) {
                                if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                    zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                }
                            }else{
                                zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                            }
                        }
                    }else{
                        // With no previous block, the kitchen copy marks the end of a run of misc
                        // items instead.
                        if(is_misc_printed && !item.misc && isKitchenCopy){
                            zonerich.Prn_PrintText("----------------------------------\n", 1,0,0);
                        }
                    }

                    String productInfo = "";
                    if (isKitchenCopy) {
                        productInfo = quantity + product_name + "\n";
                    } else {
                        productInfo = quantity + product_name + "\n";
                    }

                    if(!isKitchenCopy) {
                        zonerich.Prn_PrintText(productInfo,0 , 2, 0);

                        if(!Validators.isNullOrEmpty(item.special_instruction)){
                            zonerich.Prn_PrintText("  Instruction: " + item.special_instruction + "\n", 0, 2, 0);
                        }
                    }else{
                        zonerich.Prn_PrintText(productInfo, 0, 2, 17);

                        if(!Validators.isNullOrEmpty(item.special_instruction)){
                            zonerich.Prn_PrintText("  Instruction: " + item.special_instruction + "\n", 0, 2, 0);
                        }
                    }

                    // An addon is left out when the addon table returns rows for its addon_id
                    // while sub-addon status is off.
                    for (OrderItemAddon addon : item.order_item_addons) {
                        if (MyApp.getInstance().appDatabase.addonDao().list(addon.addon_id).size() > 0 &&
                                !MyApp.getInstance().getSubAddonStatus())
                            continue;

                        if(!isKitchenCopy) {
                            String addonInfo = "  "+addon.addon_name + "\n";
                            zonerich.Prn_PrintText(addonInfo,0,2,0);
                        }else{
                            String addonInfo = "  "+addon.addon_name + "\n";
                            zonerich.Prn_PrintText(addonInfo,0,2,0);
                        }
                    }
                    for (OrderItemIngredient ingred : item.order_item_ingredients) {
                        String ingredient_name = ingred.ingredient_name;

                        // If both flags are set, "No" wraps the extra text. For example, quantity
                        // 2 of Cheese prints "  No   2 Extra Cheese".
                        if(ingred.with) {
                            ingredient_name = "  " + ingred.quantity + " Extra "+ ingredient_name;
                        }
                        if(ingred.without) {
                            ingredient_name = "  No "+ ingredient_name;
                        }
                        ingredient_name+="\n";
                        if(!isKitchenCopy) {
                            zonerich.Prn_PrintText(ingredient_name,0,2,0);
                        }else{
                            zonerich.Prn_PrintText(ingredient_name,0,2,0);

                        }

                    }

                    // Saved for the separator checks on the next item.
                    is_misc_printed = item.misc;
                    block_id = item.block_id;
                }

            // The totals block prints only when arTip is set.
            if(arTip) {
                zonerich.Prn_PrintText("------------------------------------------------\n", 1,0,0);
                zonerich.Prn_PrintText(padRightSpaces("SubTotal:",20) + MyApp.df.format(
                        orderDetail.sub_total)+"\n",2 ,0 ,0 );
                if(orderDetail.delivery_charge > 0)
                    zonerich.Prn_PrintText(padRightSpaces("Delivery Charge:",20) +
                            MyApp.df.format(orderDetail.delivery_charge)+"\n",2,0,0);
                if(orderDetail.gratuity > 0)
                    zonerich.Prn_PrintText(padRightSpaces("Gratuity :",20) +
                            MyApp.df.format(orderDetail.gratuity)+"\n",2,0,0);
                if(orderDetail.service_charge > 0)
                    zonerich.Prn_PrintText(padRightSpaces("Service charge :",20) +
                            MyApp.df.format(orderDetail.service_charge)+"\n",2,0,0);
                if(orderDetail.discount > 0)
                    zonerich.Prn_PrintText(padRightSpaces("Discount :",20) + MyApp.df.format(
                            orderDetail.discount)+"\n",2,0,0);
                zonerich.Prn_PrintText("Total: "+
                        MyApp.df.format(orderDetail.total)+"\n",2,2,16);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);
            }

            //Payment Details
            if (orderDetail.order_payments != null && orderDetail.order_payments.size()>0) {
                zonerich.Prn_PrintText("Payment Details:\n", 0,0,0);
                for (OrderPayment payment : orderDetail.order_payments) {
                    String payment_info;
                    if(payment.payment_method_name.equalsIgnoreCase("cash")) {
                        payment_info = settingmap.get("cash_payment_type")+" Payment : "
                                + MyApp.df.format(payment.amount) + "\n";
                    }else if(payment.payment_method_name.equalsIgnoreCase("Voucher")){
                        payment_info = "Paid Via Voucher: "+ MyApp.df.format(payment.amount) + "\n";
                    }else {
                        payment_info = settingmap.get("card_payment_type")+" Payment : "
                                + MyApp.df.format(payment.amount) + "\n";
                    }
                    zonerich.Prn_PrintText(payment_info,0,0,0);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);
            }
            String servedBy = "Served By: "+
                    MyApp.getInstance().myPreferences.getLoggedInUser().username;

            zonerich.Prn_PrintText(servedBy+"\n", 0, 0, 0);

            zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);

            if(!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0,0,0);
            }
            if(orderDetail.customer != null && !Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                zonerich.Prn_PrintText("Cust No:" + orderDetail.customer.mobile + "\n", 0,0,0);
            }
            // Only type 3 orders print the address. This calls the two-argument formatAddress, not
            // the one-argument version below.
            if(order_type_id == 3) {
                String addressInfo = formatAddress(orderDetail, 0);
                zonerich.Prn_PrintText(addressInfo+"\n", 0,0,0);
            }

            // The order of checks matters. Nothing paid is always shown as unpaid, even when the
            // total is also 0. Otherwise total and paid are compared as MyApp.df strings, not as
            // raw doubles, so differences below that format's precision still count as paid. Any
            // other positive payment, including one above the total, is shown as partial.
            if (orderDetail.total_paid == 0) {
                zonerich.Prn_PrintText("Payment Status: "+ settingmap.get("unpaid_payment_title") + "\n",0,0,0);
            } else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                zonerich.Prn_PrintText("Payment Status: "+ settingmap.get("paid_payment_title") + "\n",0,0,0);
            } else if (orderDetail.total_paid > 0) {
                zonerich.Prn_PrintText("Payment Status: "+ settingmap.get("partial_payment_title") + "\n",0,0,0);
            }

            zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);
                if(!Validators.isNullOrEmpty(orderDetail.comment)) {
                    if (!isKitchenCopy) {
                        zonerich.Prn_PrintText("Comment: "+orderDetail.comment+ "\n", 0,0,0);
                    } else {
                        zonerich.Prn_PrintText("Comment: "+orderDetail.comment+ "\n", 0,0, 17);
                    }
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);
                }
            if (isKitchenCopy) {
                zonerich.Prn_PrintText("** " + title + " **\n", 1,0, 17);
                if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0,0,0);
                    zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n",1,0, 17);
                }
                // An _id of 0 means there is no local number, so the line is skipped.
                if (orderDetail._id != 0) {
                    zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n",1,0, 17);
                }
            }

            if (!Validators.isNullOrEmpty(msg1)) {
                zonerich.Prn_PrintText(msg1 + "\n",1,0,0);
            }
            if (!Validators.isNullOrEmpty(msg2)) {
                zonerich.Prn_PrintText(msg2+"\n",1,0,0);
            }

            zonerich.Prn_PrintText("\n",1,0,0);
            zonerich.Prn_PrintText("\n",1,0,0);
            zonerich.Prn_PrintText("\n",1,0,0);

            // Steps run in a fixed order: feed, open the drawer, save the printed flag, cut, then
            // disconnect. An exception at any earlier step skips all of them, so the flag stays
            // unset and the printer stays connected.
            zonerich.Prn_LineFeed(3);
            if (isCashDrawerEnabled) {
                zonerich.Prn_OpenCashbox();
            }
            myPreferences.saveIsPrintBill(true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            // Failures are only logged. The caller gets no error and cannot tell whether anything
            // printed.
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

    /**
     * Returns an empty string when the order has no customer. The postcode is added only when a
     * city is present. For example, house_no "12", street "Main St", city "Leeds" and postcode
     * "LS1" give "12 Main St\nLeeds LS1".
     */
    private String formatAddress(Order orderDetail){
        String address = "";
        if(orderDetail.customer != null) {
            if (Validators.isNullOrEmpty(orderDetail.customer.house_no)) {
                address = orderDetail.customer.street + "\n";
            } else {
                address = orderDetail.customer.house_no + " " + orderDetail.customer.street + "\n";
            }
            if (!Validators.isNullOrEmpty(orderDetail.customer.city)) {
                address += orderDetail.customer.city;
                if (!Validators.isNullOrEmpty(orderDetail.customer.postcode)) {
                    address += " " + orderDetail.customer.postcode;
                }
            }
        }
        return address;
    }

}
