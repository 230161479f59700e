/*
 * A ViewPager that pages vertically. Touch coordinates are swapped and scaled before ViewPager
 * sees them, so a vertical swipe drives its horizontal paging logic. VerticalPageTransformer then
 * draws the pages stacked vertically.
 */
package com.mimedex.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖向滑动的ViewPager: 交换触摸事件的x/y, 配合 {@link VerticalPageTransformer} 使用
 */
public class XVerticalViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public XVerticalViewPager(Context context) {
        super(context);
    }

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标, 事件还要分发给子View
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * 交换x/y, 按宽高比例缩放, 使手指移动距离与页面移动距离一致
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // On a 400x800 view, a touch at (100, 600) becomes (600/800*400, 100/400*800) = (300,
            // 200). A zero width or height leaves the event unchanged.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }
}
