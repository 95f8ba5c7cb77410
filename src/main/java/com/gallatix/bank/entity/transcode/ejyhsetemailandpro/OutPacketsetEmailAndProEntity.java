/*
 * Request for setEmailAndPro with email, loginID, realName and a list of QuestionAnswerListEntity
 * built with setters. Gson writes the list as an array of objects keyed questionID and answer. A
 * null list is omitted, and an empty list goes out as an empty array.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import java.io.Serializable;
import java.util.List;

public class OutPacketsetEmailAndProEntity extends BaseResult implements Serializable {
	private String email;
	private String loginID;
	private String realName;
	private List<QuestionAnswerListEntity> questionList;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
		this.questionList = questionList;
	}

	public String getFunctionName() {
		return "setEmailAndPro";
	}
}
