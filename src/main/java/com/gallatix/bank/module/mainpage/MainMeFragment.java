/*
 * Provides the Me grid's tiles from MeGridMenu, read again on every refresh, so changes to that
 * menu show at the next redraw.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;

import java.util.List;

/** Me tab of the module-1 main page: the user's function grid. */
public class MainMeFragment extends FunctionGridFragment {
	@Override
	protected List<FunctionList> menuList() {
		return MeGridMenu.getMeMenuList();
	}
}
