/*
 * Renders a vertical tab list with one highlighted position. The highlighted tab gets the tab
 * background and black bold text; the others get a grey background and grey normal text. setCheck
 * moves the highlight and redraws the list. Only the first row shows its top line.
 */
package com.pritania.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Type;

import java.util.List;

public class IndexVerticalTabAdapter extends BaseQuickAdapter<Type, BaseViewHolder> {

    public IndexVerticalTabAdapter(List<Type> data) {
        super(R.layout.item_index2_tab, data);
    }

    /**
     * The highlighted position. It defaults to 0, so the first tab starts selected.
     */
    private int select;

    @Override
    protected void convert(BaseViewHolder holder, Type type) {
        holder.setText(R.id.iit_title, TextUtils.isEmpty(type.getTitle()) ? "" : type.getTitle());
        TextView textView = holder.getView(R.id.iit_title);
        if (select == getItemPosition(type)){
            holder.setBackgroundResource(R.id.iit_title,R.mipmap.ic_index_tab_vertical);
            holder.setTextColor(R.id.iit_title,getContext().getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.setBackgroundResource(R.id.iit_title,R.color.gray_EEECE8);
            holder.setTextColor(R.id.iit_title, getContext().getResources().getColor(R.color.gray_9F9F9F));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // setGone hides the view when its flag is true, so every row except position 0 hides the
        // top line.
        holder.setGone(R.id.iit_top_line, getItemPosition(type) != 0);
    }

    public void setCheck(int position){
        // Selecting the current tab again skips the full redraw.
        if (position == select){
            return;
        }
        select = position;
        notifyDataSetChanged();
    }
}
