/*
 * Its constant count sets ListItemAdapter's view type count.
 */
package com.gallatix.bank.widget.adapter;

/**
 * View types of the rows ListItemAdapter shows.
 */
public enum ItemViewType {
	QUICK_START_ITEM
}
