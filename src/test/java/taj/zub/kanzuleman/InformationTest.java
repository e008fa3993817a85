/*
 * Checks every information menu item of the page viewer. Each row of a table gives a menu item id,
 * the activity it should start, the PAGE_STATUS extra it should pass, and the title and body
 * strings that screen must show. The loop clicks each item, checks the started intent, builds the
 * screen from it and compares both text views.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taj.zub.kanzuleman.Activities.PageViewActivity;
import taj.zub.kanzuleman.Activities.information;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Test
    public void eachMenuItemOpensAScreenWithItsOwnText() {
        PageViewActivity viewer = PageViewActivityTest.open("5");
        Object[][] pages = {
                {R.id.action_copyright, information.class, "copyright", R.string.title_copyright, R.string.text_copyright},
                {R.id.action_buy, SettingActivity.class, "buyproducts", R.string.title_buyproducts, R.string.text_buyproducts},
                {R.id.action_more, SettingActivity.class, "moreapps", R.string.title_moreapps, R.string.text_moreapps},
                {R.id.action_contactus, SettingActivity.class, "contact", R.string.title_contact, R.string.text_contact},
                {R.id.action_aboutus, SettingActivity.class, "about", R.string.title_about, R.string.text_about}};
        for (Object[] page : pages) {
            // The same viewer is reused for every row, and each click's intent is consumed by
            // getNextStartedActivity before the next click.
            shadowOf(viewer).clickMenuItem((Integer) page[0]);
            Intent intent = shadowOf(viewer).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), intent.getComponent().getClassName());
            assertEquals(page[2], intent.getStringExtra("PAGE_STATUS"));
            // The activity is built from the started intent itself, so the screen picks its text
            // from the real PAGE_STATUS value.
            Activity screen = Robolectric.buildActivity(((Class<? extends Activity>) page[1]), intent).setup().get();
            assertEquals(screen.getString((Integer) page[3]), ((TextView) screen.findViewById(R.id.info_title)).getText().toString());
            assertEquals(screen.getString((Integer) page[4]), ((TextView) screen.findViewById(R.id.info_text)).getText().toString());
        }
    }
}
