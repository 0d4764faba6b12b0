package io.mpos.transactions.receipts;

/** A receipt to print: its lines. */
public class Receipt {
    private final String[] lines;

    public Receipt(String... lines) {
        this.lines = lines;
    }

    public String[] getLines() {
        return lines;
    }
}
