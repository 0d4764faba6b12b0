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

    /** All the text received so far, once the printer has been quiet for 300 ms. */
    String read() throws InterruptedException {
        while (System.nanoTime() - lastActivity < 300_000_000L) Thread.sleep(50);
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

    /** The text without the stand-ins' style tags. */
    static String plain(String printed) {
        return printed.replaceAll("<align=[^>]*>", "");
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
