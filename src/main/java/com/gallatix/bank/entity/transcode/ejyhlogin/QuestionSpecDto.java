/*
 * One entry of the queryQuestion reply list, filled by Gson. questionID is an int, so a missing
 * key leaves it 0, and a non-numeric value makes Gson's parsing throw.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import java.io.Serializable;

public class QuestionSpecDto implements Serializable {
	private int questionID;
	private String question;
	private String answer;

	public int getQuestionID() {
		return questionID;
	}

	public void setQuestionID(int questionID) {
		this.questionID = questionID;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
