/*
 * Drives the bookmark screen through the page viewer. A helper taps the viewer's bookmark icon and
 * builds BookMarkActivity from the intent the viewer started for a result. One test saves a
 * bookmark, moves the viewer elsewhere, taps the saved row and feeds the result back to the
 * viewer. The other checks that empty remarks are refused and nothing is saved.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {

    /** Taps the viewer's bookmark icon and opens the screen it asks for. */
    private static BookMarkActivity openBookmarks(PageViewActivity viewer) {
        viewer.findViewById(R.id.bookmark_pageView).performClick();
        // The viewer starts the bookmark screen for a result, and that intent is used unchanged to
        // build the screen.
        ShadowActivity.IntentForResult request = shadowOf(viewer).getNextStartedActivityForResult();
        // 5 is the request code the viewer uses, and its result handler receives it back.
        assertEquals(5, request.requestCode);
        return Robolectric.buildActivity(BookMarkActivity.class, request.intent).setup().get();
    }

    @Test
    public void savedBookmarkIsListedAndTakesTheViewerBackToItsPage() {
        // The viewer is opened at page 100, so the bookmark records that page.
        PageViewActivity viewer = PageViewActivityTest.open("100");
        BookMarkActivity bookmarks = openBookmarks(viewer);
        ((EditText) bookmarks.findViewById(R.id.ayat_no)).setText("Ayat ul Kursi");
        bookmarks.findViewById(R.id.ok).performClick();
        // Lets main-looper work posted by the save run before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view_bookMarkList_dialog);
        assertEquals(1, list.getAdapter().getItemCount());

        // The viewer is moved away to item 500 first, so a later jump back to the bookmark is
        // visible.
        PageViewActivityTest.pager(viewer).setCurrentItem(500);
        bookmarks = openBookmarks(viewer);
        // Tapping row 0 sends real touch events through the list, so the RecyclerTouchListener
        // path is exercised rather than a direct call.
        Touch.tapRow(bookmarks.findViewById(R.id.recycler_view_bookMarkList_dialog), 0);
        assertTrue(bookmarks.isFinishing());
        Intent result = shadowOf(bookmarks).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(bookmarks).getResultCode());
        // The result is delivered by hand because Robolectric does not return activity results
        // between activities by itself.
        shadowOf(viewer).receiveResult(shadowOf(viewer).peekNextStartedActivity(), Activity.RESULT_OK, result);
        // 624 is the pager item for page 100. In these tests page p sits at item 724 − p (100 →
        // 624, 21 → 703).
        assertEquals(624, PageViewActivityTest.pager(viewer).getCurrentItem());
    }

    @Test
    public void emptyRemarksShowTheErrorAndSaveNothing() {
        BookMarkActivity bookmarks = openBookmarks(PageViewActivityTest.open("100"));
        // OK is pressed with the remarks field left empty.
        bookmarks.findViewById(R.id.ok).performClick();
        assertEquals("Enter Bookmark Remarks", ((EditText) bookmarks.findViewById(R.id.ayat_no)).getError().toString());
        // A fresh DatabaseHelper reads the stored bookmarks directly and is closed afterwards.
        DatabaseHelper db = new DatabaseHelper(bookmarks);
        assertEquals(0, db.getAllBookMarks().size());
        db.close();
    }
}
