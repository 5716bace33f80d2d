package com.pritania.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.PropertyAdapter;
import com.pritania.entity.PropertyBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的背包：碎片、限时物品（带倒计时）、冲榜卡
 */
public class MyBagActivity extends BaseActivity {
    private final PropertyAdapter mAdapter = new PropertyAdapter();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initLayout() {
        initToolBar("我的背包", "", null);
        RecyclerView rvBag = findViewById(R.id.rv_my_bag);
        // Three items per row.
        rvBag.setLayoutManager(new GridLayoutManager(this, 3));
        rvBag.setAdapter(mAdapter);
        // The request starts when the page opens, and the adapter is filled when the response
        // arrives.
        MyHttpUtil.postWithToken("property/myBag", new HashMap<String, Object>()).execute(new ClassCallBack<Result<PropertyBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getString(R.string.error_network));
            }

            @Override
            public void onResponse(Result<PropertyBean> response, int id) {
                // Success requires resultCode 1 and a body. Otherwise the server message is shown,
                // or the network error text if there is no response.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setList(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response == null ? getString(R.string.error_network) : response.getResultMsg());
                }
            }
        });
    }
}
