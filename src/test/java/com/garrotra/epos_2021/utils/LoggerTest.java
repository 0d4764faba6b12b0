/*
 * Tests Logger.INSTANCE.sendText against a ServerSocket on loopback port 1995 that reads one
 * serialized String per connection. The first test expects two texts to arrive in the order they
 * were sent. The second depends on timing: with no peer, the first text fails twice and is
 * dropped, and the next fails once. Then a peer starts, and only the second text may arrive.
 */
package com.garrotra.epos_2021.utils;

import static com.garrotra.epos_2021.utils.DownloadManagerTest.idleUntil;
import static org.junit.Assert.assertEquals;

import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Queued texts go to the peer device on port 1995, one after another, retried. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * The peer thread adds to this list while the test thread polls it.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Socket> open = new ArrayList<>();
    private ServerSocket peer;

    /** The peer device on 127.0.0.1:1995: reads the text object of each connection. */
    private void startPeer() throws Exception {
        peer = new ServerSocket();
        // Reusing the address lets the next test bind 1995 again while the previous test's sockets
        // are still closing.
        peer.setReuseAddress(true);
        peer.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 1995));
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = peer.accept();
                    open.add(socket);
                    // Each connection yields one String. The socket stays open until stopPeer and
                    // the loop goes back to accept.
                    received.add((String) new ObjectInputStream(socket.getInputStream()).readObject());
                }
            } catch (Exception closed) {
            }
        }).start();
    }

    @After
    public void stopPeer() throws Exception {
        // peer stays null in tests that never start it.
        if (peer != null) peer.close();
        for (Socket socket : open) socket.close();
    }

    @Test
    public void sendsQueuedTextsToThePeerInOrder() throws Exception {
        startPeer();
        Logger.INSTANCE.sendText("127.0.0.1", "Table 4: 2 x Cola");
        Logger.INSTANCE.sendText("127.0.0.1", "Table 7: 1 x Soup");
        idleUntil(() -> received.size() == 2);
        assertEquals(Arrays.asList("Table 4: 2 x Cola", "Table 7: 1 x Soup"), received);
    }

    @Test
    public void dropsATextFailedTwiceThenRetriesTheNextUntilThePeerAnswers() throws Exception {
        Logger.INSTANCE.sendText("127.0.0.1", "lost");
        // 3500 ms gives the failed try at once and the retry 2 s later time to finish, so "lost"
        // has been dropped before the next text is queued.
        long dropped = System.currentTimeMillis() + 3500; // fails at once and again 2 s later
        idleUntil(() -> System.currentTimeMillis() > dropped);
        Logger.INSTANCE.sendText("127.0.0.1", "retried");
        // After 500 ms "retried" has failed at least once with no peer, so it can only arrive
        // through a later retry.
        long failedOnce = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > failedOnce);
        startPeer();
        idleUntil(() -> received.size() == 1);
        // Only "retried" arrives; the dropped "lost" is never sent again.
        assertEquals(Arrays.asList("retried"), received);
    }
}
