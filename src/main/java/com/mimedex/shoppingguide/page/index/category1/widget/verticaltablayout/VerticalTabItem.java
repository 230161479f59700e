package com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.category2.widget.verticaltablayout.CheckableTabItem;

/**
 * 左侧竖向分类列表条目, 选中时白底强调色文字
 */
public class VerticalTabItem extends CheckableTabItem {

    private final TextView tvTitle;
    /**
     * Starts false, so a new item draws unchecked.
     */
    private boolean checked;

    public VerticalTabItem(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setSingleLine(true);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Paints the unchecked colours now, because setChecked(false) on a new item is a no-op and
        // would not repaint.
        refreshLook();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        // Repaints only on a real change, so checking all items on every selection touches just
        // the two that flip.
        if (this.checked != checked) {
            this.checked = checked;
            refreshLook();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshLook() {
        setBackgroundColor(ContextCompat.getColor(getContext(), checked ? R.color.color_white : R.color.color_tab_bac));
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.color_accent : R.color.color_text));
    }
}
