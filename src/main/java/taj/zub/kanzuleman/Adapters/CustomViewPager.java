/*
 * Adds nothing to ViewPager; its two constructors let it be built in code or inflated from a
 * layout with attributes.
 */
package taj.zub.kanzuleman.Adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The page viewer's pager, as activity_page_view names it.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
