/*
 * Lists the widgets an order search presenter drives: host activity, order number input, search
 * button, and the loading layout with its progress message.
 */
package com.mimedex.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search screen (MyOrderSearchActivity).
 */
public interface OrderSearchView {

    BaseActivity getBaseActivity();

    CleanableEditText getOrderNoInput();

    LinearLayout getSearchButton();

    LinearLayout getLoadingLayout();

    TextView getProgressMessage();
}
