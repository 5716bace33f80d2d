package com.pritania.core.miaosha;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LastDrawLotteryResultAdapter;
import com.pritania.core.miaosha.bean.LastDrawRecordBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 秒杀：展示上期抽奖结果（每个奖品一段动画）
 */
public class MiaoshaActivity extends BaseActivity {
    /**
     * Filled once the lastDrawRecord request returns; until then the grid is empty.
     */
    private final LastDrawLotteryResultAdapter mAdapter = new LastDrawLotteryResultAdapter();

    @Override
    protected int getLayout() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected void initLayout() {
        initToolBar("秒杀", "", null);
        RecyclerView rvResult = findViewById(R.id.rv_last_draw_result);
        // Three prizes per row.
        rvResult.setLayoutManager(new GridLayoutManager(this, 3));
        rvResult.setAdapter(mAdapter);
        MyHttpUtil.post("miaosha/lastDrawRecord", new HashMap<String, Object>()).execute(new ClassCallBack<Result<LastDrawRecordBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getString(R.string.error_network));
            }

            @Override
            public void onResponse(Result<LastDrawRecordBean> response, int id) {
                // Only resultCode 1 with a non-null body counts as success; a missing body falls
                // through to the error toast.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setList(response.getResultBody().getList());
                } else {
                    // A null response is shown as a network error; otherwise the server's own
                    // message is shown.
                    ToastUtil.show(response == null ? getString(R.string.error_network) : response.getResultMsg());
                }
            }
        });
    }
}
