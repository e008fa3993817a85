/*
 * Startup screen that fills the local SQLite tables on first launch and then reveals the language,
 * navigation and purchase controls. onCreate inserts fixed para and surah rows when the para count
 * is zero or less. If the ayat table is empty, it then parses a bundled JSON asset and lets an
 * AsyncTask insert it inside one transaction. After a 2000 ms delay the hidden panels fade and
 * scale in, and the language spinner relabels the visible texts through LocaleHelper. A separate
 * path hands a download to DownloadService, follows its progress through a ResultReceiver, unpacks
 * the archive with an UnZipTask and records completion in AppPreferenceManager.
 */
package taj.zub.kanzuleman.Activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taj.zub.kanzuleman.AdsManagerZub;
import taj.zub.kanzuleman.AppPreferenceManager;
import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;
import taj.zub.kanzuleman.DataBase.SharedPrefManager;
import taj.zub.kanzuleman.InAppActivity;
import taj.zub.kanzuleman.R;
import taj.zub.kanzuleman.constants.Constants;
import taj.zub.kanzuleman.services.DownloadService;
import taj.zub.kanzuleman.utils.LocaleHelper;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before gotoMain's runnable reveals the panels; it is static and not
     * final, so a change made anywhere applies to every instance of this activity.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Holds the AdsManagerZub built by the most recent tap on foryearInApp or lifetimeInApp; each
     * tap replaces it with a new object.
     */
    AdsManagerZub adsManagerZub;
    Spinner mLanguage;
    /**
     * Dialog for the download and unzip path. downloadAndOpenBook creates it, DownloadReceiver
     * moves and dismisses it, and UnZipTask.onPreExecute replaces it with a fresh one, so the
     * field always refers to the dialog made last.
     */
    ProgressDialog mProgressDialog;
    /**
     * Short-lived connecting dialog owned by showpD and hidepD; it stays null until showpD has run
     * once.
     */
    ProgressDialog pDialog;
    /**
     * Horizontal progress dialog for the ayat import; showpDialog creates it on the main thread,
     * getAyatParsing moves its bar, and hidepDialog closes it.
     */
    ProgressDialog progressDialog;
    /**
     * Adapter over the language_option string array; initialize selects an entry by its display
     * text, and UnZipTask notifies it after a successful unzip.
     */
    ArrayAdapter<String> mAdapter;
    ImageView bg;
    /**
     * Both lists are allocated only on the first-run seeding path in onCreate and are null
     * otherwise, so prepareParaData and prepareSurahData must never run before that allocation.
     */
    private List<QuranData> paraList;
    private List<QuranData> surahList;
    LinearLayout linearLayout, languageLayout, inappPanel;
    TextView title, languageTitle, removeAddTitle;
    Button continueBtn, startBtn, removeAdsYearBtn, removeAdsLifeBtn;

    /**
     * One helper serves the count checks, the seeding and the ayat import; each insert method
     * closes the database it obtained from it when it finishes.
     */
    DatabaseHelper db;

    /**
     * Order matters here: the seeding finishes before the layout views are looked up, and every
     * view must be bound before initialize and gotoMain touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        db = new DatabaseHelper(this);
        changeStatusBarColor();

        // A para count of zero or less is treated as a fresh install. Both tables are cleared
        // first, so surah rows already present are removed before the 114 are inserted again, then
        // 30 para and 114 surah rows are built in memory and written. This runs synchronously
        // inside onCreate.
        if (db.getParasCount() <= 0){
            db.deleteAllParas();
            db.deleteAllSurah();
            surahList = new ArrayList<>();
            paraList = new ArrayList<>();
            // The lists must exist before these calls, because each method appends straight to its
            // field.
            prepareParaData();
            prepareSurahData();
            // toArray fills and returns the passed array when it is large enough, which yields the
            // typed arrays the two insert methods take.
            QuranData a[] = new QuranData[surahList.size()];
            a = surahList.toArray(a);
            QuranData b[] = new QuranData[paraList.size()];
            b = paraList.toArray(b);
            // Paras are written before surahs. Each call runs its own transaction and closes the
            // database at the end, so the second call gets a writable database from the helper
            // again.
            getQuranParaParsing(b);
            getQuranSurahParsing(a);
        }

        // Bound before initialize because the spinner listener writes to these views and the
        // delayed runnable in gotoMain animates them.
        languageTitle = findViewById(R.id.language_title_home);
        continueBtn = findViewById(R.id.continue_btn_Home);
        startBtn = findViewById(R.id.start_btn_Home);
        linearLayout = findViewById(R.id.btns_pannel_layout_home);
        languageLayout = findViewById(R.id.language_pannel_layout_home);
        mLanguage = findViewById(R.id.spLanguage);
        title = findViewById(R.id.all_rights_title);
        bg = findViewById(R.id.bg_black_home);
        removeAdsYearBtn = findViewById(R.id.forYearBtn);
        removeAdsLifeBtn = findViewById(R.id.lifeTimeBtn);
        inappPanel = findViewById(R.id.inAppPanel);
        removeAddTitle = findViewById(R.id.removeAds_title_Home);

        // A stored value of "1" hides the purchase panel at once. gotoMain reveals it only for
        // "0", so for any other value the panel keeps the visibility given by the layout.
        if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("1")){
            inappPanel.setVisibility(View.GONE);
        }

        initialize();
        // The ayat import is checked on its own: when the table has no rows, fetchAyat parses the
        // bundled asset and imports it in the background, so this count alone decides whether the
        // import repeats on later launches.
        if (db.getAyatCount() <= 0){
            fetchAyat();
        }
    }

    /**
     * Fills the language spinner, preselects the saved language, wires the relabelling on change
     * and schedules the delayed reveal.
     */
    private void initialize() {
        mAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.language_option));
        mLanguage.setAdapter(mAdapter);
        // The saved locale code picks the entry by its display text: "en" gives English, "in"
        // gives Indonesian, and every other code falls to Spanish. These labels must match entries
        // of language_option exactly for getPosition to find them.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("en")) {
            mLanguage.setSelection(mAdapter.getPosition("English"));
        } else if (LocaleHelper.getLanguage(this).equalsIgnoreCase("in")) {
            mLanguage.setSelection(mAdapter.getPosition("Indonesian"));
        } else {
            mLanguage.setSelection(mAdapter.getPosition("Spanish"));
        }
        mLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The selected view is cast to TextView, which holds for the platform
            // simple_spinner_dropdown_item layout given to the adapter; the closed spinner's text
            // is recoloured on every selection.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ((TextView) mLanguage.getSelectedView()).setTextColor(getResources().getColor(R.color.tcl_yellow));
                Context context;
                Resources resources;
                // Only positions 0 and 1 change anything: 0 sets the "urdu" locale and 1 sets
                // "en". Any other position leaves every label as it is, and only the recolouring
                // above takes effect.
                switch (position) {
                    case 0:
                        context = LocaleHelper.setLocale(SplashActivity.this, "urdu");
                        // The seven texts are read from the resources of the Context that
                        // setLocale returns and pushed into the views one by one; this is how the
                        // new language reaches the screen without recreating the activity.
                        resources = context.getResources();
                        title.setText(resources.getString(R.string.text_all_rights));
                        languageTitle.setText(resources.getString(R.string.text_home_language));
                        continueBtn.setText(resources.getString(R.string.text_home_continue));
                        startBtn.setText(resources.getString(R.string.text_home_start));
                        removeAddTitle.setText(resources.getString(R.string.text_home_removeads));
                        removeAdsYearBtn.setText(resources.getString(R.string.text_home_removeads_year));
                        removeAdsLifeBtn.setText(resources.getString(R.string.text_home_removeads_life));
                        break;
                    case 1:
                        context = LocaleHelper.setLocale(SplashActivity.this, "en");
                        resources = context.getResources();
                        title.setText(resources.getString(R.string.text_all_rights));
                        languageTitle.setText(resources.getString(R.string.text_home_language));
                        continueBtn.setText(resources.getString(R.string.text_home_continue));
                        startBtn.setText(resources.getString(R.string.text_home_start));
                        removeAddTitle.setText(resources.getString(R.string.text_home_removeads));
                        removeAdsYearBtn.setText(resources.getString(R.string.text_home_removeads_year));
                        removeAdsLifeBtn.setText(resources.getString(R.string.text_home_removeads_life));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // gotoMain only posts a delayed runnable, so this catch sees only errors raised while
        // posting; anything thrown later inside run() is not caught here.
        try { gotoMain(); } catch (Exception ignore) { }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Posts one runnable to a Handler bound to the calling thread's Looper. When it fires after
     * SPLASH_TIME_OUT ms, each hidden group is made visible at zero alpha and zero scale and then
     * animated to full size.
     */
    private void gotoMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bg.setVisibility(View.VISIBLE);
                bg.setAlpha(0f);
                bg.setScaleX(0f);
                bg.setScaleY(0f);
                // The backdrop only reaches alpha 0.50 while the other groups reach 1.0; the
                // durations of 300, 350, 400, 350 and 450 ms stagger the groups so they finish one
                // after another.
                bg.animate().alpha(0.50f).scaleX(1.0f).scaleY(1.0f).setDuration(300).start();

                languageLayout.setVisibility(View.VISIBLE);
                languageLayout.setAlpha(0f);
                languageLayout.setScaleX(0f);
                languageLayout.setScaleY(0f);
                languageLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(350).start();

                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setAlpha(0f);
                linearLayout.setScaleX(0f);
                linearLayout.setScaleY(0f);
                linearLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).start();

                title.setVisibility(View.VISIBLE);
                title.setAlpha(0f);
                title.setScaleX(0f);
                title.setScaleY(0f);
                title.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(350).start();

                // The purchase panel appears only when the stored flag is exactly "0", the same
                // value that also triggers the purchase screen below.
                if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")) {
                    inappPanel.setVisibility(View.VISIBLE);
                    inappPanel.setAlpha(0f);
                    inappPanel.setScaleX(0f);
                    inappPanel.setScaleY(0f);
                    inappPanel.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(450).start();

                    // InAppActivity is launched in the same tick as the panel animation starts, so
                    // it opens over this screen while the panels are still growing.
                    startActivity(new Intent(getApplicationContext(), InAppActivity.class));
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * The status bar colour set through setStatusBarColor is painted only when the window draws
     * system bar backgrounds and is not translucent, hence the two flag changes; the colour call
     * itself is limited to API 21 and above, where the method exists.
     */
    void changeStatusBarColor() {
        Window window = this.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }

    /**
     * Inserts every para into quran_para inside one transaction, so all rows are committed
     * together instead of one commit per insert. It always returns null and the caller ignores the
     * result.
     */
    private String getQuranParaParsing(QuranData data[]){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        // One ContentValues is reused; each pass puts the same five keys, overwriting the previous
        // row's values, so every insert carries only the current item.
        ContentValues values = new ContentValues();
        for(int i=0;i<data.length;i++){
            values.put("index_number", data[i].getIndexNumber());
            values.put("page_number", data[i].getPageNumber());
            values.put("english_title", data[i].getEnglishTitle());
            values.put("arabic_title", data[i].getArabicTitle());
            values.put("down_available", data[i].getDownAvailable());
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a
            // rejected row is skipped without notice while the remaining rows still commit.
            sqLiteDatabase.insert("quran_para", null, values);
        }
        // setTransactionSuccessful must come before endTransaction; without it endTransaction
        // rolls every insert back.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        // Closing here means the next user of the helper must ask for a writable database again,
        // which the surah insert does straight after.
        sqLiteDatabase.close();
        return null;
    }

    /**
     * Same steps as the para insert but for quran_surah; the five column names are identical, so
     * both tables share one row layout.
     */
    private String getQuranSurahParsing(QuranData data[]){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        ContentValues values = new ContentValues();
        for(int i=0;i<data.length;i++){
            values.put("index_number", data[i].getIndexNumber());
            values.put("page_number", data[i].getPageNumber());
            values.put("english_title", data[i].getEnglishTitle());
            values.put("arabic_title", data[i].getArabicTitle());
            values.put("down_available", data[i].getDownAvailable());
            sqLiteDatabase.insert("quran_surah", null, values);
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        sqLiteDatabase.close();
        return null;
    }

    /**
     * Appends 114 fixed entries numbered 1 to 114 in order. Each one carries the number as an int
     * and as a string, then a numeric string, a Latin title, an Arabic-script title and "0" as the
     * last argument; the insert methods read them back through the QuranData getters.
     */
    private void prepareSurahData(){
        // The third string never decreases across the list: the first entry has "2", the third
        // jumps to "46", and near the end several entries share a value, e.g. 81 and 82 both have
        // "533".
        QuranData items1 = new QuranData(1, "1","2", "Al-Fatihah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u0627\u062a\u062d\u06c1", "0");
        surahList.add(items1);
        QuranData items2 = new QuranData(2, "2","3", "Al-Baqarah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0628\u0642\u0631\u06c1", "0");
        surahList.add(items2);
        QuranData items3 = new QuranData(3, "3","46", "Al-'Imran", "\u0633\u0648\u0631\u06c3  \u0627\u0670\u0644 \u0639\u0645\u0631\u0627\u0646", "0");
        surahList.add(items3);
        QuranData items4 = new QuranData(4, "4","70", "An-Nisa'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0633\u0627\u0621\u0650", "0");
        surahList.add(items4);
        QuranData items5 = new QuranData(5, "5","97", "Al-Ma'idah'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0627\u0626\u062f\u06c1", "0");
        surahList.add(items5);
        QuranData items6 = new QuranData(6, "6","116", "Al An'am", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0646\u0639\u0627\u0645", "0");
        surahList.add(items6);
        QuranData items7 = new QuranData(7, "7","137", "Al A'raf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0639\u0631\u0627\u0641", "0");
        surahList.add(items7);
        QuranData items8 = new QuranData(8, "8","160", "Al Anfal", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0646\u0641\u0627\u0644", "0");
        surahList.add(items8);
        QuranData items9 = new QuranData(9, "9","169", "At Tawbah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u0648\u0628\u06c1", "0");
        surahList.add(items9);
        QuranData items10 = new QuranData(10, "10","188", "Yunus", "\u0633\u0648\u0631\u06c3 \u06cc\u0648\u0646\u0633", "0");
        surahList.add(items10);
        QuranData items11 = new QuranData(11, "11","200", "Hud", "\u0633\u0648\u0631\u06c3 \u06be\u0648\u062f", "0");
        surahList.add(items11);
        QuranData items12 = new QuranData(12, "12","213", "Yusuf", "\u0633\u0648\u0631\u06c3 \u06cc\u0648\u0633\u0641", "0");
        surahList.add(items12);
        QuranData items13 = new QuranData(13, "13","225", "Ar Ra'd", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0631\u0651\u0639\u062f", "0");
        surahList.add(items13);
        QuranData items14 = new QuranData(14, "14","231", "Ibrahim", "\u0633\u0648\u0631\u06c3 \u0627\u0628\u0631\u0627\u06c1\u06cc\u0645", "0");
        surahList.add(items14);
        QuranData items15 = new QuranData(15, "15","236", "Al Hijr", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u062c\u0631", "0");
        surahList.add(items15);
        QuranData items16 = new QuranData(16, "16","241", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u062d\u0644", "0");
        surahList.add(items16);
        QuranData items17 = new QuranData(17, "17","255", "English Title", "\u0633\u0648\u0631\u06c3 \u0628\u0646\u06cc \u0627\u0633\u0631\u0627\u0626\u06cc\u0644", "0");
        surahList.add(items17);
        QuranData items18 = new QuranData(18, "18","265", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u06a9\u06be\u0641", "0");
        surahList.add(items18);
        QuranData items19 = new QuranData(19, "19","276", "English Title", "\u0633\u0648\u0631\u06c3 \u0645\u0631\u06cc\u0645", "0");
        surahList.add(items19);
        QuranData items20 = new QuranData(20, "20","282", "English Title", "\u0633\u0648\u0631\u06c3 \u0637\u06c1", "0");
        surahList.add(items20);
        QuranData items21 = new QuranData(21, "21","291", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0646\u0628\u06cc\u0627\u0621", "0");
        surahList.add(items21);
        QuranData items22 = new QuranData(22, "22","300", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u062c", "0");
        surahList.add(items22);
        QuranData items23 = new QuranData(23, "23","309", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0648\u0654\u0645\u0646\u0648\u0646", "0");
        surahList.add(items23);
        QuranData items24 = new QuranData(24, "24","316", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0651\u0648\u0631", "0");
        surahList.add(items24);
        QuranData items25 = new QuranData(25, "25","325", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u0631\u0642\u0627\u0646", "0");
        surahList.add(items25);
        QuranData items26 = new QuranData(26, "26","331", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0634\u0639\u0631\u0627\u0621", "0");
        surahList.add(items26);
        QuranData items27 = new QuranData(27, "27","340", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0645\u0644", "0");
        surahList.add(items27);
        QuranData items28 = new QuranData(28, "28","348", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u0635\u0635", "0");
        surahList.add(items28);
        QuranData items29 = new QuranData(29, "29","358", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0639\u0646\u06a9\u0628\u0648\u062a", "0");
        surahList.add(items29);
        QuranData items30 = new QuranData(30, "30","365", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0631\u0651\u0648\u0645", "0");
        surahList.add(items30);
        QuranData items31 = new QuranData(31, "31","371", "Al-Fatihah", "\u0633\u0648\u0631\u06c3 \u0644\u0642\u0645\u0627\u0646", "0");
        surahList.add(items31);
        QuranData items32 = new QuranData(32, "32","374", "Al-Baqarah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0633\u062c\u062f\u06c1", "0");
        surahList.add(items32);
        QuranData items33 = new QuranData(33, "33","377", "Al-'Imran", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u062d\u0632\u0627\u0628", "0");
        surahList.add(items33);
        QuranData items34 = new QuranData(34, "34","386", "An-Nisa'", "\u0633\u0648\u0631\u06c3 \u0633\u0628\u0627", "0");
        surahList.add(items34);
        QuranData items35 = new QuranData(35, "35","392", "Al-Ma'idah'", "\u0633\u0648\u0631\u06c3 \u0641\u0627\u0637\u0631", "0");
        surahList.add(items35);
        QuranData items36 = new QuranData(36, "36","397", "Al An'am", "\u0633\u0648\u0631\u06c3 \u06cc\u0670\u0633", "0");
        surahList.add(items36);
        QuranData items37 = new QuranData(37, "37","402", "Al A'raf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0635\u0651\u0627\u0641\u0627\u062a", "0");
        surahList.add(items37);
        QuranData items38 = new QuranData(38, "38","409", "Al Anfal", "\u0633\u0648\u0631\u06c3 \u0635", "0");
        surahList.add(items38);
        QuranData items39 = new QuranData(39, "39","413", "At Tawbah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0632\u0651\u0645\u0631", "0");
        surahList.add(items39);
        QuranData items40 = new QuranData(40, "40","421", "Yunus", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0648\u0654\u0645\u0646", "0");
        surahList.add(items40);
        QuranData items41 = new QuranData(41, "41","430", "Hud", "\u0633\u0648\u0631\u06c3 \u062d\u0670\u0645 \u0627\u0644\u0633\u062c\u062f\u06c1", "0");
        surahList.add(items41);
        QuranData items42 = new QuranData(42, "42","435", "Yusuf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0634\u0651\u0648\u0631\u06cc", "0");
        surahList.add(items42);
        QuranData items43 = new QuranData(43, "43","441", "Ar Ra'd", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0632\u0651\u062e\u0631\u0641", "0");
        surahList.add(items43);
        QuranData items44 = new QuranData(44, "44","447", "Ibrahim", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062f\u0651\u062e\u0627\u0646", "0");
        surahList.add(items44);
        QuranData items45 = new QuranData(45, "45","449", "Al Hijr", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062c\u0627\u062b\u06cc\u06c1", "0");
        surahList.add(items45);
        QuranData items46 = new QuranData(46, "46","453", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u062d\u0642\u0627\u0641", "0");
        surahList.add(items46);
        QuranData items47 = new QuranData(47, "47","457", "English Title", "\u0633\u0648\u0631\u06c3 \u0645\u062d\u0645\u062f", "0");
        surahList.add(items47);
        QuranData items48 = new QuranData(48, "48","461", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u062a\u062d", "0");
        surahList.add(items48);
        QuranData items49 = new QuranData(49, "49","464", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u062c\u0631\u0627\u062a", "0");
        surahList.add(items49);
        QuranData items50 = new QuranData(50, "50","467", "English Title", "\u0633\u0648\u0631\u06c3 \u0642", "0");
        surahList.add(items50);
        QuranData items51 = new QuranData(51, "51","469", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0630\u0651\u0627\u0631\u06cc\u0627\u062a", "0");
        surahList.add(items51);
        QuranData items52 = new QuranData(52, "52","472", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0637\u0651\u0648\u0631", "0");
        surahList.add(items52);
        QuranData items53 = new QuranData(53, "53","474", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0651\u062c\u0645", "0");
        surahList.add(items53);
        QuranData items54 = new QuranData(54, "54","476", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u0645\u0631", "0");
        surahList.add(items54);
        QuranData items55 = new QuranData(55, "55","479", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0631\u0651\u062d\u0645\u0646", "0");
        surahList.add(items55);
        QuranData items56 = new QuranData(56, "56","482", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0648\u0627\u0642\u0639\u06c3", "0");
        surahList.add(items56);
        QuranData items57 = new QuranData(57, "57","485", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u062f\u06cc\u062f", "0");
        surahList.add(items57);
        QuranData items58 = new QuranData(58, "58","489", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u062c\u0627\u062f\u0644\u06c1", "0");
        surahList.add(items58);
        QuranData items59 = new QuranData(59, "59","492", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u0634\u0631", "0");
        surahList.add(items59);
        QuranData items60 = new QuranData(60, "60","496", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0645\u062a\u062d\u0646\u06c1", "0");
        surahList.add(items60);
        QuranData items61 = new QuranData(61, "61","498", "Al-Fatihah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0635\u0641", "0");
        surahList.add(items61);
        QuranData items62 = new QuranData(62, "62","500", "Al-Baqarah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062c\u0645\u0639\u06c1", "0");
        surahList.add(items62);
        QuranData items63 = new QuranData(63, "63","501", "Al-'Imran", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0646\u0627\u0641\u0642\u0648\u06ba", "0");
        surahList.add(items63);
        QuranData items64 = new QuranData(64, "64","503", "An-Nisa'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u063a\u0627\u0628\u0646", "0");
        surahList.add(items64);
        QuranData items65 = new QuranData(65, "65","505", "Al-Ma'idah'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0637\u0651\u0644\u0627\u0642", "0");
        surahList.add(items65);
        QuranData items66 = new QuranData(66, "66","507", "Al An'am", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u0651\u062d\u0631\u06cc\u0645", "0");
        surahList.add(items66);
        QuranData items67 = new QuranData(67, "67","509", "Al A'raf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0644\u06a9", "0");
        surahList.add(items67);
        QuranData items68 = new QuranData(68, "68","511", "Al Anfal", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u0644\u0645", "0");
        surahList.add(items68);
        QuranData items69 = new QuranData(69, "69","513", "At Tawbah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062d\u0627\u0642\u06c1", "0");
        surahList.add(items69);
        QuranData items70 = new QuranData(70, "70","515", "Yunus", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0639\u0627\u0631\u062c", "0");
        surahList.add(items70);
        QuranData items71 = new QuranData(71, "71","517", "Hud", "\u0633\u0648\u0631\u06c3 \u0646\u0648\u062d", "0");
        surahList.add(items71);
        QuranData items72 = new QuranData(72, "72","519", "Yusuf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062c\u0646", "0");
        surahList.add(items72);
        QuranData items73 = new QuranData(73, "73","521", "Ar Ra'd", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0632\u0645\u0644", "0");
        surahList.add(items73);
        QuranData items74 = new QuranData(74, "74","522", "Ibrahim", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u062f\u062b\u0631", "0");
        surahList.add(items74);
        QuranData items75 = new QuranData(75, "75","524", "Al Hijr", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u06cc\u0627\u0645\u06c1", "0");
        surahList.add(items75);
        QuranData items76 = new QuranData(76, "76","525", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062f\u0651\u06be\u0631", "0");
        surahList.add(items76);
        QuranData items77 = new QuranData(77, "77","527", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a", "0");
        surahList.add(items77);
        QuranData items78 = new QuranData(78, "78","529", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0651\u0628\u0627", "0");
        surahList.add(items78);
        QuranData items79 = new QuranData(79, "79","530", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0651\u0627\u0632\u0639\u0627\u062a", "0");
        surahList.add(items79);
        QuranData items80 = new QuranData(80, "80","531", "English Title", "\u0633\u0648\u0631\u06c3 \u0639\u0628\u0633", "0");
        surahList.add(items80);
        QuranData items81 = new QuranData(81, "81","533", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u06a9\u0648\u06cc\u0631", "0");
        surahList.add(items81);
        QuranData items82 = new QuranData(82, "82","533", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0646\u0641\u0637\u0627\u0631", "0");
        surahList.add(items82);
        QuranData items83 = new QuranData(83, "83","534", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0635\u0637\u0641\u0641\u06cc\u0646", "0");
        surahList.add(items83);
        QuranData items84 = new QuranData(84, "84","535", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0646\u0634\u0642\u0627\u0642", "0");
        surahList.add(items84);
        QuranData items85 = new QuranData(85, "85","536", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0628\u0631\u0648\u062c", "0");
        surahList.add(items85);
        QuranData items86 = new QuranData(86, "86","537", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0637\u0627\u0631\u0642", "0");
        surahList.add(items86);
        QuranData items87 = new QuranData(87, "87","538", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u0639\u0644\u06cc\u0670", "0");
        surahList.add(items87);
        QuranData items88 = new QuranData(88, "88","538", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u063a\u0627\u0634\u06cc\u06c1", "0");
        surahList.add(items88);
        QuranData items89 = new QuranData(89, "89","539", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u062c\u0631", "0");
        surahList.add(items89);
        QuranData items90 = new QuranData(90, "90","540", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0628\u0644\u062f", "0");
        surahList.add(items90);
        QuranData items91 = new QuranData(91, "91","541", "Al-Fatihah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0634\u0645\u0633", "0");
        surahList.add(items91);
        QuranData items92 = new QuranData(92, "92","541", "Al-Baqarah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u06cc\u0644", "0");
        surahList.add(items92);
        QuranData items93 = new QuranData(93, "93","542", "Al-'Imran", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0636\u062d\u06cc\u0670", "0");
        surahList.add(items93);
        QuranData items94 = new QuranData(94, "94","542", "An-Nisa'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645 \u0646\u0634\u0631\u062d", "0");
        surahList.add(items94);
        QuranData items95 = new QuranData(95, "95","543", "Al-Ma'idah'", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u06cc\u0646", "0");
        surahList.add(items95);
        QuranData items96 = new QuranData(96, "96","543", "Al An'am", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0639\u0644\u0642", "0");
        surahList.add(items96);
        QuranData items97 = new QuranData(97, "97","544", "Al A'raf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u062f\u0631", "0");
        surahList.add(items97);
        QuranData items98 = new QuranData(98, "98","544", "Al Anfal", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0628\u06cc\u0646\u06c1", "0");
        surahList.add(items98);
        QuranData items99= new QuranData(99, "99","545", "At Tawbah", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0632\u0644\u0632\u0627\u0644", "0");
        surahList.add(items99);
        QuranData items100 = new QuranData(100, "100","545", "Yunus", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0639\u0627\u062f\u06cc\u0627\u062a", "0");
        surahList.add(items100);
        QuranData items101 = new QuranData(101, "101","545", "Hud", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0642\u0627\u0631\u0639\u06c1", "0");
        surahList.add(items101);
        QuranData items102 = new QuranData(102, "102","546", "Yusuf", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u062a\u06a9\u0627\u062b\u0631", "0");
        surahList.add(items102);
        QuranData items103 = new QuranData(103, "103","546", "Ar Ra'd", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0639\u0635\u0631", "0");
        surahList.add(items103);
        QuranData items104 = new QuranData(104, "104","546", "Ibrahim", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u06be\u0645\u0632\u06c1", "0");
        surahList.add(items104);
        QuranData items105 = new QuranData(105, "105","547", "Al Hijr", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u06cc\u0644", "0");
        surahList.add(items105);
        QuranData items106 = new QuranData(106, "106","547", "English Title", "\u0633\u0648\u0631\u06c3 \u0642\u0631\u06cc\u0634", "0");
        surahList.add(items106);
        QuranData items107 = new QuranData(107, "107","547", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0627\u0639\u0648\u0646", "0");
        surahList.add(items107);
        QuranData items108 = new QuranData(108, "108","547", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u06a9\u0648\u062b\u0631", "0");
        surahList.add(items108);
        QuranData items109 = new QuranData(109, "109","548", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u06a9\u0627\u0641\u0631\u0648\u0646", "0");
        surahList.add(items109);
        QuranData items110 = new QuranData(110, "110","548", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0635\u0631", "0");
        surahList.add(items110);
        QuranData items111 = new QuranData(111, "111","548", "English Title", "\u0633\u0648\u0631\u06c3 \u062a\u0628\u062a", "0");
        surahList.add(items111);
        QuranData items112 = new QuranData(112, "112","548", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0627\u062e\u0644\u0627\u0635", "0");
        surahList.add(items112);
        QuranData items113 = new QuranData(113, "113","549", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0641\u0644\u0642", "0");
        surahList.add(items113);
        // The last two entries both carry "549", so that column cannot identify a row on its own;
        // the number can.
        QuranData items114 = new QuranData(114, "114","549", "English Title", "\u0633\u0648\u0631\u06c3 \u0627\u0644\u0646\u0627\u0633", "0");
        surahList.add(items114);
    }

    /**
     * Appends 30 fixed entries numbered 1 to 30. The third string starts at "2" and mostly steps
     * by 18 (21, 39, 57, 75 ...), with a step of 19 at the start and 20 for the last two (489,
     * 509, 529). Every Arabic-script title here ends with a space, which is stored as written, so
     * exact-match queries on that column must include it.
     */
    private void prepareParaData(){
        QuranData items1 = new QuranData(1, "1", "2", "Alif Lam Meem", "\u0622\u0644\u0645 ", "0");
        paraList.add(items1);
        QuranData items2 = new QuranData(2, "2", "21", "Sayaqool", "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u0644\u064f ", "0");
        paraList.add(items2);
        QuranData items3 = new QuranData(3, "3", "39", "Tilkal Rusull", "\u062a\u0650\u0644\u0652\u0643\u064e \u0671\u0644\u0652\u0631\u064f\u0651\u0633\u064f\u0644 ", "0");
        paraList.add(items3);
        QuranData items4 = new QuranData(4, "4", "57", "Lan Tana Loo'", "\u0644\u064e\u0646\u0652 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627 ", "0");
        paraList.add(items4);
        QuranData items5 = new QuranData(5, "5", "75", "Wal Mohsanat", "\u0648\u064e\u0671\u0644\u0652\u0645\u064f\u062d\u0652\u0635\u064e\u0646\u064e\u0627\u062a\u064f ", "0");
        paraList.add(items5);
        QuranData items6 = new QuranData(6, "6", "93", "La Yuhibbullah", "\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u064f\u0651 \u0671\u0644\u0644\u0647\u064f ", "0");
        paraList.add(items6);
        QuranData items7 = new QuranData(7, "7", "111", "Wa Iza Samiu", "\u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u0627 ", "0");
        paraList.add(items7);
        QuranData items8 = new QuranData(8, "8", "129", "Wa Lau Annana", "\u0648\u064e\u0644\u064e\u0648\u0652 \u0623\u064e\u0646\u064e\u0651\u0646\u064e\u0627 ", "0");
        paraList.add(items8);
        QuranData items9 = new QuranData(9, "9", "147", "Qalal Malao", "\u0642\u064e\u0627\u0644\u064e \u0671\u0644\u0652\u0645\u064e\u0644\u064e\u0623\u064f ", "0");
        paraList.add(items9);
        QuranData items10 = new QuranData(10, "10", "165", "Wa A'lamu", "\u0648\u064e\u0671\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0627\u0652 ", "0");
        paraList.add(items10);
        QuranData items11 = new QuranData(11, "11", "183", "Yatazeroon", "\u064a\u064e\u0639\u0652\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u0646\u064e ", "0");
        paraList.add(items11);
        QuranData items12 = new QuranData(12, "12", "201", "Wa Mamin Da'abat", "\u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u0652 \u062f\u064e\u0622\u0628\u064e\u0651\u0629\u064d ", "0");
        paraList.add(items12);
        QuranData items13 = new QuranData(13, "13", "219", "Wa Ma Ubrioo", "\u0648\u064e\u0645\u064e\u0627 \u0623\u064f\u0628\u064e\u0631\u0650\u0651\u0626\u064f ", "0");
        paraList.add(items13);
        QuranData items14 = new QuranData(14, "14", "237", "Rubama", "\u0631\u064f\u0628\u064e\u0645\u064e\u0627 ", "0");
        paraList.add(items14);
        QuranData items15 = new QuranData(15, "15", "255", "Subhanallazi", "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0671\u0644\u064e\u0651\u0630\u0650\u0649 ", "0");
        paraList.add(items15);
        QuranData items16 = new QuranData(16, "16", "273", "Qal Alam", "\u0642\u064e\u0627\u0644\u064e \u0623\u064e\u0644\u064e\u0645\u0652 ", "0");
        paraList.add(items16);
        QuranData items17 = new QuranData(17, "17", "291", "Aqtarabo Linnasi", "\u0671\u0642\u0652\u062a\u064e\u0631\u064e\u0628\u064e \u0644\u0650\u0644\u0652\u0646\u064e\u0651\u0627\u0633\u0650 ", "0");
        paraList.add(items17);
        QuranData items18 = new QuranData(18, "18", "309", "Qadd Aflaha", "\u0642\u064e\u062f\u0652 \u0623\u064e\u0641\u0652\u0644\u064e\u062d\u064e ", "0");
        paraList.add(items18);
        QuranData items19 = new QuranData(19, "19", "327", "Wa Qalallazina", "\u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0671\u0644\u064e\u0651\u0630\u0650\u064a\u0646\u064e ", "0");
        paraList.add(items19);
        QuranData items20 = new QuranData(20, "20", "345", "A'man Khalaq", "\u0623\u064e\u0645\u064e\u0651\u0646\u0652 \u062e\u064e\u0644\u064e\u0642\u064e ", "0");
        paraList.add(items20);
        QuranData items21 = new QuranData(21, "21", "363", "Utlu Ma Oohi", "\u0627\u062a\u0652\u0644\u064f \u0645\u064e\u0627 \u0623\u064f\u0648\u062d\u0650\u064a\u064e ", "0");
        paraList.add(items21);
        QuranData items22 = new QuranData(22, "22", "381", "Wa Manyaqnut", "\u0648\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0651\u0642\u0652\u0646\u064f\u062a\u0652 ", "0");
        paraList.add(items22);
        QuranData items23 = new QuranData(23, "23", "399", "Wa Mali", "\u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u064a\u064e ", "0");
        paraList.add(items23);
        QuranData items24 = new QuranData(24, "24", "417", "An Nur", "\u0641\u064e\u0645\u064e\u0646\u0652 \u0623\u064e\u0638\u0652\u0644\u064e\u0645\u064f ", "0");
        paraList.add(items24);
        QuranData items25 = new QuranData(25, "25", "435", "Elahe Yuruddo", "\u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u064f\u0651 ", "0");
        paraList.add(items25);
        QuranData items26 = new QuranData(26, "26", "453", "Ha'a Meem", "\u062d\u0645 ", "0");
        paraList.add(items26);
        QuranData items27 = new QuranData(27, "27", "471", "Qala Fama Khatbukum", "\u0642\u064e\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u0652\u0628\u064f\u0643\u064f\u0645 ", "0");
        paraList.add(items27);
        QuranData items28 = new QuranData(28, "28", "489", "Qadd Sami Allah", "\u0642\u064e\u062f\u0652 \u0633\u064e\u0645\u0650\u0639\u064e \u0671\u0644\u0644\u0647\u064f ", "0");
        paraList.add(items28);
        QuranData items29 = new QuranData(29, "29", "509", "Tabarakallazi", "\u062a\u064e\u0628\u064e\u0627\u0631\u064e\u0643\u064e \u0671\u0644\u064e\u0651\u0630\u0650\u0649 ", "0");
        paraList.add(items29);
        QuranData items30 = new QuranData(30, "30", "529", "Amma Yatasa'aloon", "\u0639\u064e\u0645\u064e\u0651 \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0621\u064e\u0644\u064f\u0648\u0646\u064e\u064e\u0651 ", "0");
        paraList.add(items30);
    }

    /**
     * Public with one View parameter, the signature an XML android:onClick binding needs; it opens
     * PageViewActivity without calling finish, so the back key returns to this screen.
     */
    public void onContinueBtn(View view) {
        startActivity(new Intent(this, PageViewActivity.class));
    }

    /**
     * Same shape as onContinueBtn; it opens SelectionActivity and keeps this screen on the back
     * stack.
     */
    public void onStartBtn(View view) {
        startActivity(new Intent(this, SelectionActivity.class));
    }

    /**
     * Builds a new non-cancelable dialog on every call and shows it, so pDialog always refers to
     * the latest one; hidepD relies on this having run first.
     */
    private void showpD(){
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Connecting Server...");
        pDialog.setMessage("Waiting for Server Response...");
        pDialog.setCancelable(false);
        if (!pDialog.isShowing()){
            pDialog.show();
        }
    }

    /**
     * Dismisses only when the dialog is showing; it dereferences pDialog, so it needs showpD to
     * have run before it.
     */
    private void hidepD(){
        if (pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    /**
     * Same pattern as showpD: hidepDialog and getAyatParsing both use progressDialog, so
     * this must have run first.
     */
    private void showpDialog(){
        // The max of 100 is only a start value; getAyatParsing resets it to the array length once
        // the import begins.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Updating DataBase...");
        progressDialog.setTitle("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Only taps outside are blocked; unlike the other dialogs this one is not made
        // non-cancelable, so the back key can still close it.
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * AyatParser.onPostExecute calls this on the main thread after the background import returns.
     */
    private void hidepDialog(){
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Reads a whole asset into a String by sizing one buffer from available(), filling it with a
     * single read and decoding it as UTF-8. It returns null when opening or reading throws
     * IOException, and fetchAyat passes the result straight to the JSONArray constructor.
     */
    private String loadJSONFromAsset(String file) {
        try {
            InputStream is = getApplicationContext().getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The charset-name form of the String constructor declares
            // UnsupportedEncodingException, a subclass of IOException, so the catch below covers
            // it as well.
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the connecting dialog, relabels it and hides it again before the parser starts. The
     * asset text is parsed into a JSONArray here on the main thread, and only the database work
     * runs in AyatParser's background step.
     */
    private void fetchAyat(){
        showpD();
        // pDialog exists at this point only because showpD assigned it on the line above.
        pDialog.setMessage("Waiting for Data Response...");
        try {
            hidepD();
            // Malformed JSON throws JSONException here, before execute, so no task starts, no
            // progress dialog appears and the ayat table stays empty until the next launch tries
            // again.
            new AyatParser(getApplicationContext(), new JSONArray(loadJSONFromAsset("getAyat.json"))).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs on the background thread of AyatParser. Every object needs all nine keys,
     * because getString throws JSONException for a missing one and that lands in the catch below.
     */
    private String getAyatParsing(JSONArray jArray){
        // The bar's max becomes the array length and the loop sets progress to i before each
        // insert, so with 500 objects the bar ends at 499 of 500 just before onPostExecute closes
        // the dialog.
        try {
            progressDialog.setMax(jArray.length());
            // This local shadows the helper field, which is why the helper is reached through
            // this.db.
            SQLiteDatabase db = this.db.getWritableDatabase();
            db.beginTransaction();
            // As in the para insert, one ContentValues is refilled per row. The JSON key read
            // differs from the column written, e.g. "manzal_no" goes to manzil_number, "sajida_no"
            // to sajda_number and "sura_rakku_no" to surah_rokou_number.
            ContentValues values = new ContentValues();
            for(int i = 0; i < jArray.length(); i++) {
                progressDialog.setProgress(i);
                // Each element must be a JSONObject; any other value makes this cast throw
                // ClassCastException, which the JSONException catch below does not handle.
                JSONObject jObject = (JSONObject) jArray.get(i);
                // getString also returns numbers in their string form, so every value reaches
                // SQLite as a string, whether it was written as a number or a string in the asset.
                values.put("ayat_number", jObject.getString("ayat_no"));
                values.put("surah_number", jObject.getString("sura_no"));
                values.put("para_number", jObject.getString("para_no"));
                values.put("manzil_number", jObject.getString("manzal_no"));
                values.put("sajda_number", jObject.getString("sajida_no"));
                values.put("surah_ayat_number", jObject.getString("sura_ayat_no"));
                values.put("surah_rokou_number", jObject.getString("sura_rakku_no"));
                values.put("para_quarter_number", jObject.getString("para_quarter_no"));
                values.put("page_number", jObject.getString("page_no"));
                // Rows are inserted one by one inside the open transaction, so none is visible to
                // other readers until the commit below.
                db.insert("quran_ayat", null, values);
            }
            // The commit is reached only after every object has been read; a missing key leaves
            // the loop for the catch before this line.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (JSONException e) {
            // The error is printed and shown to the user as a toast with the exception message;
            // the method still returns null.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "Error: " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Builds an AdsManagerZub from the application context and this activity with false as the
     * third argument; lifetimeInApp differs only by passing true.
     */
    public void foryearInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this, false);
    }

    /**
     * Same construction as foryearInApp but with true, replacing whatever adsManagerZub held
     * before.
     */
    public void lifetimeInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this, true);
    }

    /**
     * Opens a store developer listing through ACTION_VIEW. When no installed activity can handle
     * that intent, startActivity throws ActivityNotFoundException and the catch opens this app's
     * own store details page instead.
     */
    public void onMoreAppsBtn(View view) {
        String appId = getPackageName();
        try{
            Intent appsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(appsIntent);
        } catch (ActivityNotFoundException Anf){
            // The fallback link is built from getPackageName, so it follows the application id
            // without any edit.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Opens this app's store details page, also built from getPackageName.
     */
    public void onRateUsBtn(View view) {
        String appId = getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
    }

    /**
     * Click entry point that starts the download flow for the book name held in
     * Constants.bookName.
     */
    public void downDataBtn(View view) {
        downloadAndOpenBook(Constants.bookName);
    }

    /**
     * Shows the download dialog before branching, so both paths must close it: the
     * already-downloaded path dismisses it at once, while the download path leaves that to
     * DownloadReceiver when progress reaches 100.
     */
    public void downloadAndOpenBook(String bookName) {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading data");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The intent is built outside the branch but only the download path fills and sends it.
        final Intent intent = new Intent(this, DownloadService.class);

        // The bookDownloadedZub flag is set only by UnZipTask.onPostExecute after a successful
        // unzip, so an interrupted download or a failed unzip leaves it false and the next tap
        // downloads again.
        if (!AppPreferenceManager.getBoolean(Constants.bookDownloadedZub, false)) {
            intent.putExtra("url", Constants.bookDownloadUrlZub);
            // The receiver is built with a Handler on the current main thread, so onReceiveResult
            // and its dialog updates run on that thread.
            intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
            // The book name travels both inside the receiver and as an extra, so the service and
            // the later UnZipTask see the same value.
            intent.putExtra(Constants.BOOK_NAME, bookName);
            startService(intent);
        } else {
            // The dialog was shown above only for a moment; it is closed before the book name is
            // handed on.
            mProgressDialog.dismiss();
            startBookActivity(bookName);
        }
    }

    /**
     * Only shows the book name as a toast; the string concatenation turns a null name into the
     * text "null".
     */
    private void startBookActivity(String bookName){
        Toast.makeText(this, ""+bookName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Carries the book name from the download request to UnZipTask; result codes other than
     * DownloadService.UPDATE_PROGRESS are ignored.
     */
    public class DownloadReceiver extends ResultReceiver {
        String bookName;
        public DownloadReceiver(Handler handler, String bookName) {
            super(handler);
            this.bookName = bookName;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // progress update sent by DownloadService
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // getInt returns 0 when the key is absent, so a report without "progress" sets the
                // bar back to zero; the dialog keeps the ProgressDialog default max of 100.
                int progress = resultData.getInt("progress");
                mProgressDialog.setProgress(progress);
                // A value of exactly 100 is the completion signal: the dialog closes and
                // extraction begins. Each report of 100 starts its own UnZipTask.
                if (progress == 100) {
                    mProgressDialog.dismiss();
                    new UnZipTask(bookName).execute();
                }
            }
        }
    }

    /**
     * Extracts the downloaded archive from the app files directory into that same directory on a
     * background thread, advancing progress once per file entry, then deletes the archive and
     * records the result in AppPreferenceManager.
     */
    private class UnZipTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Counts file entries only; directory entries never advance it.
         */
        private int progress = 0;
        /**
         * Set to the last directory created during extraction and printed to standard output; the
         * path stored on success is built separately in onPostExecute.
         */
        String unzippedDirectoryPath;
        String bookName;

        /**
         * The book name is kept for this task but the archive path it reads comes from Constants.
         */
        public UnZipTask(String bookName) {
            this.bookName = bookName;
        }

        /**
         * A new dialog replaces the download dialog in the shared field; DownloadReceiver has
         * already dismissed the old one before starting this task.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SplashActivity.this);
            mProgressDialog.setMessage("Updating data");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Two passes over one archive: a ZipFile pass to count entries, then a ZipInputStream pass
         * to write them. Any exception ends the whole extraction with false.
         */
        @Override
        protected synchronized Boolean doInBackground(Void... arg0) {
            String targetDirectoryPath = getFilesDir().getAbsolutePath() + "/";
            final String finalZipFile = getFilesDir().getAbsolutePath() + "/" + Constants.bookZipNameZub;
            try {
                // ZipFile.size() counts directories as well as files. An archive with 2 folders
                // and 40 files sets max to 42 and stores "42" under bookTotalPagesZub, while the
                // bar stops at 40.
                ZipFile zipFile = new ZipFile(finalZipFile);
                mProgressDialog.setMax(zipFile.size());
                AppPreferenceManager.setString(Constants.bookTotalPagesZub, String.valueOf(zipFile.size()));
                zipFile.close();
                // The stream is opened only after the ZipFile is closed, so the archive is never
                // held open twice at once.
                ZipInputStream zipIS = new ZipInputStream(new FileInputStream(finalZipFile));
                try {
                    // The canonical target ends with a separator so that a sibling folder whose
                    // name merely starts with the same text, such as "files2" beside "files", does
                    // not pass the prefix test below.
                    String canonicalTarget = new File(targetDirectoryPath).getCanonicalPath() + File.separator;
                    ZipEntry ze = null;
                    while ((ze = zipIS.getNextEntry()) != null) {
                        String zipEntryName = ze.getName();

                        // Entry names are joined to the target as written; the canonical check
                        // below resolves any "..", and only then is the path used.
                        String path = targetDirectoryPath + zipEntryName;

                        // skip entries that would land outside the target directory
                        if (!new File(path).getCanonicalPath().startsWith(canonicalTarget)) {
                            // Skipped entries write nothing and do not advance progress.
                            continue;
                        }

                        // Directory entries are created with mkdirs, which also builds missing
                        // parents; an existing folder does nothing, and each newly made one shows
                        // a toast through runOnUiThread.
                        if (ze.isDirectory()) {
                            File folder = new File(path);
                            if (!folder.isDirectory()) {
                                folder.mkdirs();
                                // Each new folder overwrites this field, so after extraction it
                                // holds the last directory made, not the first.
                                unzippedDirectoryPath = folder.getAbsolutePath();
                                System.out.println("unzippedDirectoryPath: " + unzippedDirectoryPath);
                                SplashActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SplashActivity.this, "Step 1 Completed Successfully", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            // Progress is advanced and published before the file is written, so
                            // the bar counts files started rather than finished.
                            progress++;
                            publishProgress(progress);
                            // Opened with append false, so a file of the same name is overwritten.
                            // Parent folders are not made here; a file entry whose folder was not
                            // created earlier makes this throw, ending the whole extraction in the
                            // catch below.
                            FileOutputStream fout = new FileOutputStream(path, false);
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipIS);
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout);
                            try {
                                byte[] buffer = new byte[1024];
                                int read = 0;
                                // ZipInputStream returns -1 at the end of the current entry, so
                                // this loop copies exactly one entry, and the bytes are written
                                // straight to fout.
                                while ((read = bufferedInputStream.read(buffer)) != -1) {
                                    fout.write(buffer, 0, read);
                                }
                                // closeEntry skips any unread bytes of this entry so the next
                                // getNextEntry starts at the following header.
                                zipIS.closeEntry();
                            } finally {
                                // The output file is closed even when the copy throws, before the
                                // exception reaches the outer catch.
                                fout.close();
                            }
                        }
                    }
                } finally {
                    // This finally runs whether extraction completed or threw, so the archive is
                    // deleted in both cases; the deletion is posted to the UI thread and may
                    // happen after doInBackground has returned.
                    zipIS.close();
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With the archive gone, the next attempt can only get a new copy
                            // through DownloadService.
                            new File(finalZipFile).delete();
                            Toast.makeText(SplashActivity.this, "Step 2 Completed Successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (final Exception e) {
                // Any exception from either pass is logged, shown as a toast through runOnUiThread
                // and turned into a false result for onPostExecute.
                Log.e("TAG", "Unzip exception", e);
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, "Unzip exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }

            // True is reached only when both passes and the finally block completed without an
            // exception.
            return true;
        }

        /**
         * Runs on the main thread with the result of doInBackground. On success it stores files
         * directory plus a fixed "/testtaleem" folder as the unzipped path, not
         * unzippedDirectoryPath, and sets the downloaded flag so downloadAndOpenBook skips the
         * service from then on.
         */
        @Override
        protected synchronized void onPostExecute(Boolean unzipSuccess) {
            mProgressDialog.dismiss();
            if (unzipSuccess) {
                AppPreferenceManager.setString(Constants.bookUnzippedDirectoryPathZub,
                        getFilesDir() + "/testtaleem");
                AppPreferenceManager.setBoolean(Constants.bookDownloadedZub, true);
                mAdapter.notifyDataSetChanged();
            } else {
                // On failure the flag stays false and the archive is already deleted, so a retry
                // goes through DownloadService again.
                Toast.makeText(SplashActivity.this, "Something went wrong in unzipping data, try again", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the main thread for each publishProgress call, so the bar moves from 1 up to the
         * number of file entries written.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.i("makemachine", "onProgressUpdate(): " + values[0]);
            mProgressDialog.setProgress(values[0]);
        }
    }

    /**
     * Wraps the ayat import: onPreExecute shows progressDialog on the main thread, doInBackground
     * inserts the array held in the field, and onPostExecute hides the dialog. fetchAyat starts it
     * with execute() and no arguments, so params is empty and the constructor's array is the only
     * input.
     */
    private class AyatParser extends AsyncTask<JSONArray , String , String> {
        private Context context;
        private JSONArray jArray;

        public AyatParser(Context context, JSONArray jArray){
            this.context = context;
            this.jArray = jArray;
        }

        /**
         * Runs before doInBackground, so progressDialog exists by the time getAyatParsing calls
         * setMax on it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showpDialog();
        }

        /**
         * Called on the main thread once the background step returns, whether or not the import
         * hit a JSONException, because getAyatParsing catches that itself.
         */
        @Override
        protected void onPostExecute(String parsedPage) {
            super.onPostExecute(parsedPage);
            hidepDialog();
        }

        /**
         * Ignores params and passes the array from the constructor; the null it returns is the
         * value onPostExecute receives.
         */
        @Override
        protected String doInBackground(JSONArray... params) {
            getAyatParsing(jArray);
            return null;
        }
    }
}
