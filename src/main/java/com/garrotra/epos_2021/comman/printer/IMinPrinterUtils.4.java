package com.garrotra.epos_2021.comman.printer;
import android.graphics.Bitmap;
import android.util.Log;
import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Addon;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This class prints an order ticket through IminPrintUtils. It walks the configured list of print
 * rows in order, and each row key decides what is printed and whether a separator follows.
 * reprintOrderKitchenCopy switches between the kitchen copy and the customer copy.
 */
public class IMinPrinterUtils {
    private IminPrintUtils mIminPrintUtils;

    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    //Orders Print Method
    public void printOrderEposNewFoodHub(final ArrayList<PrintStyle> listPrintStructure, final Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, String tableNumberOrderIdMode, final Order orderDetail, final PrintStructure printStructure, boolean printPriceNew, String footerA, String footerB, String destination, HashMap<String, String> dataMap, boolean reprintOrderKitchenCopy, boolean is_new_design) {
        final SiteSetting site_setting = MyApp.getInstance().findSetting("print_block_bill");
        Integer order_type_id;
        // An empty order type is treated as 0, which hides the table, diner and order-type lines.
        // This parse sits outside the try, so a non-numeric value throws to the caller.
        if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            order_type_id = 0;
        } else {
            order_type_id = Integer.parseInt(orderDetail.order_type_id);
        }

