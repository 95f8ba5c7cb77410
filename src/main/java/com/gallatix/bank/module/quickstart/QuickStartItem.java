/*
 * Renders one quick-start row: the constructor copies the display fields from a QuickStartItemData
 * and gets a request queue and image cache from BankApp. getView binds those fields to a recycled
 * or freshly inflated row layout through an ItemViewHolder. setListener attaches the row's
 * ActionCallback and returns the item so it can be chained into the list add, and getView routes
 * taps to that callback through ItemClickListener.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.view.item.ListItem;
import com.gallatix.bank.widget.adapter.ItemViewType;
import com.gallatix.bank.widget.view.CircleImageView;

public class QuickStartItem implements ListItem {
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    /**
     * Null until setListener is called; getView checks it to decide whether the row is clickable.
     */
    ActionCallback listener = null;
    private Context context;
    private String title;
    private String summary;
    private int iconRes;
    private String subText;
    private String imageUrl;
    private boolean showRightButton;
    /**
     * Stays 0 when no background was set, and getView then falls back to the white background.
     */
    private int backgroundRes = 0;
    private boolean showArrow;
    private String certificationFlag;
    private String superAuthFlag;

    public QuickStartItem(Context context, QuickStartItemData itemData) {
        super();
        this.context = context;
        this.title = itemData.getTitle();
        this.summary = itemData.getSummary();
        this.iconRes = itemData.getIconRes();
        this.subText = itemData.getSubText();
        this.imageUrl = itemData.getImageUrl();
        this.showRightButton = itemData.isShowRightButton();
        this.backgroundRes = itemData.getBackgroundRes();
        this.showArrow = itemData.isShowArrow();
        // Rows use the app's shared Volley request queue and image cache from BankApp.
        requestQueue = BankApp.getInstance().getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, BankApp
                .getInstance().getImageCache());
        certificationFlag = AppSession.getInstance().getUserInfo().getIfCertification();
        superAuthFlag = AppSession.getInstance().getUserInfo().getIfSuperAuth();
    }

    public QuickStartItem setListener(ActionCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getViewType() {
        return ItemViewType.QUICK_START_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView,
                        final int position) {

        ItemViewHolder item = null;
        // A fresh view is inflated and its child views are looked up once and stored in the tag;
        // recycled views reuse that holder.
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.module_quick_start_view_item, null);
            item = new ItemViewHolder();
            item.container = (LinearLayout) convertView.findViewById(R.id.quick_start_item_bg);
            item.arrow = (ImageView) convertView.findViewById(R.id.quick_start_item_jiantou);
            item.avatar = (CircleImageView) convertView.findViewById(R.id.quick_start_item_image);
            item.titleView = (TextView) convertView.findViewById(R.id.quick_start_item_title);
            item.contentView = (TextView) convertView.findViewById(R.id.quick_start_item_content);
            item.rightButton = (ImageView) convertView.findViewById(R.id.quick_start_right_button);
            convertView.setTag(item);
        } else {
            item = (ItemViewHolder) convertView.getTag();
        }
        item.titleView.setText(title);
        item.contentView.setText(summary);
        // With a URL, iconRes serves as both placeholder and error image. Without one, iconRes is
        // shown directly. A recycled view's pending image request is cancelled first, so its late
        // reply cannot replace this row's image.
        if (item.imageContainer != null) {
            item.imageContainer.cancelRequest();
            item.imageContainer = null;
        }
        if (this.imageUrl != null) {
            ImageLoader.ImageListener listener = ImageLoader
                    .getImageListener(item.avatar, iconRes,
                            iconRes);
            item.imageContainer = imageLoader.get(this.imageUrl, listener);
        } else {
            item.avatar.setImageResource(iconRes);
        }
        if (showRightButton) {
            item.rightButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden button still takes up its space in the
            // layout.
            item.rightButton.setVisibility(View.INVISIBLE);
        }
        if (showArrow) {
            item.arrow.setVisibility(View.VISIBLE);
        } else {
            item.arrow.setVisibility(View.INVISIBLE);
        }
        // Each of these bind steps sets a value in both branches, so a recycled view never keeps
        // the previous row's button, arrow or background.
        if (backgroundRes > 0) {
            item.container.setBackgroundResource(backgroundRes);
        } else {
            item.container.setBackgroundResource(R.drawable.bg_quick_start_list_white);
        }
        // A row without a listener clears the click listener its recycled view may have had.
        if (listener != null) {
            // A new ItemClickListener is made on each bind, tying the recycled view to this item.
            convertView.setOnClickListener(new ItemClickListener(this));
        } else {
            convertView.setOnClickListener(null);
            // Android's setOnClickListener makes the view clickable even when given null, so
            // clickability is turned off after it.
            convertView.setClickable(false);
        }
        return convertView;
    }
}
