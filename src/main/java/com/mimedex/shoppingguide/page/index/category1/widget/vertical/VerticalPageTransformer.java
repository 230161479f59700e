/*
 * Turns ViewPager's horizontal page motion into vertical motion.
 */
package com.mimedex.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 将ViewPager的页面竖向排列: 抵消横向位移, 改为纵向位移
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1);
            // At position 0.5, translationX of minus half the width cancels the pager's own shift,
            // and translationY moves the page down half its height.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
