/*
 * Checks the answers to two security questions to recover a password. The question texts and their
 * IDs come in as intent extras, and each ID is stored as the tag of its answer field. Tapping
 * check builds a packet with the login ID from the "mobile" extra and the two answers in order,
 * posts it to the user module endpoint, and hands the response to PwdQuestionCallback.
 */
package com.gallatix.bank.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过密保问题找回密码
 */
public class UserGetPassWordByProActivity extends BaseActivity implements View.OnClickListener {

    private EditText problem1Text;
    private EditText problem2Text;

    private EditText answer1Input;
    private EditText answer2Input;

    private Button checkButton;
    private ImageView logoImage;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_pro);
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_getpass_bypro);
        problem1Text = (EditText) findViewById(R.id.et_module_user_problem1);
        problem2Text = (EditText) findViewById(R.id.et_module_user_problem2);
        answer1Input = (EditText) findViewById(R.id.et_module_user_answer1);
        answer2Input = (EditText) findViewById(R.id.et_module_user_answer2);
        checkButton = (Button) findViewById(R.id.bt_module_user_toCheck);
        logoImage = (ImageView) findViewById(R.id.logo);
        loadLogo(logoImage);
        // The question fields are disabled and unfocusable, so they only display the questions
        // passed in.
        problem1Text.setEnabled(false);
        problem2Text.setEnabled(false);
        problem1Text.setFocusable(false);
        problem2Text.setFocusable(false);
        fillQuestions();
    }


    private void loadLogo(ImageView logoImage) {
        String logoPath = ImageUtil.getFilePath("oemlogo.tpng");
        if (logoPath != null) {
            logoImage.setImageBitmap(ImageUtil.decodeBitmap(logoPath, 450, 200));
        }
    }

    @Override
    protected void registerEvents() {
        checkButton.setOnClickListener(this);
    }

    private void fillQuestions() {
        String question1Text = getIntent().getStringExtra("problem1");
        String question2Text = getIntent().getStringExtra("problem2");

        // The extras named "answer1" and "answer2" carry question IDs, not answers. A missing
        // extra leaves a null text or tag, which is then sent as a null question ID.
        String questionId1 = getIntent().getStringExtra("answer1");
        String questionId2 = getIntent().getStringExtra("answer2");

        problem1Text.setText(question1Text);
        // The tag ties each answer field to its question ID, so buildAnswerList can pair them
        // without another lookup.
        answer1Input.setTag(questionId1);

        problem2Text.setText(question2Text);
        answer2Input.setTag(questionId2);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_module_user_toCheck:

                //发送POST请求
                OutPacketveryfyPwdQuestionEntity packetveryfyPwdQuestionEntity =
                    new OutPacketveryfyPwdQuestionEntity();
                // The login ID comes from the "mobile" extra of the launching intent.
                packetveryfyPwdQuestionEntity.setLoginID(getIntent()
                    .getStringExtra("mobile"));
                List<QuestionAnswerListEntity> questionAnswerListEntity =
                    buildAnswerList();
                packetveryfyPwdQuestionEntity
                    .setQuestionList(questionAnswerListEntity);
                Requestsecurity security = new Requestsecurity();

                String body = PostRequest.getPostString(
                    packetveryfyPwdQuestionEntity.getFunctionName(), security,
                    packetveryfyPwdQuestionEntity);
                LogFactory.d("test", "body" + body);
                // The progress dialog is shown just before the POST, while the request is pending.
                showProgress(null);
                startDoHttp(Request.Method.POST,
                    Contant.MODULE_USER, body,
                    new PwdQuestionCallback(this,
                        packetveryfyPwdQuestionEntity));
                break;
        }

    }

    /**
     * Always returns two entries in a fixed order, question 1 then question 2. Each entry pairs a
     * field's tag as the question ID with its untrimmed text as the answer.
     */
    private List<QuestionAnswerListEntity> buildAnswerList() {
        List<QuestionAnswerListEntity> list = new ArrayList<QuestionAnswerListEntity>();

        QuestionAnswerListEntity answer1 = new QuestionAnswerListEntity();
        answer1.setQuestionID((String) answer1Input.getTag());
        answer1.setAnswer(answer1Input.getText().toString());

        QuestionAnswerListEntity answer2 = new QuestionAnswerListEntity();
        answer2.setQuestionID((String) answer2Input.getTag());
        answer2.setAnswer(answer2Input.getText().toString());

        list.add(answer1);
        list.add(answer2);

        return list;
    }


}
