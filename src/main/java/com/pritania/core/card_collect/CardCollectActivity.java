package com.pritania.core.card_collect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.CardAdapter;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 集卡：列出可集卡的商品，单选想要的商品
 */
public class CardCollectActivity extends BaseActivity {
    private RecyclerView mRvGoods;

    @Override
    protected int getLayout() {
        return R.layout.activity_card_collect;
    }

    @Override
    protected void initLayout() {
        initToolBar("集卡", "", null);
        mRvGoods = findViewById(R.id.rv_card_goods);
        // Three goods per row.
        mRvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        // Sent with an empty body through post rather than postWithToken, unlike the card-compose
        // calls.
        MyHttpUtil.post("card/collectGoods", new HashMap<String, Object>()).execute(new ClassCallBack<Result<CardBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getString(R.string.error_network));
            }

            @Override
            public void onResponse(Result<CardBean> response, int id) {
                // The adapter is set only on code 1 with a body. Otherwise the grid stays empty.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mRvGoods.setAdapter(new CardAdapter(CardCollectActivity.this, response.getResultBody().getList()));
                } else {
                    // A null response shows the generic network error. Any other failure shows the
                    // server's message.
                    ToastUtil.show(response == null ? getString(R.string.error_network) : response.getResultMsg());
                }
            }
        });
    }
}
