// Stand-in for the iMin device's built-in printer SDK: what is printed is appended as text to the
// file named by the system property "imin.printer.file", else <app files dir>/imin-printer.txt.
// Like the ZQ stand-in it writes "<init SPI|USB>", a tag "<align=A size=S bold=B>" when the style
// changes, the text, "<bitmap WxH>" and "<cut>".
package com.imin.printerlib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class IminPrintUtils {
    /** Line width of the 80 mm roll in characters, shared out by printColumnsText. */
    private static final int LINE_WIDTH = 48;
    private static IminPrintUtils instance;

    public enum PrintConnectType { USB, SPI }

    private File file;
    private int alignment, textSize = 28;
    private boolean bold;
    private String style = "";

    public static IminPrintUtils getInstance(Context context) {
        if (instance == null) instance = new IminPrintUtils();
        instance.file = new File(System.getProperty("imin.printer.file",
                new File(context.getFilesDir(), "imin-printer.txt").getPath()));
        return instance;
    }

    public void resetUSBDevice() {
    }

    public void initPrinter(PrintConnectType type) {
        write("<init " + type + ">\n");
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void sethaveBold(boolean bold) {
        this.bold = bold;
    }

    public void printText(String text) {
        printText(text, 0);
    }

    /** Type 1 ends the text with a line feed; type 0 prints it as given. */
    public void printText(String text, int type) {
        String tag = "<align=" + alignment + " size=" + textSize + " bold=" + bold + ">";
        write((tag.equals(style) ? "" : tag) + text + (type == 1 ? "\n" : ""));
        style = tag;
    }

    /** One line of columns; widths are weights of the line, aligns 0 left, 1 center, 2 right. */
    public void printColumnsText(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        int total = 0;
        for (int w : widths) total += w;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            int width = total == 0 ? 0 : LINE_WIDTH * widths[i] / total;
            int pad = Math.max(width - texts[i].length(), 0);
            int left = aligns[i] == 2 ? pad : aligns[i] == 1 ? pad / 2 : 0;
            line.append(" ".repeat(left)).append(texts[i]).append(" ".repeat(pad - left));
        }
        write(line.toString().replaceAll("\\s+$", "") + "\n");
    }

    public void printSingleBitmap(Bitmap bitmap, int mode) {
        write("<bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ">\n");
    }

    public void printAndFeedPaper(int height) {
        write("\n");
    }

    public void partialCut() {
        write("<cut>\n");
    }

    private void write(String text) {
        try (Writer out = new FileWriter(file, true)) {
            out.write(text);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the printer output " + file, e);
        }
    }
}
