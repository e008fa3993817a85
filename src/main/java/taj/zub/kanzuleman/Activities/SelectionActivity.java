/*
 * Opens the database, loads the para and surah rows, and fills two lists with them through
 * BaseAdapter. Each list keeps its own row list so that a tapped position maps back to the row it
 * shows. The tap starts PageViewActivity with that row's page number as the PAGE_NO extra.
 */
package taj.zub.kanzuleman.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taj.zub.kanzuleman.Adapters.BaseAdapter;
import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.DataBase.DatabaseHelper;
import taj.zub.kanzuleman.R;
import taj.zub.kanzuleman.utils.RecyclerTouchListener;

/**
 * The 30 paras and 114 surahs that the splash seeds; a tap opens the viewer at that item's page.
 */
public class SelectionActivity extends AppCompatActivity {
    /**
     * Opened in onCreate before either list is filled, and both reads go through it.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        db = new DatabaseHelper(this);
        showList(findViewById(R.id.recycler_view_para), db.getAllParas());
        showList(findViewById(R.id.recycler_view_surah), db.getAllSurah());
    }

    /**
     * Sets up one list. The click listener captures the final list, so it must be the same list
     * the adapter shows, or a tapped position would point at another row.
     */
    private void showList(RecyclerView recyclerView, final List<QuranData> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseAdapter(list, this));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), PageViewActivity.class);
                intent.putExtra("PAGE_NO", list.get(position).getPageNumber());
                startActivity(intent);
            }

            // Long presses are received but do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}
