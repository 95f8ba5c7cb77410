/*
 * Shows the quick-start screen, a list of onboarding steps built once from the signed-in user's
 * session data. installViews attaches a ListItemAdapter and caches the certification and
 * super-auth flags, then has buildItems append one QuickStartItem per step, each with an
 * ActionCallback from this package. Those callbacks read the cached certificationState and call
 * back into requestWithdrawInit or requestSuperAuth. Each of those shows progress, posts a request
 * carrying the login ID, and hands the reply to a Volley listener.
 */
package com.gallatix.bank.module.quickstart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 快速启动
 */
public class QuickStartActivity extends BaseActivity {

    private ListView listView;
    /**
     * The list handed to the adapter; buildItems appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<com.gallatix.bank.view.item.ListItem> items;
    private ListItemAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Super-auth flag cached next to certificationState; only buildItems reads it.
     */
    private String superAuthState;
    private String lastState = null;
    /**
     * Certification flag cached in installViews; package-private so the row tap handlers read this
     * copy instead of the session.
     */
    String certificationState;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("快速启动");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_start_view);
        listView = (ListView) findViewById(R.id.lv_module_quick_start);
        inflater = getLayoutInflater();
        items = new ArrayList<>();
        // The adapter is attached before any rows exist; buildItems notifies it once all rows are
        // in.
        adapter = new ListItemAdapter(this, inflater, items);
        listView.setAdapter(adapter);
        // 认证
        certificationState = AppSession.getInstance().getUserInfo().getIfCertification();
        superAuthState = AppSession.getInstance().getUserInfo().getIfSuperAuth();
        // Must follow the flag reads above, because buildItems branches on certificationState and
        // superAuthState.
        buildItems();
        setupEvents();
    }

    /**
     * Appends rows in a fixed order: login info, real-name, store collection code, personal
     * collection code when present, super-auth, start collecting, bank card. Rows gated on
     * certification get the lock icon, a grey background and no right button until
     * certificationState is "1". For example, with "0" for both the flag and the card count, every
     * row after the first two is grey and locked.
     */
    private void buildItems() {

        // 登录信息、注册成功

        QuickStartItemData itemData = new QuickStartItemData();
        itemData.setTitle(getString(R.string.quick_start_string_01));
        String mobile = AppSession.getInstance().getUserInfo().getMobile();
        itemData.setSummary(getString(R.string.quick_start_string_01_summary) + mobile);
        // Only the login row loads its image from a URL; the other rows leave imageUrl unset and
        // show iconRes.
        itemData.setImageUrl(AppSession.getInstance().getUserInfo().getUserHeadUrl());
        itemData.setShowRightButton(false);
        items.add(new QuickStartItem(QuickStartActivity.this, itemData).setListener(new RegisterFinishListener(this)));

        // 实名认证
        QuickStartItemData itemData2 = new QuickStartItemData();
        itemData2.setTitle(getString(R.string.quick_start_string_02));
        if (certificationState.equals("1")) {
            String storeName = AppSession.getInstance().getUserInfo().getStoreName();
            // With a store name the summary names the store; without one it keeps the generic
            // real-name summary.
            if (storeName != null) {
                itemData2.setSummary("您已开通\"" + storeName + "\"");
            } else {
                itemData2.setSummary(getString(R.string.quick_start_string_02_summary));
            }
            // Once certified, the row has no right button and no arrow, but CertificationListener
            // still handles taps.
            itemData2.setShowRightButton(false);
            itemData2.setIconRes(R.drawable.quickstart_unlock);// unlockImage
        } else {
            // Not yet certified: the right button and arrow are shown, and the background stays
            // white because backgroundRes is left at 0.
            itemData2.setShowRightButton(true);
            itemData2.setSummary(getString(R.string.quick_start_string_02_summary));
            itemData2.setShowArrow(true);
            itemData2.setIconRes(R.drawable.quickstart_lock);
        }
        items.add(new QuickStartItem(QuickStartActivity.this, itemData2).setListener(new CertificationListener(this)));

        // 绑定门店收款码
        QuickStartItemData itemData3 = new QuickStartItemData();
        itemData3.setTitle(getString(R.string.quick_start_string_03));
        itemData3.setSummary(getString(R.string.quick_start_string_03_summary));
        if (certificationState.equals("1")) {
            itemData3.setIconRes(R.drawable.quickstart_unlock);// unlockImage
            itemData3.setShowRightButton(true);
        } else {
            itemData3.setIconRes(R.drawable.quickstart_lock);
            itemData3.setShowRightButton(false);
            // The grey background marks the row as locked, but it still gets a click listener;
            // StoreCardListener repeats the certification check on tap.
            itemData3.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        items.add(new QuickStartItem(QuickStartActivity.this, itemData3).setListener(new StoreCardListener(this)));

        // 绑定个人收款码
        List<FunctionList> functionLists = IconList.getMap().get(IconType.IconME.getId());
        boolean isHasQr = false;
        for (FunctionList functionList : functionLists) {
            if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
                // 有个人收款码
                isHasQr = true;
            }
        }
        if (isHasQr) {
            QuickStartItemData itemData4 = new QuickStartItemData();
            itemData4.setTitle(getString(R.string.quick_start_string_07));
            itemData4.setSummary(getString(R.string.quick_start_string_07_summary));
            if (certificationState.equals("1")) {
                itemData4.setIconRes(R.drawable.quickstart_unlock);// unlockImage
                itemData4.setShowRightButton(true);
            } else {
                itemData4.setIconRes(R.drawable.quickstart_lock);
                itemData4.setShowRightButton(false);
                itemData4.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
            }
            items.add(new QuickStartItem(QuickStartActivity.this, itemData4).setListener(new CollectionListener(this)));
        }

        // 超级认证
        QuickStartItemData itemData5 = new QuickStartItemData();
        itemData5.setTitle(getString(R.string.quick_start_string_05));
        itemData5.setSummary(getString(R.string.quick_start_string_05_summary));
        // The super-auth row needs both flags. Certified but not super-authed shows the lock with
        // right button and arrow, certified and super-authed shows the unlock, and uncertified is
        // grey and locked whatever superAuthState is.
        if (certificationState.equals("1")) {
            if (superAuthState.equals("1")) {
                itemData5.setIconRes(R.drawable.quickstart_unlock);// unlockImage
                itemData5.setShowRightButton(false);
            } else {
                itemData5.setIconRes(R.drawable.quickstart_lock);
                itemData5.setShowRightButton(true);
                itemData5.setShowArrow(true);
            }
        } else {
            itemData5.setIconRes(R.drawable.quickstart_lock);
            itemData5.setShowRightButton(false);
            itemData5.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        items.add(new QuickStartItem(QuickStartActivity.this, itemData5).setListener(new SuperAuthListener(this)));

        // 开始收钱
        QuickStartItemData itemData6 = new QuickStartItemData();
        itemData6.setTitle(getString(R.string.quick_start_string_04));
        itemData6.setSummary(getString(R.string.quick_start_string_04_summary));
        if (certificationState.equals("1")) {
            itemData6.setIconRes(R.drawable.quickstart_unlock);// unlockImage
            itemData6.setShowRightButton(true);
        } else {
            itemData6.setIconRes(R.drawable.quickstart_lock);
            itemData6.setShowRightButton(false);
            itemData6.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        items.add(new QuickStartItem(QuickStartActivity.this, itemData6).setListener(new GetMoneyListener(this)));

        // 绑定银行卡
        QuickStartItemData itemData7 = new QuickStartItemData();
        itemData7.setTitle(getString(R.string.quick_start_string_06));
        itemData7.setSummary(getString(R.string.quick_start_string_06_summary));
        // Grey is set as the default here; the bound-card branch below overrides it with white.
        itemData7.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        // The card count captured here is handed to BindCardListener, so the tap decision uses
        // this value, not a later session update.
        String bindingBankCardNum = AppSession.getInstance().getUserInfo().getBindingBankCardNum();
        // Only the exact string "0" counts as no card; any other value unlocks the row.
        if (bindingBankCardNum.equals("0")) { // 未绑定银行卡
            itemData7.setIconRes(R.drawable.quickstart_lock);
            itemData7.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
            itemData7.setShowRightButton(false);
        } else {
            itemData7.setIconRes(R.drawable.quickstart_unlock);// unlockImage
            itemData7.setShowRightButton(true);
            itemData7.setBackgroundRes(R.drawable.bg_quick_start_list_white);
        }
        items.add(new QuickStartItem(QuickStartActivity.this, itemData7).setListener(new BindCardListener(this, bindingBankCardNum)));

        // A single notify after all rows are appended, so the ListView renders the full list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void registerEvents() {
    }

    /**
     * 请求提现初始化，成功后进入提现页面
     */
    final void requestWithdrawInit(Activity activity) {
        // Does nothing unless the activity is a BaseActivity, because progress, the request and
        // reply parsing all come from BaseActivity.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            // WithdrawInitCallback dismisses this progress dialog when the reply arrives.
            baseActivity.showProgress(ValueUtil.getString(R.string.string_requesting));
            final OutPacketwithDrawInitEntity entity = new OutPacketwithDrawInitEntity();
            entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
            Requestsecurity sec = new Requestsecurity();
            // The POST body is built from the entity's function name, a new Requestsecurity and
            // the entity, which carries only the login ID.
            String body = PostRequest.getPostString(
                    entity.getFunctionName(), sec, entity);

            LogFactory.d("test", "body:" + Contant.MODULE_USER);

            // The entity goes to the callback so the reply is parsed under the same function name.
            baseActivity.startDoHttp(Request.Method.POST,
                    Contant.MODULE_USER, body,
                    new WithdrawInitCallback(this, baseActivity, entity)
            );
        }
    }

    /**
     * 查询超级认证结果
     */
    final void requestSuperAuth() {
        // Uses this screen's own context as the BaseActivity; SuperAuthListener calls this when
        // the user is not yet super-authed.
        final BaseActivity baseActivity = (BaseActivity) mContext;
        baseActivity.showProgress(null);
        final OutPacketsuperAuthResultEntity entity = new OutPacketsuperAuthResultEntity();
        entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
        Requestsecurity sec = new Requestsecurity();
        String body = PostRequest.getPostString(
                entity.getFunctionName(), sec, entity);

        LogFactory.d("test", "body:" + Contant.MODULE_USER);

        // SuperAuthCallback dismisses the progress dialog and maps the result code to a dialog or
        // screen.
        baseActivity.startDoHttp(Request.Method.POST,
                Contant.MODULE_USER, body,
                new SuperAuthCallback(this, entity)
        );
    }


    private void setupEvents() {
    }


}
