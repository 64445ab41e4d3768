package com.selvolio.myapps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a RecyclerView out on a large area so its rows exist, and returns one row's view. */
public final class ListRows {

    private ListRows() {
    }

    public static View at(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 20000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
