/*
 * Drives a two-step card verification screen. The first step collects the reserved mobile number,
 * ID number, expiry and CVV2, plus five photos when cardType is "02", and submitAuth posts those
 * fields. The second step picks a card-reader device, starts it and reads a card. The title bar's
 * right button flips between the steps through switchStep, which records viewState. Photos taken
 * with the camera are decoded in setPicToView into photos, keyed by slot view id, and validateForm
 * checks them; uploadPhoto1 to uploadPhoto5 each send the shared photoBitmap at compressRatio.
 * Device work shares cardReader, deviceList and deviceSelector, and checkDeviceRegistered either
 * starts payment or registers the reader first.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.image.ImageUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.StorageUtil;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.reader.MposReaderFactory;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.gallatix.bank.view.mpos.DeviceSelectDialog;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import lib.http.upload.HttpUploader;
import lib.http.upload.params.MultipartParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 其他信用卡认证
 */
public class StoreCreditCardAuthOtherActivity extends BaseActivity implements View.OnClickListener {


    //图像1
    private ImageView validateHelpView;

    //输入
    EditText mobileEdit;
    /**
     * ID number input; installViews caps it at 19 characters, and validateForm only requires it to
     * be non-empty after trimming.
     */
    private EditText identityEdit;
    /**
     * Card expiry input, capped at 4 characters; only emptiness is checked before submitAuth sends
     * it as validTime.
     */
    private EditText validTimeEdit;
    /**
     * CVV2 input, capped at 3 characters; submitAuth sends it trimmed as cvv2.
     */
    private EditText cvv2Edit;

    //图像2
    private ImageView cvv2HelpView;
    //图像3
    ImageView photoSlot1;
    /**
     * The five slots are bound to R.id.mark1 to mark5 and handed together, in order, to
     * setImageShow1. Their view ids are the keys validateForm looks up in photos. All five are
     * required only when cardType is "02", the same case in which installViews shows the
     * credit_card_other_img views.
     */
    ImageView photoSlot2;
    ImageView photoSlot3;
    ImageView photoSlot4;
    ImageView photoSlot5;

    // 待上传的图片及其压缩比例
    Bitmap photoBitmap;
    /**
     * Passed together with photoBitmap to ImageUtil.compressBitmap by every uploadPhotoN method.
     */
    float compressRatio;


    /**
     * Card summary views, filled once in installViews from orgNo through BankCodeEnum and from the
     * cardName and cardNumber extras.
     */
    private ImageView bankIconView;
    private TextView bankNameView;
    private TextView cardUserView;
    private TextView cardNumberView;
    /**
     * Its clicks go to SaveClickListener. Each uploadPhotoN makes it clickable again when there is
     * no bitmap to send or when compression throws.
     */
    Button uploadButton;

    /**
     * Receives payResult in onPayResult after a return from the MPOS pay screen.
     */
    private TextView bankNumberView;

    // 当前是第一步，还是第二步
    private ViewFlipper contentFlipper;

    /**
     * Created in installViews. Shown by connectDeviceIfReady and by selectDevice(null), and hidden
     * by startCardPay.
     */
    DeviceSelectDialog deviceSelector;
    /**
     * checkDeviceRegistered matches psamCode against this list, and switchStep(1) picks a default
     * reader from it. When it is null or empty, selectDefaultDevice falls back to
     * selectDevice(null).
     */
    List<DeviceListEntity> deviceList;


    // 机构编号
    String orgNo = "";
    // 流水号
    String cardSeq = "";
    // 银行卡号
    String cardNumber = "";
    // 开户名
    String cardName = "";
    // 银行卡类型
    String cardType = "";

    // 选择机具
    private final int selectDeviceRequest = 1298;
    /**
     * Help popup view and window; showHelpPopup builds both anew on every call.
     */
    View popupView;
    PopupWindow popupWindow;

