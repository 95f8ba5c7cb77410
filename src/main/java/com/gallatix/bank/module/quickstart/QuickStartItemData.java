/*
 * Mutable holder that QuickStartActivity fills through setters before passing it to the
 * QuickStartItem constructor, which copies every field once.
 */
package com.gallatix.bank.module.quickstart;

public class QuickStartItemData {
    private String title;
    private String summary;
    /**
     * Drawable id shown as the row icon, or used as placeholder and error image when imageUrl is
     * set; 0 when never set.
     */
    private int iconRes;
    private String subText;
    private String imageUrl;
    /**
     * Chooses VISIBLE or INVISIBLE for the row's right button; false by default.
     */
    private boolean showRightButton;
    private boolean showArrow;
    /**
     * 0 when never set, which QuickStartItem treats as the white default background.
     */
    private int backgroundRes;

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isShowRightButton() {
        return showRightButton;
    }

    public void setShowRightButton(boolean showRightButton) {
        this.showRightButton = showRightButton;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public String getSubText() {
        return subText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
