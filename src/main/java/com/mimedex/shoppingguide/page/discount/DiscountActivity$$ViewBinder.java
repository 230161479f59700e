/*
 * Binds DiscountActivity's annotated view fields to views found by id in the given source, and
 * clears them again. bind looks up each id with findRequiredView, which fails with an error naming
 * the field when the layout lacks that id, and castView then casts the view to the field's
 * declared type. unbind sets the same seven fields back to null. The id and field pairs must match
 * the @Bind annotations in DiscountActivity, so a new binding needs a lookup here and a matching
 * reset in unbind.
 */
package com.mimedex.shoppingguide.page.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1307049.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // linear_left_back
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        // The quoted field name is used only in the error message when the view is absent or has
        // the wrong type.
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");

        // tv_title
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        // img_title
        view = finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
        target.img_title = finder.castView(view, R.id.img_title, "field 'img_title'");

        // linearErrorReload （网络异常重新加载相关控件）
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");

        // tvNetErrorGoNetSetting （去网络设置）
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");

        // btnErrorReload （重新加载）
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");

        // tab
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the bound views.
        target.linear_left_back = null;
        target.tv_title = null;
        target.img_title = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.tab = null;


    }
}
