/*
 * Handles the server reply to a super-attestation result request made from the wallet fragment and
 * turns the result code into UI. The Volley response arrives as a String, and the progress dialog
 * on the fragment's BaseActivity is dismissed. The body is then parsed with the request's function
 * name, and only a reply accepted by praseResult goes further. Codes "0000", "9999" and "0101"
 * each get their own dialog, and any other code opens StoreRNSuperAttActivity.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.utils.common.LogFactory;

class SuperAuthResultCallback implements Response.Listener {
	final MainWalletFragment walletFragment;
	final OutPacketsuperAuthResultEntity requestEntity;
	
	SuperAuthResultCallback(MainWalletFragment mainWalletFragment, OutPacketsuperAuthResultEntity requestEntity) {
		this.walletFragment = mainWalletFragment;
		this.requestEntity = requestEntity;
	}
	
	@Override
	public void onResponse(Object response)
    {
      // The request must deliver a String body; any other response type fails this cast.
      handleResponse((String)response);
    }

	public void handleResponse(String response) {
	  ((BaseActivity)walletFragment.context).dismissDialog();
	  LogFactory.d("test", "response" + response);
	  InPacketsuperAuthResultEntity inPacketsuperEntity = (InPacketsuperAuthResultEntity)((BaseActivity)walletFragment.context).getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
	  if (((BaseActivity)walletFragment.context).praseResult(inPacketsuperEntity))
	  {
	    String result = inPacketsuperEntity.getResponsebody().getResult();
	    if ("0000".equals(result))
	    {
	      // Updates the session user's super-auth flag to "1" before the success tip is shown.
	      AppSession.getInstance().getUserInfo().setIfSuperAuth("1");
	      ((BaseActivity)walletFragment.getActivity()).showDialogTip(walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_success_title), walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_success_info));
	    } else if ("9999".equals(result))
	    {
	      // The server's refusal message is substituted into the failure text by String.format.
	      // The dialog also receives this callback and offers confirm and relaunch buttons.
	      AttestationFailureDialog attestationFailureDialog = new AttestationFailureDialog(this,walletFragment.getActivity(), walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
	        String.format(walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_failure_info), 
	        inPacketsuperEntity.getResponsebody().getRefuseMsg()), walletFragment.getString(R.string.confirm), walletFragment.getString(R.string.relunch));
	      attestationFailureDialog.show();
	    } else if ("0101".equals(result))
	    {
	      ((BaseActivity)walletFragment.getActivity()).showDialogTip(walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_audit_title), walletFragment.getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
	    } else
	    {
	    	walletFragment.startActivity(new Intent(walletFragment.context, StoreRNSuperAttActivity.class));
	    }
	  }
	}
}
