/*
 * Quick receive screen. Each onResume posts an init request whose listener stores the remaining
 * limit, fee, min and max amounts and the default card on these package-private fields. The amount
 * is picked through a dialog that fills both amountEdit and amount. Submit runs checkAmount
 * against the stored limits and, only if it passes, posts the card sequence, request amount and
 * PayFast type with an encrypted copy of those values.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.paycheckout.constant.TransTypeEnum;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.cipher.CipherResult;
import com.gallatix.bank.utils.cipher.CipherUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.util.List;

public class QuickCollectionActivity extends BaseActivity implements
		View.OnClickListener {

	ScrollView rootScroll;
	/**
	 * 快捷取款选择银行卡布局
	 */
	private RelativeLayout bankListLayout;
	/**
	 * 快捷取款快捷取款布局
	 */
	private RelativeLayout quickGetLayout;
	/**
	 * 快捷取款快捷取款提示
	 */
	private TextView tipsText;
	/**
	 * 快捷取款选择银行卡按钮
	 */
	private Button bankListButton;
	/**
	 * 快捷取款提交按钮
	 */
	private Button submitButton;
	private Button changeCardButton;

	/**
	 * 快捷取款银行图标
	 */
	ImageView bankImage;
	/**
	 * 快捷取款银行名称
	 */
	private TextView bankNameText;
	/**
	 * 快捷取款银行卡号
	 */
	private TextView bankNumberText;
	/**
	 * 快捷取款手续费
	 */
	private TextView tipDetailText;
	/**
	 * 快捷取款金额
	 */
	EditText amountEdit;

	/**
	 * These strings come from the init reply, and checkAmount divides min, max and limit by 100
	 * before comparing them with the typed amount. So a minTransAmount of "1000" allows amounts
	 * from 10 upward.
	 */
	String userLimit;// 剩余额度
	String minTransAmount;// 最小金额
	String maxTransAmount;// 最大金额
	String clearingFeeRate;// 手续费
	/**
	 * Null when the init reply had no card; bankCode, cardNumber, cardSeq and bankName keep their
	 * empty-string start values until a reply brings one.
	 */
	BankCardEntity bankCard;
	String bankCode = "";
	String cardNumber = "";
	String cardSeq = "";
	String bankName = "";
	LinearLayout hasBankLayout;
	TextView noBankText;

	List<BankCardListEntity> bankCardList;
	PopupWindow popupWindow;
	View contentView;
	LinearLayout bankSelectLayout;
	/**
	 * Written only by AmountSelectCallback; submitQuickReceive sends this value, while checkAmount
	 * reads the text in amountEdit.
	 */
	String amount;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_activity);
		rootScroll = (ScrollView) findViewById(R.id.root);
		quickGetLayout = (RelativeLayout) findViewById(R.id.rl_quick_get);
		bankListLayout = (RelativeLayout) findViewById(R.id.rl_quick_get_banklist);
		hasBankLayout = (LinearLayout) findViewById(R.id.defalt_bank_has);
		noBankText = (TextView) findViewById(R.id.defalt_bank_no);

		tipsText = (TextView) findViewById(R.id.tv_quick_get_tips);
		bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage);
		bankNameText = (TextView) findViewById(R.id.tv_quick_get_bankname);
		bankNumberText = (TextView) findViewById(R.id.tv_quick_get_banknumber);
		tipDetailText = (TextView) findViewById(R.id.tv_quick_get_tip_de);
		amountEdit = (EditText) findViewById(R.id.et_amount);

		submitButton = (Button) findViewById(R.id.btn_quick_get_submit);
		bankListButton = (Button) findViewById(R.id.btn_quick_get_banklist);
		changeCardButton = (Button) findViewById(R.id.btn_change_devices_cardlist);


		submitButton.setOnClickListener(this);
		bankListButton.setOnClickListener(this);
		quickGetLayout.setOnClickListener(this);
		bankListLayout.setOnClickListener(this);
		changeCardButton.setOnClickListener(this);
		// Taps on the amount field go to AmountClickListener, which hides the keyboard and opens
		// the amount dialog.
		amountEdit.setOnClickListener(new AmountClickListener(this));
		HelpInfoEntity helpInfo = BusinessHelpInfoManager
				.getHelpInfo(QuickCollectionActivity.class);
		// Tips text is replaced only when a help entry exists for this class; otherwise the
		// layout's own text stays.
		if (helpInfo != null) {
			tipsText.setText(helpInfo.getInfo());
		}
	}



	/**
	 * 获取快捷取款初始化信息
	 */
	private void requestQuickReceiveInit() {
		OutPacketquickReceiveInitEntity entity = new OutPacketquickReceiveInitEntity();
		entity.setLoginID(AppSession.getInstance().getUser().getLoginID());

		// No cipher result is attached here; only the submit request builds Requestsecurity from
		// one.
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
				new QuickReceiveInitListener(this, entity));

	}

	/**
	 * 显示快捷取款卡片信息
	 */
	protected void showBankCard() {
		bankImage.setImageDrawable(getResources().getDrawable(
				BankCodeEnum.getBankInfoByCode(bankCode).getImgId()));
		noBankText.setVisibility(View.GONE);
		hasBankLayout.setVisibility(View.VISIBLE);
		bankNameText.setText(bankName);
		bankNumberText.setText(cardNumber);

		// The fee line shows clearingFeeRate formatted by MoneyUtil.showMoneyWithPoint with the
		// yuan unit appended.
		tipDetailText.setText(MoneyUtil.showMoneyWithPoint(
				clearingFeeRate).toString() + "元");
	}

	@Override
	protected void registerEvents() {
		quickGetLayout.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("秒刷");
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setRightButton("查询", new RecordsClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from bank card screens opened in onClick, so
		// limits and the default card are fetched again.
		requestQuickReceiveInit();
	}

	/**
	 * 检查金额输入的合法性
	 */
	private boolean checkAmount() {
		// Stays false unless every check passes; each failed check reports through a toast or a
		// dialog tip instead.
		boolean flag = false;
		if (StringUtil.isEmpty(amountEdit.getText().toString())) {
			CommonUtils.showToast("金额不能为空");
		} else if (maxTransAmount!=null&&minTransAmount!=null){

			// Take min "1000", max "500000" and limit "20000", which become 10, 5000 and 200 after
			// dividing by 100. An amount of 5 then gets the 10~5000 dialog, and 300 passes the
			// range but gets the limit toast.
			BigDecimal mAmount = new BigDecimal(amountEdit.getText().toString());
			BigDecimal maxAmount = new BigDecimal(maxTransAmount);
			BigDecimal minAmount = new BigDecimal(minTransAmount);
			BigDecimal userLimitAmount = new BigDecimal(userLimit);
			//判断是否为0
			if (mAmount.compareTo(BigDecimal.ZERO)==0) {
				CommonUtils.showToast("金额不能为0");
			} else if (mAmount.compareTo(minAmount.divide(new BigDecimal("100"))) < 0
					|| mAmount.compareTo(maxAmount.divide(new BigDecimal("100"))) > 0) {

				showDialogTip("请输入"
						+ minAmount.divide(new BigDecimal("100"))
						+ "~"
						+ maxAmount.divide(new BigDecimal("100"))
						+ "之间的金额");
			} else if (mAmount.compareTo(userLimitAmount.divide(new BigDecimal("100"))) > 0) {
				CommonUtils.showToast("剩余额度不足");
			} else {
				flag = true;
			}
		}else{
			// Reached when either the min or the max amount was not set by the init reply.
			showDialogTip("秒刷功能暂不可用");

		}
		return flag;
	}

	/**
	 * 请求提交
	 */
	private void submitQuickReceive() {
		showProgress(null);
		// The login ID, cardSeq, request amount and PayFast code are joined in that order with no
		// separator and encrypted with CipherUtil.getKey(). They are the same values set on the
		// entity below.
		CipherResult cipherResult= CipherUtil.getInstance().encrypt(
				AppSession.getInstance().getUser().getLoginID() + cardSeq
						+ MoneyUtil.toRequest(amount).toString() + TransTypeEnum.PayFast.getCode(), CipherUtil.getKey());
		OutPacketquickReceiveSubEntity entity = new OutPacketquickReceiveSubEntity();
		entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
		entity.setWithDrawCardSeq(cardSeq);
		// The amount comes from the dialog callback and is converted by MoneyUtil.toRequest,
		// exactly as in the cipher input.
		entity.setTransAmount(MoneyUtil.toRequest(amount).toString());
		entity.setTransType(TransTypeEnum.PayFast.getCode());

		Requestsecurity requestsecurity = new Requestsecurity(cipherResult);
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
				new QuickReceiveSubListener(this, entity));

	}

	@Override
	public void onClick(View v) {
		boolean isHasQr = false;
		switch (v.getId()) {
			case R.id.rl_quick_get:
			case R.id.rl_quick_get_banklist:
			case R.id.btn_quick_get_banklist:
				// isHasQr becomes true when any function in the IconME list has the IconNum1038
				// id; the loop does not stop at the first match, which gives the same result.
				List<FunctionList> functionLists = IconList.getMap().get
						(IconType.IconME.getId());
				for (FunctionList functionList : functionLists) {
					if (functionList.getFid().equals(IconNum.IconNum1038.getId())){
						isHasQr = true;
					}
				}
				if (isHasQr) {
					Intent intent = new Intent(mContext, StoreBankCardNewActivitySecond.class);
					// 银行卡列表布局不带起始页参数
					if (v.getId() != R.id.rl_quick_get_banklist) {
						intent.putExtra("start_page", 2);
					}
					startActivity(intent);
				} else {
					startActivity(new Intent(mContext, StoreBankCardNewActivity.class));
				}
				break;
			case R.id.btn_quick_get_submit:
				if (checkAmount()) {
					submitQuickReceive();
				}
				break;
			case R.id.btn_change_devices_cardlist:
				requestBankCardList();
				break;
		}
	}

	/**
	 * Posts the user's bank card list request without a cipher result; the reply goes to
	 * BankCardListListener with this activity and entity.
	 */
	private void requestBankCardList() {
		OutPacketuserBankCardListEntity entity = new OutPacketuserBankCardListEntity();
		entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new BankCardListListener(this, entity));
	}
}
