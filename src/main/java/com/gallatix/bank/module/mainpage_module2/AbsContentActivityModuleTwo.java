/*
 * Runs a four-tab main page that keeps one fragment per tab in a single body container and
 * switches tabs by hiding every other fragment and showing one, all in one committed transaction.
 * The fragments live in a map held by the BankApp singleton, keyed by each fragment class's simple
 * name, and addFragments, showOrAddFragment, hideOtherFragments and getOrCreateFragment all read
 * and write that shared map. currentTab records the shown tab and drives refreshCurrentPage and
 * updateBottomIcons. Each network call builds a packet, turns it into a post string with
 * PostRequest and hands the reply to a callback object that also gets the sent packet.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.app.slidingmenu.SlidingMenu;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.global.Location;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.mainpage.MainPageCallback;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.image.ImageUtil;
import com.gallatix.bank.utils.photo.PhotoChooser;
import com.gallatix.bank.view.TitleBarModuleTwo;
import com.gallatix.bank.view.menu.SlidingMenuItem;
import com.gallatix.bank.widget.adapter.SlidingMenuAdapter;
import com.gallatix.bank.widget.view.ImageWithTextView;
import lib.http.upload.HttpUploader;
import lib.http.upload.params.MultipartParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * By default, finishing this activity exits the whole app. closeInstance and reLogin call
 * disableExitApp first, so that only this screen closes.
 */
public class AbsContentActivityModuleTwo extends BaseActivity implements View.OnClickListener, MainPageCallback {
    /**
     * Set to the newest instance in installViews. closeInstance uses it to finish that screen
     * without exiting the app.
     */
    public static AbsContentActivityModuleTwo instance = null;
    private List<SlidingMenuItem> menuItems;
    private SlidingMenuAdapter menuAdapter;
    private ListView menuListView;
    private LayoutInflater layoutInflater;
    TitleBarModuleTwo titleBar;
    SlidingMenu slidingMenu;
    private ImageWithTextView bottomButton1;
    private ImageWithTextView bottomButton2;
    private ImageWithTextView bottomButton3;
    private ImageWithTextView bottomButton4;
    private ImageView leftButton;
    /**
     * Holds the "flag" intent extra. It becomes null when the extra is absent, and only "profit"
     * makes initFragments open the More tab first.
     */
    private String flag = "";
    /**
     * -1 means no tab has been chosen yet; initFragments sets the page it shows.
     */
    int currentTab = -1;
    /**
     * These are constant variables, so updateBottomIcons can use them as switch case labels.
     * currentTab takes one of these values, or -1.
     */
    final int tabMe = 1;
    final int tabDdf = 2;
    final int tabWallet = 3;
    final int tabMore = 4;

    /**
     * Passed to PhotoChooser when the photo chooser is opened.
     */
    Handler handler = new MainPageHandler(this);
    /**
     * While true, finish() exits the whole app. Once it is cleared, only this activity closes.
     */
    private boolean exitAppOnFinish = true;

