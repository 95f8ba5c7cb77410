/*
 * Lets the user ask for password recovery by email. The screen shows a logo loaded from a file.
 * Tapping submit posts the typed email to the user module endpoint, and PwdByEmailCallback
 * receives the packet.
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
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.ImageUtil;

/**
 * 通过Email找回密码
 */
public class UserGetPassWordByEmail extends BaseActivity implements View.OnClickListener {

    private EditText emailInput;
    private Button submitButton;
    private ImageView logoImage;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_email);
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_getpass_by_email);
        emailInput = (EditText) findViewById(R.id.et_module_user_getpass_by_email);
        submitButton = (Button) findViewById(R.id.bt_module_user_get_pass);
        logoImage = (ImageView) findViewById(R.id.logo);
        loadLogo(logoImage);
    }


    /**
     * Decodes the logo only when ImageUtil resolves a path for the file name; otherwise the
     * layout's image stays.
     */
    private void loadLogo(ImageView logoImage) {
        String logoPath = ImageUtil.getFilePath("oemlogo.tpng");
        if (logoPath != null) {
            logoImage.setImageBitmap(ImageUtil.decodeBitmap(logoPath, 450, 200));
        }
    }

    @Override
    protected void registerEvents() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_module_user_get_pass:
                // The progress dialog appears before the request is built. The email is sent
                // exactly as typed, without trimming.
                showProgress(ValueUtil.getString(R.string.string_user_get_password_tip01));
                //发送POST请求
                OutPacketfindPwdByEmailEntity outPacketfindPwdByEmailEntity =
                        new OutPacketfindPwdByEmailEntity();
                outPacketfindPwdByEmailEntity.setEmail(emailInput.getText().toString());
                Requestsecurity security = new Requestsecurity();
                String body = PostRequest.getPostString(outPacketfindPwdByEmailEntity.getFunctionName(),
                        security, outPacketfindPwdByEmailEntity);
                // Logs the endpoint constant, not the request body.
                LogFactory.d("test", "body:" + Contant.MODULE_USER);
                startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                        new PwdByEmailCallback(this, outPacketfindPwdByEmailEntity));

                break;
        }
    }


}
