package com.pritania.core.wish_list;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.SpWishList;

/**
 * 许愿：写下今天的愿望，保存后我的页的愿望单任务可领奖励。wish 为预填的愿望
 */
public class EditWishActivity extends BaseActivity {

    /**
     * wish may be null; the field then starts empty.
     */
    public static void start(Context context, String wish) {
        context.startActivity(new Intent(context, EditWishActivity.class).putExtra("wish", wish));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_wish;
    }

    @Override
    protected void initLayout() {
        ((EditText) findViewById(R.id.et_wish)).setText(getIntent().getStringExtra("wish"));
        // Save marks today's wish as made, which lets the wish-list task be claimed, then closes.
        initToolBar(getString(R.string.mine_task_wish_list), getString(R.string.mine_wish_save), message -> {
            SpWishList.addTodayWish(true);
            finish();
        });
    }
}
