/*
 * An EditText whose right compound drawable is a clear control kept in step with the text. Every
 * text change shows or hides the control. A tap released on it empties the field, which in turn
 * hides it.
 */
package com.mimedex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1307049.R;

/**
 * An EditText with a clear control at its end while it holds text: tapping the control empties it.
 */
public class CleanableEditText extends EditText {

    private Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, R.drawable.shape_clean_edit_clear);
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set
        // once to its own size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear(); // runs in the super constructor too, before clear is made
    }

    private void showClear() {
        if (clear != null) {
            Drawable[] drawables = getCompoundDrawables();
            // Slot 2 is the right one; the left, top and bottom drawables are kept as they are.
            setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clear : null, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The control counts as tapped when the finger lifts within its width of the right padding
        // edge; e.g. width 600, right padding 20 and control width 40 give x from 540 on.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the text runs onTextChanged, which removes the control.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
