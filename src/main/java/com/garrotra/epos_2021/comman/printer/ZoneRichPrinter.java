package com.garrotra.epos_2021.comman.printer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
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
import com.garrotra.epos_2021.models.PrintSetting;
import com.garrotra.epos_2021.models.PrintStructure;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.ReportTextModel;
import com.garrotra.epos_2021.models.Reservation;
import com.garrotra.epos_2021.models.SalesReport;
import com.garrotra.epos_2021.models.SendOrderWifiModel;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.models.SurChargesModel;
import com.garrotra.epos_2021.models.Voucher;
import com.garrotra.epos_2021.online.models.OnlineReservation;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;
import com.garrotra.epos_2021.utils.ToastUtils;
import com.zqprintersdk.ZQPrinterSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Drives a ZQ/ZoneRich receipt printer: connection handling, the cash drawer and demo
 * output, the receipt layouts for MOTO and card reader printouts, plus a bitmap helper.
 *
 * Prints Food Hub order tickets on a ZQPrinterSDK printer through the zonerich field, which must
 * be connected before printOrderFoodHub is called.
 *
 * Renders online-order receipts through the ZQPrinterSDK instance held in zonerich. Layout comes
 * from a PrintStructure: each section maps its style, size and alignment strings to the printer
 * codes listed inside printOrder.
 *
 * Formats one order as a receipt or a kitchen ticket on the ZQPrinterSDK printer in zonerich, then
 * hands the same data to sendOrderToWifi. Every block reads its style, size and alignment from a
 * PrintStructure entry, mapped to the codes listed above the print method.
 *
 * Prints an order ticket on a printer driven through ZQPrinterSDK. The zonerich field is used as
 * it stands (connectPrinter connects it), and the print method ends by cutting the paper and
 * disconnecting, so each call needs a connected instance.
 *
 * Builds order tickets line by line through ZQPrinterSDK. The caller must set and connect the
 * zonerich field before printing.
 *
 * Formats an order ticket for the Zonerich printer SDK, for kitchen or customer use. It drives the
 * layout from configured print sections.
 *
 * Prints reservation tickets through the ZQPrinterSDK instance in zonerich. Each print method ends
 * by cutting the paper and disconnecting, so the next call needs a fresh connection.
 */
public class ZoneRichPrinter {

    /**
     * Holds the result of the last Prn_Connect call and starts at -1, so only a connect that
     * returned 0 triggers the disconnect-and-reconnect path below.
     */
    public int nRet = -1;
    public Activity activity;
    public ZQPrinterSDK zonerich;

    public SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");

    DecimalFormat formatter = (DecimalFormat)
            NumberFormat.getNumberInstance(Locale.US);

    public ZoneRichPrinter(Activity activity) {
        this.activity = activity;
        zonerich = new ZQPrinterSDK();
    }

    /**
     * Appends port 9100 to the given address. On an exception the error is logged and toasted and
     * nRet keeps its previous value.
     */
    public void connectPrinter(String ipAddress) {

        try {
            // After an earlier connect that returned 0, the old connection is closed before a new
            // one is opened.
            if (nRet == 0) {
                if (zonerich != null) {
                    disconnectPrinter();
                    nRet = zonerich.Prn_Connect(ipAddress + ":9100", activity);
                } else {
                    zonerich = new ZQPrinterSDK();
                    nRet = zonerich.Prn_Connect(ipAddress + ":9100", activity);
                }
            } else {
                nRet = zonerich.Prn_Connect(ipAddress + ":9100", activity);
            }

        } catch (Exception e) {
            LogUtils.e("Zonerich Connection error", e.toString());
            ToastUtils.makeToast(activity, e.toString());
        }

    }

