package com.pritania.activity;

import android.webkit.WebView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 网页：加载 KEY_URL 传入的地址（隐私政策、用户协议、福利规则）
 */
public class H5Activity extends BaseActivity {
    /**
     * Intent extra key for the URL string that the WebView loads.
     */
    public static final String KEY_URL = "key_url";

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        // Blank title and right text, but the back arrow still finishes the page.
        initToolBar("", "", null);
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
