/*
 * navigate first copies extras from the data according to its class, then picks the screen by the
 * type string and starts it from the activity. Data of any other class, or null data, adds no
 * extras. An unknown type is logged and nothing is started.
 */
package com.mimedex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mimedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mimedex.shoppingguide.page.discount.DiscountActivity;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.mimedex.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.mimedex.shoppingguide.page.search.SearchActivity;
import com.mimedex.shoppingguide.page.point.MyOrderActivity;
import com.mimedex.shoppingguide.page.point.SignInActivity;
import com.mimedex.shoppingguide.page.rank.SnapUpNewActivity;
import com.mimedex.shoppingguide.util.log.LogUtil;

/**
 * Opens the screen of a jump type. The data of a numbered jump is a CategoryLevel2: its title goes as
 * intent_title and its jump value as intent_tag; a hot word's name goes as intent_tag.
 */
public class IntentNavigator {

    public static void navigate(Activity activity, String type, Object data) {
        Intent intent = new Intent();
        if (data instanceof CategoryLevel2) {
            intent.putExtra("intent_title", ((CategoryLevel2) data).getTitle());
            intent.putExtra("intent_tag", ((CategoryLevel2) data).getJump_value());
        }
        if (data instanceof Goods_Search_Hot_New) {
            intent.putExtra("intent_tag", ((Goods_Search_Hot_New) data).getName());
        }
        // Example: a CategoryLevel2 with type "1" opens DiscountActivity with intent_title and
        // intent_tag taken from that object.
        switch (type) {
            case "1":
                intent.setClass(activity, DiscountActivity.class);
                break;
            case "2":
            // The named search start shares the search screen with type "2".
            case "intent_search_from_normal_start":
                intent.setClass(activity, SearchActivity.class);
                break;
            case "3":
                intent.setClass(activity, SnapUpNewActivity.class);
                break;
            case "4":
                intent.setClass(activity, NineGatherGoodsListActivity.class);
                break;
            case "5":
                intent.setClass(activity, NineGatherSnapGoodsListActivity.class);
                break;
            case "6":
                // Has no target class; the URI is the intent_tag put above, so this type needs
                // data that set it, and the system picks an app that can view the URI.
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(intent.getStringExtra("intent_tag")));
                break;
            case "7":
                intent.setClass(activity, MyOrderActivity.class);
                break;
            case "8":
                intent.setClass(activity, SignInActivity.class);
                break;
            default:
                LogUtil.info("IntentNavigator-navigate-unknown type-->" + type);
                return;
        }
        activity.startActivity(intent);
    }
}
