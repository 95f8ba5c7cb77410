/*
 * Collects a real name, an email address and answers to two chosen security questions for one
 * login ID, and posts them to the user module endpoint. installViews binds the views and then
 * calls initLoginId, which resolves the login ID and either fetches the question list or sends the
 * user to UserLoginActivity. submitInformation builds the packet from the views, checks it with
 * validateInput, and posts it only when every check passes, handing the response to
 * SubmitCallback. Pressing Enter on the second answer field clicks the confirm button, so the
 * keyboard and a tap follow the same path.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.OutPacketqueryQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.validator.ValidatorUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息
 */
public class UserCompleInformation extends BaseActivity implements View.OnKeyListener {

    /**
     * Drop-down question pickers. Their getLastIndex value is used two ways: it is sent as the
     * question ID, and a value of -1 means no question was chosen.
     */
    DownChoceViewNew questionView1;
    DownChoceViewNew questionView2;
    EditText realNameInput;
    private EditText emailInput;
    private EditText answer1Input;
    private EditText answer2Input;
    List<QuestionSpecDto> questionSpecList;
    List<PartButton> partButtonList1 = new ArrayList<PartButton>();
    List<PartButton> partButtonList2 = new ArrayList<PartButton>();
    /**
     * Stays null until initLoginId runs; it is sent as the login ID in the submitted packet.
     */
    private String loginId = null;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setLeftButton(R.string.title_bar_right_btn_back, new TitleBackListener(this));
        mTitleBar.setTitleText(R.string.module_user_information_comple);
        mTitleBar.setRightButton(R.string.title_bar_pass, new TitlePassListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_comple_information_new);
        questionView1 = (DownChoceViewNew) findViewById(R.id.et_module_user_information_problem1);
        questionView2 = (DownChoceViewNew) findViewById(R.id.et_module_user_information_problem2);
        realNameInput = (EditText) findViewById(R.id.et_module_user_information_realname);
        // Caps the real-name field at 12 characters through EditTextUtil.
        EditTextUtil.controlEditTextInputLength(realNameInput, 12);
        emailInput = (EditText) findViewById(R.id.et_module_user_information_email);
        answer1Input = (EditText) findViewById(R.id.et_module_user_information_answer1);
        answer2Input = (EditText) findViewById(R.id.et_module_user_information_answer2);
        // Runs last so that every field is already bound, because initLoginId may start the
        // question query straight away.
        initLoginId();
    }

    private void initLoginId() {
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // An ID passed by the caller under "LoginId" takes precedence over the session's
                // logged-in user.
                loginId = bundle.getString("LoginId");
            }
        }

        if (loginId == null) {
            loginId = AppSession.getInstance().getLoginUser().getLoginID();
        }

        // If neither the extra nor the session gives an ID, this opens the login screen.
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing login instance forward and finishes the
        // activities above it in the task.
        if (loginId == null) {
            Intent it = new Intent(this, UserLoginActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        } else {
            // Questions are only queried once a login ID is known.
            queryQuestions();
        }
    }

    private void queryQuestions() {
        //密码提示问题查询
        OutPacketqueryQuestionEntity packetqueryQuestionEntity =
            new OutPacketqueryQuestionEntity();
        packetqueryQuestionEntity.setNum("5");
        packetqueryQuestionEntity.setQueryType("1");
        // The body combines the packet's function name, a new Requestsecurity and the packet
        // itself. The progress dialog is shown before the POST, and QueryQuestionsCallback
        // receives the same packet.
        Requestsecurity security = new Requestsecurity();
        String body = PostRequest.getPostString(packetqueryQuestionEntity.getFunctionName(),
                security, packetqueryQuestionEntity);
        LogFactory.d("test", "body" + body);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
            new QueryQuestionsCallback(this, packetqueryQuestionEntity));
    }

    final void submitInformation() {

        LogFactory.d("UserCompleInformation", "：" + questionView1.getLastIndex());

        // This uses a local list built from the current views, not the field of the same name.
        List<QuestionSpecDto> questionSpecList = buildQuestionSpecs();
        List<QuestionAnswerListEntity> questionAnswerListEntityList = 
            new ArrayList<QuestionAnswerListEntity>();

        if (questionSpecList != null && questionSpecList.size() > 0) {

            // Each spec becomes a QuestionAnswerListEntity, and the int question ID is turned into
            // its string form. For example, index 3 is sent as "3".
            for (QuestionSpecDto questionSpecDto : questionSpecList) {
                QuestionAnswerListEntity questionAnswerListEntity = new QuestionAnswerListEntity();
                questionAnswerListEntity.setAnswer(questionSpecDto.getAnswer());
                questionAnswerListEntity.setQuestionID(String
                    .valueOf(questionSpecDto.getQuestionID()));
                questionAnswerListEntityList.add(questionAnswerListEntity);
            }
        }

        OutPacketsetEmailAndProEntity packetsetEmailAndProEntity =
            new OutPacketsetEmailAndProEntity();
        // The email is trimmed and the real name is not. validateInput reads the views again
        // instead of reading this packet.
        packetsetEmailAndProEntity.setEmail(emailInput.getText().toString().trim());
        packetsetEmailAndProEntity.setLoginID(loginId);
        packetsetEmailAndProEntity.setRealName(realNameInput.getText().toString());
        packetsetEmailAndProEntity.setQuestionList(questionAnswerListEntityList);

        // Nothing is sent when validation fails; validateInput has already shown a toast for the
        // first failing check.
        if (validateInput(packetsetEmailAndProEntity)) {
            Requestsecurity security = new Requestsecurity();
            String body = PostRequest.getPostString(packetsetEmailAndProEntity.getFunctionName(),
                security, packetsetEmailAndProEntity);
            LogFactory.d("test", "body" + body);
            showProgress(null);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                new SubmitCallback(this, packetsetEmailAndProEntity));
        }
    }

    @Override
    protected void registerEvents() {
        findViewById(R.id.bt_module_user_information_sure).setOnClickListener(
            new SubmitClickListener(this));
        // All four fields share this listener, but onKey only acts for the second answer field.
        realNameInput.setOnKeyListener(this);
        emailInput.setOnKeyListener(this);
        answer1Input.setOnKeyListener(this);
        answer2Input.setOnKeyListener(this);
    }

    /**
     * Runs the checks in a fixed order and shows the toast for the first failure only: empty name,
     * invalid name, invalid email, either answer empty, either question not chosen (index -1). It
     * returns true only when every check passes.
     */
    private boolean validateInput(OutPacketsetEmailAndProEntity packetsetEmailAndProEntity) {
        boolean flag = false;

        if (StringUtil.isEmpty(realNameInput.getText().toString())) {
            showToast(R.string.alert_comple_information_realname_empty);
        } else if (!ValidatorUtil.isValidRealName(realNameInput.getText().toString())) {
            showToast(R.string.alert_comple_information_realname_no_check);
        } else if (!ValidatorUtil.isValidEmail(emailInput.getText().toString())) {
            showToast(R.string.alert_comple_information_email_no_check);
        } else if (StringUtil.isEmpty(answer1Input.getText().toString())
                   || StringUtil.isEmpty(answer2Input.getText().toString())) {
            showToast(R.string.alert_comple_information_question_list_empty);
        } else if (questionView1.getLastIndex() == -1 || questionView2.getLastIndex() == -1) {
            // This branch uses CommonUtils.showToast with a resolved string instead of the
            // activity's showToast(resId).
            CommonUtils.showToast(getString(R.string.alert_comple_information_question_no_check));
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Always builds exactly two specs, in order. Each answer field is paired with its drop-down's
     * last index as the question ID, so a question that was not chosen gives -1.
     */
    private List<QuestionSpecDto> buildQuestionSpecs() {
        List<QuestionSpecDto> questionSpecList = new ArrayList<QuestionSpecDto>();
        QuestionSpecDto questionSpecDto1 = new QuestionSpecDto();
        questionSpecDto1.setAnswer(answer1Input.getText().toString());
        questionSpecDto1.setQuestionID(questionView1.getLastIndex());

        QuestionSpecDto questionSpecDto2 = new QuestionSpecDto();
        questionSpecDto2.setAnswer(answer2Input.getText().toString());
        questionSpecDto2.setQuestionID(questionView2.getLastIndex());

        questionSpecList.add(questionSpecDto1);
        questionSpecList.add(questionSpecDto2);

        return questionSpecList;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;

        switch (v.getId()) {

            case R.id.et_module_user_information_answer2:

                if (isEnterKey(event)) {

                    // performClick reuses the confirm button's listener, so submitting from the
                    // keyboard goes down the same path as a tap.
                    findViewById(R.id.bt_module_user_information_sure).performClick();
                    flag = true;
                }

                break;
        }

        return flag;
    }

    /**
     * Checking for ACTION_DOWN means one press submits once, not a second time on key-up.
     */
    private boolean isEnterKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
