/*
 * Each row builds its own view; getViewType must return 0 while ItemViewType has one constant.
 */
package com.gallatix.bank.view.item;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A row that builds its own view; getViewType() is the adapter's view type.
 */
public interface ListItem {

	int getViewType();

	View getView(LayoutInflater inflater, View convertView, int position);
}
