/*
 * Binds a list of QuranData rows to inflated base_list_row views for a RecyclerView. The adapter
 * holds the caller's list itself, so a caller that changes that list, as BookMarkActivity does
 * after saving, must call notifyDataSetChanged for the rows to follow.
 */
package taj.zub.kanzuleman.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taj.zub.kanzuleman.DataBase.Data.QuranData;
import taj.zub.kanzuleman.R;

/**
 * A row per para, surah or bookmark: its Arabic and English titles and its page.
 */
public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.MyViewHolder> {
    /**
     * Item count and row contents are read straight from this list at bind time.
     */
    private final List<QuranData> list;
    private final Context context;

    public BaseAdapter(List<QuranData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Looks up the three text views once per inflated row, so binding only has to set text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView arabicTitle, englishTitle, pageNumber;

        public MyViewHolder(View view) {
            super(view);
            arabicTitle = view.findViewById(R.id.arabic_title_row);
            englishTitle = view.findViewById(R.id.english_title_row);
            pageNumber = view.findViewById(R.id.page_number_row);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.base_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuranData data = list.get(position);
        holder.arabicTitle.setText(data.getArabicTitle());
        holder.englishTitle.setText(data.getEnglishTitle());
        // The page number is stored as a String, so it is shown as text rather than taken as a
        // resource id.
        holder.pageNumber.setText(data.getPageNumber());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
