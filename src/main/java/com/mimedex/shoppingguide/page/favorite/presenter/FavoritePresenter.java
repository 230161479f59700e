/*
 * initData must come before loadData, which uses the activity and the loader that initData sets.
 */
package com.mimedex.shoppingguide.page.favorite.presenter;

public interface FavoritePresenter {

    /** Sets up the list and the manage bar, once the views are bound. */
    void initData();

    /** Shows the user's favorites, or the not-logged-in layout: 70002 first load, 70001 refresh. */
    void loadData(int code);
}
