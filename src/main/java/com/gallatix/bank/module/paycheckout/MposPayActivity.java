/*
 * Runs a card-reader checkout screen. It reads a PayPageInfo from the launching intent and,
 * depending on its payType, either asks the server for the user's reader list or loads the bill
 * from CheckOutDispalyActivity's cashier body and picks a default reader. Choosing a reader goes
 * through switchToDeviceType: it clears card and psam state, releases the old readers, checks the
 * app-init blacklist, then builds an audio reader or a bluetooth reader with its own Handler and
 * opens a scan popup for bluetooth types. Connection, card-wait and payment work runs on
 * background threads through runnable objects that hold this activity. Server calls are posted
 * with startDoHttp and answered by callback objects that receive the request packet. The signature
 * result from onActivityResult finally triggers requestPayment with the stored transCode.
 */
package com.gallatix.bank.module.paycheckout;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.cn.gallatix.jni.gallatixJni;
import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.OutPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.paycheckout.model.PayPageInfo;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.MposKeyXmlBuilder;
import com.gallatix.bank.utils.mpos.bbpos.BbposAudioReader;
import com.gallatix.bank.utils.mpos.bbposblue.BbposBlue11Reader;
import com.gallatix.bank.utils.mpos.bbposblue.BbposBlueReader;
import com.gallatix.bank.utils.mpos.bbposhead.BbposBlueHeadReader;
import com.gallatix.bank.utils.mpos.bluetooth.Bluetooth1Reader;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.gallatix.bank.utils.mpos.device.BluetoothCardReader;
import com.gallatix.bank.utils.mpos.device.BluetoothDeviceConfig;
import com.gallatix.bank.utils.mpos.p27.P27Reader;
import com.gallatix.bank.utils.mpos.reader.MposReaderFactory;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.xdl.XdlReader;
import com.gallatix.bank.utils.mpos.zft.ZftBlueReader;
import com.gallatix.bank.view.mpos.DeviceSelectDialog;
import com.gallatix.bank.widget.adapter.DeviceTypeAdapter;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeviceSearchListener so that the type 2 reader, whose search is started with
 * searchDevices(this), reports each found device to discoverOneDevice and the end of the scan to
 * discoverComplete.
 */
public class MposPayActivity extends BaseActivity implements View.OnClickListener, DeviceSearchListener {
	/**
	 * Static, so it is shared across instances of this activity and stays set after it finishes.
	 * It is filled from the signature screen's result and read back through getPaySign.
	 */
	static String paySign;
	/**
	 * Static and shared like paySign. It is cleared on every switchToDeviceType and then sent as
	 * the card number in both payment and balance requests.
	 */
	static String cardNumber;//二磁道信息或卡号
	View rootView;
	/**
	 * Checked for the current psamCode in checkDeviceAndConnect only when deviceInfoList is null
	 * or empty.
	 */
	List<DeviceListEntity> deviceList;//云闪付设备列表
	/**
	 * Replaced by the bill's own device list in loadBillInfo. When it is non-empty it takes
	 * precedence over deviceList in checkDeviceAndConnect.
	 */
	List<DeviceInfo> deviceInfoList = new ArrayList<DeviceInfo>();//工行设备列表
	List<TransRateList> transRateList;//交易优惠方式列表
	List<BankCardListEntity> bankCardList;//银行卡列表
	TextView payerText;
	private Button changeDevicesButton;
	TextView billAmountText;
	/**
	 * Transaction message that requestPayment sends after the signature returns. The same text is
	 * scanned for an F055 field to choose the card media value.
	 */
	String transCode;
	/**
	 * Identifier of the reader now in use. It is cleared on every device switch and in
	 * verifyDeviceStarted, matched against the known device lists, and sent with add-device,
	 * payment and balance requests.
	 */
	String psamCode;
	ImageView deviceImage;
	private Button connectDeviceButton;
	PopupWindow popupWindow;
	private Dialog devicePopupDialog;
	/**
	 * Request code for the screen that returns a chosen MyDeviceEntity, handled in
	 * onActivityResult.
	 */
	private final int REQUEST_SELECT_DEVICE = 1298;
	/**
	 * Request code for the signature screen. A result for it also sets returnedFromActivity, so
	 * that the next onResume does not restart the audio reader.
	 */
	private final int REQUEST_PAY_SIGN = 1299;
	/**
	 * Codes 1, 3 and 6 are audio-jack readers held in audioDevice, and codes 2, 4, 5, 7, 8 and 9
	 * are bluetooth readers held in bluetoothDevice. Every type switch in this class uses this
	 * same numbering.
	 */
	int deviceType = 1;//设备厂家 1 爱刷 2 蓝牙1.0 3 BBPOS 4 BBPOS蓝牙 5 云闪付 6 新大陆 7 BBPOS蓝牙头部版  8 BBPOS蓝牙 1.1 9 P27
	/**
	 * Set to true when no psam code was found or the audio reader failed to start. It is reset at
	 * the start of checkDeviceAndConnect and in waitForCardInsert.
	 */
	boolean deviceNotReady = false;//设备插入未启动状态
	/**
	 * Stays -1 until readIntentExtras reads PayPageInfo. A value of 1 makes every reader that
	 * takes a mode argument receive 2; any other value makes it receive 1.
	 */
	int payType = -1;
	private ListView bluetoothListView;
	/**
	 * List adapter shared by the popups for types 2, 4, 7 and 8. It is the only adapter that
	 * discoverComplete and discoverOneDevice look at.
	 */
	BluetoothDeviceListAdapter bluetoothAdapter;
	/**
	 * List adapter for the P27 (type 9) scan popup.
	 */
	BluetoothDeviceListAdapter bleAdapter;
	/**
	 * List adapter for the type 5 scan popup.
	 */
	BluetoothDeviceListAdapter zftAdapter;
	LinearLayout scanBankCardLayout;
	String deviceModelName = "";
	String deviceSerial = "";
	private String sceneCode = "";
	private String transType = "";
	/**
	 * Holds the reader for types 1, 3 and 6. It is replaced on each switch, and the previous
	 * instance is released first.
	 */
	AudioCardReader audioDevice;
	/**
	 * Holds the reader for types 2, 4, 5, 7, 8 and 9, replaced the same way as audioDevice.
	 */
	BluetoothCardReader bluetoothDevice;//蓝牙类pos机 包括蓝牙1.0 bbpos蓝牙 云闪付 P27
	/**
	 * One handler per reader family, each holding this activity. Types 4 and 7 share bleHandler,
	 * and the reader built in initSelectedDevice receives the matching handler.
	 */
	Handler aishuaHandler = new AishuaHandler(this);
	Handler bbposAudioHandler = new BbposAudioHandler(this);
	Handler xdlHandler = new XdlHandler(this);
	private Handler bluetoothHandler = new Bluetooth1Handler(this);
	private Handler bbposBlue11Handler = new BbposBlue11Handler(this);
	private Handler bleHandler = new BbposBlueHandler(this);
	private Handler p27Handler = new P27Handler(this);
	private Handler zftBlueHandler = new ZftBlueHandler(this);
	/**
	 * Created in readIntentExtras only when a PayPageInfo extra is present. Methods that call
	 * startConnecting or refresh on it rely on that having happened.
	 */
	DeviceSelectDialog payView;

