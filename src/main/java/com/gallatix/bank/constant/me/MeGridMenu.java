/*
 * Stores and restores, per logged-in user, the ordered tile lists of the "me" grid, the DDF grid
 * and the add page in preferences. Each list is saved as its function ids joined by ';' under a
 * key made of the login ID plus a suffix. It is read back by splitting that string and resolving
 * every id against the IconList catalogue for the matching IconType. The public getters for the me
 * and DDF grids fall back to the catalogue list when nothing is saved or reading fails, while the
 * add-page getter returns null instead. The login ID comes from the LOGIN_ID preference; without
 * it nothing is saved and the getters see no saved list.
 */
package com.gallatix.bank.constant.me;

import android.util.Log;

import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的页面和店多富页面九宫格菜单的本地存取
 *
 */
public class MeGridMenu {
    /**
     * These suffixes are appended to the login ID to form preference keys. For login ID "u1", the
     * me list is stored under "u1me_menu" and the add list under "u1add_menu".
     */
    static final String ME_GRID_MENU_SP_KEY = "me_menu";
    static final String DDF_GRID_MENU_SP_KEY = "ddf_menu";
    static final String ME_GRID_MENU_ADD_ICON = "add_menu";

    static final FunctionList[] cantDeleteIconIdList = {
    };

    /**
     * 初始Me-Type页面的默认第一页
     */
    static List<FunctionList> defalutMeMenuList = new ArrayList<>();
    /**
     * 初始大店大富-Type页面的默认第一页
     */
    static List<FunctionList> defalutDDFMenuList = new ArrayList<>();

    static final FunctionList[] ddfIconIdList = {
    };

    public static List<FunctionList> getDefalutMeMenuList() {
        return defalutMeMenuList;
    }

    public static void setDefalutMeMenuList(List<FunctionList> defalutMeMenuList) {
        MeGridMenu.defalutMeMenuList = defalutMeMenuList;
    }

    public static List<FunctionList> getDefalutDDFMenuList() {
        return defalutDDFMenuList;
    }

    public static void setDefalutDDFMenuList(List<FunctionList> defalutDDFMenuList) {
        MeGridMenu.defalutDDFMenuList = defalutDDFMenuList;
    }

    /**
     * A saved list wins even when it is empty: if none of the stored ids resolve, or all are
     * disabled, the result is an empty list, and it is returned as is. Only a missing or empty
     * stored string (null from the lookup) or an exception leads to the IconME catalogue list, and
     * the exception case also shows a toast.
     */
    public static List<FunctionList> getMeMenuList() {
        List<FunctionList> savedMenu = null;
        try {
            savedMenu = getMeNativeMenuByID();
            if (savedMenu != null) {
                Log.i("GridMenu", "---getMeMenuList---" + savedMenu.size());
                return savedMenu;
            }
        } catch (Exception e) {
            CommonUtils.showToast("获取用户默认列表失败");
        }
        savedMenu = IconList.getMap().get(IconType.IconME.getId());
        return savedMenu;
    }

    /**
     * Follows the same rule as getMeMenuList, but against the IconDDF catalogue, and exceptions
     * are swallowed without a toast.
     */
    public static List<FunctionList> getDDFMenuList() {
        List<FunctionList> savedMenu = null;
        try {
            savedMenu = getDdfNativeMenuByID();
            if (savedMenu != null) {
                return savedMenu;
            }
        } catch (Exception e) {
        }
        savedMenu = IconList.getMap().get(IconType.IconDDF.getId());
        return savedMenu;
    }

