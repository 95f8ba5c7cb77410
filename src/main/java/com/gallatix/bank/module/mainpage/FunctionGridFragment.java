/*
 * Abstract page that shows a list of function tiles in a three-column GridView. Subclasses supply
 * the tiles through menuList. Every refresh builds a new adapter from a fresh call to menuList, so
 * the grid always shows the list as it is at that moment. The grid exists only after onCreateView,
 * which does the first refresh itself.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.DraggableGridItem;

import java.util.List;

/**
 * A page of function tiles (each a DraggableGridItem tagged with its FunctionList); a tap goes
 * through MainFunctionClickListener. The add-icon page's result (2635) redraws the tiles.
 */
public abstract class FunctionGridFragment extends EnestBaseFragment {
	/**
	 * Null until onCreateView runs.
	 */
	private GridView grid;

	/** The tiles in their saved order. */
	protected abstract List<FunctionList> menuList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		grid = new GridView(mActivity);
		grid.setNumColumns(3);
		// One listener serves every tile and gets both the host activity and this fragment.
		grid.setOnItemClickListener(new MainFunctionClickListener(mActivity, this));
		// Only now is grid set, so this first refresh actually fills it.
		refresh();
		return grid;
	}

	@Override
	public void refresh() {
		// Skips the call when refresh comes before the view exists, for example from the host's
		// refreshTabs; onCreateView fills the grid later anyway.
		if (grid != null) {
			// A new adapter is made instead of notifying the old one, because menuList may return
			// a different list object each time.
			grid.setAdapter(new TileAdapter(menuList()));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code counts, including a cancel, so the tiles are redrawn whenever that
		// screen returns.
		if (requestCode == 2635) {
			refresh();
		}
	}

	private final class TileAdapter extends BaseAdapter {
		private final List<FunctionList> tiles;

		TileAdapter(List<FunctionList> tiles) {
			this.tiles = tiles;
		}

		@Override
		public int getCount() {
			return tiles.size();
		}

		@Override
		public Object getItem(int position) {
			return tiles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new tile is built on every call and convertView is ignored, so no stale tag or
			// text can carry over. Example: 7 tiles in 3 columns form rows of 3, 3 and 1.
			DraggableGridItem item = new DraggableGridItem(mActivity, null);
			TextView name = new TextView(mActivity);
			name.setText(tiles.get(position).getDisplayName());
			name.setPadding(16, 32, 16, 32);
			item.addView(name);
			item.setTag(tiles.get(position));
			return item;
		}
	}
}
