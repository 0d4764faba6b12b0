package com.garrotra.epos_2021.comman.printer;

import android.graphics.Bitmap;
import com.imin.printerlib.IminPrintUtils;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.Reservation;

/**
 * Lays out reservation, MOTO and card-reader slips through IminPrintUtils, setting size, alignment
 * and bold just before the text they apply to.
 */
public class IMinPrinterUtils {

    private IminPrintUtils mIminPrintUtils;

    /**
     * Any exception, such as a null reservation.customer or reservation_status, is only logged, so
     * printing stops part-way and the paper is never cut.
     */
    public void printReservation(Reservation reservation, String title, String ticket_header, Bitmap tiffintomLogo) {
        try {

            if (tiffintomLogo != null) {
                mIminPrintUtils.setAlignment(0);
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(tiffintomLogo, 1500);
            }

            mIminPrintUtils.setTextSize(35);

            //*Title*
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText(title, 1);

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
                mIminPrintUtils.printText(reservation.reservation_date_time, 1);
            }
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.printText("Reservation Id: #" + reservation.id, 1);

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------", 1);

            // Bold has stayed on since the title, through the header, date and id, and is turned
            // off only here for the detail lines.
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setAlignment(0);
            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.printText("Customer name     : " + reservation.customer_name, 1);
            mIminPrintUtils.printText("Guest Count       : " + reservation.customer.no_guest, 1);
            mIminPrintUtils.printText("Booking Email     : " + reservation.customer.email, 1);
            mIminPrintUtils.printText("Booking Phone     : " + reservation.telephone, 1);
            mIminPrintUtils.printText("Booking Status    : " + reservation.reservation_status, 1);
            // A null status throws here and aborts the rest of the slip. The reason line prints
            // only for "cancel" in any letter case with a non-empty reason.
            if (reservation.reservation_status.equalsIgnoreCase("cancel")) {
                if (!Validators.isNullOrEmpty(reservation.cancel_reason))
                    mIminPrintUtils.printText("Reason            : " + reservation.cancel_reason, 1);
            }
            // Not guarded like the header date above, so a null date prints as "null".
            mIminPrintUtils.printText("Booking Date/Time : \n" + reservation.reservation_date_time, 1);
            mIminPrintUtils.printText("Instructions      :" + reservation.special_instruction + "\n", 1);
            mIminPrintUtils.printText("\n\n", 1);
            // Paper is fed 3 lines before the partial cut, so the cut falls below the last printed
            // line.
            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*MOTO*/
    public void printMotoReceipt(Bitmap bm, String title, String header, String header1, String address, String amount_, String main_content, String date_final, String please, String footer, String footer1) {
        try {

            if (bm != null) {
                mIminPrintUtils.setAlignment(1);
                mIminPrintUtils.printSingleBitmap(bm, 2500);
            }


            mIminPrintUtils.sethaveBold(true);
            // String concatenation turns a null header into the text "null".
            mIminPrintUtils.printText("" + header, 1);

            mIminPrintUtils.sethaveBold(true);
            // With no address, the trailing newline moves onto header1 so the gap before the title
            // is the same either way.
            if (!Validators.isNullOrEmpty(address)) {
                mIminPrintUtils.sethaveBold(true);
                mIminPrintUtils.printText(header1, 1);

                mIminPrintUtils.printText(address + "\n", 1);

            } else {
                mIminPrintUtils.printText(header1 + "\n", 1);

            }

            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(35);
            //Receipt Title
            mIminPrintUtils.printText(title, 1);

            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------ \n", 0);

            // Drops the pound sign and any line break, so "£12.50\n" becomes "12.50 GBP". A null
            // amount_ throws and is caught below.
            String amount = amount_.replace("£", "").replace("\n", "") + " GBP";
            mIminPrintUtils.setTextSize(35);
            mIminPrintUtils.sethaveBold(true);

            //Amount
            mIminPrintUtils.printText("" + amount, 1);

            mIminPrintUtils.setTextSize(25);
            mIminPrintUtils.sethaveBold(false);
            mIminPrintUtils.setAlignment(0);

            //Main Content
            mIminPrintUtils.printText(main_content + "\n");

            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText(date_final + "\n");

            mIminPrintUtils.printText("" + please, 1);

            //Separate Line
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.setTextSize(30);
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printText("------------------------------------------------\n", 0);


            mIminPrintUtils.setTextSize(25);
            //Footer Message1
            mIminPrintUtils.printText("" + footer, 1);

            //Footer Message2
            mIminPrintUtils.printText(footer1 + "\n", 1);

            mIminPrintUtils.printText("\n", 1);

            mIminPrintUtils.printAndFeedPaper(3);
            mIminPrintUtils.partialCut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*CARD READER*/
    public void printCardReaderReceipt(Bitmap tiffintomLogo, String rePrintTitle, String title, String header, String header1, String address, String actual_amount,
                                       String tip_amount, String grand_total, String main_content, String please, String final_date, String footer, String footer1) {

        if (tiffintomLogo != null) {
            mIminPrintUtils.setAlignment(1);
            mIminPrintUtils.printSingleBitmap(tiffintomLogo, 2500);
        }

        // The header is skipped when empty. The MOTO receipt prints it unconditionally.
        if (!Validators.isNullOrEmpty(header)) {
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("" + header, 1);
        }

        mIminPrintUtils.sethaveBold(true);
        if (!Validators.isNullOrEmpty(address)) {
            mIminPrintUtils.sethaveBold(true);
            mIminPrintUtils.printText("" + header1, 1);

            mIminPrintUtils.printText(address + "\n", 1);

        } else {
            mIminPrintUtils.printText(header1 + "\n", 1);
        }

        if (!Validators.isNullOrEmpty(rePrintTitle)) {
            String ReprintTitle = "" + rePrintTitle;
            mIminPrintUtils.printText(ReprintTitle, 1);
        }

        //Receipt Title
        mIminPrintUtils.sethaveBold(true);
        mIminPrintUtils.setTextSize(35);
        mIminPrintUtils.printText("" + title, 1);

        mIminPrintUtils.setTextSize(30);
        mIminPrintUtils.sethaveBold(true);
        mIminPrintUtils.printText("------------------------------------------------ \n", 0);

        // The actual amount and tip lines appear only when a tip is given. Otherwise the grand
        // total alone is printed.
        if (!Validators.isNullOrEmpty(tip_amount)) {
            // Only the pound sign is stripped, so "£10.00" becomes "10.00 GBP". A line break in
            // the input would stay.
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

        String grandTotal = grand_total.replace("£", "") + " GBP";
        //Grand Total
        mIminPrintUtils.printText("" + grandTotal, 1);

        mIminPrintUtils.setTextSize(25);
        mIminPrintUtils.sethaveBold(false);
        mIminPrintUtils.setAlignment(0);

        //Main Content
        mIminPrintUtils.printText(main_content + "\n");

        mIminPrintUtils.setAlignment(1);
        // The date follows the "please" line here, the reverse of the MOTO receipt.
        mIminPrintUtils.printText("" + please, 1);

        //Date
        mIminPrintUtils.printText(final_date + "\n");

        //Separate Line
        mIminPrintUtils.sethaveBold(true);
        mIminPrintUtils.setTextSize(30);
        mIminPrintUtils.printText("------------------------------------------------\n", 0);

        mIminPrintUtils.setTextSize(25);
        //Footer Message1
        mIminPrintUtils.printText("" + footer, 1);

        //Footer Message2
        mIminPrintUtils.printText(footer1 + "\n", 1);

        mIminPrintUtils.printText("\n", 1);


        mIminPrintUtils.printAndFeedPaper(3);
        mIminPrintUtils.partialCut();

    }

}
