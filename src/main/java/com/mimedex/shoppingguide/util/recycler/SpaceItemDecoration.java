/*
 * Converts the dp value to pixels once, in the constructor. Then, for every item, sets one edge of
 * its offsets according to the code and leaves the other edges at zero.
 */
package com.mimedex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The space around a list's items, by the list's code: 10018 (daily rush, under an app bar) puts it
 * above each item; 10026 (orders) keeps at least a hairline between items; the goods lists (10014,
 * 10015 and others) put it below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int code;
    private final int space;

    public SpaceItemDecoration(Context context, int code, int dp) {
        this.code = code;
        // Rounded to the nearest pixel with this context's density: 5 dp at density 1.5 gives 7.5
        // + 0.5, which casts to 8.
        this.space = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (code) {
            case 10018:
                outRect.top = space;
                break;
            case 10026:
                // Even a zero-dp space gives a 1-pixel gap here.
                outRect.bottom = Math.max(space, 1);
                break;
            default:
                outRect.bottom = space;
                break;
        }
    }
}
