package com.selvolio.myapps.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the scroll direction, and asks for the next page when the last rows come into view, once
 * for each length of the list (the caller's adapter drops its footer row on a call past the last
 * page, so a second call at the same length would drop a post).
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /** How many rows before the end the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    /** The list's length at the last call of onLoadMore. */
    private int askedAt;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int total = layoutManager.getItemCount();
            if (total > askedAt && lastVisible >= total - 1 - VISIBLE_THRESHOLD) {
                askedAt = total;
                onLoadMore();
            }
        }
    }
}
