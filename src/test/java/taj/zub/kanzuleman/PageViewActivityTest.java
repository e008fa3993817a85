package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.Activities.SelectionActivity;
import taj.zub.kanzuleman.DataBase.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class PageViewActivityTest {

    static PageViewActivity open(String pageNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageViewActivity.class);
        if (pageNo != null) {
            intent.putExtra("PAGE_NO", pageNo);
        }
        return Robolectric.buildActivity(PageViewActivity.class, intent).setup().get();
    }

    static ViewPager pager(PageViewActivity viewer) {
        return viewer.findViewById(R.id.cviewpager);
    }

    @Test
    public void opensAtTheAskedOrSavedPageAndRemembersTheNewOne() {
        PageViewActivity viewer = open("21");
        assertEquals(703, pager(viewer).getCurrentItem());
        ImageView page = (ImageView) pager(viewer).getAdapter().instantiateItem(pager(viewer), 703);
        Object request = page.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(ReflectionHelpers.getField(request, "model").toString().endsWith("kanzuleman (21).jpg"));

        SharedPrefManager.getmInstance(viewer).setReadingPage("100");
        viewer = open(null);
        assertEquals(624, pager(viewer).getCurrentItem());
        pager(viewer).setCurrentItem(623);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(623, pager(open(null)).getCurrentItem());
    }

    @Test
    public void floatingButtonTogglesTheToolbarAndKeepsWhereItWasDragged() {
        PageViewActivity viewer = open("5");
        View button = viewer.findViewById(R.id.moveableFloatingBtn);
        View toolbar = viewer.findViewById(R.id.toolbar_pageView);
        assertEquals(View.GONE, toolbar.getVisibility());
        Touch.tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(0f, toolbar.getTranslationY(), 0);
        Touch.tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);
        assertNotEquals(0, toolbar.getHeight());

        Touch.swipe(button, 10, 10, 100, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, button.getX(), 0);
        assertEquals(200f, button.getY(), 0);
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);
        viewer.onBackPressed();
        View again = open("5").findViewById(R.id.moveableFloatingBtn);
        assertEquals(100f, again.getX(), 0);
        assertEquals(200f, again.getY(), 0);
    }

    @Test
    public void searchIconOpensSelectionAndClosesTheViewer() {
        PageViewActivity viewer = open("5");
        viewer.findViewById(R.id.search_pageView).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareAsksFirstThenOpensAChooser() {
        PageViewActivity viewer = open("5");
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
