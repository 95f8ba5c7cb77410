package com.gallatix.bank.module.quickstart;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.gallatix.bank.widget.view.CircleImageView;

/**
 * Caches one row's child views in the view tag.
 */
class ItemViewHolder {
    public CircleImageView avatar;
    public TextView titleView;
    public TextView contentView;
    public ImageView rightButton;
    public ImageView arrow;
    public LinearLayout container;
    /** The avatar's pending image request, cancelled when the view is bound to another row. */
    public ImageLoader.ImageContainer imageContainer;
}
