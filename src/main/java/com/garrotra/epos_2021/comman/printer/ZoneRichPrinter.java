package com.garrotra.epos_2021.comman.printer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.storageutils.MyPreferences;
import com.garrotra.epos_2021.utils.LogUtils;
import com.garrotra.epos_2021.utils.ToastUtils;
import com.zqprintersdk.ZQPrinterSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/*
 * Drives a ZQ/ZoneRich receipt printer: connection handling, the cash drawer and demo
 * output, the receipt layouts for MOTO and card reader printouts, plus a bitmap helper.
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
        zonerich.Prn_PrintText("Right Line", 0, 0, 0);
        zonerich.Prn_PrintText("Center Line", 0, 0, 0);

        zonerich.Prn_PrintText("Bold Left Line", 0, 2, 0);
        zonerich.Prn_PrintText("Bold Right Line", 0, 2, 0);
        zonerich.Prn_PrintText("Bold Center Line", 0, 2, 0);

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

}
