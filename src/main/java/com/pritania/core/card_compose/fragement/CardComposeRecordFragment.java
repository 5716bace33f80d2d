package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合成记录的一页：type “1” 合成中（已有/所需张数），“2” 待领取（点“领取”播合成成功动画，再去兑换）
 */
public class CardComposeRecordFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private final List<CardComposeRecordBean> records = new ArrayList<>();
    private CardComposeViewModel viewModel;

    public static CardComposeRecordFragment newInstance(String type) {
        CardComposeRecordFragment fragment = new CardComposeRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter());
        viewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        // A failed request posts nothing, so the last list and empty state stay on screen. A null
        // list counts as empty.
        viewModel.getRecordList().observe(getViewLifecycleOwner(), list -> {
            records.clear();
            if (list != null) {
                records.addAll(list);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * 每次回到这一页都重新拉取（领取后回来，待领取的记录就没了）
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume. The viewModel is created in initLayout, which must run before
        // this.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type());
        viewModel.queryRecordList(map);
    }

    private String type() {
        // This is set only by newInstance; requireArguments throws when no arguments were set.
        return requireArguments().getString("type");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_record;
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_compose_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CardComposeRecordBean bean = records.get(position);
            ImageUtils.loadImgByUrl(holder.ivCard, bean.getPicture());
            holder.tvName.setText(bean.getName());
            // "2" means ready to claim. Any other type is treated as in progress.
            if ("2".equals(type())) {
                holder.tvState.setText("领取");
                holder.tvState.setOnClickListener(new OnFastClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        CardComposeDialogUtil.showComposeSuccessDialog(requireActivity(), bean);
                    }
                });
            } else {
                holder.tvState.setText(bean.getCount() + "/" + bean.getNum());
                // Holders are reused, so the listener is cleared here. Otherwise a recycled
                // in-progress row could keep a claim click.
                holder.tvState.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivCard;
        final TextView tvName;
        final TextView tvState;

        Holder(View view) {
            super(view);
            ivCard = view.findViewById(R.id.iv_card);
            tvName = view.findViewById(R.id.tv_name);
            tvState = view.findViewById(R.id.tv_state);
        }
    }
}
