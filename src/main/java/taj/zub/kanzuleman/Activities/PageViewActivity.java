/*
 * Displays a book of 724 page images in a swipeable pager. It opens at the page passed in the
 * intent, or else at the last saved reading page, and keeps the screen on while reading. Page
 * numbers and pager positions are mirrored (position = 724 - page), so page 1 sits at the last
 * position. A movable floating button toggles a toolbar and the search and bookmark icons; its
 * position is saved with the page and restored on the next start. The bookmark screen is opened
 * for a result, and the page number it returns moves the pager, while an ad banner loads only when
 * the remove-ads preference reads "0".
 */
package taj.zub.kanzuleman.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taj.zub.kanzuleman.Adapters.BaseAdapter;
import taj.zub.kanzuleman.Adapters.CustomViewPager;
import taj.zub.kanzuleman.Adapters.ViewPagerAdapter;
import taj.zub.kanzuleman.BookMarkActivity;
import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;
import taj.zub.kanzuleman.DataBase.SharedPrefManager;
import taj.zub.kanzuleman.MovableFloatingActionButton;
import taj.zub.kanzuleman.R;
import taj.zub.kanzuleman.SettingActivity;
import taj.zub.kanzuleman.constants.Constants;
import taj.zub.kanzuleman.utils.RecyclerTouchListener;

/**
 * This class is use to show Images in ViewPager.
 */
public class PageViewActivity extends AppCompatActivity implements View.OnClickListener {

    ViewPagerAdapter adapter;
    DatabaseHelper db;
    CustomViewPager viewPager;
    /**
     * Number of page images and the base of every page-to-position conversion, so changing it
     * changes which image each saved page number maps to.
     */
    int totalPages = 724;
    /**
     * Sized from totalPages when the field is initialised and filled by loadImageUrls with one URL
     * per page.
     */
    private String[] imageUrls = new String[totalPages];
    /**
     * Current page as a 1-based string, read from the intent or preferences and converted with
     * Integer.valueOf before use.
     */
    String pgNo = "1";
    /**
     * Overwritten by the remarks typed in the bookmark dialog before each insert.
     */
    String bookmarkTitle = "Bookmark Page no.";
    RelativeLayout mainLayout;
    Dialog gotoDialog;
    ImageView bookmark, search;
    Toolbar toolbar;
    Typeface typeface;
    MovableFloatingActionButton movableFloatingActionButton;
    /**
     * False means the toolbar and icons are collapsed; floatClick flips it through showFABMenu and
     * closeFABMenu.
     */
    boolean isFABOpen = false;
    private RecyclerView recyclerViewDialog;
    private List<QuranData> bookmarkList;
    private BaseAdapter bookmarkAdapter;


    /**
     * Stays null when the banner is skipped, which onDestroy checks before destroying it.
     */
    private AdView adView;

