package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrotra.epos_2021.comman.printer.IMinPrinterUtils;
import com.garrotra.epos_2021.comman.printer.ZoneRichPrinter;
import com.garrotra.epos_2021.models.Customer;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.PrintStyle;
import com.garrotra.epos_2021.models.ReportTextModel;
import com.garrotra.epos_2021.models.Reservation;
import com.garrotra.epos_2021.models.SalesReport;
import com.garrotra.epos_2021.models.Voucher;
import com.garrotra.epos_2021.online.models.OnlineReservation;
import com.garrotra.epos_2021.online.models.OrderDetail;
import com.garrotra.epos_2021.online.models.OrderProductDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The print jobs: each prints through the started app and reads the printed text back. */
@RunWith(RobolectricTestRunner.class)
public class PrinterJobsTest {
    private Activity activity;
    private MyApp app;
    private PrintedText printer;

    @Before
    public void start() throws Exception {
        activity = AppStartTest.startLauncher();
        app = MyApp.getInstance();
        printer = new PrintedText();
    }

    @After
    public void stop() throws Exception {
        printer.close();
        // p10 sets the imin.model property, and clearing it keeps the chosen model from reaching
        // later tests.
        System.clearProperty("imin.model");
    }

    /** A delivery order of the till: a curry with an addon and a removed ingredient, and a drink; part paid in cash. */
    static Order localOrder() {
        Order order = new Order();
        // The local key 5 and the server id "1005" differ so the checks can tell which one a
        // layout prints: the structure layouts print Order No: 5 and the fixed layout prints Order
        // ID: 1005.
        order._id = 5;
        order.id = "1005";
        order.order_type_id = "3";
        order.order_type = "Delivery";
        order.table_number = "7";
        order.no_guest = "2";
        order.customer_name = "Ann Lee";
        // Printed as 16-12-2026 and 12:05 PM, so the checks also cover the date and time
        // formatting.
        order.created_at = "2026-12-16 12:05:00";
        order.updated_at = "2026-12-16 12:10:00";
        order.comment = "Ring twice";
        // The sub total is the item totals 15.5 + 4, plus delivery 2.5 gives 22; with 10 paid, the
        // payment status is the partial title, Part Paid.
        order.sub_total = 19.5f;
        order.delivery_charge = 2.5f;
        order.total = 22f;
        order.total_paid = 10f;
        order.customer = new Customer();
        order.customer.mobile = "07700 900123";
        order.customer.house_no = "1";
        order.customer.street = "High St";
        order.customer.city = "London";
        order.customer.postcode = "N1 1AA";
        OrderItem curry = item("Chicken Korma", "CK", 2, 15.5f);
        curry.special_instruction = "mild";
        OrderItemAddon rice = new OrderItemAddon();
        // addon_id "a1" is the key that PrintLayoutTest's Addon row points at to give this addon a
        // sub-addon.
        rice.addon_id = "a1";
        rice.addon_name = "Pilau Rice";
        rice.quantity = 1;
        rice.price = 2.5f;
        rice.total = 2.5f;
        curry.order_item_addons.add(rice);
        OrderItemIngredient onion = new OrderItemIngredient();
        onion.ingredient_name = "Onion";
        // An ingredient marked without prints as "No Onion" under its item.
        onion.without = true;
        onion.quantity = 1;
        curry.order_item_ingredients.add(onion);
        OrderPayment cash = new OrderPayment();
        cash.payment_method_name = "cash";
        cash.amount = 10f;
        order.order_items = new ArrayList<>(Arrays.asList(curry, item("Mango Lassi", "ML", 1, 4f)));
        order.order_payments = new ArrayList<>(Arrays.asList(cash));
        return order;
    }

    /**
     * Gives each item empty addon and ingredient lists so the print code can loop over them
     * without null checks.
     */
    static OrderItem item(String name, String shortName, int quantity, float total) {
        OrderItem item = new OrderItem();
        item.product_name = name;
        item.product_short_name = shortName;
        item.quantity = quantity;
        item.total = total;
        item.order_item_addons = new ArrayList<>();
        item.order_item_ingredients = new ArrayList<>();
        return item;
    }

    /**
     * Maps the title keys the print jobs look up to the text they print; the 10-of-22 order uses
     * Part Paid.
     */
    static HashMap<String, String> paymentTitles() {
        HashMap<String, String> titles = new HashMap<>();
        titles.put("cash_payment_type", "Cash");
        titles.put("card_payment_type", "Card");
        titles.put("paid_payment_title", "Paid");
        titles.put("partial_payment_title", "Part Paid");
        titles.put("unpaid_payment_title", "Unpaid");
        return titles;
    }