        // The pattern has no grouping, and the formatter uses the US locale. So 1234.5 prints as
        // "1234.50" with a dot separator whatever the device locale is. The padding width checks
        // below depend on this exact output.
        formatter.applyPattern("0.00");
        try {
            String temp_date = "";
            String temp_time = "";
            // A created_at value containing "Z" is parsed with the Zulu format, and anything else
            // with the plain format. A null created_at throws before any row is printed, and the
            // catch below swallows it.
            if (orderDetail.created_at.contains("Z")) {
                temp_date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                temp_time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
            } else {
                temp_date = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                temp_time = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");
            }
            for (int structure = 0; structure < listPrintStructure.size(); structure++) {
                String key = listPrintStructure.get(structure).key;
                //Set Style
                int style = 0;
                // Style names map to codes 2, 4 and 8, and an unknown name leaves 0. Size names
                // map to 35 with 25 as the default. Alignment uses 0 for left, 1 for centre and 2
                // for right.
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
                boolean isAllSeparator = listPrintStructure.get(structure).all_separator;
                boolean printPrice = listPrintStructure.get(structure).price;

                // The row's configured style is applied before every key. Some cases below
                // override size, bold or alignment afterwards, and those overrides stay in effect
                // only until the next row resets them.
                setTextStyle(size, style, alignment);
                switch (key) {
                    case "logo":
                        // The logo is printed only on the customer copy, never on a kitchen
                        // reprint. The second setAlignment call leaves it centred.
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
                            // A headerAlignment below 2 prints the header text as given. Otherwise
                            // each line is sent separately through padLeftSpace with width 35.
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
                        // The destination is printed only on kitchen copies, and only when one is
                        // given. footer_order_type uses the same rule.
                        if (reprintOrderKitchenCopy && !Validators.isNullOrEmpty(destination)) {
                            mIminPrintUtils.printText("" + destination, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "footer_order_number":
                        // The local order number is printed only on kitchen copies, and only when
                        // _id is non-zero.
                        if (orderDetail._id != 0 && reprintOrderKitchenCopy) {

                            mIminPrintUtils.printText("Order No: " + orderDetail._id, 1);
                        }
                        break;

                    case "header_customer_name":
                        if (reprintOrderKitchenCopy) {
                            // The customer name appears in the header only on kitchen copies of
                            // order type "2". This throws if order_type_id is null.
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
                        if (!Validators.isNullOrEmpty(title)) {
                            mIminPrintUtils.printText("" + title, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "order_no":
                        String order_no;
                        // The server id is preferred. The local _id is used only when the server
                        // id is empty.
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
                        // Table number and number of diners apply only to order type 1.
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
                            // The time is appended to the date line only when order_time is
                            // configured and visible.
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
                        // Time gets its own line only when order_date is configured and hidden.
                        // When order_date is visible, the date row already carries the time, so it
                        // is not printed twice. If order_date is absent, this row prints nothing.
                        if (printStructure.order_date != null && !printStructure.order_date.visibility) {

                            mIminPrintUtils.printText("Time :" + temp_time, 1);
                            if (isSeparator) {
                                printSeparator();
                            }

                        }

                        break;
                    case "items_header":
                        // The order type line appears only for types above 1 on the customer copy.
                        // Because it forces left alignment, size 25 and no bold, the "Qty  Name"
                        // heading is then printed in that style too.
                        if (order_type_id > 1 && !reprintOrderKitchenCopy) {
                            mIminPrintUtils.setAlignment(0);
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("Order Type: " + orderDetail.order_type, 1);
                            printSeparator();
                        }

                        mIminPrintUtils.printText("Qty  Name", 1);
                        if (isSeparator) {
                            printSeparator();
                        }


                        break;


                    case "items":
                        String blockId = null;
                        boolean isPreviousItemMisc = false;
                        int itemPosition = 0;
                        for (OrderItem orderItem : orderDetail.order_items) {
                            itemPosition++;
                            String row = "";
                            String orderItemName = "";

                            //--------------------------Setting Product Name---------------------------//

                            if (reprintOrderKitchenCopy && !Validators.isNullOrEmpty(orderItem.product_short_name)) {
                                orderItemName = orderItem.product_short_name;
                            } else {
                                orderItemName = orderItem.product_name;
                            }

                            String orderItemQuantityString = "";
                            if (reprintOrderKitchenCopy) {
                                // On the kitchen copy the quantity already sent to the kitchen is
                                // shown. A value of 0 falls back to the full item quantity.
                                orderItemQuantityString = String.valueOf(orderItem.sent_to_kitchen_quantity_for_local_use == 0 ? orderItem.quantity : orderItem.sent_to_kitchen_quantity_for_local_use);
                            } else {
                                orderItemQuantityString = String.valueOf(orderItem.quantity);
                            }

                            // Adds an "x" marker after the quantity. For example 2 becomes "2x "
                            // and 1000 becomes "1000x". A quantity of five or more digits gets no
                            // marker at all.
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
                            // Prices of 4 to 7 characters are left-padded to 8 so they line up in
                            // the price column. For example 5.5 formats as "5.50" (4 characters)
                            // and becomes "    5.50", and 123.45 becomes "  123.45". Any other
                            // length is used unpadded.
                            if (orderItemPriceLength <= 7 && orderItemPriceLength > 2) {
                                //Compare orderItemPriceLength Length for add space before price
                                if (orderItemPriceLength == 4) {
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

                            // The row style is re-applied for each item, because the addon block
                            // of the previous item may have changed it.
                            setTextStyle(size, style, alignment);
                            String columnPrice = "";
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

                            // With all-separator off, a separator is printed only when this item's
                            // block_id differs from the previous item's. The first item never gets
                            // one, because blockId starts as null.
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
                                    if (!orderItem.misc || !orderItem.misc) {
                                        if (reprintOrderKitchenCopy) {
                                            printSeparator();
                                        }
                                    }
                                }

                            }

                            // In name-only mode the row is printed after the block check, so a
                            // block-change separator comes above this item. In price mode the
                            // columns were already printed, so the separator comes below the item.
                            if (!printPrice) {
                                mIminPrintUtils.printText(row, 1);
                            }


                            //Print if there is any instructions
                            if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                                mIminPrintUtils.printText("  Instruction: " + orderItem.special_instruction, 1);
                            }


                            //---------------------Setting Addon Option----------------------------//

                            if (orderItem.order_item_addons.size() > 0) {

                                //Set Style
                                int addonStyle = 0;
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


                                // The addon heading prints only when items_subaddon is visible.
                                // The addon style is still applied either way, so the addon lines
                                // use it.
                                if (printStructure.items_subaddon.visibility) {
                                    setTextStyle(addonSize, addonStyle, addonAlignment);
                                    //SERVER OPTION TEXT ADDED
                                    mIminPrintUtils.printText("Choose Your Base:", 1);
                                }

                                setTextStyle(addonSize, addonStyle, addonAlignment);

                                for (OrderItemAddon oia : orderItem.order_item_addons) {

                                    //check if addon has sub addon if open setting is false
                                    List<Addon> sub_addons = MyApp.getInstance().appDatabase.addonDao().list(oia.addon_id);
                                    // An addon that has sub-addons in the local database is left
                                    // out entirely while the sub-addon setting is off. When the
                                    // setting is on and the quantity is 1, it prints as a bare
                                    // name with no "- 1x" prefix.
                                    if (sub_addons.size() > 0) {
                                        if (!MyApp.getInstance().getSubAddonStatus()) {
                                            continue;
                                        }
                                    }


                                    // Kitchen copies and free addons (price or total at or below
                                    // zero) print without a price. Only priced addons on the
                                    // customer copy get a padded price column.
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

                                        // The leading "-" counts toward the length checks. A
                                        // quantity of 2 gives "-2x ", and 100 gives "-100x".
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

                                        // The pad width depends on the formatted price length: 3
                                        // characters gives 40, 4 to 8 gives 39, and anything else
                                        // gives 38.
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
                                // If both with and without are set, "No" wraps the "Extra" text.
                                // For example "  2 Extra Cheese" becomes "  No   2 Extra Cheese".
                                if (oii.without) {
                                    ingredient_name = "  " + "No " + ingredient_name;
                                }
                                row = ingredient_name + "\n";

                                mIminPrintUtils.printText(row, 1);
                            }
                            isPreviousItemMisc = orderItem.misc;
                            blockId = orderItem.block_id;

                            // This puts a separator between items but never after the last one.
                            // With 3 items, separators follow items 1 and 2 only.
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
                                int priceLength = textPrice.length();
                                String productPrice = null;
                                // Uses the same 8-character padding as item prices, but measures
                                // the string from MyApp.df rather than the local formatter.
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

                                String[] strName = new String[]{"", key_title, productPrice};
                                int[] amount = new int[]{0, 8, 2};
                                int[] align = new int[]{0, 0, 2}; //-----> 0 = left, 1 = center, 2 = right

                                int[] font_size = new int[]{26, 26, 26};

                                mIminPrintUtils.printColumnsText(strName, amount, align, font_size);


                                if (isSeparator) {
                                    printSeparator();
                                }
                                // Leaves the switch once the row is printed. The outer break below
                                // is reached only when nothing was printed.
                                break;
                            }
                        }


                        break;

                    case "payment_detail_header":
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
                                for (OrderPayment orderPayment : orderDetail.order_payments) {
                                    String paid_title;
                                    // Only "cash" and "Voucher" are matched, ignoring case. Every
                                    // other method is labelled with the card payment type.
                                    if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                        paid_title = dataMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                    } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")) {
                                        paid_title = "Paid Via Voucher: " + MyApp.df.format(orderPayment.amount) + "\n";
                                    } else {
                                        paid_title = dataMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                    }
                                    // Each payment line forces centre alignment, size 25 and bold,
                                    // overriding the row's configured style for the rest of this
                                    // row.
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
                        setTextStyle(size, style, alignment);
                        mIminPrintUtils.printText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 1);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "customer_detail":
                        String address = "";
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            mIminPrintUtils.setTextSize(25);
                            mIminPrintUtils.sethaveBold(false);
                            mIminPrintUtils.printText("" + orderDetail.customer_name, 1);
                        }
                        if (order_type_id == 3) {
                            address = formatAddress(orderDetail);
                            mIminPrintUtils.printText(address, 1);
                        }
                        // orderDetail.customer must not be null here. A null customer throws
                        // inside the try and stops the print.
                        if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {

                            mIminPrintUtils.printText("" + orderDetail.customer.mobile, 1);
                        }
                        // The separator is skipped only when name, mobile and address are all
                        // empty. Address is built only for order type 3.
                        if (!(Validators.isNullOrEmpty(orderDetail.customer_name) && Validators.isNullOrEmpty(orderDetail.customer.mobile) && Validators.isNullOrEmpty(address))) {
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "payment_status":
                        if (orderDetail.total_paid == 0) {
                            // If a title key is missing from dataMap, toUpperCase throws. The
                            // exception is caught below, which ends the whole print without the
                            // feed and cut.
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
                        if (!Validators.isNullOrEmpty(destination) && reprintOrderKitchenCopy) {
                            mIminPrintUtils.printText("" + destination, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "footer_table_number":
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
                        // The separator is tied to footerB only. With footerA alone, no separator
                        // follows.
                        if (!Validators.isNullOrEmpty(footerB)) {
                            mIminPrintUtils.printText(footerB, 1);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                }
            }
            // The trailing blank lines, paper feed and partial cut run only if every row printed
            // without an exception.
            mIminPrintUtils.printText("\n\n", 1);

            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();


        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }


}
