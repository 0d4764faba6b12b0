package com.garrotra.epos_2021.comman.printer;
import android.graphics.Bitmap;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.Reservation;
import com.garrotra.epos_2021.online.models.OnlineReservation;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.Constants;
import com.zqprintersdk.ZQPrinterSDK;
import java.util.ArrayList;

/**
 * Prints reservation tickets through the ZQPrinterSDK instance in zonerich. Each print method ends
 * by cutting the paper and disconnecting, so the next call needs a fresh connection.
 */
public class ZoneRichPrinter {
    /**
     * Must be assigned before any print method runs. If it is null, the resulting exception is
     * caught inside the method and nothing is printed.
     */
    public ZQPrinterSDK zonerich;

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
                else address += no;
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

}
