package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Binds the card list page's two views and clears them on unbind.
 */
public class CardComposeCardListFragment_ViewBinding implements Unbinder {
    private CardComposeCardListFragment target;

    public CardComposeCardListFragment_ViewBinding(CardComposeCardListFragment target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong type throws here.
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardComposeCardListFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding drops its reference to the fragment.
        this.target = null;

        target.tvRecord = null;
        target.recyclerView = null;
    }
}
