/*
 * Shows the user's card with a QR code encoded from the session card info's QR content, and lets
 * the user share it. installViews sizes the views, picks a day or night background, registers a
 * GlobalLayoutListener on the card root and then draws the QR code. captureView renders a laid-out
 * view group into a bitmap. saveEwmFile writes a bitmap to a cache file whose name joins the login
 * ID and ewmFileName, and shareCard attaches that file when it exists. onDestroy recycles both
 * held bitmaps.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.even.UserInfoHolder;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.storage.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserGetMoneyCardActivity extends BaseActivity {

    /**
     * 二维码
     */
    private ImageView ewmImage;
    /**
     * 二维码布局
     */
    private RelativeLayout ewmLayout;
    private ImageView ewmBgImage;
    RelativeLayout cardRootLayout;
    private Boolean shareFlag = false;
    private Bitmap ewmBitmap;
    /**
     * Package-visible; it is recycled in onDestroy when set.
     */
    Bitmap cardBitmap;
    /**
     * Suffix appended to the login ID to form the cache file name; for example, login ID "abc"
     * gives "abcewm.jpg".
     */
    private final String ewmFileName = "ewm.jpg";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        String title = getString(R.string.module_user_get_money_title);
        mTitleBar.setTitleText(title);
        mTitleBar.setRightButton(R.string.navigation_page_tile_share, new ShareClickListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_get_money_card);
        ewmImage = (ImageView) findViewById(R.id.show_ewm);
        ewmLayout = (RelativeLayout) findViewById(R.id.fl_ewm_layout);
        ViewGroup.LayoutParams layoutParams = ewmImage.getLayoutParams();
        // Makes the QR image square at a third of the screen width; for example, 1080 px wide
        // gives 360 by 360.
        layoutParams.height = layoutParams.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 3;
        ewmImage.setLayoutParams(layoutParams);
        ewmBgImage = (ImageView) findViewById(R.id.show_ewm_bg);
        new UserInfoHolder(this);
        TextView loginIdView = (TextView) findViewById(R.id.page_grade_user_mobile_value);
        loginIdView.setTextColor(getResources().getColor(R.color.white));
        cardRootLayout = (RelativeLayout) findViewById(R.id.user_card_root_layout);
        // A true result selects the night card background, false the day one.
        boolean dayOrNightFlag = CommonUtils.isDayOrNight();

        if (dayOrNightFlag) {
            cardRootLayout.setBackgroundResource(R.drawable.card_night_bg);

        } else {
            cardRootLayout.setBackgroundResource(R.drawable.card_day_bg);
        }

        ViewGroup.LayoutParams params = ewmBgImage.getLayoutParams();
        params.width = BankApp.getInstance().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The background image spans the full screen width while its height wraps its content.
        ewmBgImage.setLayoutParams(params);

        ewmBgImage.setBackgroundResource(R.drawable.mingpian_day_s_bg);

        // Registered before layout so the listener runs once the views are measured. captureView
        // depends on measured sizes.
        cardRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        showEwmCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void registerEvents() {
    }

    final void shareCard() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        File file = new File(StorageUtil.getImageCachePath() + File.separator
                + AppSession.getInstance().getLoginUser().getLoginID() + ewmFileName);

        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.module_more_share_ddf_title));
        intent.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getString(R.string.module_more_share_share_title)));
    }

    private void showEwmCode() {
        // Refreshes the shared display metrics from the default display before reading width and
        // height from them.
        getWindowManager().getDefaultDisplay().getMetrics(BankApp.getInstance().getDisplayMetrics());
        int dmWidth = BankApp.getInstance().getDisplayMetrics().widthPixels;
        int dmHeight = BankApp.getInstance().getDisplayMetrics().heightPixels;

        try {
            // The QR side is half of the shorter screen side; for example, 1080 by 1920 gives 540.
            int shorterSide = dmWidth > dmHeight ? dmHeight : dmWidth;
            String uriStr = AppSession.getCardInfo().getQrContent();
            // If the card info or its QR content is null, the exception is caught below and
            // logged, and the QR image stays unset.
            LogFactory.d("test1", "le:" + uriStr.length());
            boolean dayOrNightFlag = CommonUtils.isDayOrNight();

            if (dayOrNightFlag) {
                ewmLayout.setBackgroundColor(0xfffccb00);

            } else {
                ewmLayout.setBackgroundColor(0xfffccb00);
            }

            ewmBitmap = QrCodeEncoder.createQrCode(uriStr, shorterSide / 2, 0xff9b7d00);

            // The encoded bitmap is applied only when the encoder returns one.
            if (ewmBitmap != null) {
                ewmImage.setBackgroundDrawable(new BitmapDrawable(ewmBitmap));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a QR bitmap exists, and never overwrites an existing file, so the first
     * saved image for a login ID is kept. It writes the bitmap argument as PNG. try-with-resources
     * closes the stream, and dismissDialog runs on every path.
     */
    void saveEwmFile(Bitmap bitmap) {
        if (ewmBitmap != null) {
            File ewmFile = new File(StorageUtil.getImageCachePath() + File.separator +
                                    AppSession.getInstance().getLoginUser().getLoginID() + ewmFileName);

            if (!ewmFile.exists()) {
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(ewmFile))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        dismissDialog();
    }

    /**
     * The height is the sum of the direct children's heights (children of 200, 600 and 300 px give
     * 1100), and the width is the root's measured width. RGB_565 drops alpha. Before layout these
     * sizes are zero, and createBitmap rejects a zero width or height.
     */
    public Bitmap captureView(ViewGroup cardRootLayout) {
        int h = 0;

        // 累加子视图高度
        for (int i = 0; i < cardRootLayout.getChildCount(); i++) {
            h += cardRootLayout.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(cardRootLayout.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        cardRootLayout.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycling frees the pixel memory, and nulling the fields prevents any later use of a
        // recycled bitmap.
        if (ewmBitmap != null) {
            ewmBitmap.recycle();
            ewmBitmap = null;
        }

        if (cardBitmap != null) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
    }
}
