/*
 * Contract for the rounds page: one call fetches the rounds and builds their pages.
 */
package com.mimedex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    /** Loads the rounds into the indicator over the pages of their goods. */
    void loadData();
}
