/*
 * Applies the same press logic as TouchHighlighter, but resolves both ids with
 * ContextCompat.getColor and paints them with setBackgroundColor, so the ids must name colour
 * resources.
 */
package in.co.ralsarix.dashboard;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** Same as {@link TouchHighlighter}, but the resources are colours instead of drawables. */
public final class ColorTouchHighlighter extends TouchHighlighter {
    public ColorTouchHighlighter(int normalBackground, int pressedBackground) {
        super(normalBackground, pressedBackground);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. On release the touched view takes the pressed colour.
        // On any other action, or a null event, the touched view takes the normal colour and every
        // other registered view takes the pressed colour.
        if(event != null && event.getAction() == 1) {
            v.setBackgroundColor(ContextCompat.getColor(v.getContext(), this.getPressedBackground()));
        } else {
            v.setBackgroundColor(ContextCompat.getColor(v.getContext(), this.getNormalBackground()));
            Iterator<View> iterator = this.getViews().iterator();

            while(iterator.hasNext()) {
                View view = iterator.next();
                if(!Intrinsics.areEqual(view, v)) {
                    view.setBackgroundColor(ContextCompat.getColor(v.getContext(), this.getPressedBackground()));
                }
            }
        }

        return v.onTouchEvent(event);
    }
}