    /**
     * Prints the local order with every section visible and checks the order number, date, item,
     * totals, payment and address lines, then prints the same order on the IMinPrinterUtils
     * printer.
     */
    @Test
    public void p3PrintsALocalOrderByItsPrintStructure() throws Exception {
        connected().printOrderEpos(null, "RECEIPT", "The Curry House\n1 High St", 1, "date_time", true, localOrder(),
                PrintedText.structure("default", "size0", "left"), "Thanks", "See you", "DELIVERY", paymentTitles(), false, app.myPreferences, 0f);
        String printed = PrintedText.plain(printer.read());
        assertTrue(printed, printed.contains("Order No: 5\nDate :16-12-2026 Time :12:05 PM\n"));
        assertTrue(printed, printed.contains("2 Chicken Korma                            15.50\n  Instruction: mild\n"));
        assertTrue(printed, printed.contains("Sub Total: 19.50\nDelivery Charge: 2.50\nTotal: 22.00\n"));
        assertTrue(printed, printed.contains("Cash Payment : 10.00\n") && printed.contains("Payment Status: Part Paid\n"));
        assertTrue(printed, printed.contains("Served By: Till 1\n") && printed.contains("Address : 1, High St, London, N1 1AA"));
        // IMinPrinterUtils needs no connection; it writes to the file read back by
        // PrintedText.imin, and its item line is one space shorter than the ZoneRichPrinter one.
        new IMinPrinterUtils(activity).printOrderEpos(null, "RECEIPT", "The Curry House\n1 High St", 1, "date_time", true, localOrder(),
                PrintedText.structure("default", "size0", "left"), "Thanks", "See you", "DELIVERY", paymentTitles(), false, app.myPreferences);
        String builtIn = PrintedText.plain(PrintedText.imin());
        assertTrue(builtIn, builtIn.contains("2 Chicken Korma                           15.50\n"));
        assertTrue(builtIn, builtIn.contains("Total: 22.00\n") && builtIn.contains("Cash Payment : 10.00\n"));
    }

    /**
     * Each key becomes one PrintStyle with prices shown; the sequence-based jobs print their
     * sections in the order of this list.
     */
    static ArrayList<PrintStyle> styles(String... keys) {
        ArrayList<PrintStyle> list = new ArrayList<>();
        for (String key : keys) {
            PrintStyle style = new PrintStyle();
            style.key = key;
            style.style = "default";
            style.size = "size0";
            style.alignment = "left";
            style.price = true;
            list.add(style);
        }
        return list;
    }

    /**
     * All sixteen section keys, in the order the sequence test expects them printed.
     */
    private static final String[] SECTIONS = {"title", "ticket_header", "order_no", "table_no", "order_date", "serve_by",
            "customer_detail", "items_header", "items", "order_comment", "subtotal", "delivery_charge", "grand_total",
            "payment_detail", "payment_status", "footer"};

    /**
     * With every section listed, the comment follows the items and comes before SUB TOTAL as in
     * the list, and the totals are right-aligned in capitals.
     */
    @Test
    public void p4PrintsALocalOrderInTheOrderOfAPrintStyleList() throws Exception {
        connected().printOrderEposFoodHubSeqeunce(null, "RECEIPT", "The Curry House", 1, "", true, localOrder(),
                PrintedText.structure("default", "size0", "left"), styles(SECTIONS), "Thanks", "See you", "DELIVERY", paymentTitles(), false, app.myPreferences, 0f);
        String printed = PrintedText.plain(printer.read());
        assertTrue(printed, printed.contains("Date :16-12-2026 Served By: Till 1\nAnn Lee\n1 High St\nLondon N1 1AA\n"));
        assertTrue(printed, printed.contains("2x  Chicken Korma                          15.50\n"));
        assertTrue(printed, printed.contains("SUB TOTAL                                  19.50\nDELIVERY CHARGE                             2.50\n"
                + "TOTAL                                      22.00\n"));
        assertTrue(printed, printed.indexOf("Comment: Ring twice") < printed.indexOf("SUB TOTAL"));
        // The IMinPrinterUtils variant takes the style list as its first argument and prints PART
        // PAID under the total.
        new IMinPrinterUtils(activity).printOrderEposFoodHubSeqeunce(styles(SECTIONS), null, "RECEIPT", "The Curry House", 1, "date_time", true, localOrder(),
                PrintedText.structure("default", "size0", "left"), "Thanks", "See you", "DELIVERY", paymentTitles(), false);
        String builtIn = PrintedText.plain(PrintedText.imin());
        assertTrue(builtIn, builtIn.contains("Order No: 5\n") && builtIn.contains("TOTAL                                     22.00\nPART PAID\n"));
    }

