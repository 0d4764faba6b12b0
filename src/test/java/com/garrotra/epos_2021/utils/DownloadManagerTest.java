/*
 * Checks the app's DownloadManager wrapper against Robolectric's ShadowDownloadManager. The test
 * enqueues a download, reads back the enqueued request, then changes that request's size, bytes
 * and status to drive the wrapper's DOWNLOAD_PROGRESS broadcasts. The percentage comes from bytes
 * over total, 50 of 200 giving 25, and a successful status must end with 100. idleUntil is shared
 * with LoggerTest.
 */
package com.garrotra.epos_2021.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** A system download is enqueued and its progress broadcast until it completes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** Idles the main looper (where progress is delivered) until done holds, for at most 10 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the deadline, then the main looper runs whatever is
        // queued, then the loop sleeps 20 ms. A condition that never holds throws AssertionError
        // after about 10 s.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void broadcastsProgressUntilTheHostReportsTheDownloadDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getIntExtra(Constants.PROGRESS, -1));
            }
        }, new IntentFilter(Constants.DOWNLOAD_PROGRESS));
        // The shadow wraps the same system service the wrapper is expected to enqueue on. It
        // records requests but downloads nothing, so the URL is never contacted.
        ShadowDownloadManager host = shadowOf(
                (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

        // The name and extension are joined: "report" plus ".pdf" is expected as the destination's
        // last segment.
        new DownloadManager().downloadFile(app, "report", ".pdf", "http://127.0.0.1:8080/report.pdf",
                Environment.DIRECTORY_DOWNLOADS);
        // The request may appear only after queued work runs, so its count is awaited rather than
        // read at once.
        idleUntil(() -> host.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(host.getRequest(0));
        assertEquals("http://127.0.0.1:8080/report.pdf", request.getUri().toString());
        assertEquals("report.pdf", request.getDestination().getLastPathSegment());

        // 50 of 200 bytes while running is 25 percent.
        request.setTotalSize(200);
        request.setBytesSoFar(50);
        request.setStatus(android.app.DownloadManager.STATUS_RUNNING);
        idleUntil(() -> progress.contains(25));
        // Success must push progress to 100, and it must be the last value broadcast.
        request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        idleUntil(() -> progress.contains(100));
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }
}
