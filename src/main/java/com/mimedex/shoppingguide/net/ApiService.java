/*
 * Declares the routes of the one API endpoint. Every method is a GET on the base url itself, so
 * the query map alone, built by ApiSigner.route and signParams, picks the route and carries its
 * parameters. Each method returns a cold Observable, so nothing is sent until a caller subscribes.
 * Callers such as FavoritePresenterImpl subscribe on the io scheduler and observe on the main
 * thread.
 */
package com.mimedex.shoppingguide.net;

import com.mimedex.shoppingguide.model.GoodsPage;
import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.mimedex.shoppingguide.page.index.nine.bean.NineNewIndexBean;
import com.mimedex.shoppingguide.page.personal.login.bean.LoginBean;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;
import com.mimedex.shoppingguide.page.point.bean.OrderTabBean;
import com.mimedex.shoppingguide.page.point.bean.SignStateBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes: each request names its route in the parameter "".
 */
public interface ApiService {

    /**
     * Answers the category tree in its own envelope, not ApiResponse, so data comes back typed as
     * a list of DataBean.
     */
    @GET(".")
    Observable<ResponseCategoryPro> getCategories(@QueryMap Map<String, Object> params);

    /** A page of a goods list: every goods route answers a GoodsPage. */
    @GET(".")
    Observable<ApiResponse<GoodsPage>> getGoods(@QueryMap Map<String, Object> params);

    /** The tabs of a tabbed goods screen. */
    @GET(".")
    Observable<ApiResponse<List<TabBean>>> getTabs(@QueryMap Map<String, Object> params);

    /** The 9.9 page: its top navigation items and its tabs. */
    @GET(".")
    Observable<ApiResponse<NineNewIndexBean>> getNineIndex(@QueryMap Map<String, Object> params);

    /** The rounds of the daily rush. */
    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushRounds(@QueryMap Map<String, Object> params);

    /**
     * The answer comes in the usual envelope; check for status 0 before reading the LoginBean.
     */
    @GET(".")
    Observable<ApiResponse<LoginBean>> login(@QueryMap Map<String, Object> params);

    /**
     * getSignState and signIn both answer a SignStateBean, so one parser reads the state before
     * and after signing in.
     */
    @GET(".")
    Observable<ApiResponse<SignStateBean>> getSignState(@QueryMap Map<String, Object> params);

    @GET(".")
    Observable<ApiResponse<SignStateBean>> signIn(@QueryMap Map<String, Object> params);

    @GET(".")
    Observable<ApiResponse<List<OrderTabBean>>> getOrderTabs(@QueryMap Map<String, Object> params);

    /**
     * Answers a plain list of OrderBean, unlike getGoods, which pages goods through GoodsPage.
     */
    @GET(".")
    Observable<ApiResponse<List<OrderBean>>> getOrders(@QueryMap Map<String, Object> params);

    /** The order with the number: data is null when no order has it. */
    @GET(".")
    Observable<ApiResponse<OrderBean>> searchOrder(@QueryMap Map<String, Object> params);

    /** The hot words; the one whose assign is 1 is the search bars' word. */
    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, Object> params);

    /** An item that opens a jump (title, pic, jump_type, jump_value), such as the home's float ad. */
    @GET(".")
    Observable<ApiResponse<CategoryLevel2>> getJumpItem(@QueryMap Map<String, Object> params);
}
