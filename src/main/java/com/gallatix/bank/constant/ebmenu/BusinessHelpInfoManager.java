/*
 * Looks up a screen's help text by the screen's class.
 */
package com.gallatix.bank.constant.ebmenu;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * The help texts of the business screens, by screen class.
 */
public class BusinessHelpInfoManager {

	/** Null for a screen without help text. */
	public static HelpInfoEntity getHelpInfo(Class<?> screen) {
		// Matched by simple name, so a class of that name in any package gets this help text.
		if ("QuickCollectionActivity".equals(screen.getSimpleName())) {
			return new HelpInfoEntity(ValueUtil.getString(R.string.global_help_quick_collection));
		}
		return null;
	}
}
