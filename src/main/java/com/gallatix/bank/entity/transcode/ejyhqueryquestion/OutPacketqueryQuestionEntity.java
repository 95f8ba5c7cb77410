/*
 * Sends num and queryType, both Strings. When getUserData deserializes a queryQuestion reply into
 * this class, Gson fills questionList with QuestionSpecDto entries from the body key of that name,
 * and leaves it null if the key is absent.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import java.io.Serializable;
import java.util.List;

public class OutPacketqueryQuestionEntity extends BaseResult implements Serializable {
	private String num;
	private String queryType;
	private List<QuestionSpecDto> questionList;

	public void setNum(String num) {
		this.num = num;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public List<QuestionSpecDto> getQuestionList() {
		return questionList;
	}

	public String getFunctionName() {
		return "queryQuestion";
	}
}
