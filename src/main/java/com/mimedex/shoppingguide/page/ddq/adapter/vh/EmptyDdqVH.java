/*
 * Holds the empty-state row of a RecyclerView list, an image with a reminder text. The constructor
 * fills the view fields through ButterKnife and keeps the activity and its application context;
 * bindReminder then shows the base layout, stretches the row over the list and sets the text.
 */
package com.mimedex.shoppingguide.page.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.util.log.LogUtil;

public class EmptyDdqVH extends RecyclerView.ViewHolder {
    @Bind(R.id.relative_empty_base)
    RelativeLayout  relative_empty_base;
    @Bind(R.id.img_empty_reminder)
    ImageView       img_empty_reminder;
    @Bind(R.id.tv_empty_reminder)
    TextView        tv_empty_reminder;
    private   Activity activity;
    private   Context  context;

    public EmptyDdqVH(View itemView, Activity activity) {
        super(itemView);
        // Fills the @Bind fields from itemView, and bindReminder depends on them being set.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    public void bindReminder(String remindStr) {
        relative_empty_base.setVisibility(View.VISIBLE);
        // MATCH_PARENT on both axes makes this one row fill the whole list area instead of
        // wrapping its content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);
        tv_empty_reminder.setText(remindStr);
        LogUtil.log("EmptyDdqVH---bindItem---remindStr->" + remindStr);
    }
}
