/*
 * Loads the province list from the province.json asset and feeds names to the province and city
 * drop-downs. The search button posts a branch-list request for the chosen city's name, answered
 * by StoreBankBranchResponseListener. Each listener registered in registerEvents gets this
 * activity and works on its fields. cityList, the branch lists and the city choice are therefore
 * state shared between them.
 */
package com.gallatix.bank.module.store;

import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.openbank.City;
import com.gallatix.bank.entity.openbank.Province;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.OutPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.view.DownChoceView;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the branch that opened a card: province and city from the bundled list, then the city's
 * branches, filtered by the keyword. The pick is returned as extra "selectOpenBank".
 */
public class StoreChoseOpenBankActivity extends BaseActivity implements View.OnClickListener {

	List<BankBrankList> bankBranchList;
	List<BankBrankList> filteredBankBranchList;
	EditText keywordEdit;
	ListView bankListView;
	/**
	 * Raw lists of Province and City objects, cast on each read; cityList stays null until
	 * something sets it.
	 */
	List provinceList;
	List cityList;
	DownChoceView provinceView;
	DownChoceView cityView;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_chose_open_bank);
		provinceView = (DownChoceView) findViewById(R.id.dcv_store_province);
		cityView = (DownChoceView) findViewById(R.id.dcv_store_city);
		keywordEdit = (EditText) findViewById(R.id.et_store_bank_keyword);
		bankListView = (ListView) findViewById(R.id.lv_store_bank);
		try {
			provinceList = new Gson().fromJson(new InputStreamReader(getAssets().open("province.json"), "UTF-8"),
					new StoreProvinceTypeToken(this).getType());
		} catch (Exception e) {
			// Any failure to open or parse the asset leaves an empty list, so the screen opens
			// with no provinces instead of crashing.
			provinceList = new ArrayList();
		}
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_chose_open_bank_title));
	}

	@Override
	protected void registerEvents() {
		provinceView.setOnDownChoceClickListener(new StoreOpenBankPopupListener(this));
		provinceView.setOnChoceChangeListener(new StoreProvinceSelectedListener(this));
		cityView.setOnDownChoceClickListener(new StoreOpenBankDropdownListener(this));
		cityView.setOnChoceChangeListener(new StoreEmptyChoseListener(this));
		bankListView.setOnItemClickListener(new StoreOpenBankItemClickListener(this));
		findViewById(R.id.btn_store_bank_search).setOnClickListener(this);
	}

	/** Searches the branches of the chosen city. */
	@Override
	public void onClick(View v) {
		// Checked first, so the city lookup below never runs with a null list or a negative index.
		if (!canShowBankList()) {
			showToast(getString(R.string.string_store_chose_open_bank_tip01));
			return;
		}
		showProgress(null);
		OutPacketgetBankBranchListEntity entity = new OutPacketgetBankBranchListEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		// For example, with three cities and last index 1, the second city's name is sent.
		entity.setCityName(((City) cityList.get(cityView.getLastIndex())).getCITYNAME());
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		startDoHttp(1, Contant.MODULE_USER, body, new StoreBankBranchResponseListener(this, entity));
	}

	/** True while a city is chosen. */
	boolean canShowBankList() {
		// A negative last index counts as no choice.
		return cityList != null && cityView.getLastIndex() >= 0;
	}

	List getCityItems() {
		if (cityList == null) {
			// Returns null rather than an empty list while no cities are loaded, so callers must
			// allow for it.
			return null;
		}
		List<String> names = new ArrayList<String>();
		for (Object city : cityList) {
			names.add(((City) city).getCITYNAME());
		}
		return names;
	}

	List getProvinceItems(List provinces) {
		List<String> names = new ArrayList<String>();
		for (Object province : provinces) {
			// Names keep the list's order, so a drop-down index is also an index into provinces.
			names.add(((Province) province).getPROVINCENAME());
		}
		return names;
	}
}
