/*
 * Wraps one private preferences file behind a singleton and stores every value as a string with
 * its own default. The remove-ads flag defaults to "0", the reading page to "1", and the button's
 * point to "0" and "0". Writes use apply, so the file is written in the background while reads see
 * the new value at once.
 */
package taj.zub.kanzuleman.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's saved values: the remove-ads flag, the reading page and the floating button's
 * place.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "kanzuleman_pref";
    private static final String KEY_REMOVE_ADS = "remove_ads";
    private static final String KEY_READING_PAGE = "reading_page";
    private static final String KEY_READING_POINT_X = "reading_point_x";
    private static final String KEY_READING_POINT_Y = "reading_point_y";

    private static SharedPrefManager mInstance;
    /**
     * The application context; it is also compared against to tell whether the cached instance
     * still belongs to the running application.
     */
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getmInstance(Context context) {
        // Bound to the running application; a new one (as each Robolectric test makes) gets its own.
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            // The application context, not the caller's, is kept, so the singleton holds no
            // activity.
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * "0" while ads are shown, "1" once they are removed.
     */
    public String getKeyRemoveAds() {
        return sharedPreferences.getString(KEY_REMOVE_ADS, "0");
    }

    public void setKeyRemoveAds(String removeAds) {
        sharedPreferences.edit().putString(KEY_REMOVE_ADS, removeAds).apply();
    }

    public String getReadingPage() {
        // Returns page "1" until a page has been saved.
        return sharedPreferences.getString(KEY_READING_PAGE, "1");
    }

    public void setReadingPage(String page) {
        sharedPreferences.edit().putString(KEY_READING_PAGE, page).apply();
    }

    public String getKeyReadingPointx() {
        // The coordinates are kept as strings like every other value here, so callers must convert
        // them; "0" is the default on both axes.
        return sharedPreferences.getString(KEY_READING_POINT_X, "0");
    }

    public void setKeyReadingPointx(String x) {
        sharedPreferences.edit().putString(KEY_READING_POINT_X, x).apply();
    }

    public String getKeyReadingPointy() {
        return sharedPreferences.getString(KEY_READING_POINT_Y, "0");
    }

    public void setKeyReadingPointy(String y) {
        sharedPreferences.edit().putString(KEY_READING_POINT_Y, y).apply();
    }
}
