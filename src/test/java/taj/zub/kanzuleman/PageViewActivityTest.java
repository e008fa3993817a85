/*
 * Tests for the page viewer. Two static helpers, open and pager, are shared by the other test
 * classes. open builds PageViewActivity with an optional PAGE_NO extra, and pager returns its
 * ViewPager. The tests cover where the viewer opens and how page images are fetched from a local
 * server, the floating button that toggles the toolbar and remembers its dragged position, the
 * search icon, and the share confirmation.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.Activities.SelectionActivity;
import taj.zub.kanzuleman.DataBase.SharedPrefManager;
import taj.zub.kanzuleman.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class PageViewActivityTest {

    /**
     * A null page number leaves out the PAGE_NO extra, so the viewer falls back to the page it
     * saved before.
     */
    static PageViewActivity open(String pageNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageViewActivity.class);
        if (pageNo != null) {
            intent.putExtra("PAGE_NO", pageNo);
        }
        // setup takes the activity through create, start and resume, so views and the pager are
        // laid out before the test reads them.
        return Robolectric.buildActivity(PageViewActivity.class, intent).setup().get();
    }

    static ViewPager pager(PageViewActivity viewer) {
        return viewer.findViewById(R.id.cviewpager);
    }

    @Test
    public void opensAtTheAskedOrSavedPageAndRemembersTheNewOne() throws Exception {
        // A page server on this machine: one JPEG made here, for page 21's file alone.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 40 × 60 JPEG is encoded once, and its size is checked later on the displayed
        // bitmap.
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The server thread appends requested paths while the test thread reads them, so a
        // thread-safe list is used.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/kanzuleman (21).jpg");
            // Every other path gets a 404. A length of -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? jpeg.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    jpeg.writeTo(out);
                }
            }
        });
        server.start();
        // The trailing slash matters, because the viewer adds the page file name straight after
        // it.
        Constants.bookPagesUrlZub = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        PageViewActivity viewer = open("21");
        ViewPager pager = pager(viewer);
        // Page 21 opens at item 703, since page p is at item 724 − p.
        assertEquals(703, pager.getCurrentItem());
        ImageView page = null;
        // The pager also keeps neighbouring pages as children, so the one on screen is the child
        // whose left edge equals the pager's scroll position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (ImageView) pager.getChildAt(i);
            }
        }
        // The image loads off the main thread. The loop waits up to 500 × 10 ms = 5 s and idles
        // the main looper each time, so the callback that sets the drawable can run.
        for (int i = 0; i < 500 && page.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked.contains("/kanzuleman (21).jpg"));
        // The displayed bitmap is 40 × 60, so it is the JPEG served for page 21.
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        server.stop(0);

        // Saving page 100 and opening with no extra shows item 624, which is the saved page.
        SharedPrefManager.getmInstance(viewer).setReadingPage("100");
        viewer = open(null);
        assertEquals(624, pager(viewer).getCurrentItem());
        pager(viewer).setCurrentItem(623);
        // Moving to 623 and pressing back stores the new page, and the next open with no extra
        // returns to 623.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(623, pager(open(null)).getCurrentItem());
    }

    @Test
    public void floatingButtonTogglesTheToolbarAndKeepsWhereItWasDragged() {
        PageViewActivity viewer = open("5");
        View button = viewer.findViewById(R.id.moveableFloatingBtn);
        View toolbar = viewer.findViewById(R.id.toolbar_pageView);
        // The toolbar starts hidden. The first tap shows it at translation 0, and the second
        // slides it up by its own height.
        assertEquals(View.GONE, toolbar.getVisibility());
        Touch.tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(0f, toolbar.getTranslationY(), 0);
        Touch.tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);
        // The height is checked as nonzero so the -height assertion cannot pass trivially with an
        // unmeasured toolbar.
        assertNotEquals(0, toolbar.getHeight());

        // Dragging from (10, 10) by (100, 200) leaves the button at x 100, y 200, and the toolbar
        // stays hidden because a drag does not count as a tap.
        Touch.swipe(button, 10, 10, 100, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, button.getX(), 0);
        assertEquals(200f, button.getY(), 0);
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);
        viewer.onBackPressed();
        // The dragged position is stored, so a newly opened viewer places the button at the same
        // coordinates.
        View again = open("5").findViewById(R.id.moveableFloatingBtn);
        assertEquals(100f, again.getX(), 0);
        assertEquals(200f, again.getY(), 0);
    }

    @Test
    public void searchIconOpensSelectionAndClosesTheViewerRememberingThePage() {
        PageViewActivity viewer = open("5");
        // Item 717 is page 7. After the search icon is pressed, the viewer finishes and a later
        // open with no extra returns to 717.
        pager(viewer).setCurrentItem(717);
        viewer.findViewById(R.id.search_pageView).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
        assertEquals(717, pager(open(null)).getCurrentItem());
    }

    @Test
    public void shareAsksFirstThenOpensAChooser() {
        PageViewActivity viewer = open("5");
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        // The share item only shows a confirmation dialog, so no activity starts before the
        // positive button is pressed.
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
