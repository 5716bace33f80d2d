package com.pritania.core.zero_bidding;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 领取抽中的奖品：显示奖品。from 为来源（"critical" 暴击）
 */
public class ZeroBiddingReceiveActivity extends BaseActivity {

    /**
     * All five values travel as intent extras; typeId is an int extra.
     */
    public static void start(Context context, String id, String name, String img, int typeId, String from) {
        context.startActivity(new Intent(context, ZeroBiddingReceiveActivity.class)
                .putExtra("id", id)
                .putExtra("name", name)
                .putExtra("img", img)
                .putExtra("typeId", typeId)
                .putExtra("from", from));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_prize_info;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_prize_name)).setText(getIntent().getStringExtra("name"));
        // Shows the placeholder while loading and for a null img.
        Glide.with(this).load(getIntent().getStringExtra("img")).placeholder(R.mipmap.ic_prize_placeholder).into((ImageView) findViewById(R.id.iv_prize));
    }
}