    @Test
    public void p5PrintsTheFixedLayoutTicketWithTableAndOrderNumber() throws Exception {
        // Type "1" makes the order dine-in, so the fixed layout prints the table number and number
        // of diners.
        Order dineIn = localOrder();
        dineIn.order_type_id = "1";
        connected().printOrderEpos(null, "The Curry House", "1 High St", 1, "both", "date_time", dineIn, false,
                "Thanks", "See you", "RECEIPT", paymentTitles(), false, true, app.myPreferences);
        String printed = PrintedText.plain(printer.read());
        assertTrue(printed, printed.contains("Order ID: 1005\nTable No: 7  No of Diners:  2\n"));
        assertTrue(printed, printed.contains(" 2 Chicken Korma                       15.50\n  Instruction: mild\n  Pilau Rice\n  No Onion\n"));
        // The fixed layout prints the addon and the removed ingredient indented under the item,
        // and ends by opening the drawer and cutting.
        assertTrue(printed, printed.contains("Cash Payment : 10.00\n") && printed.endsWith("<drawer>\n<cut>\n"));
    }

    private ZoneRichPrinter connected() {
        ZoneRichPrinter zq = new ZoneRichPrinter(activity);
        zq.connectPrinter("127.0.0.1");
        return zq;
    }

    /**
     * Checks the raw bytes with their tags: the demo page uses alignment 0, 2 and 1 for left,
     * right and centre, and attr 2 for the bold lines. The demo page is printed over a new
     * connection made after the drawer opens.
     */
    @Test
    public void p1ConnectsOpensTheDrawerAndPrintsTheDemoPage() throws Exception {
        ZoneRichPrinter zq = connected();
        assertEquals(0, zq.nRet);
        zq.openCashDrawer();
        zq.connectPrinter("127.0.0.1");
        zq.printDemo();
        assertEquals("<drawer>\n<align=0 attr=0 size=0>Left Line<align=2 attr=0 size=0>Right Line<align=1 attr=0 size=0>Center Line"
                + "<align=0 attr=2 size=0>Bold Left Line<align=2 attr=2 size=0>Bold Right Line"
                + "<align=1 attr=2 size=0>Bold Center Line<cut>\n", printer.read());
    }

    @Test
    public void p2PrintsCardSlipsOnBothPrinters() throws Exception {
        // The amount "£12.50\n" prints as "12.50 GBP" in a larger size, so the pound sign and line
        // feed are removed and GBP is added.
        connected().printMotoReceipt(null, "MOTO SALE", "The Curry House\n1 High St", 1, "£12.50\n",
                "VISA ****1234", "Signature ______", "Terminator 42", "Thank you", "pay.example", app.myPreferences);
        String moto = printer.read();
        assertTrue(moto, moto.startsWith("<align=1 attr=2 size=0>The Curry House\n1 High St\n<align=1 attr=2 size=17>MOTO SALE\n"));
        assertTrue(moto, moto.contains("<align=1 attr=2 size=17>12.50 GBP\n\n<align=0 attr=0 size=0>VISA ****1234\n"));
        assertTrue(moto, moto.endsWith("<cut>\n"));
        // The card reader receipt goes to the IMinPrinterUtils file and ends with a cut, like the
        // ZoneRichPrinter slip.
        new IMinPrinterUtils(activity).printCardReaderReceipt(null, "REPRINT", "SALE", "The Curry House", "1 High St",
                "London", "£10.00", "£2.50", "£12.50", "VISA ****1234", "16/12/2026 12:00", "Please keep", "Thank you", "pay.example");
        String card = PrintedText.plain(PrintedText.imin());
        assertTrue(card, card.contains("REPRINT") && card.contains("VISA ****1234") && card.endsWith("<cut>\n"));
    }

