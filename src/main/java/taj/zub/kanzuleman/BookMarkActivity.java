/*
 * Reads the page number passed in, shows it in a hint, and lists the saved bookmarks through
 * BaseAdapter over a list this activity owns. Saving inserts a bookmark row for that page and
 * reloads the list in place, so the same adapter shows the new row. Tapping a row returns its page
 * to the caller as RESULT_OK with PAGE_NO and closes the screen.
 */
package taj.zub.kanzuleman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import taj.zub.kanzuleman.Adapters.BaseAdapter;
import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;
import taj.zub.kanzuleman.utils.RecyclerTouchListener;

/**
 * Bookmarks for the page the viewer passes as PAGE_NO: saves it with the remarks typed, lists the
 * saved ones, and a tap on one hands its page back to the viewer.
 */
public class BookMarkActivity extends AppCompatActivity {
    DatabaseHelper db;
    /**
     * Kept as text; it is stored in the bookmark row and also shown in the hint and in the toast.
     */
    String pgNo;
    EditText remarksInput;
    /**
     * The adapter and the click listener share this one list object, so it is refilled rather than
     * replaced, which keeps positions in step with the rows shown.
     */
    private List<QuranData> bookmarkList = new ArrayList<>();
    private BaseAdapter bookmarkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        db = new DatabaseHelper(this);
        pgNo = getIntent().getStringExtra("PAGE_NO");

        TextView rangeHint = findViewById(R.id.range_hint);
        rangeHint.setText(getString(R.string.text_bookmark_page, pgNo));
        remarksInput = findViewById(R.id.ayat_no);
        Button okButton = findViewById(R.id.ok);
        Button cancelButton = findViewById(R.id.cancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookMark();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the default canceled result for the caller.
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view_bookMarkList_dialog);
        // Existing bookmarks come back ordered by id, oldest first.
        bookmarkList.addAll(db.getAllBookMarks());
        bookmarkAdapter = new BaseAdapter(bookmarkList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bookmarkAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent data = new Intent();
                data.putExtra("PAGE_NO", bookmarkList.get(position).getPageNumber());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * As the viewer's bookmark dialog: empty remarks show the error and save nothing.
     */
    private void saveBookMark() {
        if (TextUtils.isEmpty(remarksInput.getText())) {
            remarksInput.setError("Enter Bookmark Remarks");
            remarksInput.requestFocus();
        } else {
            String remarks = remarksInput.getText().toString();
            // The page fills both the index and the page columns, and the remarks fill both
            // titles, so a row shows the remarks in both title views and the page in the page
            // view; "0" fills down_available.
            db.insertBookMark(pgNo, pgNo, remarks, remarks, "0");
            // Reloads from the database rather than appending, so the list matches the stored
            // order, with the new row last.
            bookmarkList.clear();
            bookmarkList.addAll(db.getAllBookMarks());
            bookmarkAdapter.notifyDataSetChanged();
            // Clearing the input lets another bookmark be typed at once, because the screen stays
            // open after saving.
            remarksInput.setText("");
            Toast.makeText(this, "صفحہ " + pgNo + " یاداشت میں محفو ظ کردیا", Toast.LENGTH_SHORT).show();
        }
    }
}
