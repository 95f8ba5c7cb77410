/*
 * Request for veryfyPwdQuestion: loginID plus answers as QuestionAnswerListEntity items, which
 * Gson writes as an array of objects. The function name is spelt the same here and in the package,
 * as the naming rule needs.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import java.io.Serializable;
import java.util.List;

public class OutPacketveryfyPwdQuestionEntity extends BaseResult implements Serializable {
	private String loginID;
	private List<QuestionAnswerListEntity> questionList;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
		this.questionList = questionList;
	}

	public String getFunctionName() {
		return "veryfyPwdQuestion";
	}
}
