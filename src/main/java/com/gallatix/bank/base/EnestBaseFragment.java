/*
 * Stores the host activity on attach, so subclasses have it as both Activity and Context, and
 * gives them a refresh hook.
 */
package com.gallatix.bank.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Base of the main-page fragments. mActivity and context are both the host activity.
 */
public abstract class EnestBaseFragment extends Fragment {
	public Activity mActivity;
	public Context context;

	@Override
	public void onAttach(Activity activity) {
		// Both fields are null until this runs.
		super.onAttach(activity);
		mActivity = activity;
		context = activity;
	}

	/** Reloads the page's data; called when its tab is shown again. */
	public void refresh() {
	}
}
