/*
 * Shows one medal image picked by a grade code from the launching intent's extras. It uses the
 * same layout as the experience screen, and the third title-bar button is hidden.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserLevelActivity extends BaseActivity {

    ImageView medalImage;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_user_level_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_medal_view);
        medalImage = (ImageView) findViewById(R.id.user_medal_img);
        // Called after medalImage is bound, because showMedalImage sets its image.
        showMedalImage();
    }

    private void showMedalImage() {

        Intent intent = getIntent();

        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // The extra key is this class's simple name. Codes "1", "2" and "3" pick three
            // drawables; a missing extra or any other value leaves the layout's default image in
            // place.
            String gradeType = bundle.getString(UserLevelActivity.class.getSimpleName());

            if (StringUtil.isNotEmpty(gradeType)) {

                if (gradeType.equals("1")) {
                    medalImage.setImageResource(R.drawable.xunzhangxiu);

                } else if (gradeType.equals("2")) {
                    medalImage.setImageResource(R.drawable.level);

                } else if (gradeType.equals("3")) {
                    medalImage.setImageResource(R.drawable.expr);

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void registerEvents() {

    }

}
