/*
 * Binds the empty-state views of EmptyDdqVH for ButterKnife: bind finds each of three required
 * views by id under source, casts it and stores it in the holder's matching field, and unbind
 * nulls those same fields. Each "field '...'" string names the field a missing view was meant for.
 */
package com.mimedex.shoppingguide.page.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1307049.R;

public class EmptyDdqVH$$ViewBinder<T extends EmptyDdqVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Empty Reminder's Base's View
        target.relative_empty_base = finder.castView(finder
                .findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'"),
                R.id.relative_empty_base, "field 'relative_empty_base'");
        // Empty Reminder's Img
        target.img_empty_reminder = finder.castView(finder
                .findRequiredView(source, R.id.img_empty_reminder, "field 'img_empty_reminder'"),
                R.id.img_empty_reminder, "field 'img_empty_reminder'");
        // Empty Reminder's Tv
        target.tv_empty_reminder = finder.castView(finder
                .findRequiredView(source, R.id.tv_empty_reminder, "field 'tv_empty_reminder'"),
                R.id.tv_empty_reminder, "field 'tv_empty_reminder'");
    }

    /**
     * Drops the three view references that bind set, so the holder keeps no views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.relative_empty_base = null;
        target.img_empty_reminder = null;
        target.tv_empty_reminder = null;
    }
}
