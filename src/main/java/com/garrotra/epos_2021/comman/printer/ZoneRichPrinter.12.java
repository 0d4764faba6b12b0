package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.ReportTextModel;
import com.garrotra.epos_2021.models.SalesReport;
import com.garrotra.epos_2021.models.Voucher;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.zqprintersdk.ZQPrinterSDK;
import java.util.ArrayList;
import java.util.List;

public class ZoneRichPrinter {
    /**
     * Every print method uses this printer directly, and printVoucher ends by calling
     * Prn_Disconnect, so the field has to be connected before each print.
     */
    public ZQPrinterSDK zonerich;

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
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Tuesday");
                        }
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Wednesday");
                        }
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Thursday");
                        }
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Friday");
                        }
                        if (daysFlag.equalsIgnoreCase("0")) {
                            daysBuilder.append("Saturday");
                        }
                        if (daysFlag.equalsIgnoreCase("0")) {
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
