/*
 * Takes a loginID through a setter and exposes a questionList of QuestionSpecDto items under the
 * function name isExitQuestion.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import java.io.Serializable;
import java.util.List;

public class OutPacketisExitQuestionEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * There is no initializer or setter here, so getQuestionList returns null unless the list is
	 * filled from outside this class.
	 */
	private List<QuestionSpecDto> questionList;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public List<QuestionSpecDto> getQuestionList() {
		return questionList;
	}

	public String getFunctionName() {
		return "isExitQuestion";
	}
}
