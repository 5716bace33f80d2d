package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 答题页：只有标题栏
 */
public class AnswerActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        // With empty right text and no callback, the right title view stays inert.
        initToolBar(getString(R.string.mine_answer), "", null);
    }
}
