package taj.zub.kanzuleman;

import android.app.Application;

/**
 * Named in the manifest, so it starts before any screen and readies AppPreferenceManager.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferenceManager.init(this);
    }
}