    /**
     * These three are copied from the pay result extras "deviceModel", "deviceType" and
     * "devicePasam". Intent.getStringExtra gives null for any extra that is absent.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePsam = "";

    // 刷卡器的消息处理
    Handler deviceHandler = new DeviceHandler(this);

    // 读卡器
    AudioCardReader cardReader;
    /**
     * Compared with each registered device's getPsamCode in checkDeviceRegistered. Because equals
     * is called on the list entry, a null psamCode matches nothing.
     */
    String psamCode;

    // 当前的显示界面
    int viewState = 0;

    /**
     * Read from the pay result intent and written into bankNumberView by onPayResult.
     */
    String payResult;

    /**
     * onActivityResult treats request code 1909 as the return from the MPOS pay screen and 1298
     * (selectDeviceRequest) as the return from the device picker.
     */
    private final int pickPayRequest = 1909;

    /**
     * Handler bound to this activity; it is a separate instance from deviceHandler, which is the
     * one passed to card readers.
     */
    Handler mainHandler = new UploadHandler(this);

    /**
     * 检查终端是否已经添加
     */
    final void checkDeviceRegistered() {
        // Linear search that stops at the first device whose PSAM code equals psamCode. Example:
        // with registered codes A and B and psamCode B, the flag is set on the second entry and
        // startCardPay runs. A null or empty list always leads to addDevice.
        boolean hasPosInserted = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity deviceEntity : deviceList) {
                if (deviceEntity.getPsamCode().equals(psamCode)) {
                    hasPosInserted = true;
                    break;
                }
            }
        }

        if (hasPosInserted) {
            // 直接开启支付
            startCardPay();
        } else {
            // 自动执行录入操作
            addDevice();
        }
    }

    /**
     * 添加终端
     */
    private void addDevice() {
        // Registers the current reader. Model, type and PSAM code all come from cardReader, so a
        // reader must already exist; the login id comes from the session. AddDeviceCallback
        // receives this activity and the packet.
        final OutPacketaddDevicetEntity packet = new OutPacketaddDevicetEntity();
        packet.setDeviceModel(cardReader.getReaderType().getModel());
        packet.setDeviceType(cardReader.getReaderType().getDeviceType());
        packet.setPsamCode(cardReader.getPsamCode());
        packet.setLoginId(AppSession.getInstance().getLoginUser().getLoginID());

        final Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
        // Progress is shown with no message before the request is posted to Contant.MODULE_USER.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new AddDeviceCallback(this, packet));
    }

    /**
     * Closes any open dialog, shows a toast, returns to step 0, and only then writes payResult
     * into bankNumberView.
     */
    final void onPayResult() {
        dismissDialog();
        CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
        switchStep(0);
        bankNumberView.setText(payResult);
    }

    /**
     * Step 0 shows flipper child 0 with all three title buttons and the first right-button label.
     * Step 1 shows child 1, hides the left title button, relabels the right one, picks a default
     * reader and tries a read. Any other value changes no views but is still stored in viewState,
     * which onClick then toggles back to 0.
     */
    private void switchStep(int step) {
        if (step == 0) {
            contentFlipper.setDisplayedChild(0);
            // 修改title右边按钮文字
            mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
        } else if (step == 1) {
            contentFlipper.setDisplayedChild(1);

            mTitleBar.setButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            // 修改title右边按钮文字
            mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
            // 自动选择一个设备
            selectDefaultDevice(deviceList);

            // Runs after selectDefaultDevice so it sees the reader that was just created; a read
            // starts only if that reader reports isStarted.
            connectDeviceIfReady();
        }


        // 记录当前状态
        this.viewState = step;
    }

    /**
     * 第二步支付
     */
    final void startCardPay() {
        // Hides the picker and replaces any open dialog with the card-pay progress message. The
        // card work then runs as CardPayThread on a new thread, off the UI thread.
        deviceSelector.hideSelector();

        dismissDialog();
        showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));

        new Thread(new CardPayThread(this)).start();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The right title button starts hidden; switchStep later sets its visibility and label.
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("银行卡认证");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only RESULT_OK results are handled here. The base class's onActivityResult is called at
        // the end in every case, including cancelled results.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case selectDeviceRequest:
                    if (data != null && data.getExtras() != null) {
                        // The picker result must be a MyDeviceEntity under this exact key;
                        // anything else is ignored.
                        Serializable selectDevice = data.getExtras().getSerializable("other page what select device action");
                        if (selectDevice instanceof MyDeviceEntity) {
                            // The chosen device goes through selectDevice, which accepts only the
                            // Aishua_5 model; connectDeviceIfReady then reads at once if the
                            // reader has started.
                            selectDevice(((MyDeviceEntity) selectDevice).getmDeviceList());

                            connectDeviceIfReady();
                        }
                    }
                    break;
                case pickPayRequest:
                    // MPOS刷卡成功跳回
                    if (data != null) {
                        // The result text is stored under MposPayActivity's simple class name,
                        // which serves as the extra key.
                        payResult = data.getStringExtra(MposPayActivity.class.getSimpleName());
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePsam = data.getStringExtra("devicePasam");

                        onPayResult();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择刷卡终端
     *
     * @param device
     */
    public void selectDevice(DeviceListEntity device) {
        // Only the Aishua_5 model is accepted. Any other model shows a toast and keeps the current
        // reader. A null device opens the picker and starts a reader of the first type listed in
        // MposDeviceRegistry.readerTypes.
        if (device != null) {
            if (device.getDeviceModel().equals(MposReaderType.Aishua_5.getModel())) {
                // The previous reader is released before the field is overwritten, so it is not
                // left running.
                if (cardReader != null) cardReader.release();
                cardReader = MposReaderFactory.create(MposReaderType.Aishua_5, mContext, deviceHandler);
                cardReader.start();
            } else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
            }
        } else {
            deviceSelector.showSelector();
            if (cardReader != null) cardReader.release();
            cardReader = MposReaderFactory.create(MposDeviceRegistry.readerTypes.get(0), mContext, deviceHandler);
            cardReader.start();
        }
    }

    /**
     * Always shows the picker. A read starts only when a reader exists and reports started;
     * otherwise nothing further happens.
     */
    private void connectDeviceIfReady() {
        deviceSelector.showSelector();
        if (cardReader != null) {
            if (cardReader.isStarted()) {
                readCardFromDevice();
            }
        }
    }

    /**
     * Shows the read prompt as progress, then runs ReadCardThread on a new thread so the UI thread
     * is not held.
     */
    private void readCardFromDevice() {
        // 提示并读卡
        showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
        new Thread(new ReadCardThread(this)).start();
    }

    /**
     * The first device flagged "1" wins, otherwise the first in the list. Example: flags "0", "1",
     * "1" pick the second device; flags "0", "0" pick the first. A null or empty list calls
     * selectDevice(null).
     */
    private void selectDefaultDevice(List<DeviceListEntity> devices) {
        if (devices != null && devices.size() > 0) {
            // 找一个默认机具
            for (DeviceListEntity device : devices) {
                // The constant comes first in the equals call, so a device with a null default
                // flag is skipped instead of throwing.
                if ("1".equals(device.getDefaultFlag())) {
                    selectDevice(device);
                    return;
                }
            }

            // 否则获取第一个机具
            selectDevice(devices.get(0));
        } else {
            // 选择其他流程
            selectDevice(null);

        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_crecit_auth_other_view);
        try {
            // Each extra is cast to String. If reading the bundle throws, the exception is
            // swallowed; fields already assigned keep their values and the rest keep their ""
            // initial values.
            orgNo = (String) getIntent().getExtras().get("orgNo");
            cardSeq = (String) getIntent().getExtras().get("cardSeq");
            cardNumber = (String) getIntent().getExtras().get("cardNumber");
            cardName = (String) getIntent().getExtras().get("cardName");
            cardType = (String) getIntent().getExtras().get("cardType");
        } catch (Exception e) {

        }


        uploadButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);

        // Card type "02" reveals the five photo areas; validateForm demands the photos only for
        // this type.
        if(cardType.equals("02")){

            findViewById(R.id.credit_card_other_img1).setVisibility(View.VISIBLE);
            findViewById(R.id.credit_card_other_img2).setVisibility(View.VISIBLE);
            findViewById(R.id.credit_card_other_img3).setVisibility(View.VISIBLE);
            findViewById(R.id.credit_card_other_img4).setVisibility(View.VISIBLE);
            findViewById(R.id.credit_card_other_img5).setVisibility(View.VISIBLE);
        }
        mobileEdit = (EditText) findViewById(R.id.notice);
        validTimeEdit = (EditText) findViewById(R.id.notice1);
        cvv2Edit = (EditText) findViewById(R.id.notice2);
        identityEdit = (EditText) findViewById(R.id.notice0);

        // Input caps: mobile 11, ID 19, expiry 4, CVV2 3 characters.
        EditTextUtil.controlEditTextInputLength(mobileEdit, 11);
        EditTextUtil.controlEditTextInputLength(identityEdit,19);
        EditTextUtil.controlEditTextInputLength(validTimeEdit, 4);
        EditTextUtil.controlEditTextInputLength(cvv2Edit, 3);

        bankIconView = (ImageView) findViewById(R.id.bank_card_adapter_item_image);
        bankNameView = (TextView) findViewById(R.id.bank_card_adapter_item_bank_name);
        cardUserView = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
        cardNumberView = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_number);

        // Bank icon and bank name both come from the same BankCodeEnum lookup on orgNo.
        bankIconView.setBackgroundDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(orgNo).getImgId()));
        bankNameView.setText(BankCodeEnum.getBankInfoByCode(orgNo).getBankName());
        cardUserView.setText(cardName);
        cardNumberView.setText(cardNumber);

        photoSlot1 = (ImageView) findViewById(R.id.mark1);
        photoSlot2 = (ImageView) findViewById(R.id.mark2);
        photoSlot3 = (ImageView) findViewById(R.id.mark3);
        photoSlot4 = (ImageView) findViewById(R.id.mark4);
        photoSlot5 = (ImageView) findViewById(R.id.mark5);

        bankNumberView = (TextView) findViewById(R.id.bank_number);

        contentFlipper = (ViewFlipper) findViewById(R.id.super_viewflipper);

        // A single picker dialog serves the whole screen and is shown and hidden repeatedly by the
        // device methods.
        deviceSelector = new DeviceSelectDialog(this.mContext);
        cvv2HelpView = (ImageView) findViewById(R.id.img_other_cvv2);
        validateHelpView = (ImageView) findViewById(R.id.img_other_validate);

    }

    @Override
    protected void registerEvents() {
        // SaveClickListener receives this activity; the photo slots go to setImageShow1 in the
        // order 1 to 5.
        uploadButton.setOnClickListener(new SaveClickListener(this));
        List<View> list = new ArrayList<View>();
        list.add(photoSlot1);
        list.add(photoSlot2);
        list.add(photoSlot3);
        list.add(photoSlot4);
        list.add(photoSlot5);

        setImageShow1(list);

        validateHelpView.setOnClickListener(this);
        cvv2HelpView.setOnClickListener(this);
        // Sets the right title button's label with this activity as listener; onClick handles its
        // title_bar_right id by toggling the step.
        mTitleBar.setRightButton(R.string.module_store_realnamme_attestation_getbank_card, this);
    }

    /**
     * 表单验证
     *
     */
    final boolean validateForm() {
        // Checks stop at the first failure, show one message and return false. The order is:
        // mobile empty, mobile format via EditTextUtil.validateMobile, ID, expiry, CVV2, then, for
        // card type "02", each photo slot in order. All values are trimmed, so input made only of
        // spaces counts as empty.
        boolean result = false;
        if (ValueUtil.isStrEmpty(mobileEdit.getText().toString().trim())) {
            showToast("预留手机号不能为空");
        } else if (!EditTextUtil.validateMobile(mobileEdit.getText().toString().trim())) {
            CommonUtils.showToast("请输入正确的预留手机号");
        } else if (ValueUtil.isStrEmpty(identityEdit.getText().toString().trim())) {
            showToast("身份证号码不能为空");
        } else if (ValueUtil.isStrEmpty(validTimeEdit.getText().toString().trim())) {
            showToast("卡有效期不能为空");
        } else if (ValueUtil.isStrEmpty(cvv2Edit.getText().toString().trim())) {
            showToast("CVV2不能为空");
        } else {
            if(cardType.equals("02")){
                if (photos.get(photoSlot1.getId())==null){
                    showToast("身份证正面照不能为空");
                    return false;
                }
                if (photos.get(photoSlot2.getId())==null){
                    showToast("身份证背面照不能为空");
                    return false;
                }
                if (photos.get(photoSlot3.getId())==null){
                    showToast("手持身份证正面照不能为空");
                    return false;
                }
                if (photos.get(photoSlot4.getId())==null){
                    showToast("银行卡正面照不能为空");
                    return false;
                }
                if (photos.get(photoSlot5.getId())==null){
                    showToast("手持银行卡照不能为空");
                    return false;
                }
            }
            result = true;
        }
        return result;
    }


    @Override
    public void ShowPickDialog() {
        // isNeedLock is set to false before handing off to the camera. The file is named by the
        // current time in milliseconds, for example 12345 gives "12345.jpg", and recorded in paths
        // under the current index so setPicToView can find the same file. The camera is started
        // with request code 4.
        isNeedLock = false;
        String filename = new Date().getTime() + ".jpg";
        // 预处理下路径
        paths.put(index, filename);
        Intent albumIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍得图片保存到我们指定的存储地址
        String storage = StorageUtil.getPhotoDir();
        // The camera writes the photo to this file URI in StorageUtil.getPhotoDir(), rather than
        // returning it in the result intent.
        albumIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(storage, filename)));
        startActivityForResult(albumIntent, 4);
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Does nothing if images is null or empty, or if the file recorded for index by
        // ShowPickDialog does not exist.
        if (images != null && images.size() > 0) {
            // 获得文件名并检查文件是否存在
            String filename = paths.get(index);
            String pathname = StorageUtil.getPhotoDir() + File.separator + filename;
            File file = new File(pathname);
            if (file.exists()) {
                View view = findViewById(index);

                // The example card drawable is decoded only for its width and height, which bound
                // the sampled decode of the photo; it is recycled right after.
                Bitmap sample = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
                int sampleWidth = sample.getWidth();
                int sampleHeight = sample.getHeight();
                Bitmap bitmap = ImageUtil.decodeSampledBitmap(pathname, sampleWidth, sampleHeight);
                sample.recycle();

                BitmapDrawable bd = new BitmapDrawable(bitmap);


                // index serves as a view id here. An ImageView gets the bitmap as its drawable and
                // any other view gets it as its background; in both cases the bitmap is stored in
                // photos under index.
                if (null != view && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(bd);
                    photos.put(index, bitmap);
                } else if (null != view) {

                    // 写入到View
                    view.setBackgroundDrawable(bd);
                    photos.put(index, bitmap);
                }
            }
        }

    }

    /**
     * 上传第一张照片
     */
    final void uploadPhoto1() {
        // Sends photoBitmap as a multipart request. The parts are: fileName ("android" plus the
        // current milliseconds), fileType "png", a body built from the image packet with type
        // ShortCutPayOther01, and the compressed bytes as file. UploadPhoto1Callback receives the
        // packet. With no bitmap, it closes the dialog, re-enables the upload button and shows a
        // tip instead.
        if (photoBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));

            HttpUploader uploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity packet = new OutPacketuploadImageEntity();
            packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            packet.setImageType(UploadSceneEbmenu.ShortCutPayOther01.getCode());

            // 添加正文
            final Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
            params.put("body", postString);

            try {
                // A compression failure is logged and the upload button is made clickable again.
                byte[] photoBytes = ImageUtil.compressBitmap(photoBitmap, compressRatio);
                params.put("file", photoBytes);
            } catch (Exception e) {
                e.printStackTrace();
                uploadButton.setClickable(true);
            }

            uploader.upload(Contant.UPLOAD_FILE, params, new UploadPhoto1Callback(this, packet));
        } else {
            dismissDialog();

            uploadButton.setClickable(true);
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第二张照片
     */
    final void uploadPhoto2() {
        // Works like uploadPhoto1; only the progress text, the image type ShortCutPayOther02 and
        // UploadPhoto2Callback differ.
        if (photoBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));

            // 开始上传图片
            HttpUploader uploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity packet = new OutPacketuploadImageEntity();
            packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            packet.setImageType(UploadSceneEbmenu.ShortCutPayOther02.getCode());

            // 添加正文
            final Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
            params.put("body", postString);

            try {
                byte[] photoBytes = ImageUtil.compressBitmap(photoBitmap, compressRatio);
                params.put("file", photoBytes);
            } catch (Exception e) {
                e.printStackTrace();
                uploadButton.setClickable(true);
            }

            uploader.upload(Contant.UPLOAD_FILE, params, new UploadPhoto2Callback(this, packet));
        } else {
            dismissDialog();

            uploadButton.setClickable(true);
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第三张照片
     */
    final void uploadPhoto3() {
        // Works like uploadPhoto1; only the progress text, the image type ShortCutPayOther03 and
        // UploadPhoto3Callback differ.
        if (photoBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img3));

            // 开始上传图片
            HttpUploader uploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity packet = new OutPacketuploadImageEntity();
            packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            packet.setImageType(UploadSceneEbmenu.ShortCutPayOther03.getCode());

            // 添加正文
            final Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
            params.put("body", postString);

            try {
                byte[] photoBytes = ImageUtil.compressBitmap(photoBitmap, compressRatio);
                params.put("file", photoBytes);
            } catch (Exception e) {
                e.printStackTrace();
                uploadButton.setClickable(true);
            }

            uploader.upload(Contant.UPLOAD_FILE, params, new UploadPhoto3Callback(this, packet));
        } else {
            dismissDialog();

            uploadButton.setClickable(true);
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第四张照片
     */
    final void uploadPhoto4() {
        // Works like uploadPhoto1; only the progress text, the image type ShortCutPayOther04 and
        // UploadPhoto4Callback differ.
        if (photoBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img4));

            // 开始上传图片
            HttpUploader uploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity packet = new OutPacketuploadImageEntity();
            packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            packet.setImageType(UploadSceneEbmenu.ShortCutPayOther04.getCode());

            // 添加正文
            final Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
            params.put("body", postString);

            try {
                byte[] photoBytes = ImageUtil.compressBitmap(photoBitmap, compressRatio);
                params.put("file", photoBytes);
            } catch (Exception e) {
                e.printStackTrace();
                uploadButton.setClickable(true);
            }

            uploader.upload(Contant.UPLOAD_FILE, params, new UploadPhoto4Callback(this, packet));
        } else {
            dismissDialog();

            uploadButton.setClickable(true);
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 上传第五张照片
     */
    final void uploadPhoto5() {
        // Works like uploadPhoto1; only the progress text, the image type ShortCutPayOther05 and
        // UploadPhoto5Callback differ.
        if (photoBitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img5));

            // 开始上传图片
            HttpUploader uploader = new HttpUploader();
            MultipartParams params = new MultipartParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity packet = new OutPacketuploadImageEntity();
            packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
            packet.setImageType(UploadSceneEbmenu.ShortCutPayOther05.getCode());

            // 添加正文
            final Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
            params.put("body", postString);

            try {
                byte[] photoBytes = ImageUtil.compressBitmap(photoBitmap, compressRatio);
                params.put("file", photoBytes);
            } catch (Exception e) {
                e.printStackTrace();
                uploadButton.setClickable(true);
            }

            uploader.upload(Contant.UPLOAD_FILE, params, new UploadPhoto5Callback(this, packet));
        } else {
            dismissDialog();

            uploadButton.setClickable(true);
            showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
        }
    }

    /**
     * 提交信用卡认证请求
     */
    protected void submitAuth() {
        // Builds the auth packet from cardSeq, the trimmed form inputs and cardType, with addType
        // fixed at "2", and posts it to Contant.MODULE_USER; AuthCallback receives the packet. No
        // validation or progress dialog happens here.
        final OutPacketauthCreditCardEntity packet = new OutPacketauthCreditCardEntity();
        packet.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
        packet.setCardSeq(cardSeq);
        packet.setMobile(mobileEdit.getText().toString().trim());
        packet.setCvv2(cvv2Edit.getText().toString().trim());
        packet.setValidTime(validTimeEdit.getText().toString().trim());
        packet.setIdentifyId(identityEdit.getText().toString().trim());
        packet.setType(cardType);
        packet.setAddType("2");

        final Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(packet.getFunctionName(), security, packet);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new AuthCallback(this, packet));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the reader when the screen is destroyed; cardReader stays null if no device was
        // ever selected.
        super.onDestroy();
        if (cardReader != null)
            cardReader.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_other_validate:

                showHelpPopup("0");
                break;
            case R.id.img_other_cvv2:

                showHelpPopup("1");
                break;
            case R.id.title_bar_right:
                // viewState 0 goes to step 1, and any other value goes to step 0.
                switchStep(viewState == 0 ? 1 : 0);
                break;
            default:
                break;
        }
    }

    /**
     * 显示帮助的弹窗
     * //type 0 ：日期 1:cvv2
     */
    private void showHelpPopup(String type) {
        // Type "0" shows the expiry example image and "1" shows the CVV2 one; any other type
        // leaves the image view as inflated.
        popupView = LayoutInflater.from(this).inflate(R.layout.module_store_crecit_auth_popupwindow, null);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.img_popimage);
        if ("0".equals(type)) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.credit_date));
        } else if ("1".equals(type)) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.credit_cvv2));
        }

        Animation menuAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menushow);
        popupView.setAnimation(menuAnimation);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // The popup is 9/10 of the display width and 2/3 of its height, with integer division
        // rounding down; a 1080x1920 display gives 972x1280.
        popupWindow = new PopupWindow(mobileEdit, width * 9 / 10, height * 2 / 3);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        // An empty background drawable is set along with outside-touchable, so that taps outside
        // the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mobileEdit, Gravity.CENTER, 0, 0);
        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 0.4 alpha while the popup is open; PopupDismissListener
        // receives this activity for the dismiss event.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // 添加pop窗口消失事件
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        // 使pop可点击外部取消
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
    }

    /**
     * Opens the file and decodes it through its file descriptor with dithering off, purgeable and
     * input-shareable options, and a 300 * 1024 = 307200 byte temporary buffer. Returns null if
     * the file cannot be opened or decoding fails; the stream is closed in finally.
     */
    final Bitmap decodeBitmapFile(String pathName) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;  //Disable Dithering mode
        opts.inPurgeable = true;//Tell to gc that whether it needs free memory, the Bitmap can be cleared
        opts.inInputShareable = true;//Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
        opts.inTempStorage = new byte[300 * 1024];//Allocate some temporal memory for decoding

        File file = new File(pathName);
        FileInputStream fs;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            if (null != fs)
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fs) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

}
