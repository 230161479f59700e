/*
 * Connects the fragment's seven view fields to views in its layout and releases them again. bind
 * looks each id up in source through the Finder and casts the view to the field's declared type.
 * unbind nulls exactly the same fields, so a field added to or removed from one method must be
 * matched in the other.
 */
package com.mimedex.shoppingguide.page.index.category1;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1307049.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T fg, Object source) {
        // The description string names the field, so the error raised when an id is missing from
        // the layout says which binding failed.
        fg.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        fg.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
        fg.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        fg.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"), R.id.linear_category_base, "field 'linearCategoryBase'");
        fg.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        fg.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        fg.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T fg) {
        // Clearing the references lets the old views be collected once the fragment's view is
        // destroyed while the fragment object itself lives on.
        fg.linearSearchKeywordBac = null;
        fg.tvSearch = null;
        fg.linearLoading = null;
        fg.linearCategoryBase = null;
        fg.linearErrorReload = null;
        fg.tvNetErrorGoNetSetting = null;
        fg.btnErrorReload = null;
    }
}
