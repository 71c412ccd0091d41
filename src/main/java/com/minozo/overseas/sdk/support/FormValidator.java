/*
 * Static helpers for account forms: they build the verification-code tip text, mask phone numbers,
 * copy text to the clipboard, extract file names, and validate phone, email, code and password
 * fields. Each check method takes the input, an input layout and an error TextView. It first
 * resets them so the layout shows and the error is hidden. On failure it swaps them, hiding the
 * layout and showing a message that getErrorMessage looks up by resource name. Methods return true
 * on pass, so callers can chain them and stop at the first false.
 */
package com.minozo.overseas.sdk.support;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minozo.overseas.sdk.SDKManager;
import com.minozo.overseas.sdk.bean.UserInfo;
import com.minozo.overseas.sdk.util.MResource;
import com.minozo.overseas.sdk.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form验证器
 */
public class FormValidator {

    /**
     * Prepends a fixed prefix to the number, leaving the number unchanged; maskPhone produces the
     * same prefix with a masked number.
     */
    public static String buildCodeSentTip(String phone) {
        return "\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3\uff1a" + phone;
    }

    public static void copyText(String text) {
        // Uses the activity held by SDKManager; when it is absent or finishing, nothing is copied
        // and no toast shows.
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is stored with an empty label.
        ClipData clip = ClipData.newPlainText("", text);
        clipboardManager.setPrimaryClip(clip);
        ToastUtil.show(activity, "\u590d\u5236\u6210\u529f");
    }

    /**
     * Masks only numbers longer than 8 characters, keeping the first 3 and everything from index
     * 7, so "12345678901" becomes "123****8901". Shorter or empty input is kept as it is. Either
     * way the result carries the same fixed prefix as buildCodeSentTip.
     */
    public static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() > 8) {
            String pre3 = phone.substring(0, 3);
            String post4 = phone.substring(7);
            phone = pre3 + "****" + post4;
        }
        return "\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3\uff1a" + phone;
    }

    /**
     * Returns the last substring shaped like word characters, a dot and one of the listed
     * extensions; "/sdcard/dl/game.apk" gives "game.apk". When nothing matches, it returns the
     * default set before the loop: the current time in milliseconds plus ".png".
     */
    public static String getFileName(String fileName) {
        String regex = "[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(fileName);
        fileName = System.currentTimeMillis()+".png";
        while (m.find()) {
            fileName = m.group(); // 取最后一个匹配到的子字符串
        }
        return fileName;
    }

    public static boolean isEmailValid(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Passes whenever either value is empty, so emptiness must be caught by another check; it
     * fails only when both are filled and differ.
     */
    public static boolean checkPasswordMatch(String password, String rePassword, View passwordLayout, TextView errorTv) {
        passwordLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword) && !password.equals(rePassword)) {
            passwordLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_password_again_error"));
            return false;
        }
        return true;
    }

    /**
     * Tests only for emptiness; the number's format is not checked here.
     */
    public static boolean checkPhoneInput(String phone, View phoneInputLayout, TextView errorTv) {
        phoneInputLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(phone)) {
            phoneInputLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_bind_phone_input"));
            return false;
        }
        return true;
    }

    /**
     * Empty input and malformed input show different messages, and the empty case is tested first.
     */
    public static boolean checkEmailInput(String email, View emailLayout, TextView errorTv) {
        emailLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(email)) {
            emailLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_email_input"));
            return false;
        } else if (!isEmailValid(email)) {
            emailLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_email_error"));
            return false;
        }
        return true;
    }

    /**
     * Accepts lengths 6 to 16 inclusive: 5 characters fails, 16 passes and 17 fails, and both
     * failures show the same message.
     */
    public static boolean checkPasswordLength(String password, View passwordLayout, TextView errorTv) {
        passwordLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            passwordLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_password_error"));
            return false;
        } else if (!TextUtils.isEmpty(password) && password.length() > 16) {
            passwordLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_password_error"));
            return false;
        }
        return true;
    }

    /**
     * checkPasswordLength repeats this reset. The comparison with the stored login password runs
     * only after the length passes. When UserManager has no user info, the comparison is skipped
     * and the check passes on length alone.
     */
    public static boolean checkOldPassword(String oldPass, View oldLayout, TextView errorTv) {
        oldLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (!checkPasswordLength(oldPass, oldLayout, errorTv)) return false;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !oldPass.equals(userInfo.getLogin_password())) {
            oldLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_change_password_old_error"));
            return false;
        }
        return true;
    }

    /**
     * With check false the field always passes, so callers can turn the code requirement off.
     */
    public static boolean checkCodeInput(boolean check, String code, View codeLayout, TextView errorTv) {
        codeLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (check && TextUtils.isEmpty(code)) {
            codeLayout.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(getErrorMessage(errorTv, "ylhd_code_input"));
            return false;
        }
        return true;
    }

    /**
     * Length is checked first. The result then comes from checkPasswordMatch with oldPass as the
     * first value: false with the mismatch message when both are non-empty and differ, true when
     * they are equal or either is empty.
     */
    public static boolean checkNewPassword(String oldPass, String password, View newPasswordLayout, TextView errorTv) {
        newPasswordLayout.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
        if (!checkPasswordLength(password, newPasswordLayout, errorTv)) {
            return false;
        }
        return checkPasswordMatch(oldPass, password, newPasswordLayout, errorTv);
    }

    /**
     * Looks up the string resource id by name through MResource and prefixes "*" to its text; the
     * TextView only supplies the Context.
     */
    private static String getErrorMessage(TextView tv, String message) {
        Context context = tv.getContext();
        int id = MResource.getStringId(context, message);
        String errorMsg = context.getString(id);
        return "*" + errorMsg;
    }
}
