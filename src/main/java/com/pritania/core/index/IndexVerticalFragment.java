package com.pritania.core.index;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.IndexVerticalTabAdapter;
import com.pritania.entity.Type;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 福利（无广告时）：左侧竖排分类，点中的一项高亮
 */
public class IndexVerticalFragment extends BaseFragment {
    /**
     * Starts empty so it can be attached immediately. Its items arrive later from index/typeList.
     */
    private final IndexVerticalTabAdapter mTabAdapter = new IndexVerticalTabAdapter(new ArrayList<>());

    @Override
    protected int getLayout() {
        return R.layout.fragment_index_vertical;
    }

    @Override
    protected void initLayout() {
        RecyclerView rvTab = rootView.findViewById(R.id.rv_index_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTab.setAdapter(mTabAdapter);
        // A tap only moves the highlight to that position; nothing else happens here.
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> mTabAdapter.setCheck(position));
        // Sent with empty params each time initLayout runs.
        MyHttpUtil.post("index/typeList", new HashMap<String, Object>()).execute(new ClassCallBack<Result<List<Type>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure a toast is shown and the tab list is left as it was.
                ToastUtil.show(getString(R.string.error_network));
            }

            @Override
            public void onResponse(Result<List<Type>> response, int id) {
                // A code other than 1 or a null body is ignored silently, and any existing tabs
                // stay.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mTabAdapter.setList(response.getResultBody());
                }
            }
        });
    }
}
