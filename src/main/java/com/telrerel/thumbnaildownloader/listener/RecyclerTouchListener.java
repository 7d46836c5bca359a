/*
 * Turns RecyclerView row clicks into position-aware callbacks. As each row view is attached, this
 * object registers itself as that view's click and long-click listener. Each event is then
 * forwarded to the ClickListener with the view's adapter position, which is looked up in the given
 * RecyclerView at the time of the event.
 */
package com.telrerel.thumbnaildownloader.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hands the clicks and long clicks on the items of a recyclerview to a ClickListener
 */
public class RecyclerTouchListener implements RecyclerView.OnChildAttachStateChangeListener,
        View.OnClickListener, View.OnLongClickListener {
    private RecyclerView recyclerView;
    private ClickListener clickListener;

    public RecyclerTouchListener(RecyclerView recyclerView, ClickListener clickListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    /**
     * Listeners stay on detached views; they are set again on reattach, and the position is read
     * fresh on each event.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view, recyclerView.getChildAdapterPosition(view));
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onLongClick(view, recyclerView.getChildAdapterPosition(view));
        // Returning true marks the long press as consumed, so it is not also handled as a click.
        return true;
    }
}
