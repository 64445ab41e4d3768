package com.selvolio.myapps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a RecyclerView out on a tall area so all its rows exist, and returns one row's view. */
public final class ListRows {

    private ListRows() {
    }

    public static View at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
