/*
 * Drives the wallet tab of the main page: a header showing the login mobile number and two amount
 * switchers, a set of menu rows filled from the session's login body, and a badge with the
 * unpaid-bill count. onCreateView inflates the layout, wires the header in setupViews and then
 * shows the badge. onResume calls refresh, which replays the header's tap listener and rebinds
 * every row through bindMenuItems. Row taps go to onClick, which requires a session login ID and
 * otherwise sends the user to the login screen. The withdraw row, and the super safety row for
 * users not yet super-authenticated, send POST requests to Contant.MODULE_USER; separate callback
 * objects that receive this fragment handle the replies.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.profit.ProfitActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.badge.TabBadgeView;
import com.gallatix.bank.widget.dialog.TipDialog;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick serves every menu row that bindMenuItems
 * registers.
 */
public class MainWalletFragment extends EnestBaseFragment implements View.OnClickListener {


    /**
     * Kept after onCreateView so that refresh can pass it to bindMenuItems, which looks up each
     * row in it.
     */
    View rootView;

    /**
     * Shows the session mobile number; bindMenuItems hides it when the account status is not "1".
     */
    TextSwitcher leftText;
    /**
     * Each amount switcher holds two TextViews built by createSwitcherText, with the pressed
     * colour at index 0 and white at index 1.
     */
    TextSwitcher rightText;
    TextSwitcher rightText2;
    private LinearLayout headRootLayout;
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView rightTitle2;
    /**
     * showBadge creates a new badge each time the count is positive and the app module is 1;
     * hideBadge acts only on the most recent one.
     */
    TabBadgeView badge;
    /**
     * Shared with the toggle listener built in setupViews; starts false, matching the hide text
     * that setupViews puts in both amount switchers.
     */
    boolean isBalanceVisible = false;
    /**
     * Size in sp for switcher texts; setupViews sets it before any switcher view is created from
     * it.
     */
    int textSize = 14;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Built with this fragment at field initialisation; it supplies leftText's views once
     * setupViews calls setFactory.
     */
    ViewSwitcher.ViewFactory textFactory = new WalletTextViewFactory(this);
    ViewSwitcher.ViewFactory pressedTextFactory = new WalletPressedTextViewFactory(this);

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header and row counts reflect the current session after the
        // user returns from any screen that onClick opened.
        refresh();
    }

    private void hideBadge() {
        // The null check covers the case where showBadge never created a badge, for example a
        // count of 0 or a module other than 1.
        if (badge != null) {
            badge.setShown(false);
            badge.hide();
        }
    }

    private void showBadge() {
        // A null or non-numeric count makes Integer.valueOf throw NumberFormatException, which
        // leaves count at 0, so no badge appears.
        String totalCount = AppSession.getInstance().getLoginBody().getThreeMouthNotPayNum();
        int count = 0;
        try {
            count = Integer.valueOf(totalCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (count > 0) {
            // Caps the displayed number, e.g. a session value of "150" becomes 99 and the badge
            // text is "99".
            if (count > 99) {
                count = 99;

            }
            // Only module 1 gets a badge; mActivity is then cast to MainPageActivity to get the
            // view the badge anchors to.
            if (Contant.getAppModule() == 1) {
                badge = new TabBadgeView(count + "", mActivity, ((MainPageActivity) mActivity).getBadgeAnchor());
                try {
                    // Any exception from show is swallowed, so a display failure does not
                    // interrupt view creation or tab switching.
                    badge.show();
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab removes the badge; showing it again builds a fresh badge from the current
        // session count.
        if (hidden) {
            hideBadge();
        } else {
            showBadge();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        headRootLayout = (LinearLayout) rootView.findViewById(R.id.head_blue_root_layout);
        leftTitle = (TextView) rootView.findViewById(R.id.head_blue_left_title);
        leftText = (TextSwitcher) rootView.findViewById(R.id.head_blue_left_text);
        rightTitle = (TextView) rootView.findViewById(R.id.head_blue_right_title);
        rightText = (TextSwitcher) rootView.findViewById(R.id.head_blue_right_text);
        rightTitle2 = (TextView) rootView.findViewById(R.id.head_blue_right_title2);
        rightText2 = (TextSwitcher) rootView.findViewById(R.id.head_blue_right_text2);
        // setupViews must run once per inflated layout: it assigns headRootLayout, which refresh
        // checks, and a ViewSwitcher accepts at most two children, so adding to the same switchers
        // again would throw.
        setupViews();
        showBadge();
        return rootView;
    }

    /**
     * A mark of 0 gives white text and any other value gives the pressed colour; both are centred
     * and use the textSize that setupViews has already set.
     */
    private TextView createSwitcherText(int mark) {
        TextView t;
        if (mark == 0) {
            t = new TextView(mActivity);
            t.setTextSize(textSize);
            t.setTextColor(getResources().getColor(R.color.white));
            t.setGravity(Gravity.CENTER);
        } else {
            t = new TextView(mActivity);
            t.setTextSize(textSize);
            t.setTextColor(getResources().getColor(R.color.stoken_pressed));
            t.setGravity(Gravity.CENTER);
        }
        return t;
    }

    private void setupViews() {

        try {
            // Widths under 500 pixels give 14 and every other width gives 15, e.g. a 1080-pixel
            // display gives 15; any exception while reading the metrics also falls back to 15.
            if (BankApp.getInstance().getDisplayMetrics().widthPixels < 500)
                textSize = 14;
            else if (BankApp.getInstance().getDisplayMetrics().widthPixels > 1280)
                textSize = 15;
            else
                textSize = 15;
        } catch (Exception e) {
            textSize = 15;
        }

        // The factory must be set before setText, because TextSwitcher.setText writes into the
        // switcher's next child view, which the factory creates.
        leftText.setFactory(textFactory);
        leftTitle.setText(R.string.module_page_wallet_head_left_title);
        leftText.setText(AppSession.getInstance().getLoginBody().getMobile());
        rightTitle.setText(R.string.module_page_wallet_balance_title);

        // rightText gets its two children directly instead of through a factory; the current child
        // starts at index 0, so the first setText fills and shows index 1, the white view.
        rightText.addView(createSwitcherText(1), 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightText.addView(createSwitcherText(0), 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightText.setText(getResources().getString(R.string.module_page_wallet_balance_hide));
        // The second title gets the yuan unit and a colon appended to the resource string.
        rightTitle2.setText(getResources().getString(R.string.module_page_wallet_balance_title2) + "(元):");
        rightText2.addView(createSwitcherText(1), 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightText2.addView(createSwitcherText(0), 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightText2.setText(getResources().getString(R.string.module_page_wallet_balance_hide));
        // 设置tip的显示与消失的动画配置
        Animation in = AnimationUtils.loadAnimation(BankApp.getInstance(),
                android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(BankApp.getInstance(),
                android.R.anim.fade_out);
        // The same fade-in and fade-out Animation objects are shared by all three switchers, so
        // every text change on them cross-fades.
        leftText.setInAnimation(in);
        leftText.setOutAnimation(out);
        rightText.setInAnimation(in);
        rightText.setOutAnimation(out);
        rightText2.setInAnimation(in);
        rightText2.setOutAnimation(out);
        // This listener receives the fragment; refresh later fires it through performClick.
        headRootLayout.setOnClickListener(new WalletBalanceToggleListener(this));
    }

    /**
     * Runs on every refresh: it fills each row's title and value from the session login body and
     * registers this fragment as the click listener of every row it looks up.
     */
    private void bindMenuItems(View rootView) {

        InPacketloginBody loginBody = AppSession.getInstance().getLoginBody();
        // Account status "1" shows the normal title and the mobile number; any other status
        // replaces the title with the status description and removes the number from the layout.
        if ("1".equals(loginBody.getAcctStatus())) {
            leftTitle.setText(R.string.module_page_wallet_head_left_title);
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftTitle.setText(loginBody.getAcctStatusDesc());
            leftText.setVisibility(View.GONE);
        }
        // Each count defaults to 0 and is parsed in its own try block, so one bad field shows as
        // "0" without affecting the others.
        int creditApplyNum = 0;
        int enchashmentNum = 0;
        int billNum = 0;
        int bankCardNum = 0;
        int allBillNum = 0;
        if (loginBody != null) {
            try {
                loginBody.getAccBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The credit count is parsed from the limit-apply description, e.g. "3" shows as 3
                // followed by the string_bi unit, while a non-numeric value shows 0.
                creditApplyNum = Integer.parseInt(loginBody.getLimitApplyDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                MoneyUtil.cutPointAndEnd(loginBody.getGetMoneyLimit());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                MoneyUtil.cutPointAndEnd(loginBody.getPayMoneyLimit());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                enchashmentNum = Integer.parseInt(loginBody.getThreeMouthEncNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                billNum = Integer.parseInt(loginBody.getThreeMouthNotPayNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Integer.parseInt(loginBody.getThreeMouthBillNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                allBillNum = Integer.parseInt(loginBody.getThreeMouthAllBillNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bankCardNum = Integer.parseInt(loginBody.getBindingBankCardNum());
            } catch (Exception e) {
                e.printStackTrace();
                bankCardNum = 0;
            }


        }


        // 收益
        FormLineItemView getMoneyController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_getmoney);
        // The income and payment rows show their counts taken unchanged from the session.
        getMoneyController.setTitleValue(getResources().getString(R.string.module_page_wallet_getmoney), loginBody.getThreeMouthPayeeCount());

        getMoneyController.setOnClickListener(this);
        FormLineItemView payMoneyController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_paymoney);

        payMoneyController.setTitleValue(getResources().getString(R.string.module_page_wallet_paymoney), loginBody.getThreeMouthPayerCount());
        payMoneyController.setOnClickListener(this);


        // 提现
        FormLineItemView withdraw = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_enchashment);
        // The value is the parsed count followed by the string_bi unit text, e.g. a session value
        // of "2" gives 2 plus that unit.
        withdraw.setTitleValue(getResources().getString(R.string.module_page_wallet_enchashment), enchashmentNum + ValueUtil.getString(R.string.string_bi));
        withdraw.setOnClickListener(this);

        FormLineItemView creditApplyController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_credit);
        creditApplyController.setTitleValue(getResources().getString(R.string.module_page_wallet_credit), creditApplyNum + ValueUtil.getString(R.string.string_bi));
        creditApplyController.setOnClickListener(this);

        //交易记录
        FormLineItemView todayBillsController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_bill);
        todayBillsController.setTitleValue(getResources().getString(R.string.module_page_wallet_bill),
                billNum + ValueUtil.getString(R.string.string_bi));
        todayBillsController.setOnClickListener(this);
        //历史交易
        FormLineItemView billHisterys = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_payhistery);
        billHisterys.setTitleValue(getResources().getString(R.string.module_page_wallet_payhistery),
                allBillNum + ValueUtil.getString(R.string.string_bi));
        billHisterys.setOnClickListener(this);
        FormLineItemView billLeessPayment = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_newpay);

        // The no-card row gets an empty title and a fixed value, and is made visible regardless of
        // session data.
        billLeessPayment.setTitleValue("", "设置无卡");
        billLeessPayment.setOnClickListener(this);
        billLeessPayment.setVisibility(View.VISIBLE);
        if (!Contant.paySwitch) {


        }


        // 银行卡信息
        FormLineItemView bankCardInfoController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_paycard);
        bankCardInfoController.setTitleValue(getResources().getString(R.string.module_page_wallet_paycard),
                bankCardNum + ValueUtil.getString(R.string.string_zhang));
        bankCardInfoController.setOnClickListener(this);
        //定定宝
        FormLineItemView ddbInfoController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_ddbinformation);
        // The title comes from the app config's financial product name, and the value is the fixed
        // zero-yuan string rather than a session figure.
        ddbInfoController.setmTitleText(appConfig.getInstance().getFinancialProductName());
        ddbInfoController.setTitleValue(getResources().getString(R.string.module_page_wallet_ddbinformation),
                ValueUtil.getString(R.string.string_zero_yuan));
        ddbInfoController.setOnClickListener(this);

        //收益
        FormLineItemView myProfit = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_profit);
        // The profit row gets no title or value here, only the click listener.
        myProfit.setOnClickListener(this);
        // 安全中心
        FormLineItemView safetyCenterController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_safety_center);
        // Only an exact "1" gives the true status string; any other value, including null, gives
        // the false one.
        safetyCenterController.setTitleStatus("",
                "1".equals(loginBody.getIfCertification()) ? getString(R.string.comment_attestation_stat_true)
                        : getString(R.string.comment_attestation_stat_false));
        safetyCenterController.setOnClickListener(this);
        // 安全中心
        FormLineItemView safetySuperCenterController = (FormLineItemView) rootView.findViewById(R.id.module_page_wallet_super_safety_center);
        safetySuperCenterController.setTitleStatus("",
                "1".equals(loginBody.getIfSuperAuth()) ? getString(R.string.comment_attestation_stat_true)
                        : getString(R.string.comment_attestation_stat_false));
        safetySuperCenterController.setOnClickListener(this);


        // The rows are handed to megerFragmentMenuLine in three groups; the bank card, product,
        // profit and no-card rows are not in any group.
        List<FormLineItemView> formlist1 = new ArrayList<FormLineItemView>();
        formlist1.add(getMoneyController);
        formlist1.add(payMoneyController);
        formlist1.add(withdraw);
        formlist1.add(creditApplyController);
        List<FormLineItemView> formlist2 = new ArrayList<FormLineItemView>();
        formlist2.add(billHisterys);
        formlist2.add(todayBillsController);

        List<FormLineItemView> formlist3 = new ArrayList<FormLineItemView>();
        formlist3.add(safetyCenterController);
        formlist3.add(safetySuperCenterController);
        ((BaseActivity) mActivity).megerFragmentMenuLine(formlist1);
        ((BaseActivity) mActivity).megerFragmentMenuLine(formlist2);
        ((BaseActivity) mActivity).megerFragmentMenuLine(formlist3);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Every row action requires a login body with a non-null login ID; without one, the else
        // branch opens the login screen.
        if (AppSession.getInstance().getLoginBody() != null && AppSession.getInstance().getLoginBody().getLoginID() != null) {
            switch (v.getId()) {
                case R.id.module_page_wallet_profit:
                    Intent profitIntent = new Intent(mActivity, ProfitActivity.class);
                    startActivity(profitIntent);
                    break;

                //收益
                case R.id.module_page_wallet_getmoney:
                    // Income collection requires certification to equal "1"; otherwise a tip
                    // dialog is shown instead of the screen.
                    if ("1".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                        Intent getMoneyIntent = new Intent(mActivity, StoreGetMoneyActivity.class);
                        startActivity(getMoneyIntent);
                    } else {
                        ((BaseActivity) mActivity).showDialogTip(getResources().getString(R.string.main_me_getincome_nostore));
                    }

                    break;
                case R.id.module_page_wallet_paymoney:
                    Intent paymentMoney = new Intent(mActivity, WalletPaymentActivity.class);
                    startActivity(paymentMoney);
                    break;
                //提现
                case R.id.module_page_wallet_enchashment:
                    // getActivity is passed through; requestWithdrawInit does nothing unless that
                    // activity is a BaseActivity.
                    requestWithdrawInit(getActivity());
                    break;
                //开通信用
                case R.id.module_page_wallet_credit:
                    Intent creditApplyIntent = new Intent(mActivity, CreditApply_newActivity.class);
                    startActivity(creditApplyIntent);
                    break;
                //银行卡信息
                case R.id.module_page_wallet_paycard:


                    boolean isHaveBankCardManager = false;

                    // Scans the IconME function list for an fid equal to IconNum1038's id; finding
                    // one opens the second bank-card screen, otherwise the first one opens.
                    List<FunctionList> functionList = IconList.getMap().get(IconType.IconME.getId());
                    for (int i = 0; i < functionList.size(); i++) {
                        String id = functionList.get(i).getFid();
                        if (id.equals(IconNum.IconNum1038.getId())) {
                            isHaveBankCardManager = true;
                        }
                    }

                    if (isHaveBankCardManager) {

                        Intent storeBankCardSecondIntent = new Intent(mActivity, StoreBankCardNewActivitySecond.class);
                        startActivity(storeBankCardSecondIntent);

                    } else {
                        Intent storeBankCardIntent = new Intent(mActivity, StoreBankCardNewActivity.class);
                        startActivity(storeBankCardIntent);
                    }
                    break;

                case R.id.module_page_wallet_newpay:


                    // Only an exact "0" blocks this row with a toast; any other certification
                    // value, null included, opens MyPayActivity, unlike the income row, which
                    // requires "1".
                    if ("0".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                        CommonUtils.showToast("请先去完成实名认证");
                    } else {
                        Intent billLeessPayment = new Intent(mActivity, MyPayActivity.class);
                        startActivity(billLeessPayment);
                    }
                    break;
                //历史交易
                case R.id.module_page_wallet_payhistery:
                    Intent todayBillhistoryIntent = new Intent(mActivity, WalletBillHisteryActivity.class);
                    startActivity(todayBillhistoryIntent);

                    break;

                //交易记录
                case R.id.module_page_wallet_bill:
                    Intent todayBillIntent = new Intent(mActivity, WalletBillActivity.class);
                    startActivity(todayBillIntent);
                    break;
                case R.id.module_page_wallet_safety_center:
                    // A certified user sees the success dialog; anyone else is sent into the
                    // certification flow through the session's certification manager.
                    if ("1".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                        ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
                                getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
                    } else {
                        AppSession.getCertificationManager().startCertification((BaseActivity) mActivity);
                    }
                    break;
                case R.id.module_page_wallet_super_safety_center:

                    // Checks run in order: real-name certification must not be "0", then a
                    // super-auth value of "1" shows the success dialog, and any other value asks
                    // the server for the current result.
                    if ("0".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                        ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_nocheck_realName));
                    } else {
                        if ("1".equals(AppSession.getInstance().getLoginBody().getIfSuperAuth())) {
                            ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_result_success_title),
                                    getString(R.string.module_store_realnamme_super_attestation_result_success_info));
                        } else {
                            requestSuperAuthResult();
                        }
                    }

                    break;
                case R.id.module_page_wallet_ddbinformation:

                    // Only the OEM0001 channel opens the bundled asset page, passed to
                    // WebViewActivity under its simple class name as the extra key; other channels
                    // construct a TipDialog with the activity and true.
                    if (Contant.MOBILE_CHANNEL.equals("OEM0001")) {
                        mActivity.startActivity(new Intent(mActivity,
                                WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(),
                                "file:///android_asset/application/OEM0001/DDB/index.html"));
                    } else {
                        new TipDialog(mActivity, true);
                    }

                    break;
                default:
                    break;
            }
        } else {
            // With no logged-in session, the login screen is started first and then
            // Contant.mainPageActivityDestory is called.
            Intent intent = new Intent(mActivity, UserLoginActivity.class);
            startActivity(intent);
            Contant.mainPageActivityDestory();
        }
    }

    /**
     * 获取超级认证状态
     */
    private void requestSuperAuthResult() {

        ((BaseActivity) mActivity).showProgress(null);

        // The request body is built from the packet's function name, a new Requestsecurity and the
        // packet carrying the session login ID; the progress indicator is shown before the POST
        // starts.
        OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
        outPacket.setLoginID(AppSession.getInstance().getLoginBody().getLoginID());
        Requestsecurity secure = new Requestsecurity();
        String body = PostRequest.getPostString(outPacket.getFunctionName(), secure, outPacket);
        // Logs the module endpoint constant, not the built body.
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        ((BaseActivity) mActivity).startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                new SuperAuthResultCallback(this, outPacket));

    }


    /**
     * 提现初始化
     *
     * @param activity
     */
    private void requestWithdrawInit(Activity activity) {


        // A non-BaseActivity host gets no progress indicator and no request.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // Unlike requestSuperAuthResult, which passes null, this shows the string_requesting
            // text while the request runs.
            baseActivity.showProgress(ValueUtil.getString(R.string.string_requesting));
            OutPacketwithDrawInitEntity outPacket = new OutPacketwithDrawInitEntity();
            outPacket.setLoginID(AppSession.getInstance().getLoginBody().getLoginID());
            Requestsecurity secure = new Requestsecurity();
            String body = PostRequest.getPostString(outPacket.getFunctionName(), secure, outPacket);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            // The callback receives this fragment, the activity and the sent packet, so it has the
            // request context when the reply arrives.
            baseActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                    new WithdrawInitCallback(this, baseActivity, outPacket));
        }
    }

    @Override
    public void refresh() {

        // 切换TAB刷新标题
        if (headRootLayout != null) {
            // Runs the listener set on this layout in setupViews just as a tap would, with the flag
            // flipped back first, so every resume and tab switch redraws the header in its current
            // state. headRootLayout is null until onCreateView has run, hence the check.
            isBalanceVisible = !isBalanceVisible;
            headRootLayout.performClick();
        }
        // Rebinds the rows from the session on every call, after the header replay.
        bindMenuItems(rootView);
    }

}
