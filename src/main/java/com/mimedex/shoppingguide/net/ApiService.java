package com.mimedex.shoppingguide.net;

import com.mimedex.shoppingguide.model.GoodsPage;
import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.mimedex.shoppingguide.page.personal.login.bean.ResponseLogin;
import com.mimedex.shoppingguide.page.point.bean.ResponseSignIn;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes: each request names its route in the parameter "".
 */
public interface ApiService {

    @GET(".")
    Observable<ResponseCategoryPro> getCategories(@QueryMap Map<String, Object> params);

    /** A page of a goods list: every goods route answers a GoodsPage. */
    @GET(".")
    Observable<ApiResponse<GoodsPage>> getGoods(@QueryMap Map<String, Object> params);

    /** The tabs of a tabbed goods screen. */
    @GET(".")
    Observable<ApiResponse<List<TabBean>>> getTabs(@QueryMap Map<String, Object> params);

    /** The rounds of the daily rush. */
    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushRounds(@QueryMap Map<String, Object> params);

    @GET(".")
    Observable<ResponseLogin> login(@QueryMap Map<String, Object> params);

    @GET(".")
    Observable<ResponseSignIn> getSignState(@QueryMap Map<String, Object> params);

    @GET(".")
    Observable<ResponseSignIn> signIn(@QueryMap Map<String, Object> params);
}