    /**
     * An online delivery order for "now", with one curry whose sub-addons come as one
     * comma-separated string.
     */
    private OrderDetail onlineOrder() {
        OrderDetail order = new OrderDetail();
        order.order_number = "W1001";
        order.order_type = "delivery";
        order.status = "accepted";
        order.created = "2026-12-16T11:00:00.000Z";
        order.assoonas = "now";
        order.delivery_date = "2026-12-16";
        order.delivery_time = "12:30";
        order.customer_name = "Ann Lee";
        order.customer_phone = "07700 900123";
        order.address = "1 High St, London";
        order.payment_method = "cod";
        order.payment_status = "np";
        order.order_sub_total = 15.5f;
        order.delivery_charge = 2.5f;
        order.order_grand_total = 18f;
        OrderProductDetail curry = new OrderProductDetail();
        curry.menu_name = "Chicken Korma";
        curry.short_name = "CK";
        curry.subaddons_name = "Rice,Naan";
        curry.quantity = 2;
        curry.total_price = 15.5f;
        order.cart_view = new ArrayList<>(Arrays.asList(curry));
        order.surcharges = new ArrayList<>();
        return order;
    }

    /**
     * Copies "3" prints three kitchen copies and calls back once after all of them.
     */
    @Test
    public void p6PrintsKitchenCopiesOfAnOnlineOrderThenCallsBack() throws Exception {
        AtomicInteger callbacks = new AtomicInteger();
        connected().printOrder(PrintedText.structure("default", "size0", "left"), new ArrayList<>(), null, null,
                onlineOrder(), true, app.myPreferences, false, "3", "127.0.0.1", () -> { callbacks.incrementAndGet(); return null; });
        String copies = PrintedText.plain(printer.read());
        // split with limit -1 keeps the empty piece after the last cut, so the piece count minus 1
        // is the number of cuts.
        assertEquals(3, copies.split("<cut>", -1).length - 1);
        assertEquals(1, callbacks.get());
        assertTrue(copies, copies.contains("ORDER NO:W1001\nASAP\n") && copies.contains(" 2 CK\n   Rice"));
        assertTrue(copies, copies.contains("SubTotal:           15.50\nDelivery Charge:    2.50\nTotal: 18.00\n"));
        assertTrue(copies, copies.contains("Del. address:1 High St, London\n") && copies.contains("Garrotra Cafe, 1 High Street\n"));

        // Two copies on the IMinPrinterUtils printer give two cuts in its file, and the shared
        // counter reaches 2.
        new IMinPrinterUtils(activity).printOrder(null, null, onlineOrder(), true, false, "2", () -> { callbacks.incrementAndGet(); return null; });
        String builtIn = PrintedText.plain(PrintedText.imin());
        assertEquals(2, builtIn.split("<cut>", -1).length - 1);
        assertEquals(2, callbacks.get());
        assertTrue(builtIn, builtIn.contains("Grand Total: 18.00\n"));
    }

    /**
     * Prints one slip for a till reservation, then a list that mixes a Reservation and an
     * OnlineReservation in one list.
     */
    @Test
    public void p7PrintsAReservationSlipAndList() throws Exception {
        Reservation reservation = new Reservation();
        reservation.id = "R7";
        reservation.customer_name = "Ann Lee";
        reservation.telephone = "07700 900123";
        reservation.reservation_date_time = "2026-12-24 19:30:00";
        reservation.reservation_status = "confirmed";
        reservation.diners = 4;
        reservation.deposit_amount = "10.00";
        reservation.table_number = "12";
        reservation.customer = new Customer();
        reservation.customer.email = "ann@example.com";
        connected().printReservation(null, "RESERVATION", "The Curry House", 1, reservation, "Thanks", "See you", app.myPreferences);
        OnlineReservation online = new OnlineReservation();
        online.customer_name = "Bo Chan";
        online.booking_date = "2026-12-25";
        online.booking_time = "20:00";
        online.guest_count = 2;
        online.status = "cancel";
        online.cancel_reason = "ill";
        connected().printReservationList(null, "RESERVATIONS", "The Curry House", 1,
                new ArrayList<>(Arrays.asList(reservation, online)), "Thanks", "See you", "0", "0", app.myPreferences);
        String printed = PrintedText.plain(printer.read());
        // 2026-12-24 19:30:00 prints as 24/12/2026 and 07:30 PM, with the labels padded to one
        // column.
        assertTrue(printed, printed.contains("Reservation Date : 24/12/2026\nReservation Time : 07:30 PM\n"
                + "No of Diners     : 4\nDeposit Amount   : 10.00\n"));
        assertTrue(printed, printed.contains("Show All\n---"));
        assertTrue(printed, printed.contains("Number: 07700 900123          07:30 PM\nTable: 12\n"));
        // A cancelled online booking prints its cancel reason under its line.
        assertTrue(printed, printed.contains("Name: Bo Chan                 25/12/2026\n")
                && printed.contains("Dinner: 2                     Status: cancel\nReason: ill\n"));
        new IMinPrinterUtils(activity).printReservation(reservation, "RESERVATION", "The Curry House", null);
        String slip = PrintedText.plain(PrintedText.imin());
        assertTrue(slip, slip.contains("Reservation Id: #R7\n") && slip.contains("Booking Email     : ann@example.com\n"));
    }

