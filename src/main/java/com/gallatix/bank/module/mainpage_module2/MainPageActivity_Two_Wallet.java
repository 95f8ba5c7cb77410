/*
 * Drives the wallet tab of the main page. It builds a blue header whose three text switchers fade
 * between a masked and a revealed view of the logged-in account, fills menu rows from the
 * session's login body, and routes row taps to other screens or to two server requests.
 * onCreateView inflates the layout and calls setupHeader once; each onResume calls refresh, which
 * replays the header toggle and rebinds the rows. BalanceToggleListener, SuperAuthCallback and
 * WithdrawInitCallback sit in the same package and reach into this fragment's package-private
 * fields. The header and rows show whatever AppSession.getInstance().getLoginBody() holds at the
 * moment they are bound.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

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
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.creditapply.CreditApplyActivity;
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
import com.gallatix.bank.widget.dialog.TipDialog;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity_Two_Wallet extends EnestBaseFragment implements OnClickListener {

    private LinearLayout headLayout;

    private TextView leftTitle;

    private TextView rightTitle;
    private TextView rightTitle2;

    /**
     * Package-private so BalanceToggleListener can set its text. This switcher gets its two
     * children from leftTextFactory, while the two right switchers have theirs added by hand in
     * setupHeader.
     */
    TextSwitcher leftTextSwitcher;

    TextSwitcher rightTextSwitcher;
    TextSwitcher rightTextSwitcher2;

    /**
     * True while the header shows the login ID and amounts, false while it shows the mobile number
     * and the hide string. It starts false to match the masked text setupHeader writes, and only
     * BalanceToggleListener and refresh change it.
     */
    boolean balanceShown = false;
    /**
     * Text size in sp read by createTextView; setupHeader assigns it before it builds any header
     * view.
     */
    int textSize = 14;
    /**
     * Kept so refresh can hand it to bindMenuItems; it is null until onCreateView runs.
     */
    View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Every resume replays the header state and rebinds the rows. Session values changed
     * elsewhere, such as the super-auth flag set by SuperAuthCallback, therefore show when the
     * user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_wallet_two, container, false);
        headLayout = (LinearLayout) rootView.findViewById(R.id.head_blue_root_layout);
        leftTitle = (TextView) rootView.findViewById(R.id.head_blue_left_title);
        leftTextSwitcher = (TextSwitcher) rootView.findViewById(R.id.head_blue_left_text);

        rightTitle = (TextView) rootView.findViewById(R.id.head_blue_right_title);
        rightTextSwitcher = (TextSwitcher) rootView.findViewById(R.id.head_blue_right_text);

        rightTitle2 = (TextView) rootView.findViewById(R.id.head_blue_right_title2);
        rightTextSwitcher2 = (TextSwitcher) rootView.findViewById(R.id.head_blue_right_text2);

        // setupHeader uses all of the views looked up above, so it has to run after the lookups.
        setupHeader();
        return rootView;
    }

    /**
     * Builds a white, centred TextView at the current textSize. An id of 0 and any other id
     * produce identical views, so the 0 or 1 a caller passes only marks which slot the view fills.
     */
    private TextView createTextView(int id) {
        TextView t;
        if (id == 0) {
            t = new TextView(mActivity);
            t.setTextSize(textSize);
            t.setTextColor(getResources().getColor(R.color.white));
            t.setGravity(Gravity.CENTER);
        } else {
            t = new TextView(mActivity);
            t.setTextSize(textSize);
            t.setTextColor(getResources().getColor(R.color.white));
            t.setGravity(Gravity.CENTER);
        }
        return t;
    }

    /**
     * TextSwitcher.setFactory calls this for each of the switcher's two children, and each child
     * starts on the mobile number from the login body.
     */
    ViewFactory leftTextFactory = new ViewFactory() {

        @Override
        public View makeView() {
            TextView t = createTextView(0);
            t.setText(AppSession.getInstance().getLoginBody().getMobile());
            t.setTextColor(getResources().getColor(R.color.white));
            return t;
        }
    };

    /**
     * Shows the total amount when the login body has a non-empty one, and otherwise shows the hide
     * string.
     */
    ViewFactory rightTextFactory = new ViewFactory() {

        @Override
        public View makeView() {
            TextView t = createTextView(0);
            if (!ValueUtil.isEmpty(AppSession.getInstance().getLoginBody().getAcctTotalAmount())) {
                t.setText(AppSession.getInstance().getLoginBody().getAcctTotalAmount());
            } else {
                t.setText(getResources().getString(R.string.module_page_wallet_balance_hide));
            }
            return t;
        }
    };

    /**
     * Configures the header once per created view. It chooses the text size, gives the switchers
     * their initial masked text, attaches one shared fade, and makes the whole header clickable.
     */
    private void setupHeader() {

        try {
            // Widths under 500 px get 14 sp and all other widths get 15 sp; for example, 480 gives
            // 14 and 1080 gives 15. If reading the display metrics throws, 15 is used.
            if (BankApp.getInstance().getDisplayMetrics().widthPixels < 500)
                textSize = 14;
            else if (BankApp.getInstance().getDisplayMetrics().widthPixels > 1280)
                textSize = 15;
            else
                textSize = 15;
        } catch (Exception e) {
            textSize = 15;
        }

        // The factory must be set before the first setText, because setText writes into the
        // switcher's next child and the factory is what creates the children.
        leftTextSwitcher.setFactory(leftTextFactory);
        leftTitle.setText(R.string.module_page_wallet_head_left_title);
        leftTextSwitcher.setText(AppSession.getInstance().getLoginBody().getMobile());//登录账号,手机号码
        rightTitle.setText(R.string.module_page_wallet_balance_title);
        // A TextSwitcher takes at most two TextView children. The two added at indexes 0 and 1 do
        // what a factory would, and each setText alternates between them.
        rightTextSwitcher.addView(createTextView(1), 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextSwitcher.addView(createTextView(0), 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The amount starts masked, matching balanceShown being false.
        rightTextSwitcher.setText(getResources().getString(R.string.module_page_wallet_balance_hide));

        rightTitle2.setText(getResources().getString(R.string.module_page_wallet_balance_title2) + "(元):");
        rightTextSwitcher2.addView(createTextView(1), 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextSwitcher2.addView(createTextView(0), 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextSwitcher2.setText(getResources().getString(R.string.module_page_wallet_balance_hide));

        // The same fade-in and fade-out instances are reused by all three switchers.
        Animation in = AnimationUtils.loadAnimation(BankApp.getInstance(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(BankApp.getInstance(), android.R.anim.fade_out);

        leftTextSwitcher.setInAnimation(in);
        leftTextSwitcher.setOutAnimation(out);

        rightTextSwitcher.setInAnimation(in);
        rightTextSwitcher.setOutAnimation(out);

        rightTextSwitcher2.setInAnimation(in);
        rightTextSwitcher2.setOutAnimation(out);

        // A tap anywhere on the header toggles between revealed and masked; refresh also triggers
        // this through performClick.
        headLayout.setOnClickListener(new BalanceToggleListener(this));
    }

    /**
     * Rebinds the status label and the menu rows from the current login body, then passes groups
     * of rows to the host activity. result must be the inflated root view, because every row is
     * looked up in it.
     */
    private void bindMenuItems(View result) {
        InPacketloginBody loginBody = AppSession.getInstance().getLoginBody();

        // Any account status other than "1" replaces the left title with the server's status
        // description and hides the account switcher, while "1" restores the normal title and
        // shows the switcher. Both branches set the views, so repeated refreshes can move between
        // the two states.
        if (!"1".equals(loginBody.getAcctStatus())) {
            leftTitle.setText(loginBody.getAcctStatusDesc());
            leftTextSwitcher.setVisibility(View.GONE);
        } else {
            leftTitle.setText(R.string.module_page_wallet_head_left_title);
            leftTextSwitcher.setVisibility(View.VISIBLE);
        }

        // Counters default to 0 and each is parsed in its own try block, so a missing or
        // non-numeric field leaves only that counter at 0. For example, a getThreeMouthEncNum of
        // "abc" makes the enchashment row show 0 followed by string_bi, while the other rows still
        // show their parsed values.
        int creditNum = 0;
        int bankCardNum = 0;
        int allBillNum = 0;
        int billNum = 0;
        int enchashmentNum = 0;

        // The formatted get-money and pay limits shown on the getmoney and paymoney rows.
        String getMoneyLimit = "0.00";
        String payMoneyLimit = "0.00";
        if (loginBody != null) {
            try {
                loginBody.getAccBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                creditNum = Integer.parseInt(loginBody.getLimitApplyDesc());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // cutPointAndEnd formats the limit; if it throws, the row keeps the default
                // "0.00".
                getMoneyLimit = MoneyUtil.cutPointAndEnd(loginBody.getGetMoneyLimit());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                payMoneyLimit = MoneyUtil.cutPointAndEnd(loginBody.getPayMoneyLimit());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                enchashmentNum = Integer.parseInt(loginBody.getThreeMouthEncNum());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                billNum = Integer.parseInt(loginBody.getThreeMouthNotPayNum());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                Integer.parseInt(loginBody.getThreeMouthBillNum());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                allBillNum = Integer.parseInt(loginBody.getThreeMouthAllBillNum());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                bankCardNum = Integer.parseInt(loginBody.getBindingBankCardNum());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        final FormLineItemView getmoney = (FormLineItemView) result.findViewById(R.id.module_page_wallet_getmoney);
        // Each row value is a number followed by a unit string: yuan for the two limits, string_bi
        // for the count rows and string_zhang for bank cards.
        getmoney.setTitleValue(getResources().getString(R.string.module_page_wallet_getmoney), getMoneyLimit + ValueUtil.getString(R.string.string_yuan));
        getmoney.setOnClickListener(this);

        final FormLineItemView paymoney = (FormLineItemView) result.findViewById(R.id.module_page_wallet_paymoney);
        paymoney.setTitleValue(getResources().getString(R.string.module_page_wallet_paymoney), payMoneyLimit + ValueUtil.getString(R.string.string_yuan));
        paymoney.setOnClickListener(this);

        final FormLineItemView enchashment = (FormLineItemView) result.findViewById(R.id.module_page_wallet_enchashment);
        enchashment.setTitleValue(getResources().getString(R.string.module_page_wallet_enchashment),
                enchashmentNum + ValueUtil.getString(R.string.string_bi));
        enchashment.setOnClickListener(this);

        final FormLineItemView credit = (FormLineItemView) result.findViewById(R.id.module_page_wallet_credit);
        credit.setTitleValue(getResources().getString(R.string.module_page_wallet_credit),
                creditNum + ValueUtil.getString(R.string.string_bi));
        credit.setOnClickListener(this);

        final FormLineItemView bill = (FormLineItemView) result.findViewById(R.id.module_page_wallet_bill);
        bill.setTitleValue(getResources().getString(R.string.module_page_wallet_bill),
                billNum + ValueUtil.getString(R.string.string_bi));
        bill.setOnClickListener(this);

        final FormLineItemView bill_all = (FormLineItemView) result.findViewById(R.id.module_page_wallet_payhistery);
        bill_all.setTitleValue(getResources().getString(R.string.module_page_wallet_payhistery),
                allBillNum + ValueUtil.getString(R.string.string_bi));
        bill_all.setOnClickListener(this);

        final FormLineItemView newpay = (FormLineItemView) result.findViewById(R.id.module_page_wallet_newpay);
        newpay.setTitleValue("", "设置无卡");
        newpay.setOnClickListener(this);
        newpay.setVisibility(Contant.paySwitch ? View.VISIBLE : View.VISIBLE);

        final FormLineItemView paycard = (FormLineItemView) result.findViewById(R.id.module_page_wallet_paycard);
        paycard.setTitleValue(getResources().getString(R.string.module_page_wallet_paycard), "" + bankCardNum
                + ValueUtil.getString(R.string.string_zhang));
        paycard.setOnClickListener(this);
        final FormLineItemView ddbInformation = (FormLineItemView) result
                .findViewById(R.id.module_page_wallet_ddbinformation);
        // The financial product name from appConfig becomes the row's main title, and this method
        // sets the value column to string_zero_yuan.
        ddbInformation.setmTitleText(appConfig.getInstance().getFinancialProductName());
        ddbInformation.setTitleValue(getResources().getString(R.string.module_page_wallet_ddbinformation), ValueUtil.getString(R.string.string_zero_yuan));
        ddbInformation.setOnClickListener(this);

        final FormLineItemView profit = (FormLineItemView) result
                .findViewById(R.id.module_page_wallet_profit);
        profit.setOnClickListener(this);

        final FormLineItemView safetycenter = (FormLineItemView) result
                .findViewById(R.id.module_page_wallet_safety_center);
        // Only the exact string "1" shows the attested label, and null, "0" or any other value
        // shows the not-attested label. The super-auth row below follows the same rule using
        // getIfSuperAuth.
        safetycenter.setTitleStatus("", "1".equals(loginBody.getIfCertification()) ? getString(R.string.comment_attestation_stat_true) : getString(R.string.comment_attestation_stat_false));
        safetycenter.setOnClickListener(this);

        final FormLineItemView superSafetycenter = (FormLineItemView) result
                .findViewById(R.id.module_page_wallet_super_safety_center);
        superSafetycenter.setTitleStatus("", "1".equals(loginBody.getIfSuperAuth()) ? getString(R.string.comment_attestation_stat_true) : getString(R.string.comment_attestation_stat_false));
        superSafetycenter.setOnClickListener(this);

        // Rows go to the host activity in three groups: four account rows, two bill rows and two
        // security rows. paycard, newpay, ddbInformation and profit keep their click handling but
        // are not passed in any group. The casts require mActivity to be a BaseActivity; any other
        // host throws ClassCastException.
        final List<FormLineItemView> line1 = new ArrayList<>();
        line1.add(getmoney);
        line1.add(paymoney);
        line1.add(enchashment);
        line1.add(credit);

        final List<FormLineItemView> line2 = new ArrayList<>();
        line2.add(bill_all);
        line2.add(bill);

        if (!Contant.paySwitch) {
        }

        final List<FormLineItemView> line3 = new ArrayList<>();
        line3.add(safetycenter);
        line3.add(superSafetycenter);

        // 合并第一行item
        ((BaseActivity) mActivity).megerFragmentMenuLine(line1);
        // 合并第二行item
        ((BaseActivity) mActivity).megerFragmentMenuLine(line2);
        // 合并第三行item
        ((BaseActivity) mActivity).megerFragmentMenuLine(line3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles taps from every menu row. Without a login body or login ID it opens the login
     * screen, calls Contant.mainPageActivityDestory and returns before the switch, so none of the
     * cases below run without a login ID.
     */
    @Override
    public void onClick(View v) {
        if (AppSession.getInstance().getLoginBody() == null || AppSession.getInstance().getLoginBody().getLoginID() == null) {
            startActivity(new Intent(mActivity, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
            return;
        }
        switch (v.getId()) {
            case R.id.module_page_wallet_profit:
                startActivity(new Intent(mActivity, ProfitActivity.class));
                break;
            case R.id.module_page_wallet_getmoney:
                // Only certification "1" opens the store get-money screen; any other value,
                // including null, shows the no-store tip instead.
                if ("1".equals(AppSession.getInstance().getLoginBody().getIfCertification()))
                    startActivity(new Intent(mActivity, StoreGetMoneyActivity.class));
                else
                    ((BaseActivity) mActivity).showDialogTip(getResources().getString(
                            R.string.main_me_getincome_nostore));
                break;
            case R.id.module_page_wallet_paymoney:
                startActivity(new Intent(mActivity, WalletPaymentActivity.class));
                break;
            case R.id.module_page_wallet_enchashment:
                // getActivity() is passed in so requestWithdrawInit can check its type before
                // casting.
                requestWithdrawInit(getActivity());
                break;
            case R.id.module_page_wallet_credit:
                startActivity(new Intent(mActivity, CreditApplyActivity.class));
                break;
            case R.id.module_page_wallet_paycard:
                boolean isFound = false;

                // Scans the IconME function list for an entry whose fid equals IconNum1038's id.
                // The ternary keeps isFound true once it is set, so the order of entries does not
                // matter. With fids [A, that id, B] the code picks StoreBankCardNewActivitySecond;
                // with no match or an empty list it picks StoreBankCardNewActivity.
                List<FunctionList> mList = IconList.getMap().get(IconType.IconME.getId());

                for (FunctionList item : mList) {
                    isFound = item.getFid().equals(IconNum.IconNum1038.getId()) ? true : isFound;
                }

                Intent intent = null;
                if (isFound) {
                    intent = new Intent(mActivity, StoreBankCardNewActivitySecond.class);
                } else {
                    intent = new Intent(mActivity, StoreBankCardNewActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.module_page_wallet_newpay:
                // Only the exact value "0" blocks with a toast, and null or any other value opens
                // MyPayActivity. This differs from the get-money case, which requires "1".
                if ("0".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                    CommonUtils.showToast("请先去完成实名认证");
                    return;
                } else {
                    Intent intent1 = new Intent(mActivity, MyPayActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.module_page_wallet_payhistery:
                startActivity(new Intent(mActivity, WalletBillHisteryActivity.class));
                break;
            case R.id.module_page_wallet_bill:
                startActivity(new Intent(mActivity, WalletBillActivity.class));
                break;
            case R.id.module_page_wallet_safety_center:
                // Users who are already certified get the success tip; otherwise the certification
                // manager starts the real-name flow on the host activity.
                if ("1".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                    ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_attestation_result_msg_success_title)
                            , getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
                } else {
                    AppSession.getCertificationManager().startCertification(((BaseActivity) mActivity));
                }
                break;
            case R.id.module_page_wallet_super_safety_center:
                // Super auth needs real-name certification first. A value of "0" shows a tip, an
                // existing super auth shows the success tip, and only the remaining case sends the
                // server request.
                if ("0".equals(AppSession.getInstance().getLoginBody().getIfCertification())) {
                    ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_nocheck_realName));

                } else {
                    if ("1".equals(AppSession.getInstance().getLoginBody().getIfSuperAuth())) {
                        ((BaseActivity) mActivity).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_result_success_title)
                                , getString(R.string.module_store_realnamme_super_attestation_result_success_info));
                    } else {
                        requestSuperAuth();
                    }
                }
                break;

            case R.id.module_page_wallet_ddbinformation:
                // The OEM0001 channel opens a bundled HTML page in WebViewActivity, passing the
                // asset URL as an extra keyed by that activity's simple class name.
                if (Contant.MOBILE_CHANNEL.equals("OEM0001")) {
                    mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(),
                            "file:///android_asset/application/OEM0001/DDB/index.html"));
                } else {
                    new TipDialog(mActivity, true);


                }
                break;
            default:
                break;
        }
    }

    //超级认证
    private void requestSuperAuth() {
        ((BaseActivity) mActivity).showProgress(null);
        // Progress is shown before the request so that SuperAuthCallback's dismissDialog has a
        // dialog to close. The out-packet carries only the login ID, and PostRequest serializes it
        // under its function name. The same entity goes to the callback, so the reply is decoded
        // with the matching function name.
        OutPacketsuperAuthResultEntity outPacketEntity = new OutPacketsuperAuthResultEntity();
        outPacketEntity.setLoginID(AppSession.getInstance().getLoginBody().getLoginID());

        Requestsecurity security = new Requestsecurity();
        String postData = PostRequest.getPostString(outPacketEntity.getFunctionName(), security,
                outPacketEntity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        ((BaseActivity) mActivity).startDoHttp(Request.Method.POST, Contant.MODULE_USER, postData,
                new SuperAuthCallback(this, outPacketEntity));
    }

    //提现
    private void requestWithdrawInit(Activity activity) {
        // instanceof is false for null and for a host that is not a BaseActivity; in that case no
        // progress is shown and no request is sent.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            // The progress dialog is shown on this baseActivity, and the same instance is handed
            // to WithdrawInitCallback, which dismisses it there.
            baseActivity.showProgress(ValueUtil.getString(R.string.string_requesting));
            OutPacketwithDrawInitEntity outPacketEntity = new OutPacketwithDrawInitEntity();
            outPacketEntity.setLoginID(AppSession.getInstance().getLoginBody().getLoginID());

            Requestsecurity security = new Requestsecurity();
            String postData = PostRequest.getPostString(outPacketEntity.getFunctionName(), security,
                    outPacketEntity);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            baseActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, postData,
                    new WithdrawInitCallback(this, baseActivity, outPacketEntity));

        }
    }


    @Override
    public void refresh() {
        // headLayout is null until onCreateView has run. The flag is flipped back first, so the
        // click redraws the header in its current state (masked after creation).
        if (headLayout != null) {
            balanceShown = !balanceShown;
            headLayout.performClick();
        }
        // The rows are rebound on each refresh from the login body as it stands at that moment.
        bindMenuItems(rootView);
    }

}
