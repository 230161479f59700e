/*
 * Sets up a goods list for a gather screen and hands paging, states, pull-to-refresh and the float
 * button to a GoodsListLoader. initList must run before loadData, because it creates the loader
 * that loadData calls. Subclasses differ only in the route and the loading text, which they pass
 * through the protected constructor.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.nine.NineGatherSnapView;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.Collections;

/**
 * 九块九凑单列表: the goods of the gather list named by the intent's tag.
 */
public class NineGatherGoodsListPresenter implements NineGatherPresenterContract {

    private final NineGatherSnapView view;
    private final String route;
    private final int loadingMessage;
    private GoodsListLoader loader;

    public NineGatherGoodsListPresenter(NineGatherSnapView view) {
        // By default, lists route nine/gather with the gather loading text.
        this(view, "nine/gather", R.string.nine_gather_loading);
    }

    /**
     * Lets a subclass point the same list setup at another route with its own loading text.
     */
    protected NineGatherGoodsListPresenter(NineGatherSnapView view, String route, int loadingMessage) {
        this.view = view;
        this.route = route;
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
        view.getRecyclerView().setLayoutManager(layoutManager);
        view.getRecyclerView().addItemDecoration(new SpaceItemDecoration(view.getActivity(), 10015, 5));
        view.getLoadingMessageView().setText(loadingMessage);
        // The request carries one parameter, tag, taken from the intent extra intent_tag. If the
        // extra is missing, the map holds a null value.
        loader = new GoodsListLoader(view.getRecyclerView(), layoutManager, new GoodsListAdapter(),
                GoodsListLoader.route(view.getActivity(), route, Collections.<String, Object>singletonMap("tag",
                        view.getActivity().getIntent().getStringExtra("intent_tag"))))
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                        view.getActivity().findViewById(R.id.relative_empty_base))
                .swipe(view.getSwipeLayout())
                .floatButton(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout());
        // Called only after the loader has its views, swipe layout and float button.
        loader.init();
    }

    @Override
    public void loadData(int code) {
        // loader is null until initList runs, so initList must come first.
        loader.load(code);
    }
}