    @Test
    public void p8PrintsAVoucherWithItsExcludedDays() throws Exception {
        Voucher voucher = new Voucher();
        voucher.voucher_code = "GIFT-42";
        voucher.customer_name = "Ann Lee";
        voucher.voucher_amount = 25f;
        voucher.start_date = "2026-12-01 00:00:00";
        voucher.end_date = "2027-06-30 00:00:00";
        voucher.week_day = "0,6";
        voucher.order_type_id = "3,6";
        // The voucher's week_day and order_type_id lists print as names: days 0 and 6 as Monday
        // and Sunday, order types 3 and 6 as Delivery and Web Order.
        connected().printVoucher(null, "GIFT VOUCHER", "The Curry House", 1, voucher, "Thanks", "See you", app.myPreferences);
        String printed = PrintedText.plain(printer.read());
        assertTrue(printed, printed.contains("GIFT-42\n") && printed.contains("25.00 GBP\n"));
        assertTrue(printed, printed.contains("VALID FROM : 01/12/2026\nVALID Till : 30/06/2027\n"));
        assertTrue(printed, printed.contains("Not Valid on: Monday, Sunday, \nNot Valid on: Delivery, Web Order, \n"));
    }

    /**
     * The report rows mix a header, a title-and-value row, a row with an order count and price,
     * and a SalesReport product row, so each row kind is printed.
     */
    @Test
    public void p9PrintsTheSalesReports() throws Exception {
        ReportTextModel heading = new ReportTextModel();
        heading.isHeader = true;
        heading.title = "PAYMENTS";
        ReportTextModel cash = new ReportTextModel();
        cash.title = "Cash";
        cash.value = "£120.50";
        ReportTextModel orders = new ReportTextModel();
        orders.title = "Card";
        orders.orderCount = "7";
        orders.totalPrice = "£80.00";
        SalesReport korma = new SalesReport();
        korma.product_name = "Chicken Korma";
        korma.count = 5;
        korma.total = "38.75";
        ArrayList<Object> rows = new ArrayList<>(Arrays.asList(heading, cash, orders, korma));
        connected().printFullReport(null, "The Curry House", 1, "END OF DAY", "16/12/2026", "Sam", rows, "Thanks", "", app.myPreferences);
        String full = PrintedText.plain(printer.read());
        assertTrue(full, full.contains("User name: Sam\n"));
        assertTrue(full, full.contains("PAYMENTS\nCash                                120.50 GBP\n"));
        // A SalesReport row prints the product name with its count as x(5), followed by its total.
        assertTrue(full, full.contains("Chicken Kormax(5)                   38.75\n"));
        connected().printFoodHubFullReport(null, "The Curry House", 1, "END OF DAY", "16/12/2026", "Sam", rows, "Thanks", "", app.myPreferences);
        // The column report follows the full report in the buffer, so the first report's length is
        // cut off before checking; the row without an order count prints a dash in the Orders
        // column.
        String columns = PrintedText.plain(printer.read()).substring(full.length());
        assertTrue(columns, columns.contains("                                Orders     Price\n"));
        assertTrue(columns, columns.contains("Cash                                 -   £120.50\nCard                                 7    £80.00\n"));
    }

    /**
     * The imin.model property decides how the IMinPrinterUtils printer is set up: M2-202 writes an
     * SPI init line, D4-505x a USB one, and X9 writes none, so three constructions leave two
     * lines.
     */
    @Test
    public void p10SetsUpTheBuiltInPrinterByModel() throws Exception {
        System.setProperty("imin.model", "M2-202");
        new IMinPrinterUtils(activity);
        System.setProperty("imin.model", "D4-505x");
        new IMinPrinterUtils(activity);
        System.setProperty("imin.model", "X9");
        new IMinPrinterUtils(activity);
        assertEquals("<init SPI>\n<init USB>\n", PrintedText.imin());
    }
}
