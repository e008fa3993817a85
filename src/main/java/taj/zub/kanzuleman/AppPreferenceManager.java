package taj.zub.kanzuleman;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, such as the downloaded-book flag. App hands it its context at start.
 */
public class AppPreferenceManager {
    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("kanzuleman_app", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
