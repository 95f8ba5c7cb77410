/*
 * One answer sent in a question list. questionID is a String here, unlike the int in
 * QuestionSpecDto.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import java.io.Serializable;

public class QuestionAnswerListEntity implements Serializable {
	private String questionID;
	private String answer;

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