	TextView currentDeviceText;
	private Button changeCardListButton;
	private TextView troubleLinkText;

	@Override
	public void onClick(View view) {
		// change_devices releases both readers before opening the picker, so the old reader is not
		// left running while the user chooses. connect_device re-runs switchToDeviceType with the
		// current type, which rebuilds the reader from scratch.
		int id = view.getId();
		switch (id) {
			case R.id.change_devices:
				if(audioDevice != null) audioDevice.release();
				if (bluetoothDevice != null) bluetoothDevice.release();
				showDeviceSelectDialog(2);
				break;
			case R.id.connect_device:
				switchToDeviceType(deviceType);
				break;
			case R.id.change_devices_cardlist:
				requestUserBankCards();
				break;
			// Opens the common-problems page in CommonWebViewActivity, passing the page address
			// and a title as extras.
			case R.id.trouble_link:
				mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
						.putExtra("url", "https://www.baidu.com/")
						.putExtra("title", "常见问题"));
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a bank-card-list packet carrying the logged-in user's ID and serializes it with
	 * PostRequest and a fresh Requestsecurity. It is posted to the user module, and
	 * BankCardListCallback receives the reply together with the packet.
	 */
	private void requestUserBankCards() {
		OutPacketuserBankCardListEntity e = new OutPacketuserBankCardListEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String xml = PostRequest.getPostString(e.getFunctionName(), security, e);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xml, new BankCardListCallback(this, e));
	}

