/*
 * Binds each bag item: an icon, a name, and an "x"+count label. Type 1 is a fragment: its name is
 * prefixed, and it shows a fixed icon when the name contains 点券 or the remote image otherwise.
 * Type 3 is a limited-time item: it gets a purple background, a time-limit badge and a countdown
 * to its cancel date. All other types show the fixed rush-card icon.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.PropertyBean;
import com.pritania.util.DateUtil;
import com.pritania.util.ImageUtils;
import com.pritania.widget.countdown.CountdownView;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean.item, BaseViewHolder> {

    public PropertyAdapter() {
        super(R.layout.item_property);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean.item item) {
        ImageView ivIcon = helper.getView(R.id.iv_property_icon);
        TextView tvName = helper.getView(R.id.tv_property_name);
        CountdownView cvCountDown = helper.getView(R.id.cdv_my_bag_count_down);
        ImageView ivTimeLimit = helper.getView(R.id.iv_time_limit);
        TextView tvNum = helper.getView(R.id.tv_property_num);

        // The countdown, the badge and the gold background are reset first, so a recycled row from
        // a type 3 item does not keep them. Only type 3 turns them on again.
        cvCountDown.setVisibility(View.GONE);
        ivTimeLimit.setVisibility(View.GONE);

        tvNum.setText("x" + item.getCount());

        ivIcon.setBackgroundResource(R.mipmap.ic_good_gold);

        if (item.getType() == 1) { //碎片
            if (!TextUtils.isEmpty(item.getName()) && item.getName().contains("点券")) {
                ivIcon.setImageResource(R.mipmap.ic_exchange_money);
            } else {
                ImageUtils.loadCornersImage(ivIcon, item.getImg(), 6);
            }
            tvName.setText(String.format("碎片:%s", item.getName()));
        } else if (item.getType() == 3) {
            ImageUtils.loadCornersImage(ivIcon, item.getImg(), 6);
            tvName.setText(item.getName());
            cvCountDown.setVisibility(View.VISIBLE);
            ivTimeLimit.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.mipmap.ic_good_bg_purple);

            long currentTimeMillis = System.currentTimeMillis();
            // Remaining time in milliseconds is the cancel date as epoch milliseconds minus now.
            // For example, a cancel date one hour ahead gives 3,600,000 and the countdown starts.
            // A date already past gives 0 or less, and the countdown is stopped.
            long time = DateUtil.stringToTimeMillis(item.getCancelDate()) - currentTimeMillis;
            if (time > 0) {
                cvCountDown.start(time);
            } else {
                cvCountDown.stop();
            }
        } else {
            tvName.setText(item.getName());
            ivIcon.setImageResource(R.mipmap.ic_result_rush_card);
        }
    }
}
