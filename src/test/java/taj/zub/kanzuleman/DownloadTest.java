/*
 * Exercises the splash screen's download button against a book host on this machine, which serves
 * a small zip built in setUp. pressDownload clicks the button, takes the service intent the app
 * started and runs DownloadService by hand: it creates the service, starts one command and drains
 * the service's looper and then the main looper. The tests then check the unzipped files, the
 * deleted zip, the stored preferences, and the toast shown when the download is repeated or fails.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import taj.zub.kanzuleman.Activities.SplashActivity;
import taj.zub.kanzuleman.constants.Constants;
import taj.zub.kanzuleman.services.DownloadService;

/**
 * The download button against a book host on this machine (loopback), serving a zip made here.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Base URL with the port actually bound, with no trailing slash.
     */
    private String address;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask background work inline, so unzip results are ready without extra waiting.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip holds a folder entry and one page file whose content is "page one". Closing the
        // stream in the try block finishes the archive before its bytes are read.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("testtaleem/"));
            zip.putNextEntry(new ZipEntry("testtaleem/kanzuleman (1).jpg"));
            zip.write("page one".getBytes(StandardCharsets.UTF_8));
        }
        final byte[] book = bytes.toByteArray();
        // Port 0 lets the system pick a free port, and a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book.zip", exchange -> {
            // The declared length matches the bytes written, so the client reads the whole body.
            exchange.sendResponseHeaders(200, book.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(book);
            }
        });
        server.start();
        // Reads back the port the system chose.
        address = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Stops the server with no delay, so the next test can start a fresh one.
        server.stop(0);
    }

    /** Presses download on the splash and runs the service that it starts, as the system would. */
    private static Intent pressDownload(SplashActivity splash) {
        ((LinearLayout) splash.findViewById(R.id.btns_pannel_layout_home)).getChildAt(2).performClick();
        // A null intent means the button started no service, which is the expected outcome once
        // the book is already downloaded.
        Intent intent = shadowOf(splash.getApplication()).getNextStartedService();
        if (intent != null) {
            // A dialog must already be showing while the download runs.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent);
            // Calls create before startCommand to match the system's lifecycle order, with flags 0
            // and start id 1.
            service.create().startCommand(0, 1);
            // The service handles its work on the looper stored in its mServiceLooper field, so
            // that looper is drained first. Draining the main looper afterwards runs the callbacks
            // posted back to the UI.
            shadowOf((Looper) ReflectionHelpers.getField(service.get(), "mServiceLooper")).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    @Test
    public void downloadUnzipsTheBookOnceAndRemembersIt() throws Exception {
        // Points the app's download URL at the local zip before the splash is launched.
        Constants.bookDownloadUrlZub = address + "/book.zip";
        SplashActivity splash = SplashActivityTest.launch();
        // The service intent carries the book name in its BOOK_NAME extra.
        assertEquals(Constants.bookName, pressDownload(splash).getStringExtra(Constants.BOOK_NAME));

        File files = splash.getFilesDir();
        // The page is unzipped into the app's files directory under the folder name the zip uses.
        assertEquals("page one", new String(Files.readAllBytes(new File(files, "testtaleem/kanzuleman (1).jpg").toPath()), StandardCharsets.UTF_8));
        // The downloaded zip is removed after extraction.
        assertFalse(new File(files, Constants.bookZipNameZub).exists());
        assertTrue(AppPreferenceManager.getBoolean(Constants.bookDownloadedZub, false));
        SharedPreferences prefs = splash.getSharedPreferences("kanzuleman_app", Context.MODE_PRIVATE);
        // The stored total is "2" for this zip of two entries, a folder and one page.
        assertEquals("2", prefs.getString(Constants.bookTotalPagesZub, null));
        assertEquals(files + "/testtaleem", prefs.getString(Constants.bookUnzippedDirectoryPathZub, null));

        // A second press starts no service and shows the book name as a toast instead.
        assertNull(pressDownload(splash));
        assertEquals(Constants.bookName, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadLeavesTheFlagUnset() {
        // The server has no context for /missing.zip, so the request gets a 404 and the download
        // fails.
        Constants.bookDownloadUrlZub = address + "/missing.zip";
        SplashActivity splash = SplashActivityTest.launch();
        pressDownload(splash);
        // A failed download leaves the flag at its default of false.
        assertFalse(AppPreferenceManager.getBoolean(Constants.bookDownloadedZub, false));
        assertEquals("Something went wrong in unzipping data, try again", ShadowToast.getTextOfLatestToast());
    }
}
