/*
 * Shows a list of card goods in a RecyclerView and lets the user pick one. Each row gets a title
 * and an image. A tap stores that row's item in one shared selection field and redraws every row.
 * Each bind then compares its item's id with the selection to choose the selected or unselected
 * background. getProd hands the current pick to the caller.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CardBean.Data> dataList;

    /**
     * The picked item, null until the first tap. Rows match it by id, not by reference.
     */
    private CardBean.Data prod;

    public CardAdapter(Context context, List<CardBean.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_card_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A bind for a position past the end of the list returns early, so the recycled row keeps
        // whatever it last showed.
        if (dataList == null || dataList.size() <= 0 || position >= dataList.size()) {
            return;
        }

        CardBean.Data data = dataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(data.getName());
        ImageUtils.loadImgByUrl(viewHolder.iv, data.getGood_image());

        // A new listener is set on every bind, so a recycled row always selects the item it
        // currently shows.
        viewHolder.layout.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                prod = data;
                // All rows are redrawn, not just the tapped one, so the old pick loses its
                // highlight and the new one gains it.
                notifyDataSetChanged();
            }
        });

        // Ids are compared with equals, so a new copy of the picked item with the same id still
        // shows as selected.
        if (prod != null && prod.getId().equals(data.getId())) {
            viewHolder.layout.setBackgroundResource(R.mipmap.bg_card_collect_item_select);
        } else {
            viewHolder.layout.setBackgroundResource(R.mipmap.bg_card_collect_item_unselect);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView iv;
        private RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            layout = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Returns the tapped item, or null if nothing has been tapped yet.
     */
    public CardBean.Data getProd() {
        return prod;
    }
}
