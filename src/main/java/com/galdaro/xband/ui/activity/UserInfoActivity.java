/*
 * Shows the stored user profile and edits it field by field, saving each change to AppConfig at
 * once. The text fields (name, height, weight, phone, email, blood pressure) share one inline
 * editor, mLayoutDialog with mUserNameInput. edit fills it and records the row in mEditing, and
 * savePage reads mEditing to choose the field to update. Sex and birthday use system dialogs.
 * Logout clears the user and restarts at login.
 */
package com.galdaro.xband.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.UserInfo;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.view.ChildClickableLinearLayout;
import com.galdaro.xband.ui.view.CircleImageView;
import com.galdaro.xband.ui.view.ClearEditText;
import com.galdaro.xband.ui.view.TitleBar;
import com.jxr202.colorful_ui.ItemView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

public class UserInfoActivity extends HomeBaseActivity {

    /**
     * Accepts four whole numbers written as "a-b/c-d", with spaces allowed around each part. For
     * example, " 110 - 130 / 70-85" yields groups 110, 130, 70 and 85.
     */
    private static final Pattern PRESSURE = Pattern.compile("\\s*(\\d+)\\s*-\\s*(\\d+)\\s*/\\s*(\\d+)\\s*-\\s*(\\d+)\\s*");

    ViewGroup mLayout;
    ViewGroup mLayoutDialog;
    TitleBar mTitleBar;
    ChildClickableLinearLayout mSetNamePage;
    ClearEditText mUserNameInput;
    CircleImageView mHeadImage;
    TextView mUserName;
    TextView mUserId;
    ItemView mPhone;
    ItemView pressureView;
    TextView mSexValue;
    TextView mBirthdayValue;
    TextView mHeightValue;
    TextView mWeightValue;
    TextView mPhoneValue;
    TextView mEmailValue;
    TextView mPressureValue;
    TextView mLogout;

    private UserInfo mUserInfo;
    /**
     * View id of the field being edited. savePage uses it to choose which setter to call.
     */
    private int mEditing;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mUserInfo = AppConfig.getUserInfo();
        if (mUserInfo == null) {
            // With no stored user, an empty profile is shown, and any edit creates one when saved.
            mUserInfo = new UserInfo();
        }
        show();
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    private void show() {
        UserInfo u = mUserInfo;
        mUserName.setText(u.getNickname());
        mUserId.setText(getString(R.string.user_id, u.getUserId()));
        // Gender 1 shows female and any other value shows male. This matches the sex dialog, where
        // choice 0 is male and 1 is female.
        mSexValue.setText(u.getGender() == 1 ? R.string.user_female : R.string.user_male);
        mBirthdayValue.setText(u.getBirthday());
        mHeightValue.setText(TextUtils.isEmpty(u.getHeight()) ? "" : getString(R.string.unit_cm, u.getHeight()));
        mWeightValue.setText(TextUtils.isEmpty(u.getWeight()) ? "" : getString(R.string.unit_kg, u.getWeight()));
        mPhoneValue.setText(u.getMobile());
        mEmailValue.setText(u.getEmail());
        // A sbpTo of 0 means no pressure is stored, so the field is left blank rather than showing
        // "0-0/0-0".
        mPressureValue.setText(u.getSbpTo() == 0 ? "" : pressure(u));
        if (!TextUtils.isEmpty(u.getAvatar())) {
            ImageLoader.getInstance().displayImage(u.getAvatar(), mHeadImage);
        }
    }

    private static String pressure(UserInfo u) {
        // Builds the same "a-b/c-d" form that PRESSURE parses, so the current value can be edited
        // and saved again without changes.
        return u.getSbpFrom() + "-" + u.getSbpTo() + "/" + u.getDbpFrom() + "-" + u.getDbpTo();
    }

    /**
     * Every change is saved and redrawn right away; there is no separate save step.
     */
    private void save() {
        AppConfig.setUserInfo(mUserInfo);
        show();
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.user_name:
                edit(v.getId(), mUserInfo.getNickname(), InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.height:
                edit(v.getId(), mUserInfo.getHeight(), InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.weight:
                edit(v.getId(), mUserInfo.getWeight(), InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.phone:
                edit(v.getId(), mUserInfo.getMobile(), InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.email:
                edit(v.getId(), mUserInfo.getEmail(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.pressure:
                edit(v.getId(), mUserInfo.getSbpTo() == 0 ? "" : pressure(mUserInfo), InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.sex:
                new AlertDialog.Builder(this).setTitle(R.string.user_sex)
                        .setSingleChoiceItems(new String[]{getString(R.string.user_male), getString(R.string.user_female)},
                                mUserInfo.getGender(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mUserInfo.setGender(which);
                                        save();
                                        dialog.dismiss();
                                    }
                                }).show();
                break;
            case R.id.birthday:
                pickBirthday();
                break;
            case R.id.positive:
                // The editor closes only when savePage accepts the value, so bad pressure input
                // keeps it open to fix.
                if (savePage(mUserNameInput.getText().toString().trim())) {
                    mLayoutDialog.setVisibility(View.GONE);
                }
                break;
            case R.id.negative:
                mLayoutDialog.setVisibility(View.GONE);
                break;
            case R.id.logout:
                AppConfig.setUserInfo(null);
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            default:
                break;
        }
    }

    private void edit(int row, String value, int inputType) {
        mEditing = row;
        mUserNameInput.setInputType(inputType);
        // Only the pressure row gets a hint showing the expected format. Other rows clear any hint
        // left from earlier.
        mUserNameInput.setHint(row == R.id.pressure ? getString(R.string.user_pressure_hint) : "");
        mUserNameInput.setText(value);
        mLayoutDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false only for pressure text that PRESSURE rejects, and then nothing is stored. When
     * mEditing matches no row, nothing changes, but the profile is still saved and true is
     * returned.
     */
    private boolean savePage(String value) {
        if (mEditing == R.id.user_name) {
            mUserInfo.setNickname(value);
        } else if (mEditing == R.id.height) {
            mUserInfo.setHeight(value);
        } else if (mEditing == R.id.weight) {
            mUserInfo.setWeight(value);
        } else if (mEditing == R.id.phone) {
            mUserInfo.setMobile(value);
        } else if (mEditing == R.id.email) {
            mUserInfo.setEmail(value);
        } else if (mEditing == R.id.pressure) {
            Matcher m = PRESSURE.matcher(value);
            if (!m.matches()) {
                showToast(R.string.user_pressure_invalid);
                return false;
            }
            mUserInfo.setSbpFrom(Integer.parseInt(m.group(1)));
            mUserInfo.setSbpTo(Integer.parseInt(m.group(2)));
            mUserInfo.setDbpFrom(Integer.parseInt(m.group(3)));
            mUserInfo.setDbpTo(Integer.parseInt(m.group(4)));
        }
        save();
        return true;
    }

    private void pickBirthday() {
        // Falls back to 1 January 1990, since DatePickerDialog months start at 0.
        int year = 1990, month = 0, day = 1;
        String birthday = mUserInfo.getBirthday();
        // Only a "YYYY-MM-DD" value is parsed. For example, "1985-07-23" gives year 1985, month
        // index 6 and day 23; anything else keeps the default.
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            year = Integer.parseInt(birthday.substring(0, 4));
            month = Integer.parseInt(birthday.substring(5, 7)) - 1;
            day = Integer.parseInt(birthday.substring(8, 10));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Adds 1 back to the zero-based month and pads the fields, so the stored value
                // matches the pattern parsed above.
                mUserInfo.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d));
                save();
            }
        }, year, month, day).show();
    }
}