    @Override
    protected void initTitleBar() {
        // The base title bar is hidden and TitleBarModuleTwo is shown instead.
        this.mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void installViews() {
        // The layout has to be set before any of the findViewById calls below, or they find
        // nothing.
        setContentView(R.layout.mainpage_2_wallet);
        instance = this;

        //设定PageAct是以主界面为主
        BankApp.getInstance().setMainPageMode();
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is missing, and initFragments then falls
            // back to the home tab.
            flag = intent.getStringExtra("flag");
        }
        this.layoutInflater = getLayoutInflater();
        // The title bar must be found before initFragments runs, because initFragments sets its
        // title text.
        this.titleBar = (TitleBarModuleTwo) findViewById(R.id.titlebartwo);
        leftButton = (ImageView) this.findViewById(R.id.btn_left_two);
        this.mPhotoType = 1;

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // addFragments runs first, so every tab's fragment is in the shared map, and queued in
        // this transaction, before initFragments picks one to show and commits.
        addFragments(ft);
        initFragments(ft);

        //初始化侧滑菜单
        initSlidingMenu();
        this.bottomButton1 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn1);
        this.bottomButton2 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn2);
        // Uses the same configured title as the DDF tab's title and its side menu entry.
        this.bottomButton2.setmText(appConfig.getInstance().getNavigationPageTitle());
        this.bottomButton3 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn3);
        this.bottomButton4 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn4);
        this.bottomButton1.setOnClickListener(this);
        this.bottomButton2.setOnClickListener(this);
        this.bottomButton3.setOnClickListener(this);
        this.bottomButton4.setOnClickListener(this);
        this.leftButton.setOnClickListener(new LeftButtonClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login info is refreshed only when the session has a user with a login id. Otherwise no
        // request is sent.
        if (!(AppSession.getInstance().getLoginUser() == null || AppSession.getInstance().getLoginUser().getLoginID() == null)) {
            refreshLoginInfo();
        }

        if (LoginHelper.isLoginSuccess()) {
            //登录成功时执行检查版本更新
            LoginHelper.setLoginSuccess(false);
            // Only the value "1" starts the check. Any other value, including null, skips it.
            if ("1".equals(AppSession.getInstance().getLoginUser().getUpdVersionFlag())) {
                //有新版本才检查版本更新
                checkUpgrade();
            }
        }
    }

    /**
     * Sends the current login id to the user module. RefreshLoginInfoCallback receives the reply
     * together with the sent packet.
     */
    private void refreshLoginInfo() {
        OutPacketrefreshLoginInfoEntity outPacketrefreshLoginInfoEntity = new OutPacketrefreshLoginInfoEntity();
        outPacketrefreshLoginInfoEntity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(outPacketrefreshLoginInfoEntity.getFunctionName(), security, outPacketrefreshLoginInfoEntity);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new RefreshLoginInfoCallback(this, outPacketrefreshLoginInfoEntity));
    }

    /**
     * Refreshes only the fragment of the current tab, creating and storing it if the map lacks it.
     * While currentTab is still -1, no branch matches and nothing happens.
     */
    final void refreshCurrentPage() {
        if (currentTab == tabMe) {
            MainPageActivity_Two_Me me = (MainPageActivity_Two_Me) getOrCreateFragment(MainPageActivity_Two_Me.class.getSimpleName());
            if (me != null) {
                me.refresh();
            }
        } else if (currentTab == tabDdf) {
            MainPageActivity_Two_DDF ddf = (MainPageActivity_Two_DDF) getOrCreateFragment(MainPageActivity_Two_DDF.class.getSimpleName());
            if (ddf != null) {
                ddf.refresh();
            }
        } else if (currentTab == tabWallet) {
            // checkLogin may open the login screen, but the wallet refresh below runs whatever it
            // returns.
            checkLogin();

            MainPageActivity_Two_Wallet wallet = (MainPageActivity_Two_Wallet) getOrCreateFragment(MainPageActivity_Two_Wallet.class.getSimpleName());
            if (wallet != null) {
                wallet.refresh();
            }
        } else if (currentTab == tabMore) {
            checkLogin();
            MainPageActivity_Two_More more = (MainPageActivity_Two_More) getOrCreateFragment(MainPageActivity_Two_More.class.getSimpleName());
            if (more != null) {
                more.refresh();
            }
        }
    }

    public void checkUpgrade() {
        // The progress indicator is shown before the request goes out.
        showProgress(null);
        final OutPacketapkUpgradeEntity outEntity = new OutPacketapkUpgradeEntity();
        outEntity.setSysType("1");
        // Sends the installed app's version name, taken from PhoneUtil.
        outEntity.setVersion(PhoneUtil.getVersionName());
        Requestsecurity mySecurity = new Requestsecurity();
        final String postString = PostRequest.getPostString(outEntity.getFunctionName(), mySecurity, outEntity);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new ApkUpgradeCallback(this, outEntity));
    }

    /**
     * Builds the side menu from an inflated layout and attaches it to this activity. The list then
     * shows the items in the order they are added below.
     */
    private void initSlidingMenu() {
        //侧滑菜单
        LinearLayout menuLayout = (LinearLayout) layoutInflater.inflate(R.layout.sliding_menu, null);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(menuLayout);
        slidingMenu.setBackgroundImage(R.drawable.img_frame_background);
        slidingMenu.setBehindCanvasTransformer(new MenuBehindTransformer(this));
        slidingMenu.setAboveCanvasTransformer(new MenuAboveTransformer(this));

        //添加侧滑菜单项目
        menuListView = (ListView) menuLayout.findViewById(R.id.slidingmenu_body);
        // Four entries mirror the bottom tabs, a divider follows, and then come three more
        // entries. Each click action gets this activity.
        menuItems = new ArrayList<SlidingMenuItem>();
        menuItems.add(new IconMenuItem(this, R.drawable.icon_home, getString(R.string.home)).setClickAction(new HomeMenuAction(this)));
        menuItems.add(new IconMenuItem(this, R.drawable.icon_ddf, appConfig.getInstance().getNavigationPageTitle()).setClickAction(new DdfMenuAction(this)));
        menuItems.add(new IconMenuItem(this, R.drawable.icon_wallet, "钱包").setClickAction(new WalletMenuAction(this)));
        menuItems.add(new IconMenuItem(this, R.drawable.icon_more, "更多").setClickAction(new MoreMenuAction(this)));
        menuItems.add(new MenuDivider());
        menuItems.add(new IconMenuItem(this, R.drawable.icon_nearby, "附近").setClickAction(new NearbyMenuAction(this)));
        menuItems.add(new IconMenuItem(this, R.drawable.icon_namecard, "名片").setClickAction(new NameCardMenuAction(this)));
        menuItems.add(new IconMenuItem(this, R.drawable.icon_message, "消息盒子").setClickAction(new MessageMenuAction(this)));

        menuAdapter = new SlidingMenuAdapter(this, layoutInflater, menuItems);
        menuListView.setAdapter(menuAdapter);
        // The adapter is told the list has changed after it has been set, so the filled list is
        // drawn.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the session holds a user with a login id. Otherwise it starts
     * UserLoginActivity and returns false. The callers in this class go on whatever the result.
     */
    public boolean checkLogin() {
        if (AppSession.getInstance().getLoginUser() == null || AppSession.getInstance().getLoginUser().getLoginID() == null) {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    protected void registerEvents() {
    }

    final void showPhotoChooser() {
        new PhotoChooser(mContext, handler);
    }

    /**
     * Sends the province, city, district and coordinates of the given location to the user module.
     */
    void queryNearbyShops(Location addrDetile) {
        OutPacketnearbyshopEntity outEntity = new OutPacketnearbyshopEntity();
        outEntity.setProvince(addrDetile.getProvince());
        outEntity.setCity(addrDetile.getCity());
        outEntity.setZone(addrDetile.getDistrict());
        // Coordinates go as latitude, a colon, then longitude. For example, 31.2 and 121.5 become
        // "31.2:121.5".
        outEntity.setCoord(addrDetile.getLatitude() + ":" + addrDetile.getLongitude());
        Requestsecurity mySecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(outEntity.getFunctionName(), mySecurity, outEntity);
        // The callback receives both the sent packet and the location.
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new NearbyShopCallback(this, outEntity, addrDetile));
    }

    //启动Activity时，初始化Fragments
    private void initFragments(FragmentTransaction ft) {
        // Only a "profit" flag opens the More tab. A null flag, or any other flag, opens the home
        // tab.
        if (flag != "" && flag != null && flag.equals("profit")) {
            //显示更多
            hideOtherFragments(ft, MainPageActivity_Two_More.class.getSimpleName());
            showOrAddFragment(ft, MainPageActivity_Two_More.class.getSimpleName());
            this.titleBar.setTitleText("更多");
            currentTab = tabMore;
            // Commits the transaction that addFragments also filled, so adding, hiding and showing
            // take effect together.
            ft.commit();
        } else {
            //显示首页
            hideOtherFragments(ft, MainPageActivity_Two_Me.class.getSimpleName());
            showOrAddFragment(ft, MainPageActivity_Two_Me.class.getSimpleName());
            this.titleBar.setTitleText(getString(R.string.home));
            currentTab = tabMe;
            ft.commit();
        }
    }

    /**
     * Queues a hide for every fragment in the shared map except the one tagged fgTagToShow.
     * Nothing is shown here, so it is paired with showOrAddFragment in the same transaction. For
     * example, with all four tab tags present and the Wallet tag given, the other three are
     * hidden.
     */
    final void hideOtherFragments(FragmentTransaction ft, String fgTagToShow) {
        for (String fgTag : BankApp.getInstance().getFragmentMap().keySet()) {
            if (!fgTag.equals(fgTagToShow)) {
                ft.hide(BankApp.getInstance().getFragmentMap().get(fgTag));
            }
        }
    }

    /**
     * For each tab tag missing from the shared map, stores a new fragment and adds it to the body
     * container under that same tag. Tags already in the map are skipped, so this method never
     * adds a stored fragment a second time.
     */
    private void addFragments(FragmentTransaction ft) {
        if (!BankApp.getInstance().getFragmentMap().containsKey(MainPageActivity_Two_Me.class.getSimpleName())) {
            BankApp.getInstance().putFragment(MainPageActivity_Two_Me.class.getSimpleName(), new MainPageActivity_Two_Me());
            // getOrCreateFragment returns the instance that was just stored, so the map and the
            // transaction hold the same object.
            ft.add(R.id.mainpage_body_layout1, getOrCreateFragment(MainPageActivity_Two_Me.class.getSimpleName()), MainPageActivity_Two_Me.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragmentMap().containsKey(MainPageActivity_Two_DDF.class.getSimpleName())) {
            BankApp.getInstance().putFragment(MainPageActivity_Two_DDF.class.getSimpleName(), new MainPageActivity_Two_DDF());
            ft.add(R.id.mainpage_body_layout1, getOrCreateFragment(MainPageActivity_Two_DDF.class.getSimpleName()), MainPageActivity_Two_DDF.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragmentMap().containsKey(MainPageActivity_Two_Wallet.class.getSimpleName())) {
            BankApp.getInstance().putFragment(MainPageActivity_Two_Wallet.class.getSimpleName(), new MainPageActivity_Two_Wallet());
            ft.add(R.id.mainpage_body_layout1, getOrCreateFragment(MainPageActivity_Two_Wallet.class.getSimpleName()), MainPageActivity_Two_Wallet.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragmentMap().containsKey(MainPageActivity_Two_More.class.getSimpleName())) {
            BankApp.getInstance().putFragment(MainPageActivity_Two_More.class.getSimpleName(), new MainPageActivity_Two_More());
            ft.add(R.id.mainpage_body_layout1, getOrCreateFragment(MainPageActivity_Two_More.class.getSimpleName()), MainPageActivity_Two_More.class.getSimpleName());
        }
    }

    /**
     * When the map already has the tag, the fragment is shown. Otherwise it is created through
     * getOrCreateFragment and added to the body container. After addFragments has run, all four
     * tab tags take the show branch.
     */
    final void showOrAddFragment(FragmentTransaction ft, String fgTag) {
        if (BankApp.getInstance().getFragmentMap().containsKey(fgTag)) {
            ft.show(BankApp.getInstance().getFragmentMap().get(fgTag));
        } else {
            ft.add(R.id.mainpage_body_layout1, getOrCreateFragment(fgTag), fgTag);
        }
    }

    /**
     * A null tag gives null. Any other tag is created and stored on its first request, and every
     * later call returns that stored instance.
     */
    private EnestBaseFragment getOrCreateFragment(String fgTag) {
        EnestBaseFragment fg = null;
        if (fgTag != null) {
            if (!BankApp.getInstance().hasFragment(fgTag)) {
                BankApp.getInstance().putFragment(fgTag, createFragment(fgTag));
            }
            fg = BankApp.getInstance().getFragment(fgTag);
        }
        return fg;
    }

    /**
     * Matches a tag against the four tab classes' simple names. Any other tag gives null, which
     * getOrCreateFragment then stores.
     */
    private EnestBaseFragment createFragment(String fgTag) {
        EnestBaseFragment fg = null;
        if (fgTag.equals(MainPageActivity_Two_Me.class.getSimpleName())) {
            fg = new MainPageActivity_Two_Me();
        } else if (fgTag.equals(MainPageActivity_Two_DDF.class.getSimpleName())) {
            fg = new MainPageActivity_Two_DDF();
        } else if (fgTag.equals(MainPageActivity_Two_Wallet.class.getSimpleName())) {
            fg = new MainPageActivity_Two_Wallet();
        } else if (fgTag.equals(MainPageActivity_Two_More.class.getSimpleName())) {
            fg = new MainPageActivity_Two_More();
        }
        return fg;
    }

    public void disableExitApp() {
        this.exitAppOnFinish = false;
    }

    /**
     * exitApp is used only while exitAppOnFinish is still true. After disableExitApp, the normal
     * finish closes just this activity.
     */
    @Override
    public void finish() {
        if (this.exitAppOnFinish) {
            exitApp();
        } else {
            super.finish();
        }
    }

    /**
     * Finishes the current instance without exiting the app. It does nothing if installViews never
     * ran.
     */
    public static void closeInstance() {
        if (instance != null) {
            instance.disableExitApp();
            instance.finish();
        }
    }

    /**
     * The app's current activity must be an instance of this class, or the casts throw a
     * ClassCastException. That activity opens the login screen with the "login page not show
     * lockpage" extra set to true, then finishes without exiting the app.
     */
    @Override
    public void reLogin() {
        // The session is cleared before the login screen starts.
        AppSession.getInstance().clear();
        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity).disableExitApp();
        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity).startActivity(new Intent(BankApp.getInstance().currentActivity, UserLoginActivity.class).putExtra("login page not show lockpage", true));
        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity).finish();
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // The base class handles the picture data first, and the upload then reads this.photo.
        super.setPicToView(picdata);

        uploadUserHead();
    }

    /**
     * Runs only when photo is non-null. It sends one multipart upload holding a generated file
     * name, the png type, the packet's post string as "body" and the saved bitmap as "file".
     * UploadHeadCallback receives the reply with the sent packet.
     */
    private void uploadUserHead() {
        if (this.photo != null) {
            showProgress(null);
            HttpUploader httpUploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            // The file name is "android" followed by the current time in epoch milliseconds, so a
            // time of 1234 gives "android1234".
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outEntity = new OutPacketuploadImageEntity();
            outEntity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            outEntity.setImageType(UploadSceneEbmenu.UserHead.getCode());
            Requestsecurity mySecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(outEntity.getFunctionName(), mySecurity, outEntity);
            params.put("body", postString);
            try {
                // If saving the bitmap throws, the error is only printed and the upload below is
                // still sent.
                params.put("file", ImageUtil.saveBitmapToFile(this.photo, 1.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpUploader.upload(Contant.UPLOAD_FILE, params, new UploadHeadCallback(this, outEntity));
        }
    }

    /**
     * Each bottom button switches only when its tab is not already current. It then sets
     * currentTab, hides the other fragments, shows its own, sets the title and commits, all in one
     * transaction. updateBottomIcons runs after every click, even a click on the current tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainpage_bottom_btn1:
                if (currentTab != tabMe) {
                    currentTab = tabMe;
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    hideOtherFragments(ft, MainPageActivity_Two_Me.class.getSimpleName());
                    showOrAddFragment(ft, MainPageActivity_Two_Me.class.getSimpleName());
                    titleBar.setTitleText(getString(R.string.home));
                    ft.commit();
                }
                break;
            case R.id.mainpage_bottom_btn2:
                if (currentTab != tabDdf) {
                    // updateBottomIcons sets this same icon again once the switch finishes.
                    this.bottomButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon22));
                    currentTab = tabDdf;
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    hideOtherFragments(ft, MainPageActivity_Two_DDF.class.getSimpleName());
                    showOrAddFragment(ft, MainPageActivity_Two_DDF.class.getSimpleName());
                    titleBar.setTitleText(appConfig.getInstance().getNavigationPageTitle());
                    ft.commit();
                }
                break;
            case R.id.mainpage_bottom_btn3:
                // checkLogin may start the login screen, but the wallet tab is still switched to
                // whatever it returns.
                checkLogin();
                if (currentTab != tabWallet) {
                    this.bottomButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon33));
                    currentTab = tabWallet;
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    hideOtherFragments(ft, MainPageActivity_Two_Wallet.class.getSimpleName());
                    showOrAddFragment(ft, MainPageActivity_Two_Wallet.class.getSimpleName());
                    titleBar.setTitleText("钱包");
                    ft.commit();
                }
                break;
            case R.id.mainpage_bottom_btn4:
                // As with the wallet button, the More tab is switched to whatever checkLogin
                // returns.
                checkLogin();
                if (currentTab != tabMore) {
                    this.bottomButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon44));
                    currentTab = tabMore;
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    hideOtherFragments(ft, MainPageActivity_Two_More.class.getSimpleName());
                    showOrAddFragment(ft, MainPageActivity_Two_More.class.getSimpleName());
                    titleBar.setTitleText("更多");
                    ft.commit();
                }
                break;
            default:
                break;
        }
        updateBottomIcons();
    }

    /**
     * Suppresses lint's warning about passing color resource ids, because setTextViewColor
     * receives resource ids here.
     */
    @SuppressLint("ResourceAsColor")
    final void updateBottomIcons() {
        this.bottomButton1.setTextViewColor(R.color.page_tab_font_color);
        this.bottomButton2.setTextViewColor(R.color.page_tab_font_color);
        this.bottomButton3.setTextViewColor(R.color.page_tab_font_color);
        this.bottomButton4.setTextViewColor(R.color.page_tab_font_color);
        switch (currentTab) {
            case tabMe:
                this.bottomButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon11));
                this.bottomButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                this.bottomButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                this.bottomButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                this.bottomButton1.setTextViewColor(R.color.page_font_color);
                break;
            case tabDdf:
                this.bottomButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                this.bottomButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon22));
                this.bottomButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                this.bottomButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                this.bottomButton2.setTextViewColor(R.color.page_font_color);
                break;
            case tabWallet:
                this.bottomButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                this.bottomButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                this.bottomButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon33));
                this.bottomButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                this.bottomButton3.setTextViewColor(R.color.page_font_color);
                break;
            case tabMore:
                this.bottomButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                this.bottomButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                this.bottomButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                this.bottomButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon44));
                this.bottomButton4.setTextViewColor(R.color.page_font_color);
                break;
            default:
                break;
        }
    }
}
