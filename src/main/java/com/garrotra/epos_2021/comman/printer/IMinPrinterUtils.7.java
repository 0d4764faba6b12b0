package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.merchant.models.RestaurantUser;
import com.garrotra.epos_2021.models.SurChargesModel;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

// Receipt printing for online orders on iMin printers, plus the text padding and
// splitting helpers it relies on.
public class IMinPrinterUtils {

    private IminPrintUtils mIminPrintUtils;

    private RestaurantUser loggedInRestaurant;

    // ========== iMin printing methods ==========

    public void printOrder(Bitmap tiffintomLogo, Bitmap businessLogo, OrderDetail orderDetail, boolean kitchenCopy, boolean orderTiffinTomLogo, String printCount, Callable<Void> nextMethod) {
        // This local copy shadows the field, so the field must already hold a printer instance
        // before this call.
        IminPrintUtils mIminPrintUtils = this.mIminPrintUtils;



        // Locale.US keeps "." as the decimal separator whatever the device locale is.
        DecimalFormat df = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.US);
        // orderType stays -1 for an unrecognised type. That prints an empty heading and hides the
        // time, address and "Confirmed for" blocks. An empty type counts as dine in (0).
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

        // Pads line amounts to two integer digits, e.g. 5.5 prints "05.50" and 123.4 prints
        // "123.40". Totals below use MyApp.df instead.
        df.applyPattern("00.00");
        try {
            // With the flag false, tiffintomLogo is printed; with it true, businessLogo is. A null
            // logo prints nothing.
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

            // Both sides are put into dd-MM-yyyy so the strings can be compared. delivery_date
            // must be in yyyy-MM-dd.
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
            mIminPrintUtils.printText(deliveryTypeText, 1);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);


            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.printText("ORDER NO:" + orderDetail.order_number, 1);
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            // The time line is printed only for delivery and pickup. assoonas must be non-null
            // there.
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

                // The kitchen copy prefers short_name when it is set; the customer copy always
                // uses menu_name.
                String charaName = Validators.isNullOrEmpty(orderProductDetail.short_name)||!kitchenCopy ? orderProductDetail.menu_name : orderProductDetail.short_name;
                String value = String.valueOf(orderProductDetail.quantity);
                // The kitchen copy prints no prices.
                allamount = !kitchenCopy ? df.format(orderProductDetail.total_price) : "";
                // Quantities are padded so the name starts in a similar column: 3 becomes " 3 ",
                // 12 becomes "12 ", 123 becomes "123 ", and four digits are left as they are.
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
                if (!kitchenCopy) {
                    mIminPrintUtils.sethaveBold(false);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(25);
                    // The first column is empty. Quantity and name share the second column, and
                    // the amount fills the third.
                    mIminPrintUtils.printColumnsText(new String[]{"", (value+charaName), allamount}, new int[]{0, 8, 2}, new int[]{0, 0,2}, new int[]{26, 26,26});
                } else {
                    prodName += (charaName);
                    mIminPrintUtils.sethaveBold(true);
                    mIminPrintUtils.setAlignment(0);
                    mIminPrintUtils.setTextSize(35);
                    mIminPrintUtils.printText(prodName, 1);
                }

