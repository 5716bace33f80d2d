package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Binds the record page's two views and clears them on unbind.
 */
public class CardComposeRecordFragment_ViewBinding implements Unbinder {
    private CardComposeRecordFragment target;

    public CardComposeRecordFragment_ViewBinding(CardComposeRecordFragment target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong type throws here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        CardComposeRecordFragment target = this.target;
        // Unbinding twice throws. The target is cleared first, so no reference to the fragment
        // remains.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
    }
}
