package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个合卡类型的卡片：图片、名称、已有/所需张数；点卡片打开合成弹框，抽到卡后刷新
 */
public class CardComposeCardListFragment extends BaseFragment {
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<CardComposeBean> cards = new ArrayList<>();
    private CardComposeViewModel viewModel;

    public static CardComposeCardListFragment newInstance(int typeId) {
        CardComposeCardListFragment fragment = new CardComposeCardListFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered until onDestroy, so events can arrive while its view is
        // gone. The viewModel check only skips events that come before initLayout.
        EventBusHelper.register(this);
    }

    @Override
    protected void initLayout() {
        tvRecord.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                toLinkPageNormal(CardComposeRecordActivity.class);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new Adapter());
        // The model is scoped to this fragment, so each type tab keeps its own card list.
        viewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        // Observing with the view lifecycle holds updates while the view is destroyed. It also
        // avoids piling up observers when the view is recreated.
        viewModel.getCardList().observe(getViewLifecycleOwner(), list -> {
            // A null list empties the grid rather than keeping old cards.
            cards.clear();
            if (list != null) {
                cards.addAll(list);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CardComposeRefreshCardListEvent event) {
        if (viewModel != null) {
            load();
        }
    }

    private void load() {
        HashMap<String, Object> map = new HashMap<>();
        // typeId must be in the arguments. requireArguments throws if the fragment was not built
        // by newInstance.
        map.put("typeId", requireArguments().getInt("typeId"));
        viewModel.queryCardList(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_card_list;
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_compose_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The bean is captured at bind time, so a click opens the dialog for the card that was
            // shown then.
            CardComposeBean bean = cards.get(position);
            ImageUtils.loadImgByUrl(holder.ivCard, bean.getPicture());
            holder.tvName.setText(bean.getName());
            // Owned over needed, e.g. 2 owned of 5 needed shows "2/5".
            holder.tvCount.setText(bean.getCount() + "/" + bean.getNum());
            holder.itemView.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onViewClick(View v) {
                    CardComposeDialogUtil.showComposeDialog(requireActivity(), bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivCard;
        final TextView tvName;
        final TextView tvCount;

        Holder(View view) {
            super(view);
            ivCard = view.findViewById(R.id.iv_card);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }
}
