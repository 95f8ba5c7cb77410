/*
 * Lists every StoreGoods entry as a single-choice row and copies the chosen entry's value into the
 * price box. On the add button it checks the choice and the price, then posts an add-goods request
 * for the logged-in user. The reply goes to StoreAddGoodsResponseListener together with the entity
 * that was sent.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.OutPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds goods from the StoreGoods catalogue, with a price, to the user's store.
 */
public class MyStoreAddGoodsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	EditText priceEdit;
	/**
	 * Null until a row is tapped; onClick refuses to send while it stays null.
	 */
	StoreGoods goods;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_mystore_add_goods);
		priceEdit = (EditText) findViewById(R.id.et_store_goods_price);
		List<String> names = new ArrayList<String>();
		// Names are added in values() order, so a row's position is also the index into
		// StoreGoods.values() that onItemClick uses.
		for (StoreGoods g : StoreGoods.values()) {
			names.add(g.getText());
		}
		ListView list = (ListView) findViewById(R.id.lv_store_goods);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_add_goods_title));
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.btn_store_goods_add).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		goods = StoreGoods.values()[position];
		// The suggested price can still be edited before sending.
		priceEdit.setText(goods.getValue());
	}

	@Override
	public void onClick(View v) {
		String price = priceEdit.getText().toString().trim();
		if (goods == null) {
			showToast(getString(R.string.store_add_goods_none));
		} else if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
			showToast(getString(R.string.store_add_goods_price_wrong));
		} else {
			showProgress(null);
			OutPacketaddGoodsDetailsEntity entity = new OutPacketaddGoodsDetailsEntity();
			entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
			entity.setGoodsCode(goods.getGoodCode());
			entity.setGoodsPrice(MoneyUtil.toRequest(price).toString());
			String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
			startDoHttp(1, Contant.MODULE_USER, body, new StoreAddGoodsResponseListener(this, entity));
		}
	}
}
