package com.telrerel.thumbnaildownloader.listener;

import android.view.View;

/**
 * Interface used to define the actions on item of a recyclerview
 */
public interface ClickListener {
    /**
     * Both callbacks receive the touched view and its list position.
     */
    public void onClick(View view, int position);

    public void onLongClick(View view, int position);
}