    /**
     * The ad, page number and adapter are set up before initialize, because initialize positions
     * the pager and saves the reading state, which needs both the adapter and the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_view);

        toolbar = findViewById(R.id.toolbar_pageView);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        changeStatusBarColor();
        // Any exception while reading the remove-ads flag or building the banner is swallowed,
        // leaving the screen without an ad.
        try {
            if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")) {
                loadBanner();
            }
        } catch (Exception e) {

        }

        db = new DatabaseHelper(this);
        viewPager = findViewById(R.id.cviewpager);
        Bundle extras = getIntent().getExtras();
        // An extras bundle takes precedence over the saved page; without one, the last page stored
        // by saveReadingPage is used.
        if (extras != null) {
            pgNo = extras.getString("PAGE_NO");
        } else {
            pgNo = SharedPrefManager.getmInstance(getApplicationContext()).getReadingPage();
        }
        // The adapter gets the reversed URL array, so position 0 shows the highest page.
        adapter = new ViewPagerAdapter(PageViewActivity.this, loadImageUrls());
        viewPager.setAdapter(adapter);
        screenAlwaysOn();
        initialize();
    }

    /**
     * Keeps the display awake while this window is showing; before Jelly Bean it also sets the
     * fullscreen flag.
     */
    private void screenAlwaysOn() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Creates a 50dp banner with the configured placement id, adds it to the banner container and
     * starts loading; all listener callbacks are empty, so load errors are ignored.
     */
    private void loadBanner() {

        adView = new AdView(this, Constants.ad_banner_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        linearLayout.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        adView.setAdListener(adListener);
        adView.loadAd();
    }

    /**
     * The banner is released before the superclass call; the null check covers runs where no ad
     * was created.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds "kanzuleman (n).jpg" under the base URL for n = 1..724, reverses the list and copies
     * it into imageUrls, so position i holds image 724 - i. For example, position 714 holds image
     * 10, which matches page 10 through totalPages - page.
     */
    private String[] loadImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            urls.add(Constants.bookPagesUrlZub + "kanzuleman (" + (i + 1) + ").jpg");
        }
        Collections.reverse(urls);
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = urls.get(i);
        }
        return imageUrls;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_copyright) {
            Intent intent = new Intent(PageViewActivity.this, information.class);
            intent.putExtra("PAGE_STATUS", "copyright");
            startActivity(intent);
        }
        if (id == R.id.action_buy) {
            Intent intent = new Intent(PageViewActivity.this, SettingActivity.class);
            intent.putExtra("PAGE_STATUS", "buyproducts");
            startActivity(intent);
        }
        if (id == R.id.action_more) {
            Intent intent = new Intent(PageViewActivity.this, SettingActivity.class);
            intent.putExtra("PAGE_STATUS", "moreapps");
            startActivity(intent);
        }
        if (id == R.id.action_contactus) {
            Intent intent = new Intent(PageViewActivity.this, SettingActivity.class);
            intent.putExtra("PAGE_STATUS", "contact");
            startActivity(intent);
        }
        if (id == R.id.action_aboutus) {
            Intent intent = new Intent(PageViewActivity.this, SettingActivity.class);
            intent.putExtra("PAGE_STATUS", "about");
            startActivity(intent);
        }
        // Share asks for confirmation first. Only the positive button builds a plain-text send
        // intent with a store link and shows a chooser, and if starting it throws, a short toast
        // appears instead. The negative button has no listener, so it only closes the dialog.
        if (id == R.id.action_share) {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(PageViewActivity.this);
            confirmDialog.setTitle("تصدیق");
            confirmDialog.setMessage("کیا آپ مثال کمپنی کا مستند قران کریم دوست احباب کو تجویز کرنا چاھیں گے؟");
            confirmDialog.setPositiveButton("ھاں", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "القران کریم (رنگین تجویدی)");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + "میں آپ کو مثال کمپنی کی مستند قران کریم(رنگین تجویدی) ایپ تجویز کرتا ھوں" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "quran.example.kanzuliman" + "\n\n");
                        PageViewActivity.this.startActivity(Intent.createChooser(i, "انتخاب کریں"));
                    } catch (Exception e) {
                        Toast.makeText(PageViewActivity.this, "تجویز", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            confirmDialog.setNegativeButton("نھیں", null);
            confirmDialog.show();
        }
        return super.onOptionsItemSelected(item);

    }


    private void initialize() {
        mainLayout = findViewById(R.id.page_View_layout);
        movableFloatingActionButton = findViewById(R.id.moveableFloatingBtn);

        // Restores the floating button to the coordinates saved by saveReadingPage; the stored
        // strings must parse as floats.
        movableFloatingActionButton.setX(Float.parseFloat(SharedPrefManager.getmInstance(getApplicationContext()).getKeyReadingPointx()));
        movableFloatingActionButton.setY(Float.parseFloat(SharedPrefManager.getmInstance(getApplicationContext()).getKeyReadingPointy()));

        search = findViewById(R.id.search_pageView);
        bookmark = findViewById(R.id.bookmark_pageView);
        search.setOnClickListener(this);
        bookmark.setOnClickListener(this);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/quran_majeed_fontt.ttf");

        // Converts the 1-based page to a pager position: page 1 gives 723 and page 724 gives 0.
        viewPager.setCurrentItem(totalPages - Integer.valueOf(pgNo));
        // Saving here records the opened page and button position even if the user leaves without
        // pressing back.
        saveReadingPage();
    }

    /**
     * Clears the translucent flag and asks the window to draw system bar backgrounds, which
     * setStatusBarColor needs; the colour itself is applied only on Lollipop and newer.
     */
    void changeStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_pageView:
                startActivity(new Intent(getApplicationContext(), SelectionActivity.class));
                // Finishing removes this screen, so going back from the selection screen does not
                // return to it. The page is saved first, as on back.
                saveReadingPage();
                finish();
                break;
            // Sends the current page number, derived back from the position, so the bookmark
            // screen can use it; request code 5 is matched in onActivityResult.
            case R.id.bookmark_pageView:
                Intent intent = new Intent(getApplicationContext(), BookMarkActivity.class);
                intent.putExtra("PAGE_NO", String.valueOf(totalPages - viewPager.getCurrentItem()));
                startActivityForResult(intent, 5);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request-5 result that carries an intent moves the pager to its "PAGE_NO", whatever
        // the result code; for example, "37" moves to position 687. A result with no intent leaves
        // the page unchanged.
        if (requestCode == 5 && data != null) {
            pgNo = data.getStringExtra("PAGE_NO");
            Toast.makeText(this, "done" + pgNo, Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(totalPages - Integer.valueOf(pgNo));
        }
    }

    /**
     * Builds a dialog that cannot be cancelled by back or an outside touch, and that both saves
     * the current page under typed remarks and lists the stored bookmarks.
     */
    private void bookmarkDialog() {
        gotoDialog = new Dialog(this);
        gotoDialog.setContentView(R.layout.custom_dialog);
        gotoDialog.setTitle("Custom Dialog");

        TextView heading = gotoDialog.findViewById(R.id.heading);
        TextView enterText = gotoDialog.findViewById(R.id.enter_text);
        TextView rangeHint = gotoDialog.findViewById(R.id.range_hint);
        heading.setTypeface(typeface, Typeface.BOLD);
        enterText.setTypeface(typeface, Typeface.BOLD);
        rangeHint.setTypeface(typeface);

        final EditText remarksInput = gotoDialog.findViewById(R.id.ayat_no);
        Button okButton = gotoDialog.findViewById(R.id.ok);
        Button cancelButton = gotoDialog.findViewById(R.id.cancel);
        gotoDialog.setCancelable(false);
        gotoDialog.setCanceledOnTouchOutside(false);

        // now that the dialog is set up, it's time to show it
        gotoDialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty remarks keep the dialog open with an error on the field. Otherwise the
                // current page number fills both of the first two arguments, the remarks fill both
                // titles, and "0" is passed last before a toast confirms the page.
                if (TextUtils.isEmpty(remarksInput.getText())) {
                    remarksInput.setError("Enter Bookmark Remarks");
                    remarksInput.requestFocus();
                } else {
                    bookmarkTitle = remarksInput.getText().toString();
                    gotoDialog.dismiss();
                    db.insertBookMark(String.valueOf(totalPages - viewPager.getCurrentItem()), String.valueOf(totalPages - viewPager.getCurrentItem()), bookmarkTitle, bookmarkTitle, "0");
                    Toast.makeText(PageViewActivity.this, "صفحہ " + (totalPages - viewPager.getCurrentItem()) + " یاداشت میں محفو ظ کردیا", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The list is a snapshot read from the database when the dialog is built, so a bookmark
        // added with OK does not appear until the dialog is built again.
        recyclerViewDialog = gotoDialog.findViewById(R.id.recycler_view_bookMarkList_dialog);
        bookmarkList = new ArrayList<>();
        bookmarkList.addAll(db.getAllBookMarks());

        bookmarkAdapter = new BaseAdapter(bookmarkList, PageViewActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewDialog.setLayoutManager(mLayoutManager);
        recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDialog.setAdapter(bookmarkAdapter);
        recyclerViewDialog.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerViewDialog, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Tapping a bookmark opens a new instance of this screen at that bookmark's page,
                // while this instance and its dialog stay on the back stack.
                Intent intent = new Intent(getApplicationContext(), PageViewActivity.class);
                intent.putExtra("PAGE_NO", bookmarkList.get(position).getPageNumber());
                intent.putExtra("PARA", bookmarkList.get(position).getArabicTitle());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Saves the page and button position, then finishes without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        saveReadingPage();
        finish();
    }

    /**
     * Stores the page as totalPages minus the position (position 714 is saved as "10") and the
     * button's x and y as strings, the format that onCreate and initialize read back.
     */
    private void saveReadingPage() {
        SharedPrefManager.getmInstance(getApplicationContext()).setReadingPage(String.valueOf(totalPages - viewPager.getCurrentItem()));
        SharedPrefManager.getmInstance(getApplicationContext()).setKeyReadingPointx(String.valueOf(movableFloatingActionButton.getX()));
        SharedPrefManager.getmInstance(getApplicationContext()).setKeyReadingPointy(String.valueOf(movableFloatingActionButton.getY()));
    }

    /**
     * Toggles on isFABOpen, tinting the tapped view blue when opening and transparent when
     * closing.
     */
    public void floatClick(View view) {

        if (!isFABOpen) {
            showFABMenu();
            view.setBackgroundTintList(view.getResources().getColorStateList(R.color.tcl_blue));
        } else {
            closeFABMenu();
            view.setBackgroundTintList(view.getResources().getColorStateList(R.color.tcl_transparent));
        }


    }

    /**
     * Makes the toolbar visible and slides it back to its resting offset, while search and
     * bookmark grow from zero height.
     */
    private void showFABMenu() {
        isFABOpen = true;
        toolbar.setVisibility(View.VISIBLE);
        toolbar.animate().translationY(0f).setInterpolator(new DecelerateInterpolator(2.0f));
        scaleView(search, 0f, 1f);
        scaleView(bookmark, 0f, 1f);
    }

    /**
     * Slides the toolbar up by its own height instead of hiding it, so it stays VISIBLE but off
     * screen. The icons shrink to zero height and stay that way because scaleView keeps the end
     * state.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f));
        scaleView(search, 1f, 0f);
        scaleView(bookmark, 1f, 0f);
    }


    /**
     * Scales only vertically over 500 ms, pivoting on the view's bottom edge so it grows upward or
     * collapses downward.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(500);
        v.startAnimation(anim);
    }

    /**
     * Opens a store listing with ACTION_VIEW; if no activity handles it, retries with this app's
     * own listing link.
     */
    public void moreApps(View view) {
        String packagename = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * Same fallback pattern as moreApps, for another listing.
     */
    public void moreApps1(View view) {
        String packagename = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=quran.example.quran15line")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * Same fallback pattern as moreApps, for another listing.
     */
    public void moreApps2(View view) {
        String packagename = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=quran.example.taleemulquran160")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

}
