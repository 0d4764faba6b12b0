package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrotra.epos_2021.comman.printer.ZoneRichPrinter;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.SiteSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layout rules the print jobs share. */
@RunWith(RobolectricTestRunner.class)
public class PrintLayoutTest {
    private Activity activity;
    private MyApp app;
    private PrintedText printer;

    /**
     * PrintedText has to be listening before any print job connects, so it is created after the
     * app starts and before each test prints.
     */
    @Before
    public void start() throws Exception {
        activity = AppStartTest.startLauncher();
        app = MyApp.getInstance();
        printer = new PrintedText();
    }

    /**
     * Closing the listener frees port 9100 so the next test's PrintedText can bind it again.
     */
    @After
    public void stop() throws Exception {
        printer.close();
    }

    private ZoneRichPrinter connected() {
        ZoneRichPrinter zq = new ZoneRichPrinter(activity);
        zq.connectPrinter("127.0.0.1");
        return zq;
    }

    /**
     * Prints PrinterJobsTest's local order with every section shown in plain style; kitchen picks
     * the kitchen copy instead of the bill.
     */
    private String printByStructure(Order order, boolean kitchen) throws Exception {
        connected().printOrderEpos(null, "RECEIPT", "The Curry House", 1, "date_time", true, order,
                PrintedText.structure("default", "size0", "left"), "Thanks", "", "DELIVERY",
                PrinterJobsTest.paymentTitles(), kitchen, app.myPreferences, 0f);
        return PrintedText.plain(printer.read());
    }

    @Test
    public void kitchenCopyPrintsTheQuantityStillToSendAndShortNamesWithoutPrices() throws Exception {
        Order order = PrinterJobsTest.localOrder();
        // The curry has quantity 2 and 1 is marked as already sent for local use, so the kitchen
        // copy prints 1, the quantity still to send.
        order.order_items.get(0).sent_to_kitchen_quantity_for_local_use = 1;
        String kitchen = printByStructure(order, true);
        assertTrue(kitchen, kitchen.contains("Qty  Name\n1 CK\n  Instruction: mild\nChoose Your Base:\n  Pilau Rice\n  No Onion\n1 ML\n"));
        // The second print's text follows the first in the buffer, so cutting the kitchen copy's
        // length leaves the bill alone.
        String bill = printByStructure(order, false).substring(kitchen.length());
        assertTrue(bill, bill.contains("2 Chicken Korma                            15.50\n"));
        assertTrue(bill, bill.contains("1 Pilau Rice                                2.50\n  No Onion\n"));
    }

    @Test
    public void addressWrapsAtTheLineWidth() throws Exception {
        Order order = PrinterJobsTest.localOrder();
        order.customer.street = "Long Meadow Lane Industrial Estate Road";
        String printed = printByStructure(order, false);
        // "Address : 1, Long Meadow Lane Industrial Estate " is exactly 48 characters, so the line
        // fills the paper width and "Road" goes on the next line.
        assertTrue(printed, printed.contains("Address : 1, Long Meadow Lane Industrial Estate \nRoad, London, N1 1AA"));
    }

    @Test
    public void longTotalsPrintTheirOwnAmount() throws Exception {
        Order order = PrinterJobsTest.localOrder();
        // A total of 12345.5 is wider than the usual amounts, and the line still fills the 48
        // columns: TOTAL, 35 spaces and 12345.50. Only the subtotal and grand_total styles are
        // passed, so the print starts with SUB TOTAL.
        order.total = 12345.5f;
        connected().printOrderEposFoodHubSeqeunce(null, "RECEIPT", "The Curry House", 1, "", true, order,
                PrintedText.structure("default", "size0", "left"), PrinterJobsTest.styles("subtotal", "grand_total"),
                "Thanks", "", "DELIVERY", PrinterJobsTest.paymentTitles(), false, app.myPreferences, 0f);
        assertTrue(PrintedText.plain(printer.read()).startsWith("SUB TOTAL                                  19.50\n"
                + "TOTAL                                   12345.50\n"));
    }

    @Test
    public void headerAlignmentTwoRightAlignsEachHeaderLineTo35Columns() throws Exception {
        // The raw text is compared, with tags: alignment 2 pads each header line on the left to 35
        // columns under a left tag (20 spaces before the 15-character name), while alignment 1
        // leaves the lines as they are under a centre tag.
        connected().printMotoReceipt(null, "MOTO SALE", "The Curry House\n1 High St", 2, "£12.50",
                "VISA", "", "", "", "", app.myPreferences);
        connected().printMotoReceipt(null, "MOTO SALE", "The Curry House\n1 High St", 1, "£12.50",
                "VISA", "", "", "", "", app.myPreferences);
        String printed = printer.read();
        assertTrue(printed, printed.startsWith("<align=0 attr=2 size=0>                    The Curry House\n"
                + "                          1 High St\n"));
        assertTrue(printed, printed.contains("<align=1 attr=2 size=0>The Curry House\n1 High St\n"));
    }

    @Test
    public void addonsWithSubAddonsPrintOnlyWhenTheSiteSaysSo() throws Exception {
        // The Addon row's addon_id "a1" matches the curry's rice addon, so that addon now has a
        // sub-addon; it prints only once a sub_addon_status setting of "yes" is in the app's site
        // settings.
        app.appDatabase.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Addon (id, addon_id, name) VALUES (?, ?, ?)", new Object[]{"s1", "a1", "Brown Rice"});
        String hidden = printByStructure(PrinterJobsTest.localOrder(), false);
        SiteSetting subAddons = new SiteSetting();
        subAddons.key = "sub_addon_status";
        subAddons.value = "yes";
        app.siteSettings.add(subAddons);
        String shown = printByStructure(PrinterJobsTest.localOrder(), false).substring(hidden.length());
        assertFalse(hidden, hidden.contains("Pilau Rice"));
        assertTrue(shown, shown.contains("Choose Your Base:\n1 Pilau Rice"));
    }

    @Test
    public void anUnreachablePrinterLeavesTheConnectionFailed() {
        ZoneRichPrinter zq = new ZoneRichPrinter(activity);
        zq.connectPrinter("127.0.0.2");
        assertEquals(-1, zq.nRet);
    }
}
