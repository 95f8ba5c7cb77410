/*
 * Carries one server reply: a BaseResult head shared by every function and a body of type B whose
 * shape depends on the called function.
 */
package com.gallatix.bank.entity.transcode.response;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

/**
 * A server reply: the common head (functionName, respCode, respDesc) and the function's body.
 */
public class InPacketEntity<B> implements Serializable {
	private BaseResult responsehead;
	private B responsebody;

	public BaseResult getResponsehead() {
		return responsehead;
	}

	public B getResponsebody() {
		return responsebody;
	}
}
