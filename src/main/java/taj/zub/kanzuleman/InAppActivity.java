package taj.zub.kanzuleman;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The remove-ads offer that the splash opens while ads are on: a year or a lifetime purchase.
 */
public class InAppActivity extends AppCompatActivity {
    AdsManagerZub adsManagerZub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_panel);
    }

    public void foryearInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this, false);
    }

    public void lifetimeInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this, true);
    }
}
