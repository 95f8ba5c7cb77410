/*
 * Volley listener for the question-list request of UserCompleInformation; it fills the activity's
 * fields directly.
 */
package com.gallatix.bank.module.user;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to the question query: both pickers offer the server's questions (a picker's index is the
 * question's ID); a refusal shows the server's description.
 */
class QueryQuestionsCallback implements Response.Listener<String> {
	final UserCompleInformation activity;
	final OutPacketqueryQuestionEntity entity;

	QueryQuestionsCallback(UserCompleInformation activity, OutPacketqueryQuestionEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		// The parsed reply is cast to the outgoing packet type, so any other type returned for
		// this function would throw here.
		OutPacketqueryQuestionEntity result = (OutPacketqueryQuestionEntity) PostRequest.getUserData(response);
		if (!"0001".equals(result.getRespCode())) {
			CommonUtils.showToast(result.getRespDesc());
			return;
		}
		// Stored on the activity before the pickers are filled, so a picked position can be looked
		// up in questionSpecList.
		activity.questionSpecList = result.getQuestionList();
		List<String> questions = new ArrayList<String>();
		for (QuestionSpecDto question : activity.questionSpecList) {
			questions.add(question.getQuestion());
		}
		// Both pickers get the same list object, in the server's order; an empty reply leaves both
		// pickers with no items.
		activity.questionView1.setItems(questions);
		activity.questionView2.setItems(questions);
	}
}
