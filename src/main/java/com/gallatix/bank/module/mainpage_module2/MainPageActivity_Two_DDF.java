/*
 * Supplies FunctionGridFragment's menuList with MeGridMenu's DDF list; the grid code is inherited,
 * so this tab differs from the Me tab only in that list.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.module.mainpage.FunctionGridFragment;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;

import java.util.List;

/** DDF tab of the module-2 main page: the user's function grid. */
public class MainPageActivity_Two_DDF extends FunctionGridFragment {
	@Override
	protected List<FunctionList> menuList() {
		return MeGridMenu.getDDFMenuList();
	}
}
