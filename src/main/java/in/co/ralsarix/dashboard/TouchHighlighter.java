/*
 * Tracks a group of views and acts as their shared touch listener, swapping drawable backgrounds
 * on each touch. Views join through addView, which also installs this listener. onTouch repaints
 * the touched view and, on every action except release, every other registered view, then hands
 * the event to the view itself. ColorTouchHighlighter reads the same state through the protected
 * getters.
 */
package in.co.ralsarix.dashboard;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the touched view of a group one background and every other view of the group
 * the other background.
 */
public class TouchHighlighter implements View.OnTouchListener {
    /**
     * Both are drawable resource ids, resolved with ContextCompat.getDrawable on each touch.
     */
    private final int normalBackground;
    private final int pressedBackground;
    private final List<View> views;

    public TouchHighlighter(int normalBackground, int pressedBackground) {
        this.normalBackground = normalBackground;
        this.pressedBackground = pressedBackground;
        this.views = new ArrayList<>();
    }

    protected final int getNormalBackground() {
        return this.normalBackground;
    }

    /**
     * setOnTouchListener replaces any listener the view already had. Adding the same view twice
     * stores it twice, which only makes the loop repaint it twice.
     */
    public final void addView(View view) {
        this.views.add(view);
        view.setOnTouchListener(this);
    }

    protected final int getPressedBackground() {
        return this.pressedBackground;
    }

    protected final List<View> getViews() {
        return this.views;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event != null && event.getAction() == 1) {
            v.setBackground(ContextCompat.getDrawable(v.getContext(), this.pressedBackground));
        } else {
            v.setBackground(ContextCompat.getDrawable(v.getContext(), this.normalBackground));
            Iterator<View> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                View view = iterator.next();
                if(!Intrinsics.areEqual(view, v)) {
                    view.setBackground(ContextCompat.getDrawable(v.getContext(), this.pressedBackground));
                }
            }
        }

        // Passing the event to the view's own onTouchEvent keeps its normal press and click
        // handling. Its return value tells Android whether the event was consumed.
        return v.onTouchEvent(event);
    }
}
