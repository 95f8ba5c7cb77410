/*
 * Each side menu row builds its view from scratch, since it is given no recycled view.
 */
package com.gallatix.bank.view.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of the side menu list (an icon entry or a divider) that builds its own view.
 */
public interface SlidingMenuItem {

	View getView(LayoutInflater inflater, ViewGroup parent);
}
