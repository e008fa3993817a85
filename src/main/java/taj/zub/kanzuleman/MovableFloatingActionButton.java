/*
 * Handles its own touches. A press records where the finger went down and the offset to the
 * button's corner. Each move places the button at the finger plus that offset, kept within the
 * parent. A lift counts as a click when the finger moved less than the tolerance on both axes.
 */
package taj.zub.kanzuleman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round button the reader drags around the page. A touch that ends where it began is a click.
 */
public class MovableFloatingActionButton extends AppCompatImageButton implements View.OnTouchListener {
    /**
     * Measured in raw screen pixels; a lift less than 10 px from the press on each axis is a
     * click.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;
    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // Example: with the button at x 40 and a press at raw x 100, dX is -60, so a move
                // to raw 150 puts the button at 90.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Kept inside the parent.
                View parent = (View) view.getParent();
                // Clamped between 0 and the parent width minus the button width, so with a parent
                // of 300 and a button of 56, x stays within 0 to 244.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), motionEvent.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), motionEvent.getRawY() + dY));
                view.setX(newX);
                view.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(motionEvent.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(motionEvent.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                // A drag is consumed without a click.
                return true;
            default:
                // Other actions, such as cancel, are not consumed and go on to the view's default
                // handling.
                return false;
        }
    }
}