	/**
	 * Decides between connecting and registering. For example, if deviceInfoList holds psam "A1"
	 * and psamCode is "A1", the reader connects; if psamCode is "B2", the reader is first added on
	 * the server; if psamCode is null or empty, a not-found tip is shown and deviceNotReady is
	 * set.
	 */
	final void checkDeviceAndConnect() {
		deviceNotReady = false;
		boolean isExist = false;
		if (deviceInfoList != null && deviceInfoList.size() > 0) {//工行刷卡设备列表
			for (DeviceInfo deviceInfo : deviceInfoList) {
				if (deviceInfo != null && deviceInfo.getPsamCode() != null && deviceInfo.getPsamCode().equals(psamCode)) {
					isExist = true;
					break;
				}
			}
		} else if (deviceList != null && deviceList.size() > 0) {
			for (DeviceListEntity entity : deviceList) {//云闪付设备列表
				if (entity.getPsamCode().equals(psamCode)) {
					isExist = true;
					break;
				}
			}
		}

		if (isExist) {//连接设备
			connectDeviceByType(deviceType);
		} else {//添加设备
			if (StringUtil.isNotEmpty(psamCode)) {//将设备录入到服务器
				addDeviceToServer();
			} else {
				showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));//未找到设备
				deviceNotReady = true;
			}
		}
	}

	/**
	 * Puts the selection dialog into its connecting state and shows a progress message, then hands
	 * connection work for the bluetooth types to PosConnectRunnable on a new thread, off the UI
	 * thread.
	 */
	private void startPosConnectThread() {
		payView.startConnecting();
		showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new PosConnectRunnable(this)).start();
	}

	/**
	 * Registers the current psamCode on the server. Model and type are taken from the reader in
	 * the matching group; if that reader is null, both fields stay unset and the packet still
	 * carries the scene, psam code and login ID.
	 */
	private void addDeviceToServer() {//将设备录入到服务器
		OutPacketaddDevicetEntity e = new OutPacketaddDevicetEntity();
		// 声卡类设备
		if ((deviceType == 1 || deviceType == 3 || deviceType == 6) && audioDevice != null) {
			e.setDeviceModel(audioDevice.getReaderType().getModel());
			e.setDeviceType(audioDevice.getReaderType().getDeviceType());
		} else if ((deviceType == 2 || deviceType == 4 || deviceType == 5 || deviceType == 7 || deviceType == 8 || deviceType == 9)  && bluetoothDevice != null) {
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}
		e.setScene(sceneCode);
		e.setPsamCode(psamCode);
		e.setLoginId(AppSession.getInstance().getUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String xml = PostRequest.getPostString(e.getFunctionName(), security, e);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xml, new AddDeviceCallback(this, e));
	}
	/**
	 * Routes audio types 1, 3 and 6 to startAudioConnectThread and bluetooth types 2, 4, 5, 7, 8
	 * and 9 to startPosConnectThread. Any other value starts nothing.
	 */
	void connectDeviceByType(int deviceType){
		if(deviceType == 1){
			startAudioConnectThread();
		}else if(deviceType == 2){
			startPosConnectThread();
		}else if(deviceType == 3){
			startAudioConnectThread();
		}else if(deviceType == 4){
			startPosConnectThread();
		}else if(deviceType == 5){
			startPosConnectThread();
		}else if(deviceType == 6){
			startAudioConnectThread();
		}else if(deviceType == 7){
			startPosConnectThread();
		}else if(deviceType == 8){
			startPosConnectThread();
		}else if(deviceType == 9){
			startPosConnectThread();
		}
	}
	/**
	 * Same shape as startPosConnectThread, but it runs AudioConnectRunnable and shows a progress
	 * dialog with no message.
	 */
	private void startAudioConnectThread() {
        payView.startConnecting();
		showProgress(null);
        new Thread(new AudioConnectRunnable(this)).start();
	}
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Shows the first two title-bar buttons and hides the third.
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.module_pay_by_card_view_new);

		changeDevicesButton = (Button) findViewById(R.id.change_devices);
		connectDeviceButton = (Button) findViewById(R.id.connect_device);
		changeCardListButton = (Button) findViewById(R.id.change_devices_cardlist);
		currentDeviceText = (TextView) findViewById(R.id.current_device);
		deviceImage = (ImageView) findViewById(R.id.paybycard_device);
		// The text is styled as a link, but clicks on the view are handled by onClick's
		// trouble_link branch through the listener set below.
		final SpannableString s = new SpannableString("刷卡设备常见问题");
		s.setSpan(new URLSpan("https://www.baidu.com/"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		troubleLinkText = (TextView) findViewById(R.id.trouble_link);
		troubleLinkText.setText(s);
		troubleLinkText.setOnClickListener(this);
		changeDevicesButton.setOnClickListener(this);
		connectDeviceButton.setOnClickListener(this);
		changeCardListButton.setOnClickListener(this);
		// Called last because it needs the views found above and mTitleBar.
		readIntentExtras();
	}

	private void hideShuakaTitle() {
		LinearLayout shuakaTitle = (LinearLayout) findViewById(R.id.shuaka_title);
		shuakaTitle.setVisibility(View.GONE);
	}

	private void showScanBankCard() {
		LinearLayout scanBankCard = (LinearLayout) findViewById(R.id.scan_bank_card);
		scanBankCard.setVisibility(View.VISIBLE);

	}
	/**
	 * Pushes a type from 1 to 9 into the selection dialog and redraws it. Any other value leaves
	 * the dialog as it was.
	 */
	private void selectDeviceType(int deviceType){
		if(deviceType == 1){
			payView.setDeviceType(1);
			payView.refresh();
		}else if(deviceType == 2){
			payView.setDeviceType(2);
			payView.refresh();
		}else if(deviceType == 3){
			payView.setDeviceType(3);
			payView.refresh();
		}else if(deviceType == 4){
			payView.setDeviceType(4);
			payView.refresh();
		}else if(deviceType == 5){
			payView.setDeviceType(5);
			payView.refresh();
		}else if(deviceType == 6){
			payView.setDeviceType(6);
			payView.refresh();
		}else if(deviceType == 7){
			payView.setDeviceType(7);
			payView.refresh();

		}else if(deviceType == 8){
			payView.setDeviceType(8);
			payView.refresh();

		}else if(deviceType == 9){
			payView.setDeviceType(9);
			payView.refresh();

		}
	}
	/**
	 * Reads the PayPageInfo stored under this class's simple name. payType 0, 1 and 3 hide the
	 * swipe title and fetch the device list from the server; payType 2 loads the bill and current
	 * device locally, and also shows the bank-card scan area when trans_type is "10302". Any other
	 * payType sets up nothing beyond the dialog.
	 */
	private void readIntentExtras() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			Object o = getIntent().getExtras().getSerializable(MposPayActivity.class.getSimpleName());
			// If reading these extras throws, both fall back to empty strings. A key that is
			// simply missing leaves them null.
			try {
				sceneCode = getIntent().getExtras().getString(Contant.PAY_SCENE);
				transType = getIntent().getExtras().getString("trans_type");
			} catch (Exception e) {
				sceneCode = "";
				transType = "";
			}
			if (o != null && o instanceof PayPageInfo) {
				PayPageInfo pageInfo = (PayPageInfo) o;
				mTitleBar.setTitleText(pageInfo.getTitle());
				this.payType = pageInfo.getPayType();
				billAmountText = (TextView) findViewById(R.id.paybycard_billamount);
				payerText = (TextView) findViewById(R.id.paybycard_payer);
				payView =new DeviceSelectDialog(mContext);
						// Pre-selects type 1 in the dialog before any server or bill data is
						// known.
						selectDeviceType(1);
				switch (this.payType) {
					case 0:
						hideShuakaTitle();
						requestDeviceList();
						break;
					case 1:
						hideShuakaTitle();
						requestDeviceList();
						break;
					case 2:
						if ("10302".equals(transType)) {
							showScanBankCard();
						}
						refreshCurrentDeviceView();
						break;
					case 3:
						hideShuakaTitle();
						requestDeviceList();
						break;
				}
			}
		}
		// Always set at the end, so that the first onResume after creation skips restarting the
		// audio reader.
		skipResumeCheck = true;
	}
 	/**
 	 * Always opens the picker with MposDeviceRegistry.primaryTypes.
 	 */
 	private void showDeviceSelectDialog(int position){
		openDeviceSelectDialog(position, MposDeviceRegistry.primaryTypes);
	}
	private void openDeviceSelectDialog(final int position, final List<MposReaderType> deviceList) {
		buildDeviceSelectDialog(position, deviceList);
	}
	/**
	 * Builds the reader-type picker. The radio group swaps the list between the primary and
	 * secondary type adapters, and a tap or the close button is handled by listener objects that
	 * hold this activity and the dialog.
	 */
	private void buildDeviceSelectDialog(final int position, final List<MposReaderType> list) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its window content is replaced. Otherwise the alert's own
		// layout, which is installed when it is first shown, would overwrite the custom one.
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.mpos_device_select_alertview_);

		final DeviceTypeAdapter secondaryAdapter = new DeviceTypeAdapter(mContext, MposDeviceRegistry.secondaryTypes);
		final DeviceTypeAdapter primaryAdapter = new DeviceTypeAdapter(mContext, MposDeviceRegistry.primaryTypes);
		final ListView lv = (ListView) window.findViewById(R.id.alertview_list);
		lv.setAdapter(primaryAdapter);

		RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.device_switch);
		final RadioButton bluetoothButton = (RadioButton) window.findViewById(R.id.bluetooeth_switch);
		final RadioButton voiceButton = (RadioButton) window.findViewById(R.id.voice_switch);
		radioGroup.setOnCheckedChangeListener(
				new DeviceSwitchChangeListener(this, bluetoothButton, voiceButton, lv, secondaryAdapter, dialog, primaryAdapter));
		// Caps the list at three rows' height once it has three or more items. The first row is
		// measured with unspecified specs, the (0, 0) call, to get its natural height; for
		// example, 60 px per row gives a 180 px list, and the remaining rows scroll.
		if (lv.getAdapter().getCount() >= 3) {
			View itemView = lv.getAdapter().getView(0, null, lv);
			itemView.measure(0, 0);// 不可省略
			int itemHeight = itemView.getMeasuredHeight();
			ViewGroup.LayoutParams params = lv.getLayoutParams();
			params.height = itemHeight * 3;
			lv.setLayoutParams(params);
		}

		// Item clicks are resolved against MposDeviceRegistry.primaryTypes.
		lv.setOnItemClickListener(new DeviceSelectItemClickListener(this, MposDeviceRegistry.primaryTypes, dialog));

		Button btn = (Button) window.findViewById(R.id.alertview_btn);
		btn.setOnClickListener(new DeviceSelectCloseClickListener(this, dialog));

		// Back or a tap outside the dialog dismisses it without choosing a type.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

	}
	@Override
	protected void registerEvents() {
	}


	/**
	 * Set by readIntentExtras and consumed by the next onResume.
	 */
	boolean skipResumeCheck = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the signature screen or the first resume after reading the intent each
		// consumes its own flag and skips the restart. Only other resumes restart an audio reader,
		// and only if it exists, is of type 1, 3 or 6 and is not busy.
		if (returnedFromActivity) {
			returnedFromActivity = false;
		} else if (skipResumeCheck) {// resume中读取完intent参数后不再重新初始化
			skipResumeCheck = false;
		} else {
			if(audioDevice != null && (deviceType == 1 || deviceType == 3 || deviceType == 6)){
				if(!audioDevice.isBusy()){
					dismissDialog();
					audioDevice.start();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * loadBillInfo must run first because it fills myDeviceList and deviceInfoList. Without a
	 * default device, the label and icon fall back to the registry's default reader type before
	 * updateDeviceView selects a reader.
	 */
	private void refreshCurrentDeviceView() {
		loadBillInfo();
		if (findDefaultDevice() != null) {
			currentDeviceText.setText(findDefaultDevice().getDeviceModel());
			deviceImage.setBackground(getDeviceIcon(findDefaultDevice().getDeviceModel()));
		} else {
			currentDeviceText.setText(MposDeviceRegistry.getReaderType(MposDeviceRegistry.defaultType).getModel());
			deviceImage.setBackground(getDeviceIcon(MposDeviceRegistry.getReaderType(MposDeviceRegistry.defaultType).getModel()));
		}

		updateDeviceView();
	}

	/**
	 * Matches the model string against each reader type's model name. An unmatched model returns
	 * null, which leaves the image with no background. deviceModel must be non-null.
	 */
	Drawable getDeviceIcon(String deviceModel) {
		if (deviceModel.equals(MposReaderType.Aishua_5.getModel())) {
			return getResources().getDrawable(R.drawable.icon_aishua_5);
		}
		if (deviceModel.equals(MposReaderType.BlueTooth_1.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bluetooth_1);
		}
		if (deviceModel.equals(MposReaderType.BBpos.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bbpos);
		}
		if (deviceModel.equals(MposReaderType.BBposBlue.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bbposblue);
		}
		if (deviceModel.equals(MposReaderType.ZFTBlue.getModel())) {
			return getResources().getDrawable(R.drawable.icon_zftblue);
		}
		if (deviceModel.equals(MposReaderType.XDL.getModel())) {
			return getResources().getDrawable(R.drawable.icon_xdl);
		}
		if (deviceModel.equals(MposReaderType.BBposBlueHead.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bbposbluehead);
		}
		if (deviceModel.equals(MposReaderType.BBposBlue11.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bbposblue11);
		}
		if (deviceModel.equals(MposReaderType.P27.getModel())) {
			return getResources().getDrawable(R.drawable.icon_bbposbluehead);
		}
		return null;
	}

	/**
	 * Same request pattern as requestUserBankCards, but with a blocking progress dialog.
	 * DeviceListCallback handles the reply.
	 */
	private void requestDeviceList() {
		OutPacketgetDeviceListEntity e = new OutPacketgetDeviceListEntity();
		e.setLoginId(AppSession.getInstance().getUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String xml = PostRequest.getPostString(e.getFunctionName(), security, e);
		showProgress(null);// 获取刷卡设备列表
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xml, new DeviceListCallback(this, e));
	}



	/**
	 * Reads the bill held by CheckOutDispalyActivity. Without a bill it shows a toast and finishes
	 * the activity. The amount is shown with a "元" suffix, which requestPayment later sends as
	 * part of the amount text.
	 */
	private void loadBillInfo() {
		InPacketcashierBody billInfo = CheckOutDispalyActivity.getCashierBody();
		if (billInfo != null) {
			billAmountText.setText(billInfo.getPayAmount() + "元");
			// The payer text is blue by default. It turns red only when the payee differs from the
			// payer and is at most 8 characters long; for example, an 8-character payee turns it
			// red, while a 9-character one leaves it blue.
			payerText.setTextColor(getResources().getColor(R.color.bt_blue_nopress));
			if (!billInfo.getPayee().equals(billInfo.getPayer())) {
				if (billInfo.getPayee().length() <= 8) {
					payerText.setTextColor(getResources().getColor(R.color.bt_red_nopress_new));
				}
			}
			payerText.setText(billInfo.getPayeeMarker());
			deviceInfoList = billInfo.getDeviceInfo();//初始化工行刷卡设备列表

			if (deviceInfoList != null && deviceInfoList.size() > 0) {
				MyDeviceEntity device = new MyDeviceEntity();
				// myDeviceList is rebuilt with exactly one entry, and only when the bill lists
				// devices; otherwise it keeps its previous value.
				myDeviceList = new ArrayList<MyDeviceEntity>();
				DeviceInfo deviceInfoEntity = null;
				// The first entry flagged "1" becomes the default, and the first entry is used
				// when none is flagged.
				for (DeviceInfo d : deviceInfoList) {
					if ("1".equals(d.getDefaultFlag())) {
						deviceInfoEntity = d;
						break;
					}
				}
				if (deviceInfoEntity == null) {
					deviceInfoEntity = deviceInfoList.get(0);
				}

				if (deviceInfoEntity.getDeviceModel().equals(MposReaderType.Aishua_5.getModel())) {
					device.setIcon(MposReaderType.Aishua_5.getIcon());
				} else if (deviceInfoEntity.getDeviceModel().equals(MposReaderType.BlueTooth_1.getModel())) {
					device.setIcon(MposReaderType.BlueTooth_1.getIcon());
				} else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.BBpos.getModel())){
					device.setIcon(MposReaderType.BBpos.getIcon());
				}else if (deviceInfoEntity.getDeviceModel().equals(MposReaderType.BBposBlue.getModel())) {
					device.setIcon(MposReaderType.BBposBlue.getIcon());
				}else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.ZFTBlue.getModel())){
					device.setIcon(MposReaderType.ZFTBlue.getIcon());
				}else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.XDL.getModel())){
					device.setIcon(MposReaderType.XDL.getIcon());
				}else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.BBposBlueHead.getModel())){
					device.setIcon(MposReaderType.BBposBlueHead.getIcon());
				}else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.BBposBlue11.getModel())){
					// 此型号不设置图标
				}else if(deviceInfoEntity.getDeviceModel().equals(MposReaderType.P27.getModel())){
					device.setIcon(MposReaderType.P27.getIcon());
				}

				// The copy is always flagged "1", so findDefaultDevice returns it.
				DeviceListEntity entity = new DeviceListEntity();
				entity.setDefaultFlag("1");
				entity.setDeviceModel(deviceInfoEntity.getDeviceType());
				entity.setPsamCode(deviceInfoEntity.getPsamCode());
				entity.setDeviceModel(deviceInfoEntity.getDeviceModel());
				device.setmDeviceList(entity);
				myDeviceList.add(device);
			}

			transRateList = billInfo.getTransRateList();
			if (transRateList != null && transRateList.size() > 0 && transRateList.contains(CheckOutDispalyActivity.getSelectedRate())) {
			}
		} else {
			CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_err_billdata), Toast.LENGTH_LONG);
			finish();
		}
	}

	/**
	 * Returns the first entry flagged "1", otherwise the first entry, or null when the list is
	 * null or empty.
	 */
	private DeviceListEntity findDefaultDevice() {
		if (myDeviceList != null && myDeviceList.size() > 0) {
			for (MyDeviceEntity entity : myDeviceList) {
				if ("1".equals(entity.getmDeviceList().getDefaultFlag())) {
					return entity.getmDeviceList();
				}
			}
			return myDeviceList.get(0).getmDeviceList();
		}
		return null;
	}

	@SuppressLint("ResourceAsColor")
	private void updateDeviceView() {
		if (myDeviceList != null && myDeviceList.size() > 0) {
			selectDevice(findDefaultDevice());
		} else {
			selectDevice(null);
		}
	}

	/**
	 * Maps the model name to a type code from 1 to 9. An unknown model shows a toast and uses -1.
	 * A type that the registry does not resolve, or that is not in MposDeviceRegistry.readerTypes,
	 * and a null entity, both go to selectFallbackDevice instead of switchToDeviceType.
	 */
	public void selectDevice(DeviceListEntity entity) {
		if (entity != null) {
			final int deviceType;
			if (entity.getDeviceModel().equals(MposReaderType.Aishua_5.getModel())) {
				deviceType = 1;
			} else if (entity.getDeviceModel().equals(MposReaderType.BlueTooth_1.getModel())) {
				deviceType = 2;
			} else if (entity.getDeviceModel().equals(MposReaderType.BBpos.getModel())) {
				deviceType = 3;
			} else if (entity.getDeviceModel().equals(MposReaderType.BBposBlue.getModel())) {
				deviceType = 4;
			} else if (entity.getDeviceModel().equals(MposReaderType.ZFTBlue.getModel())) {
				deviceType = 5;
			} else if (entity.getDeviceModel().equals(MposReaderType.XDL.getModel())) {
				deviceType = 6;
			} else if (entity.getDeviceModel().equals(MposReaderType.BBposBlueHead.getModel())) {
				deviceType = 7;
			}else if (entity.getDeviceModel().equals(MposReaderType.BBposBlue11.getModel())) {
				deviceType = 8;
			}else if (entity.getDeviceModel().equals(MposReaderType.P27.getModel())) {
				deviceType = 9;
			}else {
				deviceType = -1;
				CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver));//不支持的设备
			}
			if (MposDeviceRegistry.getReaderType(deviceType) == null || !MposDeviceRegistry.readerTypes.contains(MposDeviceRegistry.getReaderType(deviceType))) {
				selectFallbackDevice();
				return;
			}
			switchToDeviceType(deviceType);
		} else {
			selectFallbackDevice();
		}
	}
	/**
	 * Releases both readers, since only one of them belongs to the current type but either may
	 * still be set from an earlier switch.
	 */
	private void releaseDevices(){
		if (bluetoothDevice != null) {
			bluetoothDevice.release();//释放旧的蓝牙设备
		}
		if (audioDevice != null) audioDevice.release();//释放旧的声卡设备
	}

	/**
	 * 是否可以配置该种刷卡设备
	 */
	private boolean isDeviceAllowed(int deviceType) {
		MposReaderType type = null;
		if (deviceType == 1) {
			type = MposReaderType.Aishua_5;
		} else if (deviceType == 2) {
			type = MposReaderType.BlueTooth_1;
		} else if(deviceType == 3) {
			type = MposReaderType.BBpos;
		}else if (deviceType == 4) {
			type = MposReaderType.BBposBlue;
		} else if (deviceType == 5) {
			type = MposReaderType.ZFTBlue;
		}else if( deviceType == 6){
			type = MposReaderType.XDL;
		}else if( deviceType == 7){
			type = MposReaderType.BBposBlueHead;
		}else if( deviceType == 8){
			type = MposReaderType.BBposBlue11;
		}else if( deviceType == 9){
			type = MposReaderType.P27;
		}else{
			return true;
		}

		List<blackList> list = AppSession.getAppInit().getBlackList();
		if (list != null && list.size() > 0) {
			for (blackList b : list) {
				String model = type.getModel();
				if (model.equals(b.getDiviceModel())) {
					new DeviceIncompatibleDialog(this,mContext,getString(R.string.tip),"选择的刷卡设备暂时不能兼容您的手机",
							getString(R.string.cancel_splash),getString(R.string.continue_splash)).show();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The order matters: the stored type is changed, card and psam state cleared and old readers
	 * released before the new reader is built. This keeps a stale psam code from being matched and
	 * keeps two readers from running at once. A blacklisted type leaves both reader fields
	 * pointing at released instances.
	 */
	void switchToDeviceType(final int deviceType) {
		this.deviceType = deviceType;
		cardNumber = null;
		psamCode = null;
		selectDeviceType(deviceType);
		releaseDevices();
		if(isDeviceAllowed(deviceType)){ //设备黑名单判断 selected device allowed
			initSelectedDevice(); //初始化选中设备
		}
	}

	/**
	 * 初始化选中设备 initialize selected device
 	 */
	final void initSelectedDevice() {
		if (deviceType == 1) {//爱刷声卡
			audioDevice = MposReaderFactory.create(MposReaderType.Aishua_5, mContext, aishuaHandler);
			audioDevice.start();
			verifyDeviceStarted();//验证设备是否启动
		} else if (deviceType == 2) { //蓝牙 1.0
			bluetoothDevice = new Bluetooth1Reader(mContext, bluetoothHandler);
			bluetoothDevice.init();
			showBluetoothDevicePopup();
		} else if (deviceType == 3) {//BBPOS声卡
			audioDevice = new BbposAudioReader(mContext, bbposAudioHandler, payType == 1 ? 2 : 1);
			audioDevice.start();
			verifyDeviceStarted();
		} else if (deviceType == 4) { //BBPOS 蓝牙
			if (payType == 1) {
				bluetoothDevice = new BbposBlueReader(mContext, bleHandler, 2);
			} else {
				bluetoothDevice = new BbposBlueReader(mContext, bleHandler, 1);
			}
			bluetoothDevice.init();
			showBleDevicePopup();
		} else if (deviceType == 5) {
			if(payType == 1){
				bluetoothDevice = new ZftBlueReader(mContext,zftBlueHandler,2);
			}else{
				bluetoothDevice = new ZftBlueReader(mContext,zftBlueHandler,1);
			}
			bluetoothDevice.init();
			showZftDevicePopup();
		} else if (deviceType == 6) {
			audioDevice = new XdlReader(mContext, xdlHandler, payType == 1 ? 2 : 1);
			audioDevice.start();
			verifyDeviceStarted();
		} else if (deviceType == 7) {
			if (payType == 1) {
				bluetoothDevice = new BbposBlueHeadReader(mContext, bleHandler, 2);
			} else {
				bluetoothDevice = new BbposBlueHeadReader(mContext, bleHandler, 1);
			}
			bluetoothDevice.init();
			showBleDevicePopup();
		} else if (deviceType == 8) {
			if (payType == 1) {
				bluetoothDevice = new BbposBlue11Reader(mContext, bbposBlue11Handler, 2);
			} else {
				bluetoothDevice = new BbposBlue11Reader(mContext, bbposBlue11Handler, 1);
			}
			bluetoothDevice.init();
			showBleDevicePopup();
		} else if (deviceType == 9){
			if (payType == 1){
				bluetoothDevice = new P27Reader(mContext,p27Handler,2);
			}else {
				bluetoothDevice = new P27Reader(mContext,p27Handler,1);
			}
			bluetoothDevice.init();
			showP27DevicePopup();
		}else {
			CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver));
		}
	}

	/**
	 * 选中默认备选设备
 	 */
	private void selectFallbackDevice() {
		if (1 == MposDeviceRegistry.defaultType) { //爱刷声卡
			switchToDeviceType(1);
		} else if (2 == MposDeviceRegistry.defaultType) { //蓝牙 1.0
			switchToDeviceType(2);
		} else if (3 == MposDeviceRegistry.defaultType) { //BBPOS 声卡
			switchToDeviceType(3);
		} else if (4 == MposDeviceRegistry.defaultType) { //BBPOS
			switchToDeviceType(4);
		}else if(5 == MposDeviceRegistry.defaultType){ //云闪付蓝牙
			switchToDeviceType(5);
		}else if(6 == MposDeviceRegistry.defaultType){ //新大陆
			switchToDeviceType(6);
		}else if( 7 == MposDeviceRegistry.defaultType){ // BBPOS蓝牙头部版
			switchToDeviceType(7);
		}else if(8 == MposDeviceRegistry.defaultType){ //BBPOS 蓝牙1.1
			switchToDeviceType(8);
		}else if(9 == MposDeviceRegistry.defaultType){ //P27
			switchToDeviceType(9);
		}
	}

	public static String getPaySign() {
		return paySign;
	}

	private boolean returnedFromActivity = false;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PAY_SIGN) {
			returnedFromActivity = true;
		}
		if (resultCode == RESULT_OK) {
			Serializable serializable;
			switch (requestCode) {
				case REQUEST_SELECT_DEVICE://返回选择的刷卡设备
					if (data != null && data.getExtras() != null) {
						serializable = data.getExtras().getSerializable("other page what select device action");
						if (serializable instanceof MyDeviceEntity) {
							selectDevice(((MyDeviceEntity) serializable).getmDeviceList());
						}
					}
					break;
				case REQUEST_PAY_SIGN://获取签名数据
					if (data != null && data.getExtras() != null) {
						// The stored signature is submitted together with the transCode kept from
						// the card read.
						paySign = data.getExtras().getString("get pay sign intent key");
						showProgress(getString(R.string.module_store_realnamme_pay_by_card_submit_loading));
						requestPayment(transCode, paySign);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 验证设备是否已启动
	 */
	private void verifyDeviceStarted() {
		dismissTipDialog();
		payView.refresh();
		psamCode = null;
		LogFactory.e("startMpos", "apm=" + audioDevice);
		if (audioDevice != null && audioDevice.isStarted()) {
			if (deviceType == 1) {
				waitForCardSwipe();
			} else if (deviceType == 3) {
				waitForCardInsert();
			} else if (deviceType == 6) {
				waitForCardSwipe();
			}
		} else {
			dismissDialog();
			CommonUtils.showToast(getString(R.string.module_store_realnamme_pay_by_card_operation_prompt));
			payView.refresh();
			deviceNotReady = true;
		}
	}

	/**
	 * xml is the transaction message. Device fields come from the reader matching deviceType and
	 * stay unset if that reader is null. The bill number and fee type are read from
	 * CheckOutDispalyActivity, whose bill and selected rate must both be non-null here. Fee and
	 * promotion are sent empty.
	 */
	private void requestPayment(String xml,String paySign) {
		OutPacketmposPaymentEntity e = new OutPacketmposPaymentEntity();
		e.setPayXml(xml);
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		e.setPsamCode(psamCode);
		if (deviceType == 1 && audioDevice != null) {
			e.setDeviceModel(audioDevice.getReaderType().getModel());
			e.setDeviceType(audioDevice.getReaderType().getDeviceType());
		} else if (deviceType == 2 && bluetoothDevice != null) {
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		} else if (deviceType == 3 && audioDevice != null) {
			e.setDeviceModel(audioDevice.getReaderType().getModel());
			e.setDeviceType(audioDevice.getReaderType().getDeviceType());
		} else if (deviceType == 4 && bluetoothDevice != null) {
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}else if(deviceType == 5 && bluetoothDevice != null){
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}else if(deviceType == 6 && audioDevice != null){
			e.setDeviceModel(audioDevice.getReaderType().getModel());
			e.setDeviceType(audioDevice.getReaderType().getDeviceType());
		}else if(deviceType == 7 && bluetoothDevice != null){
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}else if (deviceType == 8 && bluetoothDevice != null){
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}else if (deviceType == 9 && bluetoothDevice != null){
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
		}

		e.setBillNo(CheckOutDispalyActivity.getCashierBody().getBillNo()); //付款流水
		e.setFeeType(CheckOutDispalyActivity.getSelectedRate().getFeeType()); //费率
		e.setFee("");
		e.setPromotion(""); //优惠
		// The amount is the displayed text, including the "元" suffix added in loadBillInfo; for
		// example, "100.00元".
		e.setPayAmount(billAmountText.getText().toString()); //付款金额
		e.setSignatureStr(paySign);
		e.setCardNo(cardNumber);
		e.setCardMedia(getCardMedia(xml));
		// Location fields are filled only when the app has a location. The coordinate is
		// "latitude:longitude".
		if (BankApp.getInstance().getLocation() != null) {
			e.setCoord(BankApp.getInstance().getLocation().getLatitude() + ":" + BankApp.getInstance().getLocation().getLongitude());
			e.setCity(BankApp.getInstance().getLocation().getCity());
			e.setZone(BankApp.getInstance().getLocation().getDistrict());
			e.setProvince(BankApp.getInstance().getLocation().getProvince());
			e.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
			e.setAddress(BankApp.getInstance().getLocation().getAddress());
		}
		LogFactory.e("requestPosPayment", "psam=" + psamCode);
		Requestsecurity security = new Requestsecurity();
		String xml_new = PostRequest.getPostString(e.getFunctionName(), security, e);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xml_new, new PaymentCallback(this, e));
	}
	/**
	 * Builds a card-balance query from the same card, psam and device data as a payment, with a
	 * card media value derived from the message's F055 field. CardBalanceCallback handles the
	 * reply.
	 */
	void requestCardBalance(final String xml) {
		showProgress(null);// 显示加载框 充值卡余额
		OutPacketcardBalanceEntity e = new OutPacketcardBalanceEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		e.setPayXml(xml);
		e.setCardNo(cardNumber);
		e.setPsamCode(psamCode);
		if ((deviceType == 1 || deviceType == 3 || deviceType == 6) && audioDevice != null) {
			e.setDeviceType(audioDevice.getReaderType().getDeviceType());
			e.setDeviceModel(audioDevice.getReaderType().getModel());
		} else if ((deviceType == 2 || deviceType == 4 || deviceType == 5 || deviceType == 7 || deviceType == 8 || deviceType == 9) && bluetoothDevice != null) {
			e.setDeviceType(bluetoothDevice.getReaderType().getDeviceType());
			e.setDeviceModel(bluetoothDevice.getReaderType().getModel());
		}
		e.setCardMedia(getCardMedia(xml));
		Requestsecurity security = new Requestsecurity();
		String xmlString = PostRequest.getPostString(e.getFunctionName(), security, e);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xmlString, new CardBalanceCallback(this, e));
	}
	/**
	 * Runs PaymentRunnable with the given message and signature on a new thread.
	 */
	void startPaymentThread(final String transCode, final String paySign) {
		new Thread(new PaymentRunnable(this, transCode, paySign)).start();
	}

	/**
	 * The tags are matched without regard to case, and the original text between them is returned;
	 * for example, "<F062>abc</F062>" gives "abc". A null message, or one without the opening tag,
	 * gives null.
	 */
	String extractF062(String message){
		String result = null;
		if (message != null) {
			String openTag = "<f062>";
			if (message.toLowerCase().contains(openTag)) {
				int start = message.toLowerCase().indexOf(openTag);
				int end = message.toLowerCase().indexOf("</f062>");
				result = message.substring(start + openTag.length(), end);
			}
		}
		return result;
	}

	/**
	 * 报文中没有F055域时返回 "1"，否则返回 "2"
	 */
	private String getCardMedia(final String message){
		String result = null;
		if(message != null){
			String openTag = "<f055>";
			if (message.toLowerCase().contains(openTag)) {
				int start = message.toLowerCase().indexOf(openTag);
				int end = message.toLowerCase().indexOf("</f055>");
				result = message.substring(start + openTag.length(), end);
			}
		}
		return StringUtil.isEmpty(result)?"1":"2";
	}
	/**
	 * Shows the insert-device prompt, then waits for a swipe in CardSwipeRunnable on a new thread.
	 */
	private void waitForCardSwipe() {
		showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		new Thread(new CardSwipeRunnable(this)).start();
	}

	/**
	 * Calls waitForCard on the current thread instead of starting a new one, and requires
	 * audioDevice to be non-null.
	 */
	private void waitForCardInsert() {
		showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		deviceNotReady = false;
		audioDevice.waitForCard();
	}

	/**
	 * 刷卡可能出错的提示
 	 */
	final void showSwipeErrorDialog() {
		DialogFactory.newMsgDialog(mContext, ValueUtil.getString(R.string.string_maybe_swing_card_error),
				ValueUtil.getString(R.string.string_maybe_swing_card_error_tip), ValueUtil.getString(R.string.string_maybe_swing_card_error_confirm));
	}

	/**
	 * 请求MPOS设备密钥数据
	 */
	final void requestMposKey() {
		showProgress(null);
		OutPacketgetMposKeyEntity e = new OutPacketgetMposKeyEntity();
		e.setLoginId(AppSession.getInstance().getUser().getLoginID());
		if (deviceType == 1) {
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.Aishua_5).build(audioDevice.getPublicKey()));
		} else if (deviceType == 2) {
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.BlueTooth_1).build(bluetoothDevice.getPublicKey()));
		} else if (deviceType == 3) {
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.BBpos).build(audioDevice.getPublicKey()));
		} else if (deviceType == 4) {
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.BBposBlue).build(bluetoothDevice.getPublicKey()));
		}else if(deviceType ==5){
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.ZFTBlue).build(bluetoothDevice.getPublicKey()));
		}else if(deviceType == 6){
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.XDL).build(audioDevice.getPublicKey()));
		}else if(deviceType == 7){
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.BBposBlueHead).build(bluetoothDevice.getPublicKey()));
		} else if(deviceType == 8){
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.BBposBlue11).build(bluetoothDevice.getPublicKey()));
		}else if(deviceType == 9){
			e.setInKeyXml(new MposKeyXmlBuilder(MposReaderType.P27).build(bluetoothDevice.getPublicKey()));
		}


		Requestsecurity security = new Requestsecurity();
		String xml = PostRequest.getPostString(e.getFunctionName(), security, e);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, xml, new MposKeyCallback(this, e));
	}

	/**
	 * 设置密钥C++中心
	 *
	 * @param key secret
	 */

	void setPosKeyAndNotify(final String key) {
		gallatixJni.SetPosKey(key);// 公钥传送
		String posKey;
		posKey = bluetoothDevice.getPosKey();
		if (deviceType == 2) {
			bluetoothHandler.sendMessage(bluetoothHandler.obtainMessage(AudioCardReader.MSG_POS_KEY, posKey));
		} else if (deviceType == 4) {
			bleHandler.sendMessage(bleHandler.obtainMessage(AudioCardReader.MSG_POS_KEY, posKey));
		}else if(deviceType == 5){
			zftBlueHandler.sendMessage(zftBlueHandler.obtainMessage(AudioCardReader.MSG_POS_KEY, posKey));
		}else if (deviceType == 8){
			bbposBlue11Handler.sendMessage(bbposBlue11Handler.obtainMessage(AudioCardReader.MSG_POS_KEY, posKey));
		}
	}

	@Override
	protected void onDestroy() {
		// Both readers are released even though only one belongs to the current type.
		super.onDestroy();
		if (audioDevice != null) audioDevice.release();
		if (bluetoothDevice != null) bluetoothDevice.release();
	}

	/**
	 * Filled by loadBillInfo with at most one entry, which is flagged as the default.
	 */
	List<MyDeviceEntity> myDeviceList;


	/**
	 * Scan popup for type 2. An already open popup is dismissed first. Passing this to
	 * searchDevices routes results to discoverOneDevice and discoverComplete, which fill
	 * bluetoothAdapter.
	 */
	private void showBluetoothDevicePopup() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		LinearLayout contentView = (LinearLayout) mLayoutInflater.inflate(R.layout.bluetooth_device_list_pop_view, null);
		bluetoothListView = (ListView) contentView.findViewById(R.id.bluetooth_list);
		bluetoothAdapter = new BluetoothDeviceListAdapter(this, mContext, null);
		bluetoothListView.setSelector(new BitmapDrawable());
		bluetoothListView.setAdapter(bluetoothAdapter);
		bluetoothListView.setOnItemClickListener(bluetoothItemListener);

		if (devicePopupDialog != null && devicePopupDialog.isShowing()) {
			devicePopupDialog.dismiss();
			dismissDialog();
		}
		devicePopupDialog = new Dialog(mContext);
		Window bluetoothWindow = devicePopupDialog.getWindow();
		bluetoothWindow.setBackgroundDrawable(new BitmapDrawable());
		bluetoothWindow.setGravity(Gravity.CENTER);
		devicePopupDialog.setContentView(contentView);
		devicePopupDialog.setOnDismissListener(new BluetoothPopupDismissListener(this));
		devicePopupDialog.setCancelable(true);
		devicePopupDialog.show();
		bluetoothDevice.searchDevices(this);
	}


	/**
	 * Scan popup for types 4, 7 and 8. It reuses bluetoothAdapter and starts a search without a
	 * listener, and list taps go to bleItemListener.
	 */
	private void showBleDevicePopup() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		LinearLayout contentView = (LinearLayout) mLayoutInflater.inflate(R.layout.bluetooth_device_list_pop_view, null);
		bluetoothListView = (ListView) contentView.findViewById(R.id.bluetooth_list);
		bluetoothAdapter = new BluetoothDeviceListAdapter(this, mContext, null);
		bluetoothListView.setSelector(new BitmapDrawable());
		bluetoothListView.setAdapter(bluetoothAdapter);
		bluetoothListView.setOnItemClickListener(bleItemListener);

		if (devicePopupDialog != null && devicePopupDialog.isShowing()) {
			devicePopupDialog.dismiss();
			dismissDialog();
		}
		devicePopupDialog = new Dialog(mContext);
		Window bleWindow = devicePopupDialog.getWindow();
		bleWindow.setBackgroundDrawable(new BitmapDrawable());
		bleWindow.setGravity(Gravity.CENTER);
		devicePopupDialog.setContentView(contentView);
		devicePopupDialog.setOnDismissListener(new BlePopupDismissListener(this));
		devicePopupDialog.setCancelable(true);
		devicePopupDialog.show();
		bluetoothDevice.searchDevices();
	}

	/**
	 * Scan popup for type 9. It fills bleAdapter rather than bluetoothAdapter, so
	 * discoverComplete's empty-list toast does not apply to it.
	 */
	private void showP27DevicePopup(){
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		LinearLayout contentView = (LinearLayout) mLayoutInflater.inflate(R.layout.bluetooth_device_list_pop_view, null);
		bluetoothListView = (ListView) contentView.findViewById(R.id.bluetooth_list);
		bleAdapter = new BluetoothDeviceListAdapter(this, mContext, null);
		bluetoothListView.setSelector(new BitmapDrawable());
		bluetoothListView.setAdapter(bleAdapter);
		bluetoothListView.setOnItemClickListener(p27ItemListener);

		if (devicePopupDialog != null && devicePopupDialog.isShowing()) {
			devicePopupDialog.dismiss();
			dismissDialog();
		}
		devicePopupDialog = new Dialog(mContext);
		Window bleWindow = devicePopupDialog.getWindow();
		bleWindow.setBackgroundDrawable(new BitmapDrawable());
		bleWindow.setGravity(Gravity.CENTER);
		devicePopupDialog.setContentView(contentView);
		devicePopupDialog.setOnDismissListener(new P27PopupDismissListener(this));
		devicePopupDialog.setCancelable(true);
		devicePopupDialog.show();
		bluetoothDevice.searchDevices();
	}
	private AdapterView.OnItemClickListener p27ItemListener = new P27ItemClickListener(this);

	private AdapterView.OnItemClickListener bleItemListener = new BleItemClickListener(this);

	@Override
	public void discoverComplete() {
		// Hides the progress dialog, and warns only when bluetoothAdapter exists and the scan
		// found nothing.
		dismissDialog();
		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.getCount() < 1) {
				CommonUtils.showToast("搜索不到有效蓝牙设备，请确认设备已开启。");
			}
		}
	}

	@Override
	public void discoverOneDevice(com.itron.android.bluetooth.DeviceInfo deviceInfo) {
		// Each found device is listed as its name and identifier on two lines. A device whose name
		// equals BluetoothDeviceConfig.getDeviceName() is connected immediately, without waiting
		// for a tap.
		if(deviceInfo == null) return;
		if(bluetoothAdapter != null ){
			bluetoothAdapter.addItem(deviceInfo.name + "\n" + deviceInfo.identifier);
			if(BluetoothDeviceConfig.getDeviceName().equals(deviceInfo.name)){ //bbpos bluetooth
				connectDeviceByAddress(deviceInfo.identifier,deviceInfo.name);
			}
		}
	}

	@Override
	public void disConnected() {
	}

	List<DcBleDevice> bleDevices;
	List<BluetoothDevice> bluetoothDevices;
	List<BluetoothDevice> pairedBluetoothDevices;

	/**
	 * Set by each connect method before its background thread starts.
	 */
	String connectedDeviceName = null;

	private AdapterView.OnItemClickListener bluetoothItemListener = new BluetoothItemClickListener(this);//蓝牙设备连接

	/**
	 * Each of the four connect paths closes the scan popup, remembers the device name, shows a
	 * progress message and then runs its own connect runnable on a new thread. They differ only in
	 * the kind of device object passed on.
	 */
	void connectBleDevice(DcBleDevice bluetoothDevice) {
		if (devicePopupDialog != null) devicePopupDialog.dismiss();
		connectedDeviceName = bluetoothDevice.getDeviceName();
		showProgress("正在连接蓝牙设备...");
		Log.i("devtag","----connectDevice1---"+ bluetoothDevice.getDeviceName());
		new Thread(new BleConnectRunnable(this,bluetoothDevice)).start();
	}

	void connectClassicDevice(BluetoothDevice bluetoothDevice) {
		if (devicePopupDialog != null) devicePopupDialog.dismiss();
		connectedDeviceName = bluetoothDevice.getName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new ClassicConnectRunnable(this,bluetoothDevice)).start();
	}

	/**
	 * 蓝牙连接
	 */
	void connectSerialDevice(BluetoothDevice bluetoothDevice) {
		if (devicePopupDialog != null) devicePopupDialog.dismiss();
		connectedDeviceName = bluetoothDevice.getName();
		showProgress("正在连接蓝牙设备...");
		new Thread(new SerialConnectRunnable(this,bluetoothDevice)).start();
	}

	/**
	 * 连接扫描到的设备
	 */
	final void connectDeviceByAddress(String macAddress, String name) {
		if (devicePopupDialog != null) devicePopupDialog.dismiss();
		connectedDeviceName = name;
		showProgress("正在连接蓝牙设备...");
		new Thread(new AddressConnectRunnable(this,macAddress)).start();
	}

	private AdapterView.OnItemClickListener zftItemListener = new ZftItemClickListener(this);

	/**
	 * Scan popup for type 5. It fills zftAdapter and routes taps to zftItemListener, otherwise
	 * following the same steps as the other popups.
	 */
	private void showZftDevicePopup() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		LinearLayout contentView = (LinearLayout) mLayoutInflater.inflate(R.layout.bluetooth_device_list_pop_view, null);
		bluetoothListView = (ListView) contentView.findViewById(R.id.bluetooth_list);
		zftAdapter = new BluetoothDeviceListAdapter(this, mContext, null);
		bluetoothListView.setSelector(new BitmapDrawable());
		bluetoothListView.setAdapter(zftAdapter);
		bluetoothListView.setOnItemClickListener(zftItemListener);

		if (devicePopupDialog != null && devicePopupDialog.isShowing()) {
			devicePopupDialog.dismiss();
			dismissDialog();
		}
		devicePopupDialog = new Dialog(mContext);
		Window bluetoothWindow = devicePopupDialog.getWindow();
		bluetoothWindow.setBackgroundDrawable(new BitmapDrawable());
		bluetoothWindow.setGravity(Gravity.CENTER);
		devicePopupDialog.setContentView(contentView);
		devicePopupDialog.setOnDismissListener(new ZftPopupDismissListener(this));
		devicePopupDialog.setCancelable(true);
		devicePopupDialog.show();
		bluetoothDevice.searchDevices();
	}

}