                if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                    try{
                        // Add-ons come as one comma-separated string. The customer copy wraps at
                        // 35 characters; the kitchen copy wraps at 20 because of its larger text.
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
                        // An add-on failure is only logged, and the next product still prints.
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

            mIminPrintUtils.printText(padRightSpaces("SubTotal:",20) + MyApp.df.format(orderDetail.order_sub_total), 1);

            if (orderDetail.delivery_charge > 0) {
                mIminPrintUtils.printText(padRightSpaces("Delivery Charge:",20) + MyApp.df.format(orderDetail.delivery_charge), 1);
            }
            if (orderDetail.offer_amount > 0) {
                mIminPrintUtils.printText(padRightSpaces("Offer:",20) + MyApp.df.format(orderDetail.offer_amount), 1);
            }
            // Service charge is shown only when the restaurant's status is set and is not "no". A
            // null restaurant hides it.
            if (orderDetail.service_charge > 0 && loggedInRestaurant != null && !Validators.isNullOrEmpty(loggedInRestaurant.service_charge_status) && !"no".equalsIgnoreCase(loggedInRestaurant.service_charge_status)) {
                mIminPrintUtils.printText(padRightSpaces("Service Charge:",20) + MyApp.df.format(orderDetail.service_charge), 1);
            }
            if (orderDetail.driver_tip > 0) {
                mIminPrintUtils.printText(padRightSpaces("Driver Tip::",20) + MyApp.df.format(orderDetail.driver_tip), 1);
            }
            if (orderDetail.reward_offer > 0) {
                mIminPrintUtils.printText(padRightSpaces("Loyalty Point Discount:",20) + MyApp.df.format(orderDetail.reward_offer), 1);
            }
            if (orderDetail.surcharges != null && !orderDetail.surcharges.isEmpty()){
                for (SurChargesModel surChargesModel:orderDetail.surcharges){
                    if (surChargesModel.surcharge_amount > 0) {
                        mIminPrintUtils.printText(padRightSpaces(surChargesModel.surcharge_name,20) + MyApp.df.format(surChargesModel.surcharge_amount), 1);
                    }
                }
            }
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("Grand Total: " + MyApp.df.format(orderDetail.order_grand_total), 1);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);
            mIminPrintUtils.setAlignment(0);
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                mIminPrintUtils.printText("Comments:" + orderDetail.order_description, 0);
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.setTextSize(30);
                mIminPrintUtils.printText("------------------------------------------------", 0);
            }
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.printText("Cust Name:" + orderDetail.customer_name + "\n", 0);

            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                mIminPrintUtils.printText("Cust No:" + orderDetail.customer_phone + "\n", 0);
            }
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------\n", 0);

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
                // status must be non-null, since it is read directly here and again further down.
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

            // Only "np" counts as unpaid; every other value prints "Paid".
            String payType = "Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n";
            mIminPrintUtils.printText(payType, 0);


            String paymentTypeTxt = "";
            // An unrecognised method leaves the label blank after "Payment Type:".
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
            mIminPrintUtils.printText("Receipt Time:", 0);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n",0);

            mIminPrintUtils.printText("Order status: " + orderDetail.status + "\n",0);
            if (orderDetail.status.equalsIgnoreCase("failed")) {
                mIminPrintUtils.printText("Reason: " + orderDetail.failed_reason + "\n", 0);
            }

            // The restaurant name and address come from stored preferences, not from
            // loggedInRestaurant.
            if (MyApp.getInstance().myPreferences.getLoggedInRestaurant() != null)
                mIminPrintUtils.printText("" + MyApp.getInstance().myPreferences.getLoggedInRestaurant().restaurant_name + ", " +
                        MyApp.getInstance().myPreferences.getLoggedInRestaurant().contact_address + "\n", 0);

            mIminPrintUtils.printText("Thanks!\n", 0);

            // Blank lines and a paper feed come before the partial cut, so the footer is pushed
            // out before cutting.
            mIminPrintUtils.printText("\n\n", 1);
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();

            if (kitchenCopy) {
                // A kitchen copy re-enters this method with printCount lowered by one, so "3"
                // prints three full receipts and nextMethod runs once, after the last. The
                // customer copy ignores printCount. A non-numeric count throws after the first
                // copy, and the catch below then skips nextMethod.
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
            // Any exception ends the receipt at that point, and nextMethod is not called.
            System.out.println(ex);
        }
    }

    /**
     * If the name fits in charLength, it is padded and followed by the amount. Otherwise, with
     * charLength 10 and a 23-character name, this gives "0123456789 12.00\n", then "abcdefghij\n",
     * then "   xyz" padded to 10. The amount goes only after the first chunk.
     */
    private String getProductNameWithPad(String charaName,String allamount,int charLength){
        String padDes = "";
        if (charaName.length() > charLength){
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            for (String part : getParts(charaName, charLength)) {
                if (part.length() >= charLength){
                    builder.append(part);
                    if (first){
                        builder.append(" ");
                        builder.append(allamount);
                        first = false;
                    }
                    builder.append("\n");
                }else {
                    builder.append("   ");
                    builder.append(padRightSpaces(part,charLength));
                }
            }
            padDes = builder.toString();
        }else {
            padDes = padRightSpaces(charaName,charLength)+" "+allamount;
        }
        return padDes;
    }

    public static String padRightSpaces(String str, int n) {
        // Left-justifies to at least n characters, e.g. ("Offer:", 20) gives "Offer:" plus 14
        // spaces. Longer text is not cut, and null prints as "null".
        return String.format("%1$-" + n + "s", str);
    }
    public static String padLeftSpace(String str, int n) {
        // Right-justifies, e.g. ("ab", 5) gives "   ab".
        return String.format("%1$" + n + "s", str);
    }

    /**
     * Splits into fixed-size chunks with a shorter final one, e.g. "abcdefg" by 3 gives "abc",
     * "def", "g". An empty string gives an empty list. partitionSize must be above zero, or the
     * loop never advances.
     */
    private static List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        for (int i=0; i<len; i+=partitionSize)
        {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    private String getSubaddonWithPad(String adonItem,int charatersInLine){
        //****   PADDING WITH INNER SUB ITEM
        String subItemString = "";
        // Only the text between the first and second colon is printed, so "Size:Large" prints
        // "Large". An item ending in ":" splits into one element and throws; the caller's add-on
        // catch logs that.
        if (adonItem.contains(":")){
            String[] subItems = adonItem.split(":");
            if (subItems[1].length() > charatersInLine){
                StringBuilder builder = new StringBuilder();
                // Chunks in this branch are joined with no newline, unlike the plain branch below,
                // which breaks after each full chunk.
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
                // Add-on lines are indented three spaces under the product line.
                subItemString = "   " + padRightSpaces(subItems[1].trim(),charatersInLine);
            }
        }else {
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
                subItemString = "   " + padRightSpaces(adonItem.trim(), charatersInLine);
            }
        }
        //~~~~    END PADDING WITH INNER SUB ITEM
        return subItemString;
    }
}
