/*
 * Lists the user's limit application history under two tabs, with amount type 10 records on the
 * pay tab and type 20 records on the draw tab. Each onResume posts a history request with an empty
 * amount type and splits the returned list locally into two lists. These lists are long-lived
 * fields that are cleared and refilled in place. Each tab switch builds a new adapter over one of
 * them, so notifying the current adapter after a response shows the new rows on whichever tab is
 * open.
 */
package com.gallatix.bank.module.creditapply;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.OutPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.view.OnRadioCheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class CreditApplyHistoryActivity extends BaseActivity implements OnRadioCheckChangeListener{
    private RadioCheckTextView payTab;
    private RadioCheckTextView drawTab;
    private ListView queryListView;
    private Button submit;
    CreditApplyHistoryAdapter queryListViewAdapter;
    private int lastClick = 0;
    private boolean isFirst = true;

    /**
     * Holds all records from the last non-empty response. Records whose type is neither 10 nor 20
     * stay only in this list.
     */
    List<LimitApplyListBean> beans=new ArrayList<>();
    List<LimitApplyListBean> amountType10Beans=new ArrayList<>();
    List<LimitApplyListBean> amountType20Beans=new ArrayList<>();
    InPacketlimitApplyHistoryBody mBody;
    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_history_activity);
    }

    @Override
    protected void registerEvents() {
        payTab = (RadioCheckTextView)findViewById(R.id.rct_wallet_bill_no_pay);
        drawTab = (RadioCheckTextView)findViewById(R.id.rct_wallet_bill_have_pay);
        queryListView = (ListView)findViewById(R.id.list);

        List<RadioCheckTextView> dataList = new ArrayList<RadioCheckTextView>();
        dataList.add(payTab);
        dataList.add(drawTab);
        payTab.setGroup(dataList);
        payTab.setOnchange(this);
        drawTab.setOnchange(this);

        // The first adapter shows the pay list, which stays empty until the first response.
        queryListViewAdapter = new CreditApplyHistoryAdapter(amountType10Beans,mContext);
        queryListView.setAdapter(queryListViewAdapter);
        payTab.setChecked(true);
        switchView(1);
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("额度历史");
    }


    @Override
    public void valueChange(RadioCheckTextView root) {
        switch (root.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                switchView(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;

            default:
                break;
        }

    }
    /**
     * Builds a new adapter over the type 10 list for mode 1 and over the type 20 list otherwise.
     * Each adapter is given the field itself, so later in-place updates to that list reach it.
     */
    private void switchView(final int mode) {
        if (lastClick != mode) {
            isFirst = false;
            lastClick = mode;
        }

        if (isFirst) {

        }
        if (mode == 1) {
            queryListViewAdapter = new CreditApplyHistoryAdapter(
                    amountType10Beans, mContext);
            queryListView.setAdapter(queryListViewAdapter);
            queryListViewAdapter.notifyDataSetChanged();
        } else {
            queryListViewAdapter = new CreditApplyHistoryAdapter(
                    amountType20Beans, mContext);
            queryListView.setAdapter(queryListViewAdapter);
            queryListViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestInitFromServer();
    }


    private void requestInitFromServer() {
        final OutPacketlimitApplyHistoryEntity entity = new OutPacketlimitApplyHistoryEntity();
        entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
        // Sends an empty amount type, and the split by type is done on the client below.
        entity.setAmountType("");
        Requestsecurity security = new Requestsecurity();
        final String postString = PostRequest.getPostString(
                entity.getFunctionName(), security, entity);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketlimitApplyHistoryEntity inPacketEntity = (InPacketlimitApplyHistoryEntity) getInPacketEntity(
                        entity.getFunctionName(),
                        response.toString());
                if (praseResult(inPacketEntity)) {
                    mBody = inPacketEntity.getResponsebody();
                    if (mBody != null) {
                        List<LimitApplyListBean> tempBeans= mBody.getLimitApplyList();
                        // The lists are replaced only when the new list has entries, so a null or
                        // empty list leaves the earlier records in place.
                        if (tempBeans != null && tempBeans.size()>0) {
                            // Clear the lists instead of reassigning them, because the current
                            // adapter holds these same list objects.
                            beans.clear();
                            amountType10Beans.clear();
                            amountType20Beans.clear();
                            beans.addAll(tempBeans);
                            for (LimitApplyListBean bean:beans) {
                                if (bean.getAmountType().equals("10")) {
                                    amountType10Beans.add(bean);
                                } else if  (bean.getAmountType().equals("20")) {
                                    amountType20Beans.add(bean);
                                }
                            }
                        }

                    }
                }
                // Notifies the adapter that switchView last installed, which refreshes the open
                // tab without changing it. This also runs when parsing fails.
                queryListViewAdapter.notifyDataSetChanged();
            }
        });


    }

}
