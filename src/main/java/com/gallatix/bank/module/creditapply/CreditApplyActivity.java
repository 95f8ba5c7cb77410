/*
 * Shows two limit types, pay and draw, on tabbed panels and lets the user start a temporary limit
 * application for either one. Each onResume posts a limit-init request. The response fills in the
 * day limits, the temporary amounts and dates, and each type's application status, and those
 * status codes decide each panel's texts and whether its submit button is enabled. Tab changes go
 * through valueChange to switchView, which shows one panel and reapplies that panel's button state
 * from the stored status. Submitting opens TemporaryCreditApplyActivity with the limit type and
 * the formatted available amount.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitamountinit.InPacketlimitAmountInitBody;
import com.gallatix.bank.entity.transcode.ejyhlimitamountinit.InPacketlimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountinit.OutPacketlimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.view.OnRadioCheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class CreditApplyActivity extends BaseActivity implements OnRadioCheckChangeListener{
    private LinearLayout detail01;
    private LinearLayout detail02;
    TextView kuaisu;
    TextView kuaisu_temp;
    RadioCheckTextView payTab;
    RadioCheckTextView drawTab;
    TextView remark01;
    TextView remark02;
    TextView remark_temp01;
    TextView remark_temp02;
    Button submit01;
    Button submit02;
    TextView remit_data01;
    TextView remit_data02;
    TextView remit_used_data01;
    TextView remit_used_data02;
    TextView shoufu_temp;
    TextView shoufu;
    InPacketlimitAmountInitBody mBody;
    /**
     * Mode of the panel that switchView last showed, 1 for pay and 2 for draw, and 0 until the
     * first call.
     */
    private int lastClick = 0;
    /**
     * Cleared on the first switchView call, because lastClick starts at 0 and every mode differs
     * from it.
     */
    private boolean isFirst = true;
    /**
     * Status codes from the last limit-init response. They start empty, so a switchView call made
     * before any response matches neither 40 nor 30 and greys out the button.
     */
    String payApplyStatus ="";
    String drawApplyStatus = "";
    private String payApplyStatusDesc = "";
    private String drawApplyStatusDesc = "";
    /**
     * Available temporary amounts as formatted by MoneyUtil.showMoneyWithPoint. The submit
     * handlers compare them with "0.00" and pass them on as LIMIT_AMOUNT.
     */
    String tempPayTotalAmount = "0";
    String tempDrawTotalAmount = "0";
    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_activity);
    }

    @Override
    protected void registerEvents() {
        // Views must be looked up here before any switchView call or response handling, because
        // both write to these fields.
        payTab = (RadioCheckTextView)findViewById(R.id.rct_wallet_bill_no_pay);
        drawTab = (RadioCheckTextView)findViewById(R.id.rct_wallet_bill_have_pay);
        shoufu_temp = (TextView)findViewById(R.id.shoufu_temp);
        shoufu = (TextView)findViewById(R.id.shoufu);
        kuaisu_temp = (TextView)findViewById(R.id.kuaisu_temp);
        kuaisu = (TextView)findViewById(R.id.kuaisu);


        // The group list holds both tabs. It is registered through payTab, while each tab
        // reports its own changes to valueChange.
        List<RadioCheckTextView> list =new ArrayList<RadioCheckTextView>();
        list.add(payTab);
        list.add(drawTab);
        payTab.setGroup(list);
        payTab.setOnchange(this);
        drawTab.setOnchange(this);
        //第一个详情
        detail01 = (LinearLayout)findViewById(R.id.detail01);
        remark01 = (TextView)findViewById(R.id.remark01);
        remark_temp01= (TextView)findViewById(R.id.remark_temp01);
        remit_data01= (TextView)findViewById(R.id.remit_data01);
        remit_used_data01= (TextView)findViewById(R.id.remit_used_data01);
        submit01= (Button)findViewById(R.id.submit01);
        //第二个详情
        detail02 = (LinearLayout)findViewById(R.id.detail02);
        remark02 = (TextView)findViewById(R.id.remark02);
        remark_temp02= (TextView)findViewById(R.id.remark_temp02);
        remit_data02= (TextView)findViewById(R.id.remit_data02);
        remit_used_data02= (TextView)findViewById(R.id.remit_used_data02);
        submit02= (Button)findViewById(R.id.submit02);
        // Start with only the pay panel visible, matching the pay tab that is checked next.
        detail02.setVisibility(View.GONE);
        payTab.setChecked(true);


        // Pay-panel click handler. It makes the button unclickable while it runs and makes it
        // clickable again on every path. A user whose super-auth flag is "0" gets a toast instead,
        // and so does a formatted available amount of exactly "0.00".
        submit01.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setClickable(false);
                        if ("0".equals(AppSession.getInstance().getUser().getIfSuperAuth())) {
                            CommonUtils.showToast("该功能需要您通过超级认证后才能操作");
                            view.setClickable(true);
                        } else {
                            if ("0.00".equals(tempPayTotalAmount)) {
                                CommonUtils.showToast("已无额度可供申请");
                                view.setClickable(true);
                            } else {
                                Intent intent = new Intent();
                                // LIMIT_TYPE 10 stands for the pay limit, and the history screen
                                // splits its records by the same 10 and 20 amount-type codes.
                                intent.setClass(mContext, TemporaryCreditApplyActivity.class).putExtra("LIMIT_TYPE", "10")
                                        .putExtra("LIMIT_AMOUNT", tempPayTotalAmount);
                                startActivity(intent);
                            }
                            view.setClickable(true);
                        }
                    }
                }
        );
        // Same flow as the pay handler, but it sends LIMIT_TYPE 20 with the draw amount.
        submit02.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setClickable(false);
                        if ("0".equals(AppSession.getInstance().getUser().getIfSuperAuth())) {
                            CommonUtils.showToast("该功能需要您通过超级认证后才能操作");
                            view.setClickable(true);
                        } else {
                            if ("0.00".equals(tempDrawTotalAmount)) {
                                CommonUtils.showToast("已无额度可供申请");
                                view.setClickable(true);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, TemporaryCreditApplyActivity.class).putExtra("LIMIT_TYPE", "20")
                                        .putExtra("LIMIT_AMOUNT", tempDrawTotalAmount);
                                startActivity(intent);
                                view.setClickable(true);
                            }
                        }
                    }
                }
        );
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText("额度");
        // The right title button opens the application history screen.
        mTitleBar.setRightButton("查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(mContext, CreditApplyHistoryActivity.class);
                startActivity(intent);
            }
        });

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
     * Shows the panel for mode 1 (pay) or for any other mode (draw) and hides the other one. It
     * then styles the shown panel's button from its stored status: blue, clickable and focusable
     * for 40 or 30, greyed out otherwise. Because it reads the stored status, it has to run again
     * after a response changes that status.
     */
    final void switchView(int mode){
        // Record the new mode. The first call always differs from the initial 0.
        if (lastClick != mode) {
            isFirst = false;
            lastClick = mode;
        }
        if (isFirst) {
        }
        if (mode == 1) {
            detail01.setVisibility(View.VISIBLE);
            detail02.setVisibility(View.GONE);
            //申请状态
            if (payApplyStatus.equals("40")||payApplyStatus.equals("30")) {
                submit01.setBackgroundResource(R.drawable.btn_blue_gallatix);
                submit01.setClickable(true);
                submit01.setFocusable(true);
            } else {
                submit01.setBackgroundResource(R.drawable.btn_unclick_bg);
                submit01.setClickable(false);
                submit01.setFocusable(false);
            }
        } else {
            detail01.setVisibility(View.GONE);
            detail02.setVisibility(View.VISIBLE);
            if (drawApplyStatus.equals("40")||drawApplyStatus.equals("30")) {
                submit02.setBackgroundResource(R.drawable.btn_blue_gallatix);
                submit02.setClickable(true);
                submit02.setFocusable(true);
            } else {
                submit02.setBackgroundResource(R.drawable.btn_unclick_bg);
                submit02.setClickable(false);
                submit02.setFocusable(false);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Refetch on every resume, so returning from the screen that the submit buttons open
         // reloads the statuses and amounts.
         requestInitFromServer();
    }

    private void requestInit() {
        payApplyStatus="40";
        drawApplyStatus = "20";

    }


    /**
     * Posts the limit-init request for the logged-in user and shows a progress dialog until the
     * response arrives. If a response fails praseResult or has no body, the fields keep their
     * earlier values, but the pay tab is still reselected.
     */
    private void requestInitFromServer() {
        final OutPacketlimitAmountInitEntity entity = new OutPacketlimitAmountInitEntity();
        entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        final String postString = PostRequest.getPostString(
                entity.getFunctionName(), security, entity);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                // Parsed with the same function name that the outgoing request used.
                InPacketlimitAmountInitEntity inPacketEntity = (InPacketlimitAmountInitEntity) getInPacketEntity(
                        entity.getFunctionName(),
                        response.toString());
                if (praseResult(inPacketEntity)) {
                    mBody = inPacketEntity.getResponsebody();
                    if (mBody != null) {
                        // Store the statuses first, because the branches below and the later
                        // switchView call both read them.
                        payApplyStatus = mBody.getPayApplyStatus();
                        drawApplyStatus = mBody.getDrawApplyStatus();
                        //日限额
                        shoufu.setText(MoneyUtil.showMoneyWithPoint(mBody.getDayPayAmount()));
                        kuaisu.setText(MoneyUtil.showMoneyWithPoint(mBody.getDayDrawAmount()));
                        //临时额度
                        shoufu_temp.setText("(含临额" + MoneyUtil.showMoneyWithPoint(mBody.getTempPayAmount()) + "元)");
                        kuaisu_temp.setText("(含临额" + MoneyUtil.showMoneyWithPoint(mBody.getTempDrawAmount()) + "元)");


                        //收付临时额度
                        tempPayTotalAmount =MoneyUtil.showMoneyWithPoint(mBody.getTempPayTotalAmount());
                        remark_temp01.setText("本次可申请额度：" + MoneyUtil.showMoneyWithPoint(mBody.getTempPayTotalAmount()) + "元");
                        // Both dates are written here every time, and the status branches below
                        // may then overwrite one or both with bare labels.
                        remit_data01.setText("申请日期：" +  mBody.getTempPayApplyDate());
                        remit_used_data01.setText("有效日期："+  mBody.getTempPayPeriod());

                        // Status 40 shows the available amount and the apply caption and blanks
                        // both dates. Status 10 hides the amount, uses the server's status text as
                        // the caption, blanks only the validity date and shows the applied amount.
                        // Status 30 works like 40 but keeps the apply date and shows a fixed
                        // not-applied text. Any other status keeps both dates and shows the server
                        // text and the applied amount.
                        if (payApplyStatus.equals("40")) {
                            remark_temp01.setVisibility(View.VISIBLE);
                            submit01.setText("点击申请");
                            remit_data01.setText("申请日期：" );
                            remit_used_data01.setText("有效日期："  );
                        } else if (payApplyStatus.equals("10")) {
                            remark_temp01.setVisibility(View.INVISIBLE);
                            submit01.setText(mBody.getPayApplyStatusDesc());
                            remit_used_data01.setText("有效日期："  );
                            remark01.setText(MoneyUtil.showMoneyWithPoint(mBody.getApplyPayAmount()));
                        } else if (payApplyStatus.equals("30")) {
                            remark_temp01.setVisibility(View.VISIBLE);
                            submit01.setText("点击申请");
                            remit_used_data01.setText("有效日期："  );
                            remark01.setText("未申请");
                        } else  {
                            remark_temp01.setVisibility(View.INVISIBLE);
                            submit01.setText(mBody.getPayApplyStatusDesc());
                            remark01.setText(MoneyUtil.showMoneyWithPoint(mBody.getApplyPayAmount()));
                        }

                        //快速临时额度

                        tempDrawTotalAmount = MoneyUtil.showMoneyWithPoint(mBody.getTempDrawTotalAmount());
                        remark_temp02.setText("本次可申请额度：" + MoneyUtil.showMoneyWithPoint(mBody.getTempDrawTotalAmount()) + "元");
                        remit_data02.setText("申请日期：" +  mBody.getTempDrawApplyDate());
                        remit_used_data02.setText("有效日期："+  mBody.getTempDrawPeriod());

                        if (drawApplyStatus.equals("40")) {
                            remark_temp02.setVisibility(View.VISIBLE);
                            submit02.setText("点击申请");
                            remit_data02.setText("申请日期：" );
                            remit_used_data02.setText("有效日期："  );
                        } else if (drawApplyStatus.equals("10")) {
                            remark_temp02.setVisibility(View.INVISIBLE);
                            submit02.setText(mBody.getDrawApplyStatusDesc());
                            remit_used_data02.setText("有效日期："  );
                            remark02.setText(MoneyUtil.showMoneyWithPoint(mBody.getApplyDrawAmount()));
                        } else if (drawApplyStatus.equals("30")) {
                            remark_temp02.setVisibility(View.VISIBLE);
                            submit02.setText(mBody.getDrawApplyStatusDesc());
                            submit02.setText("点击申请");
                            remit_used_data02.setText("有效日期："  );
                            remark02.setText("未申请");
                        }else  {
                            remark_temp02.setVisibility(View.INVISIBLE);
                            submit02.setText(mBody.getDrawApplyStatusDesc());
                            remark02.setText(MoneyUtil.showMoneyWithPoint(mBody.getApplyDrawAmount()));
                        }

                        // Applies the same button rule as switchView to both buttons, so the draw
                        // button is already right before the user switches to it.
                        if (payApplyStatus.equals("40")||payApplyStatus.equals("30")) {
                            submit01.setBackgroundResource(R.drawable.btn_blue_gallatix);
                            submit01.setClickable(true);
                            submit01.setFocusable(true);
                        } else {
                            submit01.setBackgroundResource(R.drawable.btn_unclick_bg);
                            submit01.setClickable(false);
                            submit01.setFocusable(false);
                        }
                        if (drawApplyStatus.equals("40")||drawApplyStatus.equals("30")) {
                            submit02.setBackgroundResource(R.drawable.btn_blue_gallatix);
                            submit02.setClickable(true);
                            submit02.setFocusable(true);
                        } else {
                            submit02.setBackgroundResource(R.drawable.btn_unclick_bg);
                            submit02.setClickable(false);
                            submit02.setFocusable(false);
                        }

                    }
                }
                // Runs for every response, including a failed or empty one, so the screen always
                // goes back to the pay tab after a reload.
                payTab.setChecked(true);
                drawTab.setChecked(false);
                switchView(1);



            }
        });


    }
}
