package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritania.plugs.CallBack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：设置布局、绑定控件，再初始化页面
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy, so bound fields are only valid between the two.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind(), which looks up views in the content view.
        // initLayout runs last so subclasses can use bound fields.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    /**
     * 标题栏：返回键关闭页面，右侧文字点击回调
     */
    protected void initToolBar(String title, String rightText, CallBack rightCallBack) {
        // Each view is looked up and null-checked, so layouts without a toolbar, title or right
        // text still work.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        TextView tvTitle = findViewById(R.id.tv_title_name);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        TextView tvRight = findViewById(R.id.tv_title_right);
        if (tvRight != null) {
            tvRight.setText(rightText);
            if (rightCallBack != null) {
                // The callback always receives null as its argument.
                tvRight.setOnClickListener(v -> rightCallBack.call(null));
            }
        }
    }

    protected void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
