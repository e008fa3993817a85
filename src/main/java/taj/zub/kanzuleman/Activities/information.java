/*
 * Picks the title and text string resources for the page named by the PAGE_STATUS extra and shows
 * them in the two text views. SettingActivity inherits this screen unchanged, so both screens
 * accept the same five page names.
 */
package taj.zub.kanzuleman.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import taj.zub.kanzuleman.R;

/**
 * Shows the title and text of the page that PAGE_STATUS names: copyright here, and buyproducts,
 * moreapps, contact and about through SettingActivity.
 */
public class information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        TextView title = findViewById(R.id.info_title);
        TextView text = findViewById(R.id.info_text);
        // The extra is matched exactly and case-sensitively; a name outside these five cases sets
        // neither view and leaves both as the layout inflated them.
        switch (getIntent().getStringExtra("PAGE_STATUS")) {
            case "copyright":
                title.setText(R.string.title_copyright);
                text.setText(R.string.text_copyright);
                break;
            case "buyproducts":
                title.setText(R.string.title_buyproducts);
                text.setText(R.string.text_buyproducts);
                break;
            case "moreapps":
                title.setText(R.string.title_moreapps);
                text.setText(R.string.text_moreapps);
                break;
            case "contact":
                title.setText(R.string.title_contact);
                text.setText(R.string.text_contact);
                break;
            case "about":
                title.setText(R.string.title_about);
                text.setText(R.string.text_about);
                break;
        }
    }
}