    private void writeToSDFile(String orderString, String fileName) {

        // Find the root of the external storage.
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/download");
        root.mkdirs();
        File gpxfile = new File(root, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(gpxfile);

            PrintWriter pWriter = new PrintWriter(fOut);
            pWriter.println(orderString);
            pWriter.flush();
            pWriter.close();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disconnectPrinter() {
        zonerich.Prn_Disconnect();
    }

    /**
     * Disconnects right after the drawer opens, so connectPrinter must run again before the next
     * print job.
     */
    public void openCashDrawer() {
        zonerich.Prn_OpenCashbox();
        disconnectPrinter();
    }

    public void printDemo() {

        zonerich.Prn_PrintText("Left Line", 0, 0, 0);
        zonerich.Prn_PrintText("Right Line", 2, 0, 0);
        zonerich.Prn_PrintText("Center Line", 1, 0, 0);

        zonerich.Prn_PrintText("Bold Left Line", 0, 2, 0);
        zonerich.Prn_PrintText("Bold Right Line", 2, 2, 0);
        zonerich.Prn_PrintText("Bold Center Line", 1, 2, 0);

        zonerich.Prn_CutPaper();

        disconnectPrinter();


    }

    private void setPrint(MyPreferences mPrefs, boolean isPrint) {
        mPrefs.saveIsPrintBill(isPrint);
    }

    public void printMotoReceipt(Bitmap bitmap, String footer, String header, int align,
                                 String pay_head, String main_content, String cust_signature,
                                 String terminator, String footer_title, String footer_link, MyPreferences mPrefs) {
        try {

            if (bitmap != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(bitmap, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            // Alignments below 2 go straight to the SDK. Otherwise each header line goes through
            // padLeftSpace with 35 and is printed with alignment 0.
            if (align < 2) {
                zonerich.Prn_PrintText(header + "\n", align, 2, 0);
            } else {
                String[] headerArray = header.split("\n");
                for (String s : headerArray) {
                    zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
                }
            }

            zonerich.Prn_PrintText(footer + "\n", 1, 2, 17);

            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            // Drops the pound sign and any newlines, then adds the currency code. For example,
            // "£12.50\n" becomes "12.50 GBP".
            String amt = pay_head.replace("£", "").replace("\n", "") + " GBP";

            zonerich.Prn_PrintText(amt + "\n\n", 1, 2, 17);


            zonerich.Prn_PrintText(main_content + "\n", 0, 0, 0);
            zonerich.Prn_PrintText(cust_signature + "\n", 1, 0, 0);
            zonerich.Prn_PrintText(terminator + "\n", 1, 0, 0);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            zonerich.Prn_PrintText(footer_title + "\n", 1, 0, 0);
            zonerich.Prn_PrintText(footer_link + "\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);

            zonerich.Prn_LineFeed(3);
            // The bill is recorded as printed before the cut and disconnect. An exception in any
            // earlier step skips this and is only logged.
            setPrint(mPrefs, true);
            zonerich.Prn_CutPaper();
            disconnectPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing here catches exceptions, so a failure propagates to the caller and the final
     * disconnect is not reached.
     */
    public void printCardReaderReceipt(Bitmap bitmap, String rePrintTitle, String footer, String header,
                                       String header1, int align, String actualPrise, String tips,
                                       String totalPrice, String main_content, String cust_signature,
                                       String terminator, String footer_title, String footer_link,
                                       MyPreferences mPrefs) {
        if (bitmap != null) {
            zonerich.Prn_SetAlignment(1);
            zonerich.Prn_PrintBitmap(bitmap, 0);
            zonerich.Prn_PrintText("\n", 0, 0, 0);
        }
        // Each header is skipped when Validators.isNullOrEmpty reports it, so neither header is
        // required.
        if (!Validators.isNullOrEmpty(header)) {
            if (align < 2) {
                zonerich.Prn_PrintText(header + "\n", align, 2, 0);
            } else {
                String[] headerArray = header.split("\n");
                for (String s : headerArray) {
                    zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
                }
            }
        }
        if (!Validators.isNullOrEmpty(header1)) {
            if (align < 2) {
                zonerich.Prn_PrintText(header1 + "\n", align, 2, 0);
            } else {
                String[] headerArray = header1.split("\n");
                for (String s : headerArray) {
                    zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
                }
            }
        }
        if (!Validators.isNullOrEmpty(rePrintTitle)) {
            zonerich.Prn_PrintText(rePrintTitle + "\n", 1, 2, 17);
        }
        zonerich.Prn_PrintText(footer + "\n", 1, 2, 17);
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        // The pre-tip price and the tip appear only when tips is present. The total below is
        // always printed.
        if (!Validators.isNullOrEmpty(tips)) {
            String actual = actualPrise.replace("£", "") + " GBP";
            zonerich.Prn_PrintText(actual + "\n", 1, 2, 16);
            String tip = tips.replace("£", "") + " GBP";
            zonerich.Prn_PrintText(tip + "\n", 1, 2, 16);
        }
        // Unlike the MOTO layout, this only strips the pound sign, so a trailing newline in
        // totalPrice prints an extra blank line.
        String amount = totalPrice.replace("£", "") + " GBP";
        zonerich.Prn_PrintText(amount + "\n", 1, 2, 17);

        zonerich.Prn_PrintText(main_content + "\n", 0, 0, 0);
        zonerich.Prn_PrintText(cust_signature + "\n", 1, 0, 0);
        zonerich.Prn_PrintText(terminator + "\n", 1, 0, 0);
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        zonerich.Prn_PrintText(footer_title + "\n", 1, 0, 0);
        zonerich.Prn_PrintText(footer_link + "\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_LineFeed(3);
        setPrint(mPrefs, true);
        zonerich.Prn_CutPaper();
        disconnectPrinter();
    }

    /**
     * Makes a wider bitmap and draws the source at x = paddingLeft. For example, 300x100 with
     * padding 20 gives 320x100, and the new left columns stay transparent.
     */
    public Bitmap addPaddingLeftForBitmap(Bitmap bmp, int paddingLeft) {
        Bitmap output = Bitmap.createBitmap(bmp.getWidth() + paddingLeft, bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawBitmap(bmp, paddingLeft, 0, null);
        return output;
    }

    /**
     * Prints one ticket whose sections follow the order of listPrintStructure. For kitchen copies
     * it reconnects and calls itself once per remaining copy. The callback is called once, after
     * the last copy or after a failure that ends the job.
     */
    public void printOrderFoodHub(ArrayList<PrintStyle> listPrintStructure, List<PrintSetting> printSettings, Bitmap tiffintomLogo, Bitmap businessLogo, OrderDetail orderDetail, boolean isKitchen, MyPreferences myPreferences, boolean isonlineorder, String onlineOrderPrintCount, String storedIP, Callable<Void> callback) {
        // An empty order type maps to 0, "delivery" to 1 and "pickup" to 2, all case-insensitive.
        // Any other value stays -1, which hides the date, requested-for and delivery address
        // sections.
        int intOrderType = -1;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            intOrderType = 0;
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
            intOrderType = 1;
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
            intOrderType = 2;
        }
        try {


            // Always two decimals, e.g. 5 becomes "5.00" and 12.5 becomes "12.50". This must run
            // before item prices and formatTotal use the shared formatter.
            formatter.applyPattern("0.00");

            // Offline orders print the Food Hub logo and online orders print the business logo. A
            // null bitmap is only logged, and the ticket still prints.
            if (!isonlineorder) {
                if (tiffintomLogo != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            } else {
                if (businessLogo != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(businessLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            }

            // A key that matches no case below prints nothing, so the structure list alone decides
            // which sections appear and in what order.
            for (int i = 0; i < listPrintStructure.size(); i++) {

                String key = listPrintStructure.get(i).key;

                Log.e("listPrintStructure", "listPrintStructure " + listPrintStructure.get(i).style + " size " + listPrintStructure.get(i).toString());

                int pstyle = 0;
                // A switch on a null String throws NullPointerException, which sends the whole
                // ticket to the catch block. An unknown style leaves 0.
                switch (listPrintStructure.get(i).style) {
                    case "bold":
                        pstyle = 2;
                        break;

                    case "underline":
                        pstyle = 4;
                        break;

                    case "reverse":
                        pstyle = 8;
                        break;

                }
                int size_width = 0;
                int size_height = 0;
                // An unknown size leaves width and height at 0. The text call combines them with a
                // bitwise OR, e.g. size3 gives 3 | 48 = 51.
                switch (listPrintStructure.get(i).size) {

                    case "size1":
                        size_width = 16;
                        size_height = 1;
                        break;

                    case "size2":
                        size_width = 32;
                        size_height = 2;
                        break;

                    case "size3":
                        size_width = 48;
                        size_height = 3;
                        break;
                }
                // "center" maps to 1, the same value the logo uses before printing the bitmap.
                int align = 0;
                switch (listPrintStructure.get(i).alignment) {
                    case "left":
                        align = 0;
                        break;

                    case "center":
                        align = 1;
                        break;

                    case "right":
                        align = 2;
                        break;

                }

                boolean isSeparator = listPrintStructure.get(i).separator;
                boolean isAllSeparator = listPrintStructure.get(i).all_separator;
                boolean isPrice = listPrintStructure.get(i).price;

                switch (key) {
                    case "online_title":
                        // Compares today's date with the creation date, both as dd-MM-yyyy, and
                        // warns when the order was created on another day.
                        if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                            zonerich.Prn_PrintText("This order is not for today\n", align, pstyle, size_height |
                                    size_width);
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_site":
                        zonerich.Prn_PrintText("orderhub.example sent you order\n", align, pstyle, size_height |
                                size_width);
                        break;
                    case "online_order_type":
                        zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(intOrderType) + "\n", align, pstyle, size_height |
                                size_width);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_order_no":
                        zonerich.Prn_PrintText("ORDER NO:" + orderDetail.order_number + "\n", align, pstyle, size_height |
                                size_width);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_order_date":
                        // Only delivery (1) and pickup (2) orders print a date here. Empty and
                        // unknown types skip it.
                        if (intOrderType > 0) {
                            // A null assoonas throws here, and the exception ends the ticket in
                            // the catch block.
                            if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                                zonerich.Prn_PrintText("ASAP\n", align, pstyle, size_height |
                                        size_width);
                            } else {
                                zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", align, pstyle, size_height |
                                        size_width);
                            }

                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_items":


                        int totalCartItems = 0;
                        for (OrderProductDetail cmpProduct : orderDetail.cart_view) {
                            totalCartItems++;
                            String productTitle = null;
                            // Kitchen copies prefer the short name and fall back to the menu name
                            // when it is empty.
                            if (isKitchen && !Validators.isNullOrEmpty(cmpProduct.short_name)) {
                                productTitle = cmpProduct.short_name;
                            } else {
                                productTitle = cmpProduct.menu_name;
                            }
                            String finalqty = String.valueOf(cmpProduct.quantity);
                            // Pads the quantity so the names line up. One or two digits give 4
                            // characters (" 2x ", "12x "), three or four digits give 5 ("123x ",
                            // "1234x"), and five or more digits stay bare.
                            if (finalqty.length() <= 1) {
                                finalqty = " " + finalqty + "x ";

                            } else if (finalqty.length() <= 2) {
                                finalqty = finalqty + "x ";
                            } else if (finalqty.length() <= 3) {
                                finalqty = finalqty + "x ";
                            } else if (finalqty.length() <= 4) {
                                finalqty = finalqty + "x";
                            }
                            String stringPrice = "";
                            if (isPrice) {
                                stringPrice = formatter.format(cmpProduct.total_price);
                            }

                            String secondLine;
                            // Default and size1 text is wrapped by hand. Size2 and size3 use
                            // getProductNameWithPad with 35 instead.
                            if (size_width == 16 || size_width == 0) {
                                // Wrap the product name word by word, putting the price at the end of the first line
                                String[] wordsArray = (productTitle).split(" ");
                                secondLine = finalqty;
                                String pricestring = "  " + stringPrice.trim();
                                // 48 characters per line for the default size and 24 for size1.
                                int concatcharacter = 48;
                                if (size_width == 0) {
                                    concatcharacter = 48;
                                } else {
                                    concatcharacter = 24;
                                }
                                String stringsToKeepTogether = " ";
                                int totalLines = 1;
                                int currentLineCount = 0;

                                for (String pro : wordsArray) {
                                    currentLineCount++;
                                    Log.e("finalPrice", "secondLine " + secondLine + " string to apend " + productTitle);
                                    // The limit is cumulative: line n ends when the whole string
                                    // reaches n * concatcharacter. The inserted newlines and
                                    // indent spaces count toward that length.
                                    if (secondLine.length() >= (totalLines * concatcharacter)) {
                                        secondLine = secondLine + "\n";
                                        totalLines++;
                                        // Continuation lines are indented by the quantity width so
                                        // the wrapped words sit under the name, not under the
                                        // quantity.
                                        for (int cx = 0; cx < finalqty.length(); cx++) {
                                            secondLine = secondLine + " ";
                                        }
                                    } else if ((secondLine + stringsToKeepTogether + pro + pricestring).length() > (totalLines * concatcharacter)) {
                                        int p = (totalLines * concatcharacter) - secondLine.length();
                                        if (totalLines == 1) {
                                            int newsiz = p - pricestring.length();
                                            for (int c = 0; c < newsiz; c++) {
                                                secondLine = secondLine + " ";
                                            }
                                            secondLine = secondLine + pricestring;
                                        } else {
                                            for (int a = 0; a < p; a++) {
                                                secondLine = secondLine + " ";
                                            }
                                        }
                                        totalLines++;
                                        secondLine = secondLine + "\n";
                                        for (int cx = 0; cx < finalqty.length(); cx++) {
                                            secondLine = secondLine + " ";
                                        }
                                    }
                                    secondLine = secondLine + stringsToKeepTogether + pro;
                                    // After the last word, a single-line name still needs its
                                    // price. A name that already wrapped got its price when the
                                    // first line closed.
                                    if (wordsArray.length == currentLineCount) {
                                        if (secondLine.length() < (totalLines * concatcharacter)) {
                                            if (totalLines == 1) {
                                                // Example: " 2x " plus " Chicken Curry" is 18
                                                // characters and "  12.50" is 7, so 48 - 18 - 7 = 23
                                                // spaces give exactly 48.
                                                int paddingNeeded = (totalLines * concatcharacter) - secondLine.length() - pricestring.length();
                                                for (int b = 0; b < paddingNeeded; b++) {
                                                    secondLine = secondLine + " ";
                                                }
                                                secondLine = secondLine + pricestring;
                                            }
                                        }
                                    }
                                }
                            } else {
                                secondLine = getProductNameWithPad(productTitle, stringPrice, 35);
                            }

                            if (!isKitchen) {
                                zonerich.Prn_PrintText(secondLine, align, pstyle, size_height |
                                        size_width);
                            } else {
                                zonerich.Prn_PrintText(secondLine, align, pstyle, size_height |
                                        size_width);
                            }

                            if (!Validators.isNullOrEmpty(cmpProduct.subaddons_name)) {
                                String[] arrOfStr = cmpProduct.subaddons_name.split(",");
                                // A failure while printing add-ons is only logged, so the rest of
                                // the ticket still prints.
                                try {
                                    for (String tempSubItem : arrOfStr) {
                                        String finalTempSubItem = null;
                                        if (!isKitchen) {
                                            // Each comma-separated add-on gets its own " - " line.
                                            // The width passed is 35 for customer copies and 20
                                            // for kitchen copies.
                                            finalTempSubItem = getSubaddonWithPad(" - " + tempSubItem, 35);
                                        } else {
                                            finalTempSubItem = getSubaddonWithPad(" - " + tempSubItem, 20);
                                        }

                                        zonerich.Prn_PrintText(finalTempSubItem, align, pstyle, size_height |
                                                size_width);
                                    }
                                } catch (Exception e) {
                                    Log.e("Addon_Error", e.getMessage());
                                }
                            }
                            if (isAllSeparator) {
                                // Puts a 48-dash rule between items but not after the last one.
                                if (orderDetail.cart_view.size() > totalCartItems) {
                                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                                }
                            }
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                   

                    case "online_sub_total":

                        // Totals combine width and height in the reverse operand order, which
                        // gives the same value.
                        String stringSubTotal = formatTotal(size_width, "SubTotal:", orderDetail.order_sub_total);


                        zonerich.Prn_PrintText(stringSubTotal + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }

                        break;
                    case "online_delivery_charge":
                        // Zero or negative charges are left off the ticket. The same rule applies
                        // to the tip, loyalty and offer lines below.
                        if (orderDetail.delivery_charge > 0) {
                            String stringDeliveryCharge = formatTotal(size_width, "Delivery Charge:", orderDetail.delivery_charge);
                            zonerich.Prn_PrintText(stringDeliveryCharge + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_service_charge":
                        // Printed when the charge is positive and the status is anything but "no",
                        // including null.
                        if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                            String stringServiceCharge = formatTotal(size_width, "Service Charge:", orderDetail.service_charge);
                            zonerich.Prn_PrintText(stringServiceCharge + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_driver_tip":
                        if (orderDetail.driver_tip > 0) {
                            String stringDriverTip = formatTotal(size_width, "Driver Tip:", orderDetail.driver_tip);
                            zonerich.Prn_PrintText(stringDriverTip + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_loyalty":
                        if (orderDetail.reward_offer > 0) {
                            String stringDriverTip = formatTotal(size_width, "Loyalty Point Discount:", orderDetail.reward_offer);
                            zonerich.Prn_PrintText(stringDriverTip + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_offer":
                        if (orderDetail.offer_amount > 0) {
                            String stringOffer = formatTotal(size_width, "Offer:", orderDetail.offer_amount);
                            zonerich.Prn_PrintText(stringOffer + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_grand_total":

                        // SurCharges
                        if (orderDetail.surcharges != null && !orderDetail.surcharges.isEmpty()) {
                            for (SurChargesModel model : orderDetail.surcharges) {
                                if (model.surcharge_amount > 0) {

                                    String stringOffer = formatTotal(size_width, model.surcharge_name + ": ", model.surcharge_amount);
                                    zonerich.Prn_PrintText(stringOffer + "\n", align, pstyle, size_width |
                                            size_height);
                                }
                            }
                        }

                        String stringGrandTotal = formatTotal(size_width, "Total: ", orderDetail.order_grand_total);
                        zonerich.Prn_PrintText(stringGrandTotal + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                            zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;

                    case "online_delivery_instruction":
                        if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                            zonerich.Prn_PrintText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", align, pstyle, size_width |
                                    size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }
                        break;
                    case "online_customer_details":
                        zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, pstyle, size_width |
                                size_height);
                        if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                            zonerich.Prn_PrintText(orderDetail.customer_phone + "\n", align, pstyle, size_width |
                                    size_height);
                        }
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_delivery_address":
                        // Only delivery orders (type 1) print an address.
                        if (intOrderType == 1) {
                            String stringDeliveryAddress = orderDetail.address + "\n";
                            String delimiterString = "[\\\\s,]+";
                            String[] fragments = stringDeliveryAddress.split(delimiterString);
                            for (String s : fragments) {

                            }
                            if (!Validators.isNullOrEmpty(stringDeliveryAddress)) {
                                zonerich.Prn_PrintText("" + stringDeliveryAddress, align, pstyle, size_width |
                                        size_height);
                                if (isSeparator) {
                                    printSeparator();
                                }
                            }
                        }

                        break;
                    case "online_requested_for":
                        // Unlike the order date section, this one also prints for empty order
                        // types (0).
                        if (intOrderType >= 0) {


                            zonerich.Prn_PrintText("Requested for:" + "\n", align, pstyle, size_width | size_height);


                            if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                                String asap = "ASAP";
                                zonerich.Prn_PrintText(asap + "\n", align, pstyle, size_width | size_height);
                                // The ASAP branch always prints a dashed line, whether or not the
                                // separator flag is set.
                                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                            } else {
                                String stringDeliveryDate = orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy");

                                zonerich.Prn_PrintText(stringDeliveryDate + "\n", align, pstyle, size_width | size_height);
                            }

                            // "Confirmed for" appears only for accepted orders that have a
                            // preparation value.
                            if ((orderDetail.status.equalsIgnoreCase("accepted"))) {
                                if (!Validators.isNullOrEmpty(orderDetail.preparation)) {

                                    zonerich.Prn_PrintText("Confirmed for:" + "\n", align, pstyle, size_width | size_height);

                                    zonerich.Prn_PrintText(orderDetail.preparation + "\n", align, pstyle, size_width | size_height);
                                }
                            }
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;

                    case "online_payment_status":
                        String stringPaymentStatus = "";

                        // Only "np", case-insensitive, prints UNPAID. Every other status prints
                        // PAID.
                        stringPaymentStatus += orderDetail.payment_status.equalsIgnoreCase("np") ? "UNPAID" : "PAID";
                        zonerich.Prn_PrintText(stringPaymentStatus + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                    case "online_payment_method":
                        String paymentMethod = "";
                        // Methods not listed leave the type blank after the label. "wallet" and
                        // "credit" both print WALLET.
                        if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                            paymentMethod = "ONLINE";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                            paymentMethod = "COD";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                            paymentMethod = "WALLET";
                        }
                        if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                            paymentMethod = "PAYPAL";
                        }
                        zonerich.Prn_PrintText("Payment Type:  " + paymentMethod + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_receipt_time":
                        zonerich.Prn_PrintText("Receipt Time:" + "\n", align, pstyle, size_width | size_height);
                        zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n", align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_order_status":
                        zonerich.Prn_PrintText("Order status: " + orderDetail.status + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_restaurant_address":
                        // Taken from the logged-in admin's selected business, not from the order.
                        String resAddr = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address;
                        resAddr = MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + resAddr + "\n";
                        zonerich.Prn_PrintText(resAddr, align, pstyle, size_width | size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;

                    case "online_failed_reason":
                        if (orderDetail.status.equalsIgnoreCase("failed")) {
                            zonerich.Prn_PrintText("Reason: " + orderDetail.failed_reason + "\n", align, pstyle, size_width | size_height);
                            if (isSeparator) {
                                printSeparator();
                            }
                        }

                        break;
                    case "online_footer":
                        String thankMsg = "Thanks!";
                        zonerich.Prn_PrintText(thankMsg + "\n", align, pstyle, size_width |
                                size_height);
                        if (isSeparator) {
                            printSeparator();
                        }
                        break;
                }


            }

            // The feed and cut must come before the disconnect, because the printer is no longer
            // connected after it.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

            if (isKitchen) {

                Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                // The count arrives as a string and is one less on each recursive call. For
                // example, "3" prints and recurses with "2", then "1", and only that last call
                // reaches the callback.
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                    // Reconnect and print the next kitchen copy.
                    CommonFunctions.functionThatDelay(400);
                    connectPrinter(storedIP);
                    CommonFunctions.functionThatDelay(400);
                    printOrderFoodHub(listPrintStructure, printSettings, tiffintomLogo, businessLogo, orderDetail, isKitchen, myPreferences, isonlineorder, String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), storedIP, callback);
                } else {
                    callback.call();
                }
            } else {
                callback.call();
            }

            // Only kitchen prints are forwarded. This runs after the callback and after any
            // recursive copies have returned.
            SendOrderWifiModel model = new SendOrderWifiModel();
            model.setOrderDetailModel(orderDetail);
            model.setPrintSettings(printSettings);
            model.setKitchen(isKitchen);
            model.setPrintMethodName(Constants.PRINTORDER);
            if (isKitchen) {
                sendOrderToWifi(model);
            }
        } catch (Exception e) {
            // Printing failed: release the printer and still go on with the remaining copies or the next job
            try {
                if (isKitchen) {

                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                    // A failed copy still counts as used. The job goes on with one fewer remaining
                    // copy after reconnecting.
                    if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {

                        zonerich.Prn_Disconnect();
                        // Now connect the printer.
                        CommonFunctions.functionThatDelay(400);
                        connectPrinter(storedIP);
                        CommonFunctions.functionThatDelay(400);
                        printOrderFoodHub(listPrintStructure, printSettings, tiffintomLogo, businessLogo, orderDetail, isKitchen, myPreferences, isonlineorder, String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), storedIP, callback);
                    } else {
                        zonerich.Prn_Disconnect();
                        callback.call();
                    }
                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCountisNullOrEmpty " + (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 0));
                } else {
                    // For customer copies the callback runs before the disconnect.
                    callback.call();
                    zonerich.Prn_Disconnect();
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Kitchen orders are forwarded even when printing failed.
            SendOrderWifiModel model = new SendOrderWifiModel();
            model.setOrderDetailModel(orderDetail);
            model.setPrintSettings(printSettings);
            model.setKitchen(isKitchen);
            model.setPrintMethodName(Constants.PRINTORDER);
            if (isKitchen) {
                sendOrderToWifi(model);
            }
            System.out.println(e);
        }
    }

    /**
     * Builds one total line with the label on the left and the amount on the right. It returns an
     * empty string when formatting yields nothing.
     */
    private String formatTotal(int size_width, String titleOfTotal, float totalValue) {
        String finalTotalString = null;
        String finalMergedString = "";
        String itemTotalString = MyApp.df.format(totalValue);

        if (!Validators.isNullOrEmpty(itemTotalString)) {


            int totalString = itemTotalString.length();
            // Amounts of 4 to 7 characters are left-padded to a fixed 8 characters, e.g. "5.00"
            // becomes "    5.00" and "123.45" becomes "  123.45".
            if (totalString > 2 && totalString <= 7) {
                if (totalString == 4) {
                    finalTotalString = "    " + itemTotalString;

                }

                if (totalString == 5) {
                    finalTotalString = "   " + itemTotalString;

                }

                if (totalString == 6) {
                    finalTotalString = "  " + itemTotalString;
                }
                if (totalString == 7) {
                    finalTotalString = " " + itemTotalString;
                }
            } else {
                // Amounts of 1, 2, 3 or 8 or more characters use the two-decimal shared formatter
                // instead, which depends on the pattern set at the start of the print.
                finalTotalString = formatter.format(totalValue);

            }

            if (totalString == 3) {
                if (size_width == 16) {
                    finalMergedString = padRightSpaces(titleOfTotal + finalTotalString, 20);
                } else {
                    finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 40);

                }
            } else {
                if (totalString <= 8 && totalString >= 4) {
                    if (size_width == 16) {
                        // With size1, a 16-character label plus an 8-character amount fills the 24
                        // columns used for item lines. For example, "Total: " padded to 16
                        // followed by "   12.50" gives 24.
                        finalMergedString = padRightSpaces(titleOfTotal, 16) + finalTotalString;

                    } else {
                        // Wider sizes pass 40, 39 or 38 depending on the amount's length.
                        finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 39);
                    }
                } else {
                    finalMergedString = getProductNameWithPad(titleOfTotal, finalTotalString, 38);

                }
            }
        }
        return finalMergedString;
    }

    /**
     * Prints one online order receipt on the already connected zonerich printer, section by
     * section in a fixed order. Each section prints only when its PrintStructure entry is visible.
     * Some sections also need data: a positive amount, a non-empty text or a matching order type.
     * kitchenOrCustomerCopy true selects the kitchen layout: short names where set, no item
     * prices, onlineOrderPrintCount copies and forwarding through sendOrderToWifi. requestPrint is
     * called once when this order is finished, on success or failure, except when the kitchen
     * count cannot be parsed. printSettings is used only for the forwarded model and the recursive
     * calls.
     */
    public void printOrder(PrintStructure ps, List<PrintSetting> printSettings, Bitmap Tap2Eat, Bitmap adminLogo,
                           OrderDetail p_order, boolean kitchenOrCustomerCopy, MyPreferences myPreferences,
                           boolean fromAdmin, String onlineOrderPrintCount, String defaultPrinterZonerichIP,
                           Callable<Void> requestPrint) {
        // 0 = no order type, 1 = delivery, 2 = pickup, -1 = any other type
        int online_deliverytype = 0;
        // A null or empty order_type leaves the type at 0. Matching ignores case, so "Delivery"
        // and "DELIVERY" both give 1.
        if (!Validators.isNullOrEmpty(p_order.order_type)) {
            if (p_order.order_type.equalsIgnoreCase("delivery")) {
                online_deliverytype = 1;
            } else if (p_order.order_type.equalsIgnoreCase("pickup")) {
                online_deliverytype = 2;
            } else {
                online_deliverytype = -1;
            }
        }
        // "0.00" always gives two decimals: 3.5 prints "3.50" and 12 prints "12.00". The pattern
        // is reapplied on every call, so one set elsewhere on this field does not carry into a
        // receipt.
        formatter.applyPattern("0.00");
        try {
            // fromAdmin selects adminLogo, otherwise Tap2Eat; the other bitmap is ignored. A null
            // logo is only logged, and no blank line is printed in its place.
            if (!fromAdmin) {
                if (Tap2Eat != null) {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    // Alignment 1 centers the logo.
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(Tap2Eat, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                }
            } else {
                if (adminLogo == null) {
                    LogUtils.e("PRINT::", "OrderHub Logo null");
                } else {
                    LogUtils.e("PRINT::", "OrderHub Logo printing");
                    zonerich.Prn_SetAlignment(1);
                    zonerich.Prn_PrintBitmap(adminLogo, 0);
                    zonerich.Prn_PrintText("\n", 0, 0, 0);
                }
            }

            // Printer codes: style default 0, bold 2, underline 4, reverse 8;
            // size size0 0, size1 1|16, size2 2|32, size3 3|48; alignment left 0, center 1, right 2
            if (ps.online_title.visibility) {
                int fontStyle = 0;
                // Any value not listed keeps the default 0, which means default style, size0 or
                // left. A null string makes the switch throw NullPointerException, sending the
                // whole receipt to the catch block. Every section below repeats these three
                // lookups against its own PrintStructure entry.
                switch (ps.online_title.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_title.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_title.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // Both dates carry only day, month and year, so an order created earlier the same
                // day matches and prints nothing. An order created on any other day prints the
                // warning. Today's date comes from the device clock. This section prints nothing
                // else.
                String orderDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");
                String scheduleOrderDate = CommonFunctions.formatUnknownDateTime(p_order.created,
                        Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                if (!orderDate.equalsIgnoreCase(scheduleOrderDate)) {
                    zonerich.Prn_PrintText("This order is not for today" + "\n", fontAlign, fontStyle, fontSize);
                }


            }

            if (ps.online_site.visibility) {
                int fontStyle = 0;
                switch (ps.online_site.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_site.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_site.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                zonerich.Prn_PrintText("orderhub.example sent you order" + "\n", fontAlign, fontStyle, fontSize);
            }


            if (ps.online_order_type.visibility) {
                int fontStyle = 0;
                switch (ps.online_order_type.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_order_type.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_order_type.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // online_deliverytype arrives as 0, 1, 2 or -1, so any order type other than
                // delivery or pickup reaches getOnlineOrderType as -1.
                zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(online_deliverytype)
                        + "\n", fontAlign, fontStyle, fontSize);
                // The rule is 48 dashes plus a newline, printed in default style, left-aligned,
                // whatever the section uses. The same rule closes most sections below.
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_order_no.visibility) {
                int fontStyle = 0;
                switch (ps.online_order_no.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_order_no.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_order_no.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // order_number is concatenated as is, so a null prints as "null".
                zonerich.Prn_PrintText("ORDER NO:" + p_order.order_number + "\n",
                        fontAlign, fontStyle, fontSize);
            }


            if (ps.online_order_date.visibility) {
                int fontStyle = 0;
                switch (ps.online_order_date.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_order_date.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_order_date.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // Only delivery (1) and pickup (2) print a time here. No type (0) and other types
                // (-1) print nothing, not even the rule. assoonas must be non-null, because
                // equalsIgnoreCase is called on it.
                if (online_deliverytype > 0) {
                    if (p_order.assoonas.equalsIgnoreCase("now")) {
                        zonerich.Prn_PrintText("ASAP" + "\n", fontAlign, fontStyle, fontSize);
                    } else {
                        // delivery_date arrives as yyyy-MM-dd and is printed as dd-MM-yyyy after
                        // delivery_time and a space, e.g. "18:30 " followed by the reformatted
                        // date.
                        String orderDateTime = p_order.delivery_time + " " + CommonFunctions.formatUnknownDateTime(p_order.delivery_date,
                                "yyyy-MM-dd", "dd-MM-yyyy") + "\n";
                        zonerich.Prn_PrintText(orderDateTime, fontAlign, fontStyle, fontSize);
                    }
                    // This rule is centered (alignment 1), unlike the left-aligned rules
                    // elsewhere.
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 1, 0, 0);
                }

            }

            if (ps.online_items.visibility) {
                int fontStyle = 0;
                switch (ps.online_items.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_items.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_items.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                for (OrderProductDetail orderProductDetail : p_order.cart_view) {
                    // Kitchen copies use short_name and fall back to menu_name when short_name is
                    // null or empty. Customer copies always use menu_name.
                    String productName = (kitchenOrCustomerCopy && !Validators.isNullOrEmpty(orderProductDetail.short_name))
                            ? orderProductDetail.short_name
                            : orderProductDetail.menu_name;
                    String qty = String.valueOf(orderProductDetail.quantity);
                    // Kitchen copies carry no price. Customer copies format total_price with
                    // "0.00", so 7.5 becomes "7.50".
                    String price = kitchenOrCustomerCopy ? "" : formatter.format(orderProductDetail.total_price);

                    if (!kitchenOrCustomerCopy) {
                        // Only customer copies put the price on the item line, through
                        // getProductNameWithPad with a width of 35.
                        productName = getProductNameWithPad(productName, price, 35);
                    }

                    // Pads the quantity so names line up. One digit becomes " 5 " and two digits
                    // "12 ", both three characters wide. Three digits gain one trailing space
                    // ("123 ", four characters). Four or more digits are left as they are, so the
                    // name follows with no gap.
                    if (qty.length() <= 1) {
                        qty = " " + qty + " ";
                    } else if (qty.length() <= 2) {
                        qty = qty + " ";
                    } else if (qty.length() <= 3) {
                        qty = qty + " ";
                    } else if (qty.length() <= 4) {
                        qty = "" + qty;
                    }

                    String productFormatNORMAL = qty + productName + "\n";
                    String productFormatBOLD = qty + productName + "\n";

                    if (!kitchenOrCustomerCopy) {
                        zonerich.Prn_PrintText(productFormatNORMAL, fontAlign, fontStyle, fontSize);
                    } else {
                        zonerich.Prn_PrintText(productFormatBOLD, fontAlign, fontStyle, fontSize);
                    }

                    if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                        // A failure while printing add-ons is logged and skips only this item's
                        // remaining add-ons. The next item and later sections still print.
                        try {
                            // Each comma-separated add-on prints on its own line. Spaces around
                            // commas are kept, so "Cheese, Onion" passes " Onion" with its leading
                            // space. split drops trailing empty pieces, but an empty piece between
                            // two commas is still passed on.
                            String[] subAddons = orderProductDetail.subaddons_name.split(",");
                            for (String subName : subAddons) {
                                String productSubName;
                                if (!kitchenOrCustomerCopy) {
                                    // Customer copies pad add-ons to 35 and kitchen copies to 20.
                                    productSubName = getSubaddonWithPad(subName, 35);
                                    zonerich.Prn_PrintText(productSubName, fontAlign, fontStyle, fontSize);
                                } else {
                                    productSubName = getSubaddonWithPad(subName, 20);
                                    zonerich.Prn_PrintText(productSubName, fontAlign, fontStyle, fontSize);

                                }
                            }
                        } catch (Exception e) {
                            Log.e("Addon_Error", e.getMessage());
                        }

                    }
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_sub_total.visibility) {
                int fontStyle = 0;
                switch (ps.online_sub_total.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_sub_total.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_sub_total.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // Total amounts go through MyApp.df, not the local formatter. Labels are padded to
                // 20 with padRightSpaces.
                zonerich.Prn_PrintText(padRightSpaces("SubTotal:", 20) + "" + MyApp.df.format(p_order.order_sub_total)
                        + "\n", fontAlign, fontStyle, fontSize);
            }

            if (ps.online_delivery_charge.visibility) {
                int fontStyle = 0;
                switch (ps.online_delivery_charge.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_delivery_charge.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_delivery_charge.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // A zero or negative delivery charge prints nothing even when the section is
                // visible. Driver tip, loyalty discount and offer below follow the same rule.
                if (p_order.delivery_charge > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Delivery Charge:", 20) + "" + MyApp.df.format(p_order.delivery_charge) +
                            "\n", fontAlign, fontStyle, fontSize);
                }
            }

            if (ps.online_service_charge.visibility) {
                int fontStyle = 0;
                switch (ps.online_service_charge.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_service_charge.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_service_charge.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // The charge prints when it is positive and service_charge_status is anything but
                // "no" in any case. A null status counts as not "no", because equalsIgnoreCase is
                // called on the literal.
                if (p_order.service_charge > 0 && !"no".equalsIgnoreCase(p_order.service_charge_status)) {
                    zonerich.Prn_PrintText(padRightSpaces("Service Charge:", 20) + "" + MyApp.df.format(p_order.service_charge) +
                            "\n", fontAlign, fontStyle, fontSize);
                }
            }

            if (ps.online_driver_tip.visibility) {
                int fontStyle = 0;
                switch (ps.online_driver_tip.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_driver_tip.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_driver_tip.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                if (p_order.driver_tip > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Driver Tip:", 20) + "" + MyApp.df.format(p_order.driver_tip) +
                            "\n", fontAlign, fontStyle, fontSize);
                }
            }

            if (ps.online_loyalty.visibility) {
                int fontStyle = 0;
                switch (ps.online_loyalty.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_loyalty.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_loyalty.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                if (p_order.reward_offer > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Loyalty Point Discount:", 20) + "" + MyApp.df.format(p_order.reward_offer) +
                            "\n", fontAlign, fontStyle, fontSize);
                }
            }

            if (ps.online_offer.visibility) {
                int fontStyle = 0;
                switch (ps.online_offer.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_offer.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_offer.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                if (p_order.offer_amount > 0) {
                    zonerich.Prn_PrintText(padRightSpaces("Offer:", 20) + "" + MyApp.df.format(p_order.offer_amount) +
                            "\n", fontAlign, fontStyle, fontSize);
                }
            }


            if (ps.online_grand_total.visibility) {
                int fontStyle = 0;
                switch (ps.online_grand_total.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_grand_total.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_grand_total.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // Surcharges print inside the grand-total section, before the total. They take the
                // section's size and alignment but always style 0. A null or empty list prints
                // nothing, and so does any surcharge with a non-positive amount.
                if (p_order.surcharges != null && !p_order.surcharges.isEmpty()) {
                    for (SurChargesModel surChargeModel : p_order.surcharges) {
                        if (surChargeModel.surcharge_amount > 0) {
                            zonerich.Prn_PrintText(surChargeModel.surcharge_name + ": " + MyApp.df.format(surChargeModel.surcharge_amount) + "\n",
                                    fontAlign, 0, fontSize);
                        }
                    }
                }
                // The total prints whether or not any surcharge line did.
                zonerich.Prn_PrintText("Total: " + MyApp.df.format(p_order.order_grand_total) +
                        "\n", fontAlign, fontStyle, fontSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }


            if (ps.online_comment.visibility) {
                int fontStyle = 0;
                switch (ps.online_comment.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_comment.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_comment.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // The comment and its rule print only for a non-empty order_description.
                if (!Validators.isNullOrEmpty(p_order.order_description)) {
                    zonerich.Prn_PrintText("Comments: " + p_order.order_description + "\n",
                            fontAlign, fontStyle, fontSize);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_delivery_instruction.visibility) {
                int fontStyle = 0;
                switch (ps.online_delivery_instruction.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_delivery_instruction.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_delivery_instruction.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                if (!Validators.isNullOrEmpty(p_order.delivery_instruction)) {
                    zonerich.Prn_PrintText("Delivery Instructions: " + p_order.delivery_instruction +
                            "\n", fontAlign, fontStyle, fontSize);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_customer_details.visibility) {
                int fontStyle = 0;
                switch (ps.online_customer_details.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_customer_details.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_customer_details.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // The name line always prints, and a null customer_name shows as "null". The phone
                // line is skipped when customer_phone is null or empty.
                zonerich.Prn_PrintText("Cust Name:" + p_order.customer_name + "\n", fontAlign, fontStyle, fontSize);
                if (!Validators.isNullOrEmpty(p_order.customer_phone)) {
                    zonerich.Prn_PrintText("Cust No:" + p_order.customer_phone + "\n", fontAlign, fontStyle, fontSize);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_delivery_address.visibility) {
                int fontStyle = 0;
                switch (ps.online_delivery_address.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_delivery_address.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_delivery_address.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // The address prints only for delivery orders.
                if (online_deliverytype == 1) {
                    String input = p_order.address + "\n";
                    String[] words = input.split("[\\\\s,]+");


                    // input already ends in a newline, so the extra one leaves a blank line before
                    // the rule.
                    zonerich.Prn_PrintText("Del. address:" + input + "\n", fontAlign, fontStyle, fontSize);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                }
            }

            if (ps.online_requested_for.visibility) {
                int fontStyle = 0;
                switch (ps.online_requested_for.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_requested_for.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_requested_for.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // Unlike the order-date section, this one also prints for orders with no type (0).
                // Only other types (-1) skip it. assoonas must be non-null here.
                if (online_deliverytype >= 0) {
                    zonerich.Prn_PrintText("Requested for:\n", fontAlign, fontStyle, fontSize);
                    if (p_order.assoonas.equalsIgnoreCase("now")) {
                        zonerich.Prn_PrintText("ASAP" + "\n", fontAlign, fontStyle, fontSize);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    } else {
                        String orderDateTime = p_order.delivery_time + " " + CommonFunctions.formatUnknownDateTime(p_order.delivery_date,
                                "yyyy-MM-dd", "dd-MM-yyyy") + "\n";
                        zonerich.Prn_PrintText(orderDateTime, fontAlign, fontStyle, fontSize);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }

                    // The confirmed time prints only for accepted orders with a non-empty
                    // preparation. status must be non-null here and in the failed-reason and
                    // order-status sections.
                    if (p_order.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(p_order.preparation)) {
                        zonerich.Prn_PrintText("Confirmed for:\n", fontAlign, fontStyle, fontSize);
                        zonerich.Prn_PrintText(p_order.preparation + "\n", fontAlign, fontStyle, fontSize);
                        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
                    }
                }
            }


            if (ps.online_payment_status.visibility) {

                int fontStyle = 0;
                switch (ps.online_payment_status.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_payment_status.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_payment_status.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }

                // Only payment_status "np", in any case, prints Unpaid. Every other value, empty
                // included, prints Paid. A null payment_status throws.
                zonerich.Prn_PrintText("Order " + (p_order.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", fontAlign, fontStyle, fontSize);
            }

            if (ps.online_payment_method.visibility) {

                int fontStyle = 0;
                switch (ps.online_payment_method.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_payment_method.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_payment_method.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // Methods match case-insensitively. stripe maps to ONLINE, and both credit and
                // wallet map to WALLET. An unmatched method leaves the type blank after the label.
                // payment_method must be non-null.
                String paymentType = "";
                if (p_order.payment_method.equalsIgnoreCase("stripe")) {
                    paymentType = "ONLINE";
                }
                if (p_order.payment_method.equalsIgnoreCase("cod")) {
                    paymentType = "COD";
                }
                if (p_order.payment_method.equalsIgnoreCase("wallet") || p_order.payment_method.equalsIgnoreCase("credit")) {
                    paymentType = "WALLET";
                }
                if (p_order.payment_method.equalsIgnoreCase("paypal")) {
                    paymentType = "PAYPAL";
                }
                zonerich.Prn_PrintText("Payment Type:  " + paymentType + "\n", fontAlign, fontStyle, fontSize);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0);
            }

            if (ps.online_receipt_time.visibility) {

                int fontStyle = 0;
                switch (ps.online_receipt_time.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_receipt_time.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_receipt_time.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                zonerich.Prn_PrintText("Receipt Time:\n", fontAlign, fontStyle, fontSize);
                // The receipt time is the device clock at print time, in 12-hour form with AM/PM,
                // not a field of the order. Each kitchen copy can therefore show a different
                // minute.
                zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n",
                        fontAlign, fontStyle, fontSize);
            }


            if (ps.online_order_status.visibility) {
                int fontStyle = 0;
                switch (ps.online_order_status.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_order_status.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_order_status.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // status is printed raw, exactly as stored on the order.
                zonerich.Prn_PrintText("Order status: " + p_order.status + "\n",
                        fontAlign, fontStyle, fontSize);
            }

            if (ps.online_restaurant_address.visibility) {

                int fontStyle = 0;
                switch (ps.online_restaurant_address.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_restaurant_address.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_restaurant_address.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                // Business name and address come from the logged-in admin through
                // MyApp.getInstance().myPreferences, not from the order or the myPreferences
                // argument.
                zonerich.Prn_PrintText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", "
                        + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n",
                        fontAlign, fontStyle, fontSize);
            }


            if (ps.online_failed_reason.visibility) {
                int fontStyle = 0;
                switch (ps.online_failed_reason.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_failed_reason.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_failed_reason.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }


                // The reason prints only when status is "failed" in any case. failed_reason is
                // concatenated as is, so a null shows "null".
                if (p_order.status.equalsIgnoreCase("failed")) {
                    zonerich.Prn_PrintText("Reason: " + p_order.failed_reason + "\n",
                            fontAlign, fontStyle, fontSize);
                }
            }

            if (ps.online_footer.visibility) {

                int fontStyle = 0;
                switch (ps.online_footer.style) {
                    case "default":
                        fontStyle = 0;
                        break;
                    case "bold":
                        fontStyle = 2;
                        break;
                    case "underline":
                        fontStyle = 4;
                        break;
                    case "reverse":
                        fontStyle = 8;
                        break;
                }
                int fontSize = 0;
                switch (ps.online_footer.size) {
                    case "size0":
                        fontSize = 0;
                        break;
                    case "size1":
                        fontSize = 1 | 16;
                        break;
                    case "size2":
                        fontSize = 2 | 32;
                        break;
                    case "size3":
                        fontSize = 3 | 48;
                        break;
                }
                int fontAlign = 0;
                switch (ps.online_footer.alignment) {
                    case "left":
                        fontAlign = 0;
                        break;
                    case "center":
                        fontAlign = 1;
                        break;
                    case "right":
                        fontAlign = 2;
                        break;
                }
                zonerich.Prn_PrintText("Thanks!" + "\n", fontAlign, fontStyle, fontSize);

            }

            // A centered blank line and three line feeds advance the paper past the last printed
            // line before Prn_CutPaper.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            // setPrint runs after the final feed and before the cut and disconnect. The catch path
            // never reaches it.
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // Every copy ends with the connection closed, so a further copy must first reconnect
            // through connectPrinter with defaultPrinterZonerichIP.
            zonerich.Prn_Disconnect();
            if (kitchenOrCustomerCopy) {
                Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                // onlineOrderPrintCount is the number of kitchen copies still to print, counting
                // this one. With "3" this call prints and recurses with "2", which recurses with
                // "1". Only the innermost call reaches requestPrint, so three copies print and
                // requestPrint runs once. Null, empty, "0" and "1" all mean this is the last copy.
                // A value Integer.parseInt rejects throws here and sends this call to the catch
                // block.
                if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                    // A pause of 400L is placed on each side of the reconnect. Extra copies run
                    // one after another on the calling thread.
                    CommonFunctions.functionThatDelay(400L);
                    connectPrinter(defaultPrinterZonerichIP);
                    CommonFunctions.functionThatDelay(400L);
                    // The recursive call returns before this call's own sendOrderToWifi runs. Each
                    // printed kitchen copy therefore adds one forward: a count of "3" forwards the
                    // order three times, innermost call first.
                    printOrder(ps, printSettings, Tap2Eat, adminLogo, p_order, kitchenOrCustomerCopy, myPreferences, fromAdmin,
                            String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), defaultPrinterZonerichIP, requestPrint);
                } else {
                    requestPrint.call();
                }
            } else {
                // A customer copy prints exactly once whatever onlineOrderPrintCount holds, and it
                // is never forwarded.
                requestPrint.call();
            }

            // The model is built for every copy, but only kitchen copies are forwarded.
            SendOrderWifiModel sendOrderWifiModelClass = new SendOrderWifiModel();
            sendOrderWifiModelClass.setOrderDetailModel(p_order);
            sendOrderWifiModelClass.setPrintSettings(printSettings);
            sendOrderWifiModelClass.setKitchen(kitchenOrCustomerCopy);
            sendOrderWifiModelClass.setPrintMethodName(Constants.PRINTORDER);

            if (kitchenOrCustomerCopy) {
                sendOrderToWifi(sendOrderWifiModelClass);
            }

        } catch (Exception e) {
            // Any exception in the sections above lands here and abandons the rest of the receipt,
            // skipping the feed, setPrint and the paper cut. This includes a NullPointerException
            // from a null order field or from a null style, size or alignment string.
            if (kitchenOrCustomerCopy) {
                try {
                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCount " + onlineOrderPrintCount);
                    // A failed copy still counts, so the remaining count drops by one just as on
                    // success. A failure on copy one of three leaves two more attempts. If
                    // onlineOrderPrintCount is not numeric, parseInt throws again inside this try
                    // and the inner catch only prints the stack trace, so requestPrint is never
                    // called for this order.
                    if (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 1) {
                        // The connection is closed before reconnecting for the next copy, as on
                        // the success path, where Prn_Disconnect follows the cut.
                        zonerich.Prn_Disconnect();
                        CommonFunctions.functionThatDelay(400L);
                        connectPrinter(defaultPrinterZonerichIP);
                        CommonFunctions.functionThatDelay(400L);
                        printOrder(ps, printSettings, Tap2Eat, adminLogo, p_order, kitchenOrCustomerCopy, myPreferences, fromAdmin,
                                String.valueOf(Integer.parseInt(onlineOrderPrintCount) - 1), defaultPrinterZonerichIP, requestPrint);
                    } else {
                        zonerich.Prn_Disconnect();
                        requestPrint.call();
                    }

                    Log.e("onlineOrderPrintCount", "onlineOrderPrintCountisNullOrEmpty "
                            + (!Validators.isNullOrEmpty(onlineOrderPrintCount) && Integer.parseInt(onlineOrderPrintCount) > 0));
                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            } else {
                try {
                    // For customer copies requestPrint runs before Prn_Disconnect here, the
                    // reverse of the success path. An exception from requestPrint skips the
                    // disconnect.
                    requestPrint.call();
                    zonerich.Prn_Disconnect();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Kitchen copies are forwarded by sendOrderToWifi even when printing failed, so
            // forwarding does not depend on the paper copy.
            SendOrderWifiModel sendOrderWifiModelClass = new SendOrderWifiModel();
            sendOrderWifiModelClass.setOrderDetailModel(p_order);
            sendOrderWifiModelClass.setPrintSettings(printSettings);
            sendOrderWifiModelClass.setKitchen(kitchenOrCustomerCopy);
            sendOrderWifiModelClass.setPrintMethodName(Constants.PRINTORDER);

            if (kitchenOrCustomerCopy) {
                sendOrderToWifi(sendOrderWifiModelClass);
            }

            System.out.println(e);
        }
    }
    
    /*
     * Prints an online order receipt: header, items, totals, customer details,
     * payment and closing lines.
     */
    public void printOrder(Bitmap tiffintomLogo, OrderDetail orderDetail, boolean isKitchen, MyPreferences myPreferences) {
        
        // 0 = no order type, 1 = delivery, 2 = pickup, -1 = anything else
        int orderTypeInt = -1;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            orderTypeInt = 0;
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
            orderTypeInt = 1;
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
            orderTypeInt = 2;
        }
        
        
        formatter.applyPattern("0.00");
        // Any exception in this block ends the receipt where it happens. The paper cut and
        // disconnect at the end then do not run.
        try {
            if (tiffintomLogo != null) {
                LogUtils.e("PRINT::", "OrderHub Logo printing");
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
                
            } else {
                LogUtils.e("PRINT::", "OrderHub Logo null");
            }
            String orderDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");
            String toCompare = CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
            // Today's date and the order's creation date are compared as dd-MM-yyyy strings. A
            // mismatch prints a warning line.
            if (!orderDate.equalsIgnoreCase(toCompare)) {
                zonerich.Prn_PrintText("This order is not for today\n", 1, 0, 17);
            }
            zonerich.Prn_PrintText("orderhub.example sent you order\n", 1, 0, 0);
            zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(orderTypeInt) + "\n", 0, 2, 17);
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
            
            zonerich.Prn_PrintText("ORDER NO:" + orderDetail.order_number + "\n", 0, 2, 16);
            // The time block at the top appears only for delivery and pickup. An order with no
            // type gets it only in the "Requested for" section below.
            if (orderTypeInt > 0) {
                // assoonas must be non-null for typed orders. The check is case-insensitive, and
                // anything other than "now" prints the scheduled time and date.
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    zonerich.Prn_PrintText("ASAP\n", 0, 0, 16);
                } else {
                    zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 0, 0, 16);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
                
            }
            
            for (OrderProductDetail orderProductDetail : orderDetail.cart_view) {
                // Only the kitchen copy uses short_name, and it falls back to menu_name when
                // short_name is empty. The customer copy always uses menu_name.
                String productName = !isKitchen || Validators.isNullOrEmpty(orderProductDetail.short_name) ? orderProductDetail.menu_name : orderProductDetail.short_name;
                String qty = String.valueOf(orderProductDetail.quantity);
                // The kitchen copy carries no price, so its name is not padded against one.
                String formattedPrice = !isKitchen ? formatter.format(orderProductDetail.total_price) : "";
                
                if (!isKitchen) {
                    productName = getProductNameWithPad(productName, formattedPrice, 35);
                }
                
                // Pads the quantity so short counts line up. For example, 5 becomes " 5 " and 12
                // becomes "12 ", both three wide. 123 becomes "123 " and 1234 gets no padding.
                // Five or more digits are left as they are.
                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = "" + qty + " ";
                } else if (qty.length() <= 3) {
                    qty = "" + qty + " ";
                } else if (qty.length() <= 4) {
                    qty = "" + qty + "";
                }
                qty = qty + (productName) + "\n";
                
                
                if (!isKitchen) {
                    zonerich.Prn_PrintText(qty, 0, 2, 0);
                    
                } else {
                    zonerich.Prn_PrintText(qty, 0, 2, 17);
                }
                
                //sub addons
                
                
                if (!Validators.isNullOrEmpty(orderProductDetail.subaddons_name)) {
                    // The string is split on bare commas and the pieces are not trimmed. If one
                    // add-on fails, the rest of this product's add-ons are dropped, but the
                    // receipt carries on.
                    try {
                        String[] subData = orderProductDetail.subaddons_name.split(",");
                        for (String subaddon_item : subData) {
                            
                            if (!isKitchen) {
                                subaddon_item = getSubaddonWithPad(subaddon_item, 35);
                                zonerich.Prn_PrintText(subaddon_item, 0, 2, 0);
                            } else {
                                
                                // The kitchen copy uses a narrower width (20, against 35) because
                                // it prints in its own text mode.
                                subaddon_item = getSubaddonWithPad(subaddon_item, 20);
                                zonerich.Prn_PrintText(subaddon_item, 0, 2, 17);
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Addon_Error", ex.getMessage());
                    }
                }
            }
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 1, 0, 0);
            
            String printSubTotal = padRightSpaces("SubTotal:", 20) + MyApp.df.format(orderDetail.order_sub_total) + "\n";
            zonerich.Prn_PrintText(printSubTotal, 0, 0, 0);
            
            if (orderDetail.delivery_charge > 0) {
                String printDelivery = padRightSpaces("Delivery Charge:", 20) + MyApp.df.format(orderDetail.delivery_charge) + "\n";
                zonerich.Prn_PrintText(printDelivery, 0, 0, 0);
                
            }
            
            if (orderDetail.offer_amount > 0) {
                String printOffer = padRightSpaces("Offer:", 20) + MyApp.df.format(orderDetail.offer_amount) + "\n";
                zonerich.Prn_PrintText(printOffer, 0, 0, 0);
                
            }
            
            // The service charge is skipped only when the status is explicitly "no". A null or any
            // other status still prints it.
            if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                String printService = padRightSpaces("Service Charge:", 20) + MyApp.df.format(orderDetail.service_charge) + "\n";
                zonerich.Prn_PrintText(printService, 0, 0, 0);
                
            }
            
            if (orderDetail.driver_tip > 0) {
                String printTip = padRightSpaces("Driver Tip:", 20) + MyApp.df.format(orderDetail.driver_tip) + "\n";
                zonerich.Prn_PrintText(printTip, 0, 0, 0);
                
            }
            
            if (orderDetail.reward_offer > 0) {
                String loyalty_point_discount = padRightSpaces("Loyalty Point Discount:", 20) + MyApp.df.format(orderDetail.reward_offer);
                zonerich.Prn_PrintText(loyalty_point_discount + "\n", 0, 0, 0);
            }
            
            
            zonerich.Prn_PrintText("Total: " + MyApp.df.format(orderDetail.order_grand_total) + "\n", 0, 2, 16);
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            
            
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                if (isKitchen) {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0, 0, 17);
                } else {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0, 0, 0);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                zonerich.Prn_PrintText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0, 0, 0);
            
            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                zonerich.Prn_PrintText("Cust No:" + orderDetail.customer_phone + "\n", 0, 0, 0);
            }
            
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            
            if (orderTypeInt == 1) {
                String deliveryAddress = orderDetail.address + "\n";
                String[] tempArray = deliveryAddress.split("[\\\\s,]+");
                zonerich.Prn_PrintText("Del. address:" + deliveryAddress + "\n", 0, 2, 16);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            
            // Type -1 skips both the requested time and the confirmation. Type 0 still prints
            // them.
            if (orderTypeInt >= 0) {
                zonerich.Prn_PrintText("Requested for:" + "\n", 0, 0, 16);
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    zonerich.Prn_PrintText("ASAP" + "\n", 0, 0, 16);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                } else {
                    zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 0, 0, 16);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                
                // status must be non-null here. The confirmation line needs both an accepted
                // status and a preparation value.
                if (orderDetail.status.equalsIgnoreCase("accepted")) {
                    if (!Validators.isNullOrEmpty(orderDetail.preparation)) {
                        zonerich.Prn_PrintText("Confirmed for:" + "\n", 0, 0, 16);
                        zonerich.Prn_PrintText(orderDetail.preparation + "\n", 0, 2, 16);
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
            // Any payment_status other than "np" (any case) prints as Paid, including an empty
            // one.
            zonerich.Prn_PrintText("Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", 0, 2, 16);
            
            // An unrecognised payment_method leaves the type blank. Both "wallet" and "credit"
            // print as WALLET.
            String payType = "";
            if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                payType = "ONLINE";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                payType = "COD";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                payType = "WALLET";
            }
            
            if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                payType = "PAYPAL";
            }
            
            zonerich.Prn_PrintText("Payment Type:  " + payType + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            zonerich.Prn_PrintText("Receipt Time:" + "\n", 0, 2, 16);
            zonerich.Prn_PrintText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("Order status: " + orderDetail.status + "\n", 0, 0, 16);
            if (orderDetail.status.equalsIgnoreCase("failed")) {
                zonerich.Prn_PrintText("Reason: " + orderDetail.failed_reason + "\n", 0, 0, 16);
            }
            // The business name and address come from the app-wide preferences, not from the
            // myPreferences argument.
            zonerich.Prn_PrintText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n", 0, 2, 16);
            zonerich.Prn_PrintText("Thanks!" + "\n", 0, 0, 16);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            // Runs after the three blank lines, so the paper has been fed before the cut.
            zonerich.Prn_LineFeed(3);
            setPrint(myPreferences, true);
            zonerich.Prn_CutPaper();
            // Disconnect comes last, after the cut has been sent.
            zonerich.Prn_Disconnect();
            
        } catch (Exception e) {
            
            System.out.println(e);
            
        }
    }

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

    /**
     * Walks listPrintStructure in order and prints one section per entry, chosen by its key; keys
     * not listed print nothing. Each entry's style, size and alignment become SDK codes before its
     * key is handled. Any exception ends the ticket where it stands, without the feed, cut or
     * disconnect at the end.
     */
    public void printOrderEposFoodHubSeqeunce(Bitmap businessLogo, String title, String ticketHeaderSetting, int headerAlignment, String maskCardNo, boolean printTotalInPrint,
                                              Order orderDetail, PrintStructure printStructure, ArrayList<PrintStyle> listPrintStructure, String footerA, String footerB, String order_type_heading,
                                              HashMap<String, String> settingsMap, boolean isKitchen, MyPreferences preferences, float voucherTotal) {


        // A null or empty order_type_id counts as 0. A non-numeric one throws here, before the
        // try, so the exception reaches the caller. Type 1 gets the diners and table lines, types
        // above 1 the order type line, and type 3 the address.
        int selectedOrderType = Validators.isNullOrEmpty(orderDetail.order_type_id) ? 0 : Integer.parseInt(orderDetail.order_type_id);
        String orderCreatedDate = null;
        String orderCreatedTime = null;
        String receiptCreatedTime = null;
        // With "0.00" every formatted price has two decimals: 3.5 gives "3.50" (4 characters) and
        // 1234.5 gives "1234.50" (7). The width choices below count these lengths.
        formatter.applyPattern("0.00");


        try {

            if (!Validators.isNullOrEmpty(orderDetail.created_at)) {

                // Timestamps holding a "Z" are parsed with the zulu format and all others with the
                // plain one. An empty source leaves the value null, and the sections that use it
                // are then skipped.
                if (orderDetail.created_at.contains("Z")) {
                    orderCreatedDate = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
                    orderCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");

                } else {
                    orderCreatedDate = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy");
                    orderCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, "hh:mm a");

                }
            }
            if (!Validators.isNullOrEmpty(orderDetail.updated_at)) {

                if (orderDetail.updated_at.contains("Z")) {
                    receiptCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a");
                } else {
                    receiptCreatedTime = CommonFunctions.formatUnknownDateTime(orderDetail.updated_at, Constants.PHP_DATE_TIME_FORMAT, "dd-MM-yyyy hh:mm a");
                }
            }
            for (int index = 0; index < listPrintStructure.size(); index++) {
                // Style codes are bold 2, underline 4, reverse 8 and anything else 0. A null
                // style, size, alignment or key makes its switch throw, which ends the ticket
                // through the catch.
                int styleType = 0;
                switch (listPrintStructure.get(index).style) {
                    case "bold":
                        styleType = 2;
                        break;
                    case "reverse":
                        styleType = 8;
                        break;
                    case "underline":
                        styleType = 4;
                        break;

                }
                // size and size_type are OR-ed into one font argument: size1 gives 16|1 = 17,
                // size2 32|2 = 34, size3 48|3 = 51, and an unknown size gives 0. The raw size also
                // picks the item layout: 0 and 16 wrap through calculateNumberOfLines, while 32
                // and 48 use a single padded line.
                int size_type = 0;
                int size = 0;
                switch (listPrintStructure.get(index).size) {
                    case "size1":
                        size = 16;
                        size_type = 1;
                        break;
                    case "size2":
                        size = 32;
                        size_type = 2;
                        break;
                    case "size3":
                        size = 48;
                        size_type = 3;
                        break;
                }
                // left 0, center 1, right 2; anything else falls back to 0.
                int align = 0;
                switch (listPrintStructure.get(index).alignment) {
                    case "left":
                        align = 0;
                        break;
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                }

                boolean separator = listPrintStructure.get(index).separator;
                boolean all_separator = listPrintStructure.get(index).all_separator;
                boolean itemPrice = listPrintStructure.get(index).price;

                switch (listPrintStructure.get(index).key) {
                    case "logo":
                        // The logo appears only on customer tickets and is always centred,
                        // whatever the entry's alignment says.
                        if (!isKitchen) {
                            if (businessLogo != null) {
                                zonerich.Prn_SetAlignment(1);
                                zonerich.Prn_PrintBitmap(businessLogo, 0);
                                zonerich.Prn_PrintText("\n", 0, 0,0);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "ticket_header":
                        if (!isKitchen) {
                            if (!Validators.isNullOrEmpty(ticketHeaderSetting)) {
                                // Alignments 0 and 1 go straight to the SDK. From 2 up, the header
                                // is split on newlines and each line passes through padLeftSpace
                                // with 35, then prints with alignment 0. Header text is always
                                // bold (style 2), whatever the entry's style.
                                if(headerAlignment<2)
                                    zonerich.Prn_PrintText(ticketHeaderSetting + "\n", headerAlignment, 2,0);
                                else {
                                    String alignedString[] = ticketHeaderSetting.split("\n");
                                    for (String alignedStrings : alignedString) {
                                        zonerich.Prn_PrintText(padLeftSpace(alignedStrings, 35) + "\n", 0, 2,0);
                                    }

                                }
                                if (separator)
                                    printSeparator();
                            }

                        }

                        break;
                    // The customer name, the order type heading and the title print on kitchen
                    // tickets only.
                    case "header_customer_name":
                        if (isKitchen) {
                            zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "header_order_type":
                        if (!Validators.isNullOrEmpty(order_type_heading)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText(order_type_heading.toUpperCase() + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "title":
                        if (!Validators.isNullOrEmpty(title)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText("\n" + title + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }

                        break;


                    // This prints even when _id is 0, unlike footer_order_number.
                    case "order_no":
                        zonerich.Prn_PrintText(orderDetail._id + "\n", align, styleType, size_type |size);
                        if (separator)
                            printSeparator();
                        break;

                    case "no_of_diners":
                        if (selectedOrderType == 1) {
                            zonerich.Prn_PrintText("No of Diner: " + orderDetail.no_guest + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;

                    case "table_no":
                        if (selectedOrderType == 1) {
                            zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();

                        }
                        break;
                    case "order_type":
                        if (selectedOrderType > 1) {

                            zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();

                        }
                        break;
                    case "receipt_time":

                        if (!Validators.isNullOrEmpty(receiptCreatedTime)) {
                            zonerich.Prn_PrintText("Receipt Date :" + receiptCreatedTime + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "order_date":
                        if (!Validators.isNullOrEmpty(orderCreatedDate)) {

                            // Date and time share one line when the time is printed too
                            if (printStructure.order_time == null || !printStructure.order_time.visibility) {
                                zonerich.Prn_PrintText("Date :" + orderCreatedDate + "\n", align, styleType, size_type |size);
                                if (separator)
                                    printSeparator();
                            } else {
                                // There is no newline and no separator here, so the next entry's
                                // text continues this line. It only lines up when order_time is
                                // the next entry in listPrintStructure.
                                zonerich.Prn_PrintText("Date :" + orderCreatedDate + " ", align, styleType, size_type |size);
                            }

                        }
                        break;
                    case "order_time":
                        if (!Validators.isNullOrEmpty(orderCreatedTime)) {
                            zonerich.Prn_PrintText("Time :" + orderCreatedTime + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "serve_by":
                        zonerich.Prn_PrintText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username + "\n", align, styleType, size_type | size);
                        if (separator)
                            printSeparator();
                        break;
                    case "customer_detail":
                        String customerAddress = null;
                        if (!Validators.isNullOrEmpty(orderDetail.customer_name))
                            zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);
                        // Only order type 3 prints the address.
                        if (selectedOrderType == 3) {
                            customerAddress = formatAddress(orderDetail);
                            zonerich.Prn_PrintText(customerAddress + "\n", align, styleType, size_type |size);
                        }
                        // With no customer object, the separator is skipped even when the name was
                        // printed.
                        if (orderDetail.customer != null) {
                            if (!Validators.isNullOrEmpty(orderDetail.customer.mobile))
                                zonerich.Prn_PrintText(orderDetail.customer.mobile + "\n", align, styleType, size_type |size);
                            // No separator when nothing about the customer was printed
                            if (separator && !(Validators.isNullOrEmpty(orderDetail.customer_name) && Validators.isNullOrEmpty(orderDetail.customer.mobile)
                                    && Validators.isNullOrEmpty(customerAddress)))
                                printSeparator();
                        }

                        break;
                    case "items_header":
                        zonerich.Prn_PrintText("Qty  Name\n", align, styleType, size_type |size);
                        if (separator)
                            printSeparator();
                        break;

                    case "items":

                        Log.e("priceInItems", "priceInItems " + itemPrice);

                        // block_id and isMisc hold the previous item's values and are used to draw
                        // a divider where a group changes. Both start empty, so nothing is drawn
                        // before the first item. index1 counts items for the all_separator check.
                        int index1 = 0;
                        String block_id = null;
                        boolean isMisc = false;
                        for (OrderItem orderItem : orderDetail.order_items) {
                            index1++;

                            String productName = isKitchen && !Validators.isNullOrEmpty(orderItem.product_short_name) ? orderItem.product_short_name : orderItem.product_name;
                            // Kitchen tickets show sent_to_kitchen_quantity_for_local_use, falling
                            // back to quantity when that is 0.
                            String finalQuantity = isKitchen ? String.valueOf(orderItem.sent_to_kitchen_quantity_for_local_use == 0 ? orderItem.quantity : orderItem.sent_to_kitchen_quantity_for_local_use) : String.valueOf(orderItem.quantity);
                            // Pads the "x" suffix so names start in one of two columns. "2x " and
                            // "12x" are 3 characters; "123x " and "1234x" are 5. Five or more
                            // digits get no "x" at all.
                            if (finalQuantity.length() <= 1) {
                                finalQuantity = finalQuantity + "x ";
                            } else if (finalQuantity.length() <= 2) {
                                finalQuantity = finalQuantity + "x";
                            } else if (finalQuantity.length() <= 3) {
                                finalQuantity = finalQuantity + "x ";
                            } else if (finalQuantity.length() <= 4) {
                                finalQuantity = finalQuantity + "x";
                            }
                            String orderItemPrice = "";

                            // The length of the formatted total picks the pad width. For example,
                            // 9.99 gives 4 and 120.00 gives 6, both in the 4-to-8 bucket that pads
                            // to 39.
                            int finalPrice = String.valueOf(formatter.format(orderItem.total)).length();
                            // With the price flag off both strings are empty, so the line carries
                            // only the quantity and the name.
                            orderItemPrice = itemPrice?formatter.format(orderItem.total):"";
                            String finalPrice1 = itemPrice?orderItemPrice:"";

                            String productNameandQty = null;

                            if (size != 16 && size != 0) {
                                if (finalPrice == 3)
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,40);
                                else if (finalPrice <= 8 && finalPrice >= 4)
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,39);
                                else
                                    productNameandQty = getProductNameWithPad(finalQuantity + productName, finalPrice1,38);


                            } else {
                                // Wrapped at 24 characters a line for size1 and at 48 when no size
                                // is set.
                                productNameandQty = calculateNumberOfLines(productName, orderItemPrice, size, finalQuantity);

                            }
                            // When all_separator is on, the dashed lines after each item take the
                            // place of these group dividers.
                            if(!all_separator) {
                                // A change of block_id draws a divider. It always does on kitchen
                                // tickets, and on customer tickets only when print_block_bill is
                                // "yes" in any case.
                                if (block_id != null) {
                                    if (!block_id.equalsIgnoreCase(orderItem.block_id)) {
                                        if (!isKitchen) {
                                            if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                                                zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                            }
                                        } else
                                            zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                                    }
                                } else {
                                    // With no previous block_id, kitchen tickets divide where a
                                    // misc item is followed by a non-misc one.
                                    if (isMisc && !orderItem.misc && isKitchen)
                                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);

                                }
                            }
                            productNameandQty =productNameandQty+ "\n";
                            zonerich.Prn_PrintText(productNameandQty, align, styleType, size_type |size);
                            if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                                zonerich.Prn_PrintText("  Instruction: " + orderItem.special_instruction + "\n", 0, 2, 0);
                            }
                            // Addon lines take their style, size and alignment from
                            // printStructure.items_subaddon, not from the items entry, so that
                            // entry has to be present whenever an item has addons.
                            if (orderItem.order_item_addons.size() > 0) {
                                int styleType1 = 0;
                                switch (printStructure.items_subaddon.style) {
                                    case "bold":
                                        styleType1 = 2;
                                        break;
                                    case "reverse":
                                        styleType1 = 8;
                                        break;
                                    case "underline":
                                        styleType1 = 4;
                                        break;

                                }
                                int size_type1 = 0;
                                int size1 = 0;
                                switch (printStructure.items_subaddon.size) {
                                    case "size1":
                                        size1 = 16;
                                        size_type1 = 1;
                                        break;
                                    case "size2":
                                        size1 = 32;
                                        size_type1 = 2;
                                        break;
                                    case "size3":
                                        size1 = 48;
                                        size_type1 = 3;
                                        break;
                                }
                                int align1 = 0;
                                switch (printStructure.items_subaddon.alignment) {
                                    case "left":
                                        align1 = 0;
                                        break;
                                    case "center":
                                        align1 = 1;
                                        break;
                                    case "right":
                                        align1 = 2;
                                        break;
                                }

                                if (printStructure.items_subaddon.visibility) {
                                    zonerich.Prn_PrintText("Choose Your Base:\n", align1, styleType1, size_type1 | size1);
                                }

                                for (OrderItemAddon orderItemAddon : orderItem.order_item_addons) {
                                    // Addons with rows in the addon table print only while
                                    // getSubAddonStatus() is true; addons without rows always
                                    // print. Such a row-backed addon of quantity 1 prints without
                                    // the "-" prefix.
                                    List<?> addon = MyApp.getInstance().appDatabase.addonDao().list(orderItemAddon.addon_id);
                                    if (!(addon.size() > 0) || MyApp.getInstance().getSubAddonStatus()) {
                                        // Small sizes wrap through calculateNumberOfLines. The
                                        // prefixes "  -   " and "  - 2x" are both 6 characters for
                                        // quantities below 10, so names start in one column.
                                        if (size1 == 16 || size1 == 0) {
                                            String addonPrintString = "";
                                            // A price is shown only on customer tickets, and only
                                            // when both price and total are above 0; otherwise the
                                            // addon prints unpriced.
                                            if (!isKitchen && (!(orderItemAddon.price <= 0) && !(orderItemAddon.total <= 0))) {
                                                if (orderItemAddon.quantity > 1) {
                                                    String format = formatter.format(orderItemAddon.total);
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, format, size1, "  - " + orderItemAddon.quantity + "x");
                                                } else {
                                                    String format = formatter.format(orderItemAddon.total);
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, format, size1, "  -   ");
                                                }

                                            } else {
                                                if (orderItemAddon.quantity > 1) {
                                                    addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "  - " + orderItemAddon.quantity + "x");
                                                } else {
                                                    if (addon.size() > 0 && MyApp.getInstance().getSubAddonStatus())
                                                        addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "");
                                                    else
                                                        addonPrintString = calculateNumberOfLines(orderItemAddon.addon_name, "", size1, "  -   ");
                                                }
                                            }
                                            addonPrintString = addonPrintString + "\n";
                                            zonerich.Prn_PrintText(addonPrintString, align1, styleType1, size_type1 | size1);
                                        } else {
                                            String addonPrintString = "";
                                            // Large sizes put the whole addon on one line. Kitchen
                                            // tickets and free addons get no price.
                                            if (isKitchen || orderItemAddon.price <= 0 || orderItemAddon.total <= 0) {
                                                if (orderItemAddon.quantity > 1) {
                                                    addonPrintString = "- " + orderItemAddon.quantity + "x " + orderItemAddon.addon_name + "\n";

                                                } else {
                                                    if (addon.size() > 0 && MyApp.getInstance().getSubAddonStatus())
                                                        addonPrintString = orderItemAddon.addon_name + "\n";
                                                    else
                                                        addonPrintString = "- 1x " + orderItemAddon.addon_name + "\n";
                                                }
                                            } else {
                                                int addonPriceLength = String.valueOf(formatter.format(orderItemAddon.total)).length();
                                                String price = "";
                                                // Right-aligns the price in 8 characters. "1.50"
                                                // gets four spaces, "12.50" three, "123.50" two and
                                                // "1234.50" one. Longer amounts are left as they
                                                // are.
                                                if (addonPriceLength <= 7 && addonPriceLength > 2) {
                                                    if (addonPriceLength == 4)
                                                        price = "    " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 5)
                                                        price = "   " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 6)
                                                        price = "  " + formatter.format(orderItemAddon.total);
                                                    if (addonPriceLength == 7)
                                                        price = " " + formatter.format(orderItemAddon.total);
                                                } else {
                                                    price = formatter.format(orderItemAddon.total);
                                                }
                                                String addonName = orderItemAddon.addon_name;
                                                String addonPrice = "";
                                                if (!isKitchen) {
                                                    addonPrice = price;
                                                } else {
                                                    addonPrice = "";
                                                }
                                                String add = "" + orderItemAddon.quantity;
                                                // The prefix widths are "- 2x " at 5 characters, "-
                                                // 12x " at 6, and "- 123x " and "- 1234x" at 7.
                                                // Longer quantities are used bare.
                                                if (add.length() <= 1) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 2) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 3) {
                                                    add = "- " + add + "x ";
                                                } else if (add.length() <= 4) {
                                                    add = "- " + add + "x";
                                                }

                                                if (isKitchen)
                                                    addonPrintString = add + addonName ;
                                                else if(addonPriceLength==3)
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,40);
                                                else if (addonPriceLength <= 8 && addonPriceLength >= 4)
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,39);
                                                else
                                                    addonPrintString = getProductNameWithPad(add+addonName,addonPrice,38);
                                            }
                                            zonerich.Prn_PrintText(addonPrintString, align1, styleType1, size_type1 | size1);
                                        }

                                    }
                                }

                            }
                            // Ingredients print left-aligned, bold and at the default size,
                            // whatever the items entry says. "with" of quantity 2 gives "  2 Extra
                            // Cheese" and "without" gives "  No Cheese"; with neither flag the
                            // bare name prints.
                            for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients) {

                                String name = orderItemIngredient.ingredient_name;
                                if (orderItemIngredient.with)
                                    name = "  " + orderItemIngredient.quantity + " " + "Extra " + name;
                                if (orderItemIngredient.without)
                                    name = "  " + "No " + name;
                                name = name + "\n";
                                zonerich.Prn_PrintText(name, 0, 2, 0);
                            }

                            // These are stored after all of this item's lines, so the divider
                            // check on the next item compares against this one.
                            isMisc = orderItem.misc;
                            block_id = orderItem.block_id;

                            // index1 < size holds for every item but the last, so 3 items get
                            // dashed lines after the first and second only.
                            if (all_separator && orderDetail.order_items.size() > index1)
                                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                        }
                        if (separator)
                            printSeparator();
                        break;

                    case "subtotal":
                    case "gratuity":
                    case "discount":
                    case "service_charge":
                    case "grand_total":
                    case "delivery_charge":
                        // Totals print only with printTotalInPrint. Each line is skipped when its
                        // amount is 0 or below, except SUB TOTAL, which is always formatted.
                        if (printTotalInPrint) {
                            String mobileNo = "";
                            String titleKey = "";
                            // mobileNo holds the formatted amount for the line and titleKey its
                            // label.
                            if (listPrintStructure.get(index).key.equalsIgnoreCase("gratuity")) {
                                if (orderDetail.gratuity > 0)
                                    mobileNo = MyApp.df.format(orderDetail.gratuity);
                                titleKey = "GRATUITY";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("discount")) {
                                if (orderDetail.discount > 0)
                                    mobileNo = MyApp.df.format(orderDetail.discount);
                                titleKey = "DISCOUNT";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("grand_total")) {
                                // TOTAL is the order total less voucherTotal, so 20.00 with a 5.00
                                // voucher prints 15.00. The check is made on the total before the
                                // voucher.
                                if (orderDetail.total > 0)
                                    mobileNo = MyApp.df.format(orderDetail.total-voucherTotal);
                                titleKey = "TOTAL";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("service_charge")) {
                                if (orderDetail.service_charge > 0) {
                                    mobileNo = MyApp.df.format(orderDetail.service_charge);
                                }
                                titleKey = "SERVICE CHARGE";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("delivery_charge")) {
                                if (orderDetail.delivery_charge > 0) {
                                    mobileNo = MyApp.df.format(orderDetail.delivery_charge);
                                }
                                titleKey = "DELIVERY CHARGE";
                            } else if (listPrintStructure.get(index).key.equalsIgnoreCase("subtotal")) {
                                mobileNo = MyApp.df.format(orderDetail.sub_total);
                                titleKey = "SUB TOTAL";
                            }
                            if (!Validators.isNullOrEmpty(mobileNo)) {
                                String num = null;
                                int finalPrice = mobileNo.length();
                                // This uses the same 8-character right alignment as addon prices:
                                // 4 characters get four spaces and 7 get one.
                                if (finalPrice <= 7 && finalPrice > 2) {
                                    if (finalPrice == 4)
                                        num = "    " + mobileNo;
                                    if (finalPrice == 5)
                                        num = "   " + mobileNo;
                                    if (finalPrice == 6)
                                        num = "  " + mobileNo;
                                    if (finalPrice == 7)
                                        num = " " + mobileNo;
                                } else {
                                    num = mobileNo;
                                }
                                String details = "";
                                // The pad width follows the amount's length: 3 characters use 40,
                                // 4 to 8 use 39 and others 38. At size1 the 4-to-8 case instead
                                // puts the title through padRightSpaces with 16, ahead of the
                                // amount.
                                if (finalPrice == 3) {
                                    if (size == 16) {
                                        details = padRightSpaces(titleKey + num , 20);
                                    }
                                    else
                                    details = getProductNameWithPad(titleKey,num,40);

                                } else if (finalPrice <= 8 && finalPrice >= 4) {
                                    if (size == 16)
                                        details = padRightSpaces(titleKey, 16) + num;
                                    else
                                        details = getProductNameWithPad(titleKey,num,39);


                                } else {
                                    details = getProductNameWithPad(titleKey,num,38);
                                }

                                zonerich.Prn_PrintText(details + "\n", align, styleType, size_type | size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "payment_status":
                        // A total_paid of 0 prints the unpaid title. Paid is decided on the
                        // df-formatted strings, so amounts that differ only beyond the formatted
                        // decimals count as equal. Any other positive amount is partial, and a
                        // negative one prints no status but still gets the separator. All three
                        // titles come from settingsMap, and a missing key throws on toUpperCase.
                        if (orderDetail.total_paid == 0)
                            zonerich.Prn_PrintText(settingsMap.get("unpaid_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        else if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid)))
                            zonerich.Prn_PrintText(settingsMap.get("paid_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        else if (orderDetail.total_paid > 0)
                            zonerich.Prn_PrintText(settingsMap.get("partial_payment_title").toUpperCase() + "\n", align, styleType, size_type | size);
                        if (separator)
                            printSeparator();
                        break;

                    case "payment_detail":
                        // With no payments, continue moves on to the next entry, so neither the
                        // heading nor the separator is printed.
                        if (!(orderDetail.order_payments != null && orderDetail.order_payments.size() > 0)) {
                            continue;
                        }
                        if (Objects.equals(listPrintStructure.get(index).key, "payment_detail_header")) {
                            zonerich.Prn_PrintText("Payment Details: \n", align, styleType, size_type | size);
                        }
                        // The heading and payment lines need
                        // printStructure.payment_detail.visibility as well as this key.
                        if (printStructure.payment_detail.visibility && Objects.equals(listPrintStructure.get(index).key, "payment_detail")) {

                            zonerich.Prn_PrintText("Payment Details: \n", align, styleType, size_type | size);
                            for (OrderPayment orderPayment : orderDetail.order_payments) {
                                String paymentMode = "";
                                // The method is matched case-insensitively. Every method other
                                // than cash and voucher prints under the card_payment_type label.
                                if (orderPayment.payment_method_name.equalsIgnoreCase("cash")) {
                                    paymentMode = settingsMap.get("cash_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                } else if (orderPayment.payment_method_name.equalsIgnoreCase("Voucher")){
                                    paymentMode = "Paid Via Voucher: "  + MyApp.df.format(orderPayment.amount) + "\n";
                                }
                                else {
                                    paymentMode = settingsMap.get("card_payment_type") + " Payment : " + MyApp.df.format(orderPayment.amount) + "\n";
                                }

                                zonerich.Prn_PrintText(paymentMode, align, styleType, size_type | size);
                            }
                        }
                        if (separator)
                            printSeparator();
                        break;


                    case "order_comment":
                        if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                            zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", align, styleType, size_type |size );
                            if (separator)
                                printSeparator();
                        }
                        // The time slot rides on the order_comment entry and prints even without a
                        // comment, left-aligned, bold and in font 17 (size1: 16|1).
                        if (!Validators.isNullOrEmpty(orderDetail.delivery_collection_time_slot)) {
                            zonerich.Prn_PrintText("Requested Time" + orderDetail.delivery_collection_time_slot + "\n", 0, 2, 17);

                        }
                        break;

                    case "footer_order_type":
                        if (!Validators.isNullOrEmpty(order_type_heading)) {
                            if (isKitchen) {
                                zonerich.Prn_PrintText(order_type_heading.toUpperCase() + "\n", align, styleType, size_type |size);
                                if (separator)
                                    printSeparator();
                            }
                        }
                        break;
                    case "footer_table_number":
                        if (!Validators.isNullOrEmpty(orderDetail.table_number)) {
                            zonerich.Prn_PrintText("Table No: " + orderDetail.table_number + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "footer_order_number":
                        // An _id of 0 means no footer order number.
                        if (orderDetail._id != 0) {
                            zonerich.Prn_PrintText("Order No: " + orderDetail._id + "\n", align, styleType, size_type |size);
                            if (separator)
                                printSeparator();
                        }
                        break;
                    case "footer":
                        if (!Validators.isNullOrEmpty(footerA)) {
                            zonerich.Prn_PrintText(footerA + "\n", align, styleType, size_type |size);
                        }
                        if (!Validators.isNullOrEmpty(footerB)) {
                            zonerich.Prn_PrintText(footerB + "\n", align, styleType, size_type | size);

                        }
                        if (separator)
                            printSeparator();
                        break;
                }
            }

            // When printStructure has no order_comment entry, the comment goes after the loop
            // instead, followed by a dashed line. This needs printTotalInPrint. Kitchen tickets
            // use font 17 (size1) and others the default size.
            if (printTotalInPrint && printStructure.order_comment == null && !Validators.isNullOrEmpty(orderDetail.comment)) {
                if (isKitchen)
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 17);
                else
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0, 0, 0);

                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // On kitchen tickets with header_customer_name visible, the customer name prints again
            // at the very end for order types "2" and "5". Here an unknown style gives 0, the same
            // as in the loop.
            if ((printStructure.header_customer_name != null && printStructure.header_customer_name.visibility && isKitchen)) {


                int styleType = 4;

                switch (printStructure.header_customer_name.style) {
                    case "bold":
                        styleType = 2;
                        break;
                    case "reverse":
                        styleType = 8;
                        break;
                    case "underline":
                        styleType = 4;
                        break;
                    default:
                        styleType = 0;
                        break;

                }
                int size_type = 0;
                int size = 0;
                switch (printStructure.header_customer_name.size) {
                    case "size1":
                        size = 16;
                        size_type = 1;
                        break;
                    case "size2":
                        size = 32;
                        size_type = 2;
                        break;
                    case "size3":
                        size = 48;
                        size_type = 3;
                        break;
                }
                int align = 0;
                switch (printStructure.header_customer_name.alignment) {
                    case "left":
                        align = 0;
                        break;
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                }
                // order_type_id is compared as a string here, so a null id throws even though the
                // parse at the start accepted it.
                if ((orderDetail.order_type_id.equalsIgnoreCase("2")) || (orderDetail.order_type_id.equalsIgnoreCase("5")))
                    zonerich.Prn_PrintText(orderDetail.customer_name + "\n", align, styleType, size_type |size);


            }
            String content = ticketHeaderSetting;
            // The feed and cut come after everything is printed, and the disconnect is the last
            // printer call. The model below is built after the ticket is finished.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            setPrint(preferences, true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();

            // This holds the same inputs as the print, with null strings replaced by "" and the
            // logo taken from the "logo" setting rather than the bitmap.
            SendOrderWifiModel sendOrderWifiModel = new SendOrderWifiModel();

            SiteSetting businessLogoSettings = MyApp.getInstance().findSetting("logo");
            String businessLogoSetting = businessLogoSettings != null && !Validators.isNullOrEmpty(businessLogoSettings.value) ? businessLogoSettings.value : "";
            sendOrderWifiModel.setBusinessLogo(businessLogoSetting);

            String title1 = title != null ? title : "";
            sendOrderWifiModel.setTitle(title1);

            // The ticket header goes in through setTicketHeaderSetting, under the local name
            // footer.
            String footer = content == null ? "" : content;
            sendOrderWifiModel.setTicketHeaderSetting(footer);

            sendOrderWifiModel.setHeaderAlignment(headerAlignment);

            sendOrderWifiModel.setPrintTotalInPrint(printTotalInPrint);

            sendOrderWifiModel.setOrderDetail(orderDetail);
            sendOrderWifiModel.setPrintStructure(printStructure);

            String footerA1 = footerA != null ? footerA : "";
            sendOrderWifiModel.setFooterA(footerA1);
            String footerB1 = footerB != null ? footerB : "";
            sendOrderWifiModel.setFooterB(footerB1);

            String orderTypeHeading = order_type_heading != null ? order_type_heading : "";
            sendOrderWifiModel.setOrderTypeHeading(orderTypeHeading);

            sendOrderWifiModel.setSettingsMap(settingsMap);
            sendOrderWifiModel.setKitchen(isKitchen);
            // setPrintBlockBill is called only for a non-null setting.
            if (printBlockBill != null)
                sendOrderWifiModel.setPrintBlockBill(printBlockBill);
            sendOrderWifiModel.setPrintMethodName(Constants.PRINTORDEREPOS);

            String loggedInUsername = MyApp.getInstance().myPreferences.getLoggedInUser().username != null ? MyApp.getInstance().myPreferences.getLoggedInUser().username : "";
            sendOrderWifiModel.setLoginUserName(loggedInUsername);


            sendOrderToWifi(sendOrderWifiModel);
        } catch (Exception e) {
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
            return;
        }
    }


    private void sendOrderToWifi(SendOrderWifiModel sendOrderWifiModel) {
        if (MyApp.getInstance().myPreferences.getWifiConnectionId() != null) {
            "auto".equalsIgnoreCase(MyApp.getInstance().myPreferences.getOrderSyncMode());
        }
    }

    /**
     * Word-wraps a name after a prefix (finalQuantity) and puts the price at the right end of the
     * first line. Lines are 48 characters when size is 0 and 24 otherwise, and later lines are
     * indented by the prefix length plus the joining space. There is no trailing newline; callers
     * add it. Example: prefix "2x ", name "Chips", price "3.50" and size 0 give "2x  Chips", 33
     * spaces, then "  3.50", 48 characters in all.
     */
    private String calculateNumberOfLines(String productName, String finalPrice, int size, String finalQuantity) {

        String itemName = productName;
        // This splits on single spaces, so a run of spaces yields empty words, each adding one
        // more space.
        String[] itemArray = itemName.split(" ");
        int count = 0;


        String stringToAppend = finalQuantity;
        String stringToAppendFirst = finalQuantity;
        int spaceCount = 0;
        String lastPrice = "";
        int charactersInLine = 1;
        int mulitpleCharacterLine = 1;

        if (size == 0) {
            charactersInLine = 48;
        } else
            charactersInLine = 24;

        // Two spaces go ahead of the trimmed price, and with an empty price those two spaces are
        // still reserved.
        lastPrice = "  " + finalPrice.trim();
        for (String itemString : itemArray) {
            count = count + 1;
            Log.e("finalPrice", "finalPrice " + (lastPrice) + "string to apend " + itemString.length());

            // The limit is width times line number, checked against the whole string so far with
            // newlines included. That makes continuation lines one character short: 47 at size 0
            // and 23 otherwise.
            if (stringToAppend.length() < (charactersInLine * mulitpleCharacterLine)) {
                String newline = stringToAppend + " " + itemString + lastPrice;
                // When the next word plus the price would overrun, the line is padded out and
                // broken before the word is added.
                if (newline.length() > (charactersInLine * mulitpleCharacterLine)) {
                    // Fill the current line; only the first line carries the price
                    spaceCount = (charactersInLine * mulitpleCharacterLine) - stringToAppend.length();
                    if (1 == mulitpleCharacterLine) {
                        spaceCount = spaceCount - (lastPrice.length());
                        for (int i = 0; i < spaceCount; i++) {
                            stringToAppend = stringToAppend + " ";
                        }
                        stringToAppend = stringToAppend + lastPrice;
                    } else {
                        for (int i = 0; i < spaceCount; i++) {
                            stringToAppend = stringToAppend + " ";
                        }
                    }
                    mulitpleCharacterLine = mulitpleCharacterLine + 1;
                    stringToAppend = stringToAppend + "\n";
                    for (int i = 0; i < stringToAppendFirst.length(); i++) {
                        stringToAppend = stringToAppend + " ";
                    }
                }
            } else {
                // This is reached when the previous word alone ran past the limit. The line is
                // broken with no padding and no price.
                stringToAppend = stringToAppend + "\n";
                mulitpleCharacterLine = mulitpleCharacterLine + 1;
                for (int i = 0; i < stringToAppendFirst.length(); i++) {
                    stringToAppend = stringToAppend + " ";
                }
            }
            stringToAppend = stringToAppend + " " + itemString;
            // Padding and the price are added only when the whole name fit on the first line. A
            // wrapped name already got its price when line one was closed.
            if (itemArray.length == count && mulitpleCharacterLine == 1) {
                if (stringToAppend.length() < charactersInLine * mulitpleCharacterLine && mulitpleCharacterLine == 1) {

                    spaceCount = (charactersInLine * mulitpleCharacterLine) - stringToAppend.length();
                    spaceCount = spaceCount - (lastPrice.length());

                    for (int i = 0; i < spaceCount; i++) {
                        stringToAppend = stringToAppend + " ";
                    }
                    stringToAppend = stringToAppend + lastPrice;
                }
            }
        }
        return stringToAppend;
    }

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
                    // The base heading, when visible, prints once per item that has addons, before
                    // the addon loop, even if every addon is then skipped.
                    if (orderItem.order_item_addons.size() > 0) {
                        String addonStyle = printStructure.items_subaddon.style;
                        int addonFontStyle = addonStyle.equals("bold") ? 2 : addonStyle.equals("underline") ? 4 : addonStyle.equals("reverse") ? 8 : 0;
                        String addonSize = printStructure.items_subaddon.size;
                        int addonSizeFlag = addonSize.equals("size1") ? 16 : addonSize.equals("size2") ? 32 : addonSize.equals("size3") ? 48 : 0;
                        int addonSizeCode = addonSize.equals("size1") ? 1 : addonSize.equals("size2") ? 2 : addonSize.equals("size3") ? 3 : 0;
                        String addonAlignment = printStructure.items_subaddon.alignment;
                        int addonAlign = addonAlignment.equals("right") ? 2 : addonAlignment.equals("center") ? 1 : 0;
                        if (printStructure.items_subaddon.visibility)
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
                                    subTotalWithSpace = subtotalFormat;
                                }
                                String line = "";
                                if (subtotalLength == 3) {
                                    if (fontSize == 16) {
                                        line = padRightSpaces(keyTitle + subTotalWithSpace, 20);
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

    // Builds the customer address, padding each printed line with spaces up to the
    // paper width (48 or 24 chars) before breaking to a new line.
    private String formatAddress(Order orderDetail, int widthSize) {
        // Width rule: 0 selects 48 columns, any other value 24.
        int count = 0;
        int textLineSize = widthSize == 0 ? 48 : 24;
        String address = "Address : ";
        // Number of printed lines the address spans so far. A field overflows when the running
        // length passes textLineSize * textCount.
        int textCount = 1;

        if (!Validators.isNullOrEmpty(orderDetail.customer.house_no)) {
            String str2 = address + " ";
            String str3 = str2 + orderDetail.customer.house_no + ",";

            int textSize = str3.length();
            // Only the first line exists at this point. The 10 spaces padded below fill the rest
            // of that line, because "Address : " already takes 10 columns (48 - 10 = 38 on wide
            // paper).
            int maxLimitSize = textLineSize * 1;

            if (textSize > maxLimitSize) {
                int spaceCount = maxLimitSize - 10;
                for (count = 0; count < spaceCount; count++)
                    address += " ";

                address += "\n";
                textCount++;
            }
            address += orderDetail.customer.house_no + ", ";
        }

        if (!Validators.isNullOrEmpty(orderDetail.customer.street)) {
            // The street is checked word by word, so a long street can wrap between words instead
            // of in the middle of one.
            String houseno[] = orderDetail.customer.street.split(" ");
            count = 0;
            for (String no : houseno) {

                String str3 = address + " " + no;

                int textSize = str3.length();
                // Example at 24 columns on the second line: the limit is 48, so a word whose
                // addition passes 48 characters first pads with 48 - address.length() spaces, then
                // breaks.
                int maxLimitSize = textLineSize * textCount;

                if (textSize > maxLimitSize) {
                    maxLimitSize -= address.length();
                    for (int pad = 0; pad < maxLimitSize; pad++)
                        address += " ";

                    address += "\n";
                    textCount++;
                }
                count++;
                // Only the last word of the street gets the trailing ", " separator.
                if (houseno.length == count)
                    address += no + ", ";
                else address += no + " ";
            }
        }

        if (!Validators.isNullOrEmpty(orderDetail.customer.city)) {
            String str2 = address + " ";
            String str3 = str2 + orderDetail.customer.city + ", ";

            int textSize = str3.length();
            // City, state and postcode reuse the same overflow test against the running line
            // count, so their order decides where each line breaks.
            int maxLimitSize = textLineSize * textCount;


            if (textSize > maxLimitSize) {
                maxLimitSize -= address.length();
                for (count = 0; count < maxLimitSize; count++)
                    address += " ";

                address += "\n";
                textCount++;
            }
            address += orderDetail.customer.city + ", ";
        }
        if (!Validators.isNullOrEmpty(orderDetail.customer.state)) {
            String str2 = address + " ";
            String str3 = str2 + orderDetail.customer.state + ", ";

            int textSize = str3.length();
            int maxLimitSize = textLineSize * textCount;

            if (textSize > maxLimitSize) {
                maxLimitSize -= address.length();
                for (count = 0; count < maxLimitSize; count++)
                    address += " ";

                address += "\n";
                textCount++;
            }

            address += orderDetail.customer.state + ", ";
        }
        if (!Validators.isNullOrEmpty(orderDetail.customer.postcode)) {
            String str2 = address + " ";
            String str3 = str2 + orderDetail.customer.postcode + ", ";

            int textSize = str3.length();
            int maxLimitSize = textLineSize * textCount;

            // textCount is not incremented here because the postcode is the last field appended.
            if (textSize > maxLimitSize) {
                maxLimitSize -= address.length();
                for (count = 0; count < maxLimitSize; count++)
                    address += " ";

                address += "\n";
            }
            address += orderDetail.customer.postcode;
        }

        return address;
    }

    /**
     * Prints a list of Reservation and OnlineReservation entries between a header and a footer,
     * then feeds, cuts and disconnects. Any exception is caught and only logged, so callers get no
     * failure signal.
     */
    public void printReservationList(Bitmap tiffintomLogo, String title,
                                     String ticket_header, int headerAlignment, ArrayList<Object> allReservations,
                                     String footerA,
                                     String footerB, String fromdate, String todate, MyPreferences myPreferences) {
        try {


            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }

            // Alignments 0 and 1 go straight to the printer. Any value of 2 or more is instead
            // printed line by line at alignment 0, with each line passed through padLeftSpace(...,
            // 35).
            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
            } else {

                String[] str = ticket_header.split("\n");

                for (String mstr : str) {
                    zonerich.Prn_PrintText(padLeftSpace(mstr, 35) + "\n",
                            0, 2, 0);
                }
            }
            if (!Validators.isNullOrEmpty(title))
                zonerich.Prn_PrintText(title + "\n\n", 1, 0, 0x22);
            zonerich
                    .Prn_PrintText(
                            "------------------------------------------------\n",
                            0, 0, 0);

            // A null fromdate prints "All". Both dates equal to "0" means no range was chosen.
            String date = "All";
            if(fromdate != null) {
                if (fromdate.equalsIgnoreCase("0") && todate.equalsIgnoreCase("0"))
                    date = "Show All";
                else
                    date = fromdate + " - " + todate;
            }

            zonerich
                    .Prn_PrintText(date + "\n",
                            0, 0, 0);
            zonerich
                    .Prn_PrintText(
                            "------------------------------------------------\n",
                            0, 0, 0);

            for (Object object : allReservations) {
                // Entries of any other type leave this builder empty. The length check further
                // down then skips them, so no separator is printed for them.
                StringBuilder sb = new StringBuilder();
                if (object instanceof Reservation) {
                    sb = new StringBuilder();
                    Reservation reservation = (Reservation) object;

                    sb.append(padRightSpaces("Name: " + reservation.customer_name, 30));
                    sb.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                    if (!Validators.isNullOrEmpty(reservation.telephone)) {


                        // Timestamps containing a "z" (either case) are parsed with the Zulu
                        // format, and all others with "yyyy-MM-dd HH:mm:ss". Both formats lead to
                        // the same "hh:mm a" output.
                        if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                            sb.append("\n");
                            sb.append(padRightSpaces("Number: " + reservation.telephone, 30));
                            sb.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                        } else {
                            sb.append("\n");
                            sb.append(padRightSpaces("Number: " + reservation.telephone, 30));
                            sb.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        }

                    } else {
                        if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                            sb.append("\n");
                            sb.append(padRightSpaces("", 20));
                            sb.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                        } else {

                            sb.append("\n");
                            sb.append(padRightSpaces("", 20));
                            sb.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        }
                    }


                    if (!Validators.isNullOrEmpty(reservation.table_number)) {
                        sb.append("\n");
                        sb.append("Table: ");
                        sb.append(reservation.table_number);
                    }


                    sb.append("\n");
                    sb.append(padRightSpaces("Dinner: " + reservation.diners, 30));
                    sb.append("Status: ");
                    sb.append(reservation.reservation_status);

                    if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                        sb.append("\n");
                        sb.append("Special Instruction: ");
                        sb.append(reservation.special_instruction);
                    }
                }

                if (object instanceof OnlineReservation) {
                    sb = new StringBuilder();
                    OnlineReservation reservation = (OnlineReservation) object;

                    sb.append(padRightSpaces("Name: " + reservation.customer_name, 30));
                    sb.append(CommonFunctions.formatUnknownDateTime(reservation.booking_date, "yyyy-MM-dd", "dd/MM/yyyy"));

                    if (!Validators.isNullOrEmpty(reservation.booking_phone)) {
                        sb.append("\n");
                        sb.append(padRightSpaces("Number: " + reservation.booking_phone, 30));
                        sb.append(reservation.booking_time);
                    } else {
                        sb.append("\n");
                        sb.append(padRightSpaces("", 30));
                        sb.append(reservation.booking_time);
                        sb.append("\n");
                    }

                    sb.append("\n");
                    sb.append(padRightSpaces("Dinner: " + reservation.guest_count, 30));
                    sb.append("Status: ");
                    sb.append(reservation.status);

                    // The cancel reason and the booking instruction are mutually exclusive: the
                    // reason appears only for status "cancel", the instruction only for any other
                    // status.
                    if (reservation.status.equalsIgnoreCase("cancel") && !Validators.isNullOrEmpty(reservation.cancel_reason)) {
                        sb.append("\n");
                        sb.append("Reason: ");
                        sb.append(reservation.cancel_reason);
                    }

                    if (!Validators.isNullOrEmpty(reservation.booking_instruction) && !reservation.status.equalsIgnoreCase("cancel")) {
                        sb.append("\n");
                        sb.append("Booking Instruction: ");
                        sb.append(reservation.booking_instruction);
                    }
                }

                // Prevents a stray separator for entries that matched neither reservation type.
                if (sb.toString().length() > 0) {
                    zonerich.Prn_PrintText(sb.toString() + "\n", 0, 0, 0);
                    zonerich.Prn_PrintText("----------------------------\n", 1, 0, 0);


                }
            }


            zonerich.Prn_PrintText(footerA + "\n", 1, 0, 0);
            zonerich.Prn_PrintText(footerB + "\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            // The print flag is saved only when every earlier printer call returned without
            // throwing. It is saved before the cut and disconnect.
            myPreferences.saveIsPrintBill(true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a single Reservation ticket using the same logo, header and footer layout as
     * printReservationList, then feeds, cuts and disconnects. Exceptions are only logged.
     */
    public void printReservation(Bitmap tiffintomLogo, String title,
                                 String ticket_header, int headerAlignment, Reservation reservation,
                                 String footerA,
                                 String footerB, MyPreferences myPreferences) {
        try {

            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }

            // Same header rule as the list ticket: alignments 0 and 1 print directly, and 2 or
            // more prints each line through padLeftSpace(..., 35).
            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
            } else {

                String[] str = ticket_header.split("\n");

                for (String mstr : str) {
                    zonerich.Prn_PrintText(padLeftSpace(mstr, 35) + "\n",
                            0, 2, 0);
                }
            }
            if (!Validators.isNullOrEmpty(title))
                zonerich.Prn_PrintText(title + "\n\n", 1, 0, 0x22);
            zonerich
                    .Prn_PrintText(
                            "------------------------------------------------\n",
                            0, 0, 0);


            String str = "Customer Name: " + reservation.customer_name;
            zonerich.Prn_PrintText(str + "\n", 0, 0, 0);

            // The phone line is left out entirely when empty, so the ticket can have one or two
            // customer lines.
            if (!Validators.isNullOrEmpty(reservation.telephone)) {
                String str2 = "Customer Number: " + reservation.telephone;
                zonerich.Prn_PrintText(str2 + "\n", 0, 0, 0);
            }

            zonerich
                    .Prn_PrintText(
                            "------------------------------------------------\n",
                            0, 0, 0);

            // Without a reservation date-time, both the date and time lines are skipped.
            if (!Validators.isNullOrEmpty(reservation.reservation_date_time)) {

                if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                    String date = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd/MM/yyyy");
                    zonerich.Prn_PrintText(date + "\n", 0, 0, 0);


                    str = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                    zonerich.Prn_PrintText(str + "\n", 0, 0, 0);
                } else {

                    String date = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                    zonerich.Prn_PrintText(date + "\n", 0, 0, 0);

                    str = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                    zonerich.Prn_PrintText(str + "\n", 0, 0, 0);
                }
            }

            str = "No of Diners     : " + reservation.diners;
            zonerich.Prn_PrintText(str + "\n", 0, 0, 0);

            // Deposit details appear only for reservations not flagged as online. The amount is
            // printed even when no deposit type is set.
            if (!reservation.online_reservation) {
                if (!Validators.isNullOrEmpty(reservation.deposit_type)) {
                    str = "Deposit Type     : " + reservation.deposit_type;
                    zonerich.Prn_PrintText(str + "\n", 0, 0, 0);
                }
                str = "Deposit Amount   : " + reservation.deposit_amount;
                zonerich.Prn_PrintText(str + "\n", 0, 0, 0);
            }
            zonerich
                    .Prn_PrintText(
                            "------------------------------------------------\n",
                            0, 0, 0);

            // This block carries its own separator, so a ticket without instructions does not get
            // a double rule.
            if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                str = "Special Instructions : \n" + reservation.special_instruction;
                zonerich.Prn_PrintText(str + "\n", 0, 0, 0);
                zonerich
                        .Prn_PrintText(
                                "------------------------------------------------\n",
                                0, 0, 0);
            }

            zonerich.Prn_PrintText(footerA + "\n", 1, 0, 0);
            zonerich.Prn_PrintText(footerB + "\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            myPreferences.saveIsPrintBill(true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printVoucher(Bitmap tiffintomLogo, String ticket_title, String ticket_header, int headerAlignment, Voucher voucher, String ticket_footer_a, String ticket_footer_b, MyPreferences myPreferences) {
        try {
            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            // Values 0 and 1 are passed straight to the printer as the alignment. Any value of 2
            // or more right-aligns each header line by padding it to 35 characters and printing it
            // at alignment 0.
            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
            } else {
                String[] headers = ticket_header.split("\n");
                for (String s : headers) {
                    zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
                }

            }
            if (!Validators.isNullOrEmpty(ticket_title)) {
                zonerich.Prn_PrintText(ticket_title + "\n\n", 1, 0, 34);
            }
            zonerich.Prn_PrintText(voucher.voucher_code + "\n", 1, 0, 17);
            // Dashed rules are 48 characters long, which is the full line width that the column
            // helpers are built to fill.
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            zonerich.Prn_PrintText(MyApp.df.format(voucher.voucher_amount) + " GBP\n", 1, 0, 34);

            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            StringBuilder validity = new StringBuilder();
            validity.append("Name: ").append(voucher.customer_name).append("\n");
            validity.append("VALIDITY \n");
            validity.append("VALID FROM : ").append(CommonFunctions.formatUnknownDateTime(voucher.start_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy")).append("\n");
            // A missing end date, or any end date whose text contains "203", is printed as "No
            // Expiry" instead of a formatted date.
            if (Validators.isNullOrEmpty(voucher.end_date) || voucher.end_date.contains("203")) {
                validity.append("VALID Till : ").append("No Expiry").append("\n");
            } else {
                validity.append("VALID Till : ").append(CommonFunctions.formatUnknownDateTime(voucher.end_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy")).append("\n");
            }

            if (!Validators.isNullOrEmpty(voucher.week_day)) {
                String[] days = voucher.week_day.split(",");
                StringBuilder daysBuilder = new StringBuilder();
                for (String daysFlag : days) {
                    if (!Validators.isNullOrEmpty(daysFlag)) {
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Monday");
                        }
                        if (daysFlag.equalsIgnoreCase("1")) {
                            daysBuilder.append("Tuesday");
                        }
                        if (daysFlag.equalsIgnoreCase("2")) {
                            daysBuilder.append("Wednesday");
                        }
                        if (daysFlag.equalsIgnoreCase("3")) {
                            daysBuilder.append("Thursday");
                        }
                        if (daysFlag.equalsIgnoreCase("4")) {
                            daysBuilder.append("Friday");
                        }
                        if (daysFlag.equalsIgnoreCase("5")) {
                            daysBuilder.append("Saturday");
                        }
                        if (daysFlag.equalsIgnoreCase("6")) {
                            daysBuilder.append("Sunday");
                        }
                        if (daysBuilder.length() > 0) {
                            daysBuilder.append(", ");
                        }
                    }
                }
                validity.append("Not Valid on: ").append(daysBuilder.toString()).append("\n");
            }
            // Ids "1" to "6" map to order-type names. Any other id adds nothing. Once the builder
            // holds text, ", " is added after each non-empty entry, so the printed list ends with
            // ", ".
            if (!Validators.isNullOrEmpty(voucher.order_type_id)) {
                String[] orderTypes = voucher.order_type_id.split(",");
                StringBuilder orderBuilder = new StringBuilder();
                for (String daysFlag : orderTypes) {
                    if (!Validators.isNullOrEmpty(daysFlag)) {
                        if (daysFlag.equalsIgnoreCase("1")) {
                            orderBuilder.append("Dine In");
                        }
                        if (daysFlag.equalsIgnoreCase("2")) {
                            orderBuilder.append("Collection");
                        }
                        if (daysFlag.equalsIgnoreCase("3")) {
                            orderBuilder.append("Delivery");
                        }
                        if (daysFlag.equalsIgnoreCase("4")) {
                            orderBuilder.append("Bar");
                        }
                        if (daysFlag.equalsIgnoreCase("5")) {
                            orderBuilder.append("Waiting");
                        }
                        if (daysFlag.equalsIgnoreCase("6")) {
                            orderBuilder.append("Web Order");
                        }
                        if (orderBuilder.length() > 0) {
                            orderBuilder.append(", ");
                        }
                    }
                }
                validity.append("Not Valid on: ").append(orderBuilder.toString()).append("\n");
            }

            zonerich.Prn_PrintText(validity.toString(), 0, 0, 0);

            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            zonerich.Prn_PrintText(ticket_footer_a + "\n", 1, 0, 0);
            zonerich.Prn_PrintText(ticket_footer_b + "\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            // The flag is stored only after all the text above was sent without an exception. It
            // is set before the cut and the disconnect.
            myPreferences.saveIsPrintBill(true);
            zonerich.Prn_CutPaper();
            zonerich.Prn_Disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps a name that is longer than the width. Each full-width piece ends its own line, and the
     * option price is added only after the first piece. A shorter final piece is indented 3 spaces
     * and padded to the width. For example, a 40-character name at width 35 gives "<35 chars>
     * price\n" followed by "   " and the last 5 characters padded to 35. A name exactly as long as
     * the width goes to the else branch and stays on one line.
     */
    private String getProductNameWithPad(String productName, String optionPrice, int charatersInLine) {
        String pLine = "";
        if (productName.length() > charatersInLine) {
            StringBuilder prdName = new StringBuilder();
            List<String> parts = getParts(productName, charatersInLine);
            boolean isFirs = false;
            for (String s : parts) {
                if (s.length() >= charatersInLine) {
                    prdName.append(s);
                    if (!isFirs) {
                        prdName.append(" ").append(optionPrice);
                        isFirs = true;
                    }
                    prdName.append("\n");
                } else {
                    prdName.append("   ").append(padRightSpaces(s, charatersInLine));
                }
            }
            pLine = prdName.toString();
        } else {
            pLine = padRightSpaces(productName, charatersInLine) + " " + optionPrice;
        }
        return pLine;
    }

    /**
     * Only the text after the first ':' is printed. Because split drops everything after a second
     * colon, anything beyond it never appears. Every output line is indented 3 spaces and ends
     * with a newline.
     */
    private String getSubaddonWithPad(String textName, int charatersInLine) {
        String pLine = "";
        if (textName.contains(":")) {
            String[] options = textName.split(":");
            if (options[1].length() > charatersInLine) {
                StringBuilder prdName = new StringBuilder();
                List<String> parts = getParts(String.valueOf(options[1]), charatersInLine);
                for (String s : parts) {
                    if (s.length() >= charatersInLine) {
                        prdName.append("   ").append(s.trim()).append("\n");
                    } else {
                        prdName.append("   ").append(padRightSpaces(s.trim(), charatersInLine)).append("\n");
                    }
                }
                pLine = prdName.toString();
            } else {
                pLine = "   " + padRightSpaces(options[1].trim(), charatersInLine) + "\n";
            }
        } else if (textName.length() > charatersInLine) {
            StringBuilder prdName = new StringBuilder();
            List<String> parts = getParts(textName, charatersInLine);
            for (String s : parts) {
                if (s.length() >= charatersInLine) {
                    prdName.append("   ").append(s.trim()).append("\n");
                } else {
                    prdName.append("   ").append(padRightSpaces(s.trim(), charatersInLine)).append("\n");
                }
            }
            pLine = prdName.toString();
        } else {
            pLine = "   " + padRightSpaces(textName.trim(), charatersInLine) + "\n";
        }
        return pLine;
    }

    /**
     * The width in the format is a minimum. A longer string is returned whole, never truncated.
     */
    public String padRightSpaces(String str, int n) {
        return String.format("%1$-" + n + "s", str);
    }

    /**
     * Right-aligns s in 35 characters when used for headers. Lines longer than that are printed
     * unchanged.
     */
    public String padLeftSpace(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    /**
     * Cuts the string into consecutive pieces of partitionSize characters, and only the last piece
     * may be shorter. For example, "abcdefg" with size 3 gives "abc", "def", "g". An empty string
     * gives an empty list.
     */
    private List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        for (int i = 0; i < len; i += partitionSize)
        {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    public void printFullReport(Bitmap tiffintomLogo, String ticket_header, int headerAlignment, String ticket_title, String dateTxt, String userTxt, ArrayList<Object> listItem, String ticket_footer_a, String ticket_footer_b, MyPreferences myPreferences) {
        if (tiffintomLogo != null) {
            zonerich.Prn_SetAlignment(1);
            zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
            zonerich.Prn_PrintText("\n", 0, 0, 0);
        }
        if (headerAlignment < 2) {
            zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
        } else {
            String[] headers = ticket_header.split("\n");
            for (String s : headers) {
                zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
            }
        }
        if (!Validators.isNullOrEmpty(ticket_title)) {
            zonerich.Prn_PrintText(ticket_title + "\n", 1, 2, 17);
        }
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        if (!Validators.isNullOrEmpty(dateTxt)) {
            zonerich.Prn_PrintText(dateTxt + "\n", 1, 2, 0);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        }
        if (!Validators.isNullOrEmpty(userTxt)) {
            zonerich.Prn_PrintText("User name: " + userTxt + "\n", 0, 2, 0);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        }
        // Entries that are neither ReportTextModel nor SalesReport are skipped without output.
        for (Object obj : listItem) {
            if (obj instanceof ReportTextModel) {
                ReportTextModel reportTextModel = (ReportTextModel) obj;
                String pPrintData = "";
                if (!reportTextModel.isHeader) {
                    if (!Validators.isNullOrEmpty(reportTextModel.value)) {
                        // When the value contains the app currency symbol, the symbol is removed
                        // and " GBP" is added after the amount.
                        if (reportTextModel.value.contains(MyApp.currencySymbol)) {
                            pPrintData = getProductNameWithPad(reportTextModel.title, reportTextModel.value.replace(MyApp.currencySymbol, "") + " GBP", 35);
                        } else {
                            pPrintData = getProductNameWithPad(reportTextModel.title, reportTextModel.value, 35);
                        }
                    } else {
                        pPrintData = getProductNameWithPad(reportTextModel.title, "", 35);
                    }
                } else {
                    // Header rows print the title as it is, with no padding or wrapping, and then
                    // use print size 2.
                    pPrintData = reportTextModel.title;
                }
                if (reportTextModel.isHeader) {
                    zonerich.Prn_PrintText(pPrintData + "\n", 0, 2, 0);
                } else
                    zonerich.Prn_PrintText(pPrintData + "\n", 0, 0, 0);
            }

            if (obj instanceof SalesReport) {
                SalesReport reportModel = (SalesReport) obj;
                String itemName = reportModel.product_name;
                if (Validators.isNullOrEmpty(itemName)) {
                    // If the row has no product name, its category name is used as the label.
                    itemName = reportModel.category_name;
                }
                // The label is the name followed directly by "x(count)" with no space, and the
                // total goes in the price position.
                String pPrintData = getProductNameWithPad(itemName + "x(" + reportModel.count + ")", reportModel.total, 35);
                zonerich.Prn_PrintText(pPrintData + "\n", 0, 0, 0);
            }
        }
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        zonerich.Prn_PrintText(ticket_footer_a + "\n", 1, 0, 0);
        zonerich.Prn_PrintText(ticket_footer_b + "\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_LineFeed(3);
        setPrint(myPreferences, true);
        zonerich.Prn_CutPaper();
        disconnectPrinter();
    }

    public void printFoodHubFullReport(Bitmap tiffintomLogo, String ticket_header, int headerAlignment, String ticket_title, String dateTxt, String userTxt, ArrayList<Object> listItem, String ticket_footer_a, String ticket_footer_b, MyPreferences myPreferences) {
        if (tiffintomLogo != null) {
            zonerich.Prn_SetAlignment(1);
            zonerich.Prn_PrintBitmap(tiffintomLogo, 0);
            zonerich.Prn_PrintText("\n", 0, 0, 0);
        }
        if (headerAlignment < 2) {
            zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0);
        } else {
            String[] headers = ticket_header.split("\n");
            for (String s : headers) {
                zonerich.Prn_PrintText(padLeftSpace(s, 35) + "\n", 0, 2, 0);
            }
        }
        if (!Validators.isNullOrEmpty(ticket_title)) {
            zonerich.Prn_PrintText(ticket_title + "\n", 1, 2, 17);
        }
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        if (!Validators.isNullOrEmpty(dateTxt)) {
            zonerich.Prn_PrintText(dateTxt + "\n", 1, 2, 0);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        }
        if (!Validators.isNullOrEmpty(userTxt)) {
            zonerich.Prn_PrintText("User name: " + userTxt + "\n", 0, 2, 0);
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        }

        zonerich.Prn_PrintText(reportHeader(0) + "\n", 0, 2, 0);

        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

        for (Object obj : listItem) {
            if (obj instanceof ReportTextModel) {
                ReportTextModel reportTextModel = (ReportTextModel) obj;
                String pPrintData = "";
                if (!reportTextModel.isHeader) {
                    if (!Validators.isNullOrEmpty(reportTextModel.value)) {
                        // A value containing the currency symbol goes in the price column with the
                        // symbol kept. Any other value goes in the orders column.
                        if (reportTextModel.value.contains(MyApp.currencySymbol)) {
                            pPrintData = reportDetail(0, "", reportTextModel.value, reportTextModel.title);
                        } else {
                            pPrintData = reportDetail(0, reportTextModel.value, "", reportTextModel.title);
                        }
                    } else if (!Validators.isNullOrEmpty(reportTextModel.totalPrice) || !Validators.isNullOrEmpty(reportTextModel.orderCount)) {
                        pPrintData = reportDetail(0, reportTextModel.orderCount, reportTextModel.totalPrice, reportTextModel.title);
                    } else {
                        // A row with no figures at all prints only the title, padded to 35.
                        pPrintData = getProductNameWithPad(reportTextModel.title, "", 35);
                    }
                } else {
                    pPrintData = reportTextModel.title;
                }
                // Unlike printFullReport, this variant draws a dashed rule above and below each
                // header row.
                if (reportTextModel.isHeader) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    zonerich.Prn_PrintText(pPrintData + "\n", 0, 2, 0);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                } else
                    zonerich.Prn_PrintText(pPrintData + "\n", 0, 0, 0);
            }

            if (obj instanceof SalesReport) {
                SalesReport reportModel = (SalesReport) obj;
                String itemName = reportModel.product_name;
                if (Validators.isNullOrEmpty(itemName)) {
                    itemName = reportModel.category_name;
                }
                String pPrintData = getProductNameWithPad(itemName + "x(" + reportModel.count + ")", reportModel.total, 35);
                zonerich.Prn_PrintText(pPrintData + "\n", 0, 0, 0);
            }
        }
        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
        zonerich.Prn_PrintText(ticket_footer_a + "\n", 1, 0, 0);
        zonerich.Prn_PrintText(ticket_footer_b + "\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_PrintText("\n", 1, 0, 0);
        zonerich.Prn_LineFeed(3);
        setPrint(myPreferences, true);
        zonerich.Prn_CutPaper();
        disconnectPrinter();
    }

    private String reportHeader(int i) {
        // Builds the column captions for the two-column report. With i == 0 there are 32 spaces,
        // then "Orders  " (8) and "   Price" (8), so the line is 48 characters, the same width as
        // the dashed rule lines. "Orders" ends at column 38 and "Price" ends at column 48, which
        // matches the right edges of the columns from reportDetail(0, ...).
        float titleLength = (i == 0) ? 32 : 10;
        String orderPriceTitle = "";
        for (int index = 0; index < titleLength; index++) {
            orderPriceTitle = orderPriceTitle + " ";
        }
        orderPriceTitle = orderPriceTitle + "Orders  ";

        orderPriceTitle = orderPriceTitle + "   Price";
        Log.e("orderPriceTitle", "orderPriceTitleorderPriceTitle " + orderPriceTitle.length());
        return orderPriceTitle;
    }

    private String reportDetail(int i, String orders, String price, String title) {
        // Lays out a 48-character row for i == 0: the title padded to 28, then orders
        // right-aligned in 10, then price right-aligned in 10. For example, title "Cash" gets 24
        // spaces, orders "12" gets 8 spaces and price "45.00" gets 5 spaces, which adds up to 28 +
        // 10 + 10 = 48. A title longer than 28 makes the count negative, so no padding is added
        // and the whole row shifts right.
        int titleLength = (i == 0) ? 28 : 10;
        titleLength = titleLength - title.length();
        String orderPriceTitle = "";
        orderPriceTitle = orderPriceTitle + title;
        for (int index = 0; index < titleLength; index++) {
            orderPriceTitle = orderPriceTitle + " ";
        }
        Log.e("orderPriceTitle", "titleLengthtitleLength " + orderPriceTitle.length());

        // An empty orders or price value is printed as 9 spaces plus "-". This fills the same
        // 10-character column as a real value.
        if (Validators.isNullOrEmpty(orders)) {
            for (int index = 0; index < 9; index++) {
                orderPriceTitle = orderPriceTitle + " ";
            }
            orderPriceTitle = orderPriceTitle + "-";
        } else {
            // A value longer than 10 characters gets no padding and pushes the rest of the row
            // past 48.
            titleLength = 10 - orders.length();
            for (int index = 0; index < titleLength; index++) {
                orderPriceTitle = orderPriceTitle + " ";
            }
            orderPriceTitle = orderPriceTitle + orders;
        }
        if (Validators.isNullOrEmpty(price)) {
            for (int index = 0; index < 9; index++) {
                orderPriceTitle = orderPriceTitle + " ";
            }
            orderPriceTitle = orderPriceTitle + "-";
        } else {
            titleLength = 10 - price.length();
            for (int index = 0; index < titleLength; index++) {
                orderPriceTitle = orderPriceTitle + " ";
            }
            orderPriceTitle = orderPriceTitle + price;
        }
        Log.e("orderPriceTitle", "orderPriceTitleorderPriceTitle " + orderPriceTitle.length());
        return orderPriceTitle;
    }
}
