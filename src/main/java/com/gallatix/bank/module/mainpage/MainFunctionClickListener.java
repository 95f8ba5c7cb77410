/*
 * Routes a tap on a main-page function grid cell to the screen for that function. Each tap first
 * needs a logged-in session. It then reads the FunctionList stored in the cell's tag and blocks
 * device-checked functions when no bound device was found at construction. Next it decides between
 * native and H5 mode from the item's open mode. H5 items with a non-empty web URL open straight in
 * CommonWebViewActivity, and everything else is dispatched by the numeric function id in a switch,
 * where each case starts its native screen or falls back to CommonWebViewActivity.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayListActivity;
import com.gallatix.bank.module.focuspos.FocusPos01;
import com.gallatix.bank.module.incrementservice.AliPayRechargeActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.DeviceCollectionActivity;
import com.gallatix.bank.module.incrementservice.DianPingWebViewActivity;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.GameCenterWebViewActivity;
import com.gallatix.bank.module.incrementservice.JDorSuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.NewHandWebViewActivity;
import com.gallatix.bank.module.incrementservice.QQRechargeActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SQXYKCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.StockWebviewActivity;
import com.gallatix.bank.module.incrementservice.TianMaoRechargeActivity;
import com.gallatix.bank.module.incrementservice.ZhongShiHuaRechargeActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity;
import com.gallatix.bank.module.loan.LoanMainActivity;
import com.gallatix.bank.module.mainpage_module2.MainPageActivity_Two_Me;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickstart.QuickStartActivity;
import com.gallatix.bank.module.redpacket.RedPacket_newActivity;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreZeroCommissionActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.wallettransfer.WalletTransferActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.view.draggablegirdview.DraggableGridItem;
import com.gallatix.bank.widget.dialog.TipDialog;

public class MainFunctionClickListener implements OnItemClickListener {

	/**
	 * Used for every startActivity call. The certification cases also cast it to BaseActivity to
	 * show their tip, so the hosting context must be a BaseActivity for those items.
	 */
	Context context;
	/**
	 * Read only by case 1010, which casts it to MainMeFragment or MainPageActivity_Two_Me
	 * depending on the app module.
	 */
	private Fragment fragment;
	/**
	 * Compared against FunctionList.getOpenMode(). Any other non-null value, MODE_H5 included,
	 * counts as H5.
	 */
	private static String MODE_NATIVE = "1";
	private static String MODE_H5 = "2";
	/**
	 * Snapshot of the device-binding state, also forwarded to BalanceQueryActivity by case 1011.
	 */
	private boolean hasDevice = false;

	/**
	 * Device binding is read once here and never refreshed, so a device bound later is only seen
	 * by a listener built after that.
	 */
	public MainFunctionClickListener(Context context, Fragment fragment) {
		this.context = context;
		this.fragment = fragment;
		this.hasDevice = MainPageActivity.hasBoundDevice();
	}

	/**
	 * Synchronized on this listener instance, so overlapping calls on the same listener run one
	 * after another.
	 */
	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A session without user info, or with a null login ID, sends the user to
		// UserLoginActivity and returns. The grid cell is not notified and no function is
		// dispatched.
		if (AppSession.getInstance().getUserInfo() == null
				|| AppSession.getInstance().getUserInfo().getLoginID() == null) {
			context.startActivity(new Intent(context, UserLoginActivity.class));
			Contant.mainPageActivityDestory();
			return;
		} else {
			// Lets the draggable cell react before dispatch. This runs for every logged-in tap,
			// even when the tag later turns out not to be a FunctionList.
			if (view instanceof DraggableGridItem) {
				((DraggableGridItem) view).onItemClicked();
			}
			Object tag = view.getTag();
			// A cell with no tag, or with a tag of any other type, is ignored after the cell
			// notification above.
			if (tag != null && tag instanceof FunctionList) {
				FunctionList info = (FunctionList) tag;
				// Only an isDeviceCheck of exactly 1 gates the item. With hasDevice false, a
				// confirm dialog quoting the customer service hotline from appConfig is shown
				// instead, and this listener is passed to it as its first argument.
				if (info.getIsDeviceCheck() == 1 && hasDevice == false) {
					ConfirmDialog dialog = new ConfirmDialog(this, context, "提示",
							"您还未有绑定的设备，请先进行设备激活。如需购买请拨打客服热线"
									+ appConfig.getInstance()
											.getCustomerServiceHotline(),"取消", "拨打");
					dialog.show();
					return;
				} else {
					// A null open mode defaults to native, and otherwise only an exact "1" is
					// native. For example, openMode null gives isNative true, while "2" or "H5"
					// gives false.
					boolean isNative = false;
					if (info.getOpenMode() != null) {
						isNative = info.getOpenMode().equals(MODE_NATIVE);
					} else {
						isNative = true;
					}
					// H5 items with a non-null, non-empty URL are fully handled here. So inside
					// the switch, every H5 else-branch is reached only when the URL is null or
					// empty. Example: openMode "2" with url "" skips this branch, and for fid 1001
					// it starts CommonWebViewActivity with that empty url.
					if (!isNative
							&& info.getWebviewUrl() != null
							&& !info.getWebviewUrl().equals("")
							) {
						// The title extra comes from the item's display name. This differs from
						// the native branches of 1031 to 1033, which use string resources.
						context.startActivity(new Intent(context,
								CommonWebViewActivity.class).putExtra("url",
								info.getWebviewUrl()).putExtra("title",
								info.getDisplayName()));

					} else {
						// fid must be a decimal integer string: "1012" parses to 1012 and opens
						// TransferRemitActivity when native. A null or non-numeric fid makes
						// parseInt throw NumberFormatException before any case runs.
						switch (Integer.parseInt(info.getFid())) {
						// Native mode opens WalletPaymentActivity. The H5 branch uses the same
						// CommonWebViewActivity fallback, with url and title extras, that every
						// case below repeats.
						case 1001:
							if (isNative) {
								context.startActivity(new Intent(context,
										WalletPaymentActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						// 1004 starts nothing in either mode. An H5 1004 with a non-empty URL was
						// already opened before the switch.
						case 1004:
							break;
						// Cases 1003, 1002, 1030 and 1038 require getIfCertification() to equal
						// "1" in native mode. A null or any other value shows a tip through
						// BaseActivity.showDialogTip instead of opening the screen.
						case 1003:
							if (isNative) {
								// The constant is compared first, so a null certification flag is
								// treated as uncertified rather than failing.
								if ("1".equals(AppSession.getInstance().getUserInfo()
										.getIfCertification())) {
									context.startActivity(new Intent(context,
											MyStoreHomeActivity.class));
								} else {
									((BaseActivity) context)
											.showDialogTip(context
													.getResources()
													.getString(
															R.string.module_mystore_store_noopen_tip));
								}
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						// Same certification rule as 1003, but it opens StoreGetMoneyActivity and
						// shows its own tip string.
						case 1002:
							if (isNative) {
								if ("1".equals(AppSession.getInstance().getUserInfo()
										.getIfCertification())) {
									context.startActivity(new Intent(context,
											StoreGetMoneyActivity.class));
								} else {
									((BaseActivity) context)
											.showDialogTip(context
													.getResources()
													.getString(
															R.string.main_me_getincome_nostore));
								}
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1005:
							if (isNative) {
								context.startActivity(new Intent(context,
										WebViewActivity.class)
										.putExtra(
												WebViewActivity.class
														.getSimpleName(),
												"file:///android_asset/application/OEM0001/financing/index.html"));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1006:
							if (isNative) {
								context.startActivity(new Intent(context,LoanMainActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1007:
							if (isNative) {
								context.startActivity(new Intent(context,
										RedPacket_newActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1008:
							if (isNative) {
								context.startActivity(new Intent(context,
										QuickStartActivity.class));

							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1009:
							if (isNative) {
								context.startActivity(new Intent(context,
										NewHandWebViewActivity.class).putExtra(
										WebViewActivity.class.getSimpleName(),
										"file:///android_asset/ads_for_new_hand/Novice00.html"));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1010:
							if (isNative) {
								// Started through the fragment so the result comes back to that
								// fragment's onActivityResult with request code 2635.
								// Contant.getAppModule() picks the cast: 1 needs a MainMeFragment
								// and 2 a MainPageActivity_Two_Me. Any other module value starts
								// nothing, and a fragment of the wrong type throws
								// ClassCastException.
								if (Contant.getAppModule() == 1) {
									((MainMeFragment) fragment)
									.startActivityForResult(new Intent(context,
											MainPageAddIconActivity.class),
											2635);
								} else if (Contant.getAppModule() == 2) {
									((MainPageActivity_Two_Me) fragment)
									.startActivityForResult(new Intent(context,
											MainPageAddIconActivity.class),
											2635);
								}
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1011:
							if (isNative) {
								// Forwards the construction-time hasDevice snapshot, not a fresh
								// check, as the has_device extra.
								context.startActivity(new Intent(context,
										BalanceQueryActivity.class).putExtra(
										"has_device", hasDevice));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1012:
							if (isNative) {
								context.startActivity(new Intent(context,
										TransferRemitActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1013:
							if (isNative) {
								context.startActivity(new Intent(context,
										WalletTransferActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1014:
							if (isNative) {
								context.startActivity(new Intent(context,
										CreditCardRepayListActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1015:
							if (isNative) {
								// Cases 1015 to 1018 all open PhoneRechargeActivity and tell
								// themselves apart only by the KEY extra. That extra is the
								// matching IconNum id passed as a String; for 1016, for example,
								// it is IconNum.IconNum1016.getId() as text.
								context.startActivity(new Intent(
										context,
										PhoneRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1015
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1016:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										PhoneRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1016
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1017:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										PhoneRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1017
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1018:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										PhoneRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1018
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1019:
							if (isNative) {
								context.startActivity(new Intent(context,
										QQRechargeActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1020:
							if (isNative) {
								// Cases 1020, 1021, 1023 and 1024 share JDorSuNingRechargeActivity
								// in the same way, each with its own IconNum id under KEY. 1022,
								// which sits among them, opens AliPayRechargeActivity with no
								// extra.
								context.startActivity(new Intent(
										context,
										JDorSuNingRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1020
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1021:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										JDorSuNingRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1021
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1022:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										AliPayRechargeActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1023:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										JDorSuNingRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1023
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1024:
							if (isNative) {
								context.startActivity(new Intent(
										context,
										JDorSuNingRechargeActivity.class)
										.putExtra(
												"KEY",
												""
														+ IconNum.IconNum1024
																.getId()));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;

						case 1025:
							if (isNative) {
								context.startActivity(new Intent(context,
										StockWebviewActivity.class).putExtra(
										WebViewActivity.class.getSimpleName(),
										"file:///android_asset/stock/index.html"));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1026:
							if (isNative) {
								context.startActivity(new Intent(context,
										TianMaoRechargeActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1027:
							if (isNative) {
								context.startActivity(new Intent(context,
										ZhongShiHuaRechargeActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1028:
							if (isNative) {
								context.startActivity(new Intent(context,
										GameCenterWebViewActivity.class)
										.putExtra(
												WebViewActivity.class
														.getSimpleName(),
												"http://open16.play68.com/?site_code=pocketpay"));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1029:
							if (isNative) {
								context.startActivity(new Intent(context,
										DianPingWebViewActivity.class)
										.putExtra(
												WebViewActivity.class
														.getSimpleName(),
												"http://lite.m.dianping.com/BxTrZ0cSxo"));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;

						case 1030:
							if (isNative) {
								// Same certification rule as 1003, reusing the tip string of case
								// 1002 when the user is not certified.
								if ("1".equals(AppSession.getInstance().getUserInfo()
										.getIfCertification())) {
									context.startActivity(new Intent(context,
											StoreZeroCommissionActivity.class));
								} else {
									((BaseActivity) context)
											.showDialogTip(context
													.getResources()
													.getString(
															R.string.main_me_getincome_nostore));
								}
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;

						case 1031:
							if (isNative) {
								// Cases 1031 to 1033 open dedicated web view activities on fixed
								// addresses. They take their title from string resources instead
								// of the item's display name.
								context.startActivity(new Intent(context,
										SQXYKCommonWebViewActivity.class)
										.putExtra(
												"url",
												"http://caifu.baidu.com/m#/credit/index")
										.putExtra(
												"title",
												context.getString(R.string.module_page_me_grid_MySQXYK)));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
						case 1032:
							if (isNative) {
								context.startActivity(new Intent(context,
										QYZXCommonWebViewActivity.class)
										.putExtra("url",
												"http://gsxt.saic.gov.cn/")
										.putExtra(
												"title",
												context.getString(R.string.module_page_me_grid_MyQYZX)));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;

						case 1033:
							if (isNative) {
								context.startActivity(new Intent(context,
										GRZXCommonWebViewActivity.class)
										.putExtra("url",
												"http://keepcalm.cn/login.action")
										.putExtra(
												"title",
												context.getString(R.string.module_page_me_grid_MyGRZX)));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
							
						case 1034:
							if(isNative) {
								// 1034 and 1037 have no precondition in native mode; they start
								// their activity directly.
								context.startActivity(new Intent(context,
										DeviceCollectionActivity.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							
							break;
							
						case 1037:
							if(isNative) {
								context.startActivity(new Intent(context,
										FocusPos01.class));
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							break;
							
						case 1038:
							if (isNative) {
								// Same certification rule as 1003, with its own tip string for
								// uncertified users.
								if ("1".equals(AppSession.getInstance().getUserInfo()
										.getIfCertification())) {
									
									context.startActivity(new Intent(context, QuickCollectionActivity.class));
								} else {
									((BaseActivity) context)
											.showDialogTip(context
													.getResources()
													.getString(R.string.quick_start_do_certification_first));
									}
								
							} else {
								context.startActivity(new Intent(context,
										CommonWebViewActivity.class).putExtra(
										"url", info.getWebviewUrl())
										.putExtra("title",
												info.getDisplayName()));
							}
							
							break;

						// Ids without a case, such as 1035, 1036 or anything above 1038, land
						// here. The only action is constructing a TipDialog with the context and
						// true; no activity is started.
						default:
							new TipDialog(context, true);

							break;
						}

					}
				}
			}
		}
	}
}
