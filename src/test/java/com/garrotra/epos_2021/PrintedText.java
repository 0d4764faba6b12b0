package com.garrotra.epos_2021;

import com.garrotra.epos_2021.models.PrintStructure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads back what the printer stand-ins printed: a ZQ printer listening on 127.0.0.1:9100. */
final class PrintedText implements AutoCloseable {
    private final ServerSocket server = new ServerSocket(9100, 50, InetAddress.getLoopbackAddress());
    private final StringBuffer text = new StringBuffer();
    private volatile long lastActivity = System.nanoTime();
    private final Thread reader = new Thread(() -> {
        while (true) {
            try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; lastActivity = System.nanoTime()) {
                    text.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                }
                lastActivity = System.nanoTime();
            } catch (IOException closed) {
                return;
            }
        }
    });

    PrintedText() throws IOException {
        reader.start();
    }

    private int lengthRead;

    /** All the text received so far, once new text has come (up to 5 s) and then 1 s of quiet. */
    String read() throws InterruptedException {
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (text.length() == lengthRead && System.nanoTime() < deadline) Thread.sleep(20);
        while (System.nanoTime() - lastActivity < 1_000_000_000L) Thread.sleep(50);
        lengthRead = text.length();
        return text.toString();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** What the iMin stand-in wrote to its file under the app's files dir. */
    static String imin() throws IOException {
        File file = new File(MyApp.getInstance().getFilesDir(), "imin-printer.txt");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /**
     * The text as the paper shows it, without the style tags. The ZQ printer wraps a line once it
     * is full (48 columns, fewer at double width) and then takes no line feed for a "\n" right
     * after; the layouts pad to the full width and count on that.
     */
    static String plain(String printed) {
        StringBuilder paper = new StringBuilder();
        Matcher tag = Pattern.compile("<align=\\d+ attr=\\d+ size=(\\d+)>|<align=[^>]*>").matcher(printed);
        int width = Integer.MAX_VALUE, column = 0, from = 0;
        boolean wrapped = false;
        while (from < printed.length()) {
            boolean found = tag.find(from);
            for (char c : printed.substring(from, found ? tag.start() : printed.length()).toCharArray()) {
                if (c == '\n' && wrapped) {
                    wrapped = false;
                    continue;
                }
                paper.append(c);
                column = c == '\n' ? 0 : column + 1;
                wrapped = column == width;
                if (wrapped) {
                    paper.append('\n');
                    column = 0;
                }
            }
            if (!found) break;
            if (tag.group(1) != null) width = 48 / (1 + (Integer.parseInt(tag.group(1)) >> 4 & 3));
            from = tag.end();
        }
        return paper.toString();
    }

    /** A layout with every section shown in the given style, size and alignment. */
    static PrintStructure structure(String style, String size, String alignment) throws Exception {
        PrintStructure structure = new PrintStructure();
        for (Field field : PrintStructure.class.getFields()) {
            PrintStructure.Entry entry = new PrintStructure.Entry();
            entry.visibility = true;
            entry.style = style;
            entry.size = size;
            entry.alignment = alignment;
            field.set(structure, entry);
        }
        return structure;
    }
}
