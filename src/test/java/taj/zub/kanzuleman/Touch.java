package taj.zub.kanzuleman;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A finger on the screen: touch events sent through a view as the framework sends them.
 */
class Touch {

    /** Down at (x, y), up at (x + dx, y + dy), in the view's own coordinates. */
    static void swipe(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    static void tap(View view) {
        swipe(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, 0);
    }

    static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        swipe(list, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0, 0);
    }
}
