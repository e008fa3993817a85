/*
 * Covers the splash screen. A paused executor replaces the AsyncTask executor, so the database
 * seeding can be held back and run at a chosen moment. launch, which the other test classes use,
 * builds the splash and advances the main looper past the panel delay. The tests cover one-time
 * seeding behind a progress dialog, the timing of the panels, the persisted language choice, and
 * the intents the buttons start.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.Activities.SelectionActivity;
import taj.zub.kanzuleman.Activities.SplashActivity;
import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Background tasks queue here until runAll is called, which lets the test see the progress
     * dialog before seeding finishes.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // Every AsyncTask started during the test goes to the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three simulated seconds passes the splash delay, so the buttons and panels are visible
        // when the caller gets the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void firstLaunchSeedsTablesOnceWithTheAyatBehindAProgressDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Runs the queued seeding work. Idling the main looper then runs the completion step that
        // dismisses the dialog.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A second launch queues no task (runAll returns 0), so the tables are seeded only once.
        assertEquals(0, background.runAll());
        DatabaseHelper db = new DatabaseHelper(splash);
        assertEquals(30, db.getParasCount());
        assertEquals(7, db.getAyatCount());
        List<QuranData> surahs = db.getAllSurah();
        assertEquals(114, surahs.size());
        // Index 67 is the 68th surah, stored with page number "511".
        assertEquals("68", surahs.get(67).getIndexNumber());
        assertEquals("511", surahs.get(67).getPageNumber());
        db.close();
    }

    @Test
    public void panelsAppearAfterTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 s the panel is still invisible. After 200 ms more (2.1 s), all four panels are
        // visible, so the switch happens in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btns_pannel_layout_home).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int id : new int[]{R.id.btns_pannel_layout_home, R.id.language_pannel_layout_home,
                R.id.all_rights_title, R.id.inAppPanel}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
    }

    @Test
    public void languageSwitchRetitlesAndIsSelectedOnTheNextStart() {
        SplashActivity splash = launch();
        Spinner spinner = splash.findViewById(R.id.spLanguage);
        Button continueBtn = splash.findViewById(R.id.continue_btn_Home);
        // Spinner position 1 gives English labels and position 0 gives Urdu ones, and the change
        // is applied after the main looper runs.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Continue", continueBtn.getText().toString());
        assertEquals("Lifetime", ((TextView) splash.findViewById(R.id.lifeTimeBtn)).getText().toString());
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("جاری رکھیں", continueBtn.getText().toString());
        assertEquals("جملہ حقوق محفوظ ہیں", ((TextView) splash.findViewById(R.id.all_rights_title)).getText().toString());

        // A new launch selects the last chosen language, position 0, and shows the matching button
        // text.
        SplashActivity next = launch();
        assertEquals(0, ((Spinner) next.findViewById(R.id.spLanguage)).getSelectedItemPosition());
        assertEquals("جاری رکھیں", ((Button) next.findViewById(R.id.continue_btn_Home)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreensAndStoreLinks() {
        SplashActivity splash = launch();
        // Discards the intent the splash started on its own after the delay, so the next call
        // returns the one started by the button.
        shadowOf(splash).getNextStartedActivity();
        LinearLayout buttons = splash.findViewById(R.id.btns_pannel_layout_home);
        splash.findViewById(R.id.continue_btn_Home).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), intent.getComponent().getClassName());
        // Continue passes no extras, so the viewer opens at its saved page.
        assertEquals(null, intent.getExtras());
        splash.findViewById(R.id.start_btn_Home).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Children 3 and 4 of the button panel open store web links. Child 2 is the download
        // button used in DownloadTest.
        buttons.getChildAt(3).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(splash).getNextStartedActivity().getDataString());
        buttons.getChildAt(4).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=taj.zub.kanzuleman", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
