// Stand-in for the ZQ/ZoneRich network receipt printer SDK: it really connects to "ip:port" and
// sends what is printed there as text. Each change of alignment/attribute/size is sent as a tag
// "<align=A attr=B size=S>", then the text as given; a bitmap is sent as "<bitmap WxH>", the cut
// as "<cut>" and the cash drawer pulse as "<drawer>", each on a line of its own.
package com.zqprintersdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ZQPrinterSDK {
    private Socket socket;
    private OutputStream out;
    private String style = "<align=0 attr=0 size=0>";
    private int alignment;

    /** Opens "host:port"; 0 when connected, -1 when the printer can't be reached. */
    public int Prn_Connect(String address, Context context) {
        int colon = address.lastIndexOf(':');
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))), 3000);
            out = socket.getOutputStream();
            style = "<align=0 attr=0 size=0>";
            alignment = 0;
            return 0;
        } catch (IOException | RuntimeException e) {
            Prn_Disconnect();
            return -1;
        }
    }

    public int Prn_Disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        return 0;
    }

    public int Prn_SetAlignment(int align) {
        alignment = align;
        return 0;
    }

    public int Prn_PrintText(String text, int align, int attribute, int size) {
        String tag = "<align=" + align + " attr=" + attribute + " size=" + size + ">";
        String sent = tag.equals(style) ? text : tag + text;
        style = tag;
        return send(sent);
    }

    public int Prn_PrintBitmap(Bitmap bitmap, int mode) {
        return send("<align=" + alignment + "><bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ">\n");
    }

    public int Prn_LineFeed(int lines) {
        return send("\n".repeat(Math.max(lines, 0)));
    }

    public int Prn_CutPaper() {
        return send("<cut>\n");
    }

    public int Prn_OpenCashbox() {
        return send("<drawer>\n");
    }

    private int send(String text) {
        if (out == null) return -1;
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
