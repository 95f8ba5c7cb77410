/*
 * Shows a list of notices fetched from the server. installViews calls loadNotices, which sends the
 * request with the mobile channel as the OEM code. The success callback stores the list, wraps it
 * in a NoticeAdapter on the ListView and calls selectTab(0), which invalidates the adapter so the
 * list redraws.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.NoticeAdapter;
import com.gallatix.bank.widget.view.OnRadioCheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class UserMessageCenterActivity extends BaseActivity implements
		OnRadioCheckChangeListener {
	ListView messageList;
	List<NoticeIntroduction> notices;
	NoticeAdapter adapter;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_message_center_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_message_center);
		messageList = (ListView) findViewById(R.id.lv_user_message);
		loadNotices();
	}

	private void loadNotices() {
		// The request completes through callbacks, so notices is only filled later by the success
		// callback, and the check below sees its earlier value.
		requestNotices();
		if (notices != null) {
		}
	}

	private void requestNotices() {
		showProgress(null);
		OutPacketgetNoticeListOrdersEntity requestEntity = new OutPacketgetNoticeListOrdersEntity();
		requestEntity.setOemCode(Contant.MOBILE_CHANNEL);
		Requestsecurity security = new Requestsecurity();
		final String body = PostRequest.getPostString(
				requestEntity.getFunctionName(), security, requestEntity);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new BaseJsonHttpResponseHandler<BaseResult>(requestEntity) {

					@Override
					public void onSuccess(int statusCode, String rawJsonData,
							BaseResult response) {
						dismissDialog();
						// The parsed reply is cast to the notice list entity; parseResponse
						// returns whatever PostRequest.getUserData built from the JSON.
						notices = ((OutPacketgetNoticeListOrdersEntity) response)
								.getNoticeList();
						adapter = new NoticeAdapter(UserMessageCenterActivity.this,
								notices);
						messageList.setAdapter(adapter);
						selectTab(0);
					}

					@Override
					protected BaseResult parseResponse(String responseString, boolean isFailure) {
						return PostRequest.getUserData(responseString);
					}

					@Override
					public void onFailure(int statusCode, Throwable error,
							String responseString, BaseResult errorResponse) {
						dismissDialog();
						// On failure, the raw response text itself is shown and logged.
						CommonUtils.showToast(responseString);
						LogFactory.i("test", responseString);
					}
				});
	}

	/**
	 * Ids 0 and 1 both refresh the same adapter, and other ids do nothing. The adapter must
	 * already exist, which the success callback ensures for its own call.
	 */
	final void selectTab(int id) {
		switch (id) {
		case 0:
			refreshAdapter(0);
			break;
		case 1:
			refreshAdapter(1);
			break;
		default:
			break;
		}
	}

	private void refreshAdapter(int id) {
		// notifyDataSetInvalidated makes the ListView treat its data as no longer valid and
		// rebuild. The id argument is not used.
		adapter.notifyDataSetInvalidated();
	}

	@Override
	protected void registerEvents() {
		messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});
	}

	@Override
	public void valueChange(RadioCheckTextView radio) {
		// The returned id is discarded, so a radio change has no effect.
		radio.getId();
	}
}