    /**
     * 获取添加页面
     *
     * @return 本地保存的添加页面列表，没有时为null
     */
    public static List<FunctionList> getAddMenuList() {
        List<FunctionList> savedMenu = null;
        try {
            savedMenu = getAddNativeMenuByID();
            if (savedMenu != null) {
                return savedMenu;
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static List<FunctionList> getMeNativeMenu() {
        List<FunctionList> savedMenu = null;
        if (AppSession.getInstance().getUserInfo().getLoginID() != null) {
            Log.i("GridMenu", "----getMeNativeMenu---" + AppSession.getInstance().getUserInfo().getLoginID());
            savedMenu = getList(AppSession.getInstance().getUserInfo().getLoginID() + ME_GRID_MENU_SP_KEY, IconType.IconME);
        }
        return savedMenu;
    }

    private static List<FunctionList> getDDFNativeMenu() {
        List<FunctionList> savedMenu = null;
        if (AppSession.getInstance().getUserInfo().getLoginID() != null) {
            Log.i("GridMenu", "----getDDFNativeMenu---" + AppSession.getInstance().getUserInfo().getLoginID());
            savedMenu = getList(AppSession.getInstance().getUserInfo().getLoginID() + DDF_GRID_MENU_SP_KEY, IconType.IconDDF);
        }
        return savedMenu;
    }

    private static List<FunctionList> getAddNativeMenu() {
        List<FunctionList> savedMenu = null;
        if (AppSession.getInstance().getUserInfo().getLoginID() != null) {
            savedMenu = getList(AppSession.getInstance().getUserInfo().getLoginID() + ME_GRID_MENU_ADD_ICON, IconType.IconDDF);
        }
        return savedMenu;
    }

    /**
     * Returns null when LOGIN_ID is empty, which the public getters treat as "nothing saved". The
     * log call reads the raw stored string a second time, only for logging.
     */
    private static List<FunctionList> getMeNativeMenuByID() {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        List<FunctionList> meNativeMenuByID = null;
        if (!ValueUtil.isStrEmpty(loginID)) {
            Log.i("GridMenu", "---------getMeNativeMenuByID------" + PreferenceManager.get(loginID + ME_GRID_MENU_SP_KEY, ""));
            meNativeMenuByID = getList(loginID + ME_GRID_MENU_SP_KEY, IconType.IconME);
        }
        return meNativeMenuByID;
    }

    private static List<FunctionList> getDdfNativeMenuByID() {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        List<FunctionList> ddfNativeMenuByID = null;
        if (!ValueUtil.isStrEmpty(loginID))
            ddfNativeMenuByID = getList(loginID + DDF_GRID_MENU_SP_KEY, IconType.IconDDF);
        return ddfNativeMenuByID;
    }

    /**
     * The add list resolves its ids against the IconDDF catalogue, and that lookup never consults
     * the add list itself. As a result, getEntity's fallback to this list cannot recurse more than
     * one level.
     */
    private static List<FunctionList> getAddNativeMenuByID() {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        List<FunctionList> addNativeMenuByID = null;
        if (!ValueUtil.isStrEmpty(loginID)) {
            Log.i("GridMenu", "---------getAddNativeMenuByID------" + PreferenceManager.get(loginID + ME_GRID_MENU_ADD_ICON, ""));
            addNativeMenuByID = getList(loginID + ME_GRID_MENU_ADD_ICON, IconType.IconDDF);
        }
        return addNativeMenuByID;
    }

    /**
     * Searches the catalogue linearly for the first item whose fid equals the given id, and
     * returns a catalogue hit unchanged.
     */
    private static FunctionList getEntity(String function, IconType iconType) {
        for (FunctionList menu : IconList.getMap().get(iconType.getId())) {
            if (menu.getFid().equals(function)) {
                Log.i("GridMenu", "------getEntity1--------" + menu.getFid());
                return menu;
            }
        }
        Log.i("GridMenu", "---me---"+IconType.IconME.getId());
        Log.i("GridMenu", "---type---"+iconType.getId());
        // 我的页面中找不到时，再到添加页面中查找
        List<FunctionList> addMenuList = iconType.getId().equals(IconType.IconME.getId()) ? getAddMenuList() : null;
        if (addMenuList != null) {
            // Only the ME page searches the add list, and only when one is saved, so a DDF fid
            // missing from its catalogue resolves to null. Items found here are marked non-default
            // before being returned.
            for (FunctionList menu : addMenuList) {
                if (menu.getFid().equals(function)) {
                    Log.i("GridMenu", "------getEntity2--------" + menu.getFid());
                    menu.setDefault(false);
                    return menu;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds a list from a stored string such as "A;B;C". Each id is resolved in order, and an
     * id that resolves to nothing, or whose isEnabled is not 1, is dropped; with B unknown and C
     * disabled, the result is [A]. Duplicated ids stay duplicated. An empty stored string yields
     * null rather than an empty list.
     */
    private static List<FunctionList> getList(String key, IconType iconType) {
        List<FunctionList> savedMenu = null;
        String info = (String) PreferenceManager.get(key, "");
        Log.i("GridMenu", "------getList--------" + info);
        if (info != null && !info.equals("")) {
            savedMenu = new ArrayList<FunctionList>();
            String[] fids = info.split(";");
            for (int i = 0; i < fids.length; i++) {
                FunctionList menu = getEntity(fids[i], iconType);
                if (menu != null) {
                    if (menu.getIsEnabled() == 1) {
                        savedMenu.add(menu);
                    }
                }
            }
        }
        return savedMenu;
    }

    private static boolean isInclude(FunctionList param) {
        for (FunctionList menu : IconList.getMap().get(IconType.IconME.getId())) {
            if (menu.getFid().equals(param.getFid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the ids in list order joined by ';'. For example, [A, B] builds "A;B;", then the
     * final ';' is dropped to store "A;B". A null or empty list stores "", which getList reads
     * back as null, so the getters revert to the catalogue defaults.
     */
    private static void saveList(String key, List<FunctionList> list) {
        if (list != null && list.size() > 0) {
            String info = "";
            for (int i = 0; i < list.size(); i++) {
                info = info + list.get(i).getFid() +";";
            }
            if (info.endsWith(";")) {
                info = info.substring(0, info.length() - 1);
            }
            PreferenceManager.save(key, info);
            Log.i("GridMenu", "-----info-------" + info);
        } else {
            PreferenceManager.save(key, "");
        }
    }

    /**
     * Without a login ID the list is not stored and no error is reported; the other two save
     * methods behave the same way.
     */
    public static void saveMeListToNative(List<FunctionList> list) {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginID))
            saveList(loginID + ME_GRID_MENU_SP_KEY, list);
    }

    public static void saveDDFListToNative(List<FunctionList> list) {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginID))
            saveList(loginID + DDF_GRID_MENU_SP_KEY, list);
    }

    public static void saveAddListToNative(List<FunctionList> list) {
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginID))
            saveList(loginID + ME_GRID_MENU_ADD_ICON, list);
    }

    /**
     * Collects the entries of ddfIconIdList that are absent from the current me list, keeping
     * array order. Membership is tested with List.contains, and so relies on FunctionList.equals.
     */
    public static List<FunctionList> getUnusedIconListInMy() {
        List<FunctionList> notUsedList = new ArrayList<FunctionList>();
        List<FunctionList> meMenuList = getMeMenuList();
        for (FunctionList functionList : ddfIconIdList) {
            if (!meMenuList.contains(functionList)) {
                notUsedList.add(functionList);
            }
        }
        return notUsedList;
    }
}
