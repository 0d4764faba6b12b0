/*
 * Holds everything one printed ticket was built from: the till order or the online order, the
 * ticket layout, footers, header text, settings, flags and the signed-in user's name. It also
 * records which print method produced the ticket, so the ticket can be sent to the Wi-Fi printer
 * device and printed there again the same way. The class has only setters and no getters, so
 * values leave it only through something that reads the private fields directly. Any setter not
 * called leaves its reference null, its flag false or its number zero.
 */
package com.garrotra.epos_2021.models;

import com.garrotra.epos_2021.online.models.OrderDetail;

import java.util.HashMap;
import java.util.List;

/**
 * Everything a ticket was printed from, and the print method to replay it with, for sending the
 * ticket on to the printer device on the Wi-Fi connection.
 */
public class SendOrderWifiModel {
    private String businessLogo;
    private String title;
    private String ticketHeaderSetting;
    private int headerAlignment;
    private boolean printTotalInPrint;
    /**
     * The till's own order as kept in the local database; an order from the ordering site goes in
     * orderDetailModel, whose layout comes from PrintStructure's online_* sections.
     */
    private Order orderDetail;
    private OrderDetail orderDetailModel;
    private PrintStructure printStructure;
    private List<PrintSetting> printSettings;
    private String footerA;
    private String footerB;
    private String orderTypeHeading;
    private HashMap<String, String> settingsMap;
    private boolean kitchen;
    /**
     * The whole print_block_bill site setting, key and value, rather than just its value string.
     */
    private SiteSetting printBlockBill;
    private boolean cashDrawerOpen;
    private String tableNumberOrderIdMode;
    /**
     * Expected to hold one of Constants.PRINTORDER, PRINTORDEREPOS or PRINTORDEREPOSNEW, naming
     * the method the receiving device prints the ticket with.
     */
    private String printMethodName;
    private String loginUserName;

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTicketHeaderSetting(String ticketHeaderSetting) {
        this.ticketHeaderSetting = ticketHeaderSetting;
    }

    public void setHeaderAlignment(int headerAlignment) {
        this.headerAlignment = headerAlignment;
    }

    public void setPrintTotalInPrint(boolean printTotalInPrint) {
        this.printTotalInPrint = printTotalInPrint;
    }

    public void setOrderDetail(Order orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderDetailModel(OrderDetail orderDetailModel) {
        this.orderDetailModel = orderDetailModel;
    }

    public void setPrintStructure(PrintStructure printStructure) {
        this.printStructure = printStructure;
    }

    public void setPrintSettings(List<PrintSetting> printSettings) {
        this.printSettings = printSettings;
    }

    public void setFooterA(String footerA) {
        this.footerA = footerA;
    }

    public void setFooterB(String footerB) {
        this.footerB = footerB;
    }

    public void setOrderTypeHeading(String orderTypeHeading) {
        this.orderTypeHeading = orderTypeHeading;
    }

    public void setSettingsMap(HashMap<String, String> settingsMap) {
        this.settingsMap = settingsMap;
    }

    public void setKitchen(boolean kitchen) {
        this.kitchen = kitchen;
    }

    public void setPrintBlockBill(SiteSetting printBlockBill) {
        this.printBlockBill = printBlockBill;
    }

    public void setCashDrawerOpen(boolean cashDrawerOpen) {
        this.cashDrawerOpen = cashDrawerOpen;
    }

    public void setTableNumberOrderIdMode(String tableNumberOrderIdMode) {
        this.tableNumberOrderIdMode = tableNumberOrderIdMode;
    }

    public void setPrintMethodName(String printMethodName) {
        this.printMethodName = printMethodName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }
}
