/*
 * Opens the selection screen from the splash start button and checks both index lists. The para
 * list must hold 30 rows and the surah list 114. Tapping a row sends touch events through the list
 * and returns the intent it started. The intent's PAGE_NO value is checked, and for the para row
 * it is also used to open the viewer at the matching pager item.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.Activities.SelectionActivity;
import taj.zub.kanzuleman.Activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so the lists are filled before their adapters are counted.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static Intent tap(SelectionActivity selection, int listId, int position) {
        Touch.tapRow(selection.findViewById(listId), position);
        // Returns the intent the row tap started, or null if the tap started nothing.
        return shadowOf(selection).getNextStartedActivity();
    }

    @Test
    public void tappingAParaOrSurahOpensItsPage() {
        SplashActivity splash = SplashActivityTest.launch();
        splash.findViewById(R.id.start_btn_Home).performClick();
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView paras = selection.findViewById(R.id.recycler_view_para);
        assertEquals(30, paras.getAdapter().getItemCount());
        assertEquals(114, ((RecyclerView) selection.findViewById(R.id.recycler_view_surah)).getAdapter().getItemCount());

        // Para row 1 maps to page "21", which the viewer shows at item 703 (724 − 21).
        Intent para = tap(selection, R.id.recycler_view_para, 1);
        assertEquals("21", para.getStringExtra("PAGE_NO"));
        PageViewActivity viewer = Robolectric.buildActivity(PageViewActivity.class, para).setup().get();
        assertEquals(703, PageViewActivityTest.pager(viewer).getCurrentItem());
        // Surah row 1 maps to page "3".
        assertEquals("3", tap(selection, R.id.recycler_view_surah, 1).getStringExtra("PAGE_NO"));
    }
}
