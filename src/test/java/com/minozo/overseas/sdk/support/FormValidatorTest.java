/*
 * Robolectric tests for FormValidator. Each check takes the input plus a layout view and an error
 * TextView, and returns whether the input passed. On failure the layout is hidden and the error
 * view shows the message with a "*" in front. On success the layout is visible and the error view
 * is gone. Other tests cover phone masking, file names taken from URLs, email syntax, and copying
 * text through SDKManager's activity.
 */
package com.minozo.overseas.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minozo.overseas.sdk.SDKManager;
import com.minozo.overseas.sdk.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private Activity activity;
    private View layout;
    private TextView errorTv;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Any View and TextView work here, because the assertions read only their visibility and
        // text.
        layout = new View(activity);
        errorTv = new TextView(activity);
    }

    private void assertFailed(boolean result, String message) {
        assertFalse(result);
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(View.VISIBLE, errorTv.getVisibility());
        // The error text is the message with a leading asterisk, e.g. "*" followed by the
        // empty-phone message.
        assertEquals("*" + message, errorTv.getText().toString());
    }

    private void assertPassed(boolean result) {
        assertTrue(result);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(View.GONE, errorTv.getVisibility());
    }

    @Test
    public void phoneEmailAndCodeInput() {
        assertFailed(FormValidator.checkPhoneInput("", layout, errorTv), "请输入手机号");
        assertPassed(FormValidator.checkPhoneInput("13812345678", layout, errorTv));
        assertFailed(FormValidator.checkEmailInput("", layout, errorTv), "请输入邮箱");
        assertFailed(FormValidator.checkEmailInput("player@", layout, errorTv), "邮箱格式不正确");
        assertPassed(FormValidator.checkEmailInput("player@example.com", layout, errorTv));
        assertFailed(FormValidator.checkCodeInput(true, "", layout, errorTv), "请输入验证码");
        // With the code not required (false), an empty code passes.
        assertPassed(FormValidator.checkCodeInput(false, "", layout, errorTv));
    }

    @Test
    public void passwordChecks() {
        // Length must be 6 to 16 characters: 5 and 17 fail, 16 passes.
        assertFailed(FormValidator.checkPasswordLength("12345", layout, errorTv), "密码长度为6-16位");
        assertFailed(FormValidator.checkPasswordLength("12345678901234567", layout, errorTv), "密码长度为6-16位");
        assertPassed(FormValidator.checkPasswordLength("1234567890123456", layout, errorTv));
        assertFailed(FormValidator.checkPasswordMatch("abcdef", "abcdeg", layout, errorTv), "两次输入的密码不一致");
        // An empty first entry passes the match check even against a different second entry.
        assertPassed(FormValidator.checkPasswordMatch("", "abcdeg", layout, errorTv));
        // Length is checked before the match, so a 3-character second entry reports the length
        // message, not the mismatch.
        assertFailed(FormValidator.checkNewPassword("abcdef", "abc", layout, errorTv), "密码长度为6-16位");
        assertFailed(FormValidator.checkNewPassword("abcdef", "abcdeg", layout, errorTv), "两次输入的密码不一致");
        assertPassed(FormValidator.checkNewPassword("abcdef", "abcdef", layout, errorTv));
    }

    @Test
    public void oldPasswordAgainstStoredUser() {
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"login_password\":\"secret1\"}", UserInfo.class));
        // The old password is compared with the login_password stored in UserManager.
        assertFailed(FormValidator.checkOldPassword("secret2", layout, errorTv), "原密码不正确");
        assertPassed(FormValidator.checkOldPassword("secret1", layout, errorTv));
        // A 5-character entry fails on length before any comparison with the stored password.
        assertFailed(FormValidator.checkOldPassword("short", layout, errorTv), "密码长度为6-16位");
        UserManager.getInstance().setUserInfo(null);
        // With no stored user, an old password of valid length passes.
        assertPassed(FormValidator.checkOldPassword("secret2", layout, errorTv));
    }

    @Test
    public void textHelpers() {
        // An 11-digit number keeps its first three and last four digits with four asterisks in
        // between; an 8-digit number is left unmasked.
        assertEquals("验证码发送至：138****5678", FormValidator.maskPhone("13812345678"));
        assertEquals("验证码发送至：12345678", FormValidator.maskPhone("12345678"));
        // buildCodeSentTip adds the same prefix but doesn't mask.
        assertEquals("验证码发送至：13812345678", FormValidator.buildCodeSentTip("13812345678"));
        // The name at the very end of the URL is returned, even when it comes after the query
        // mark: c.png, not b.mp4.
        assertEquals("c.png", FormValidator.getFileName("http://host/a/b.mp4?c.png"));
        // When there is no file name, a generated all-digit name ending in .png is returned.
        assertTrue(FormValidator.getFileName("no-file-here").matches("\\d+\\.png"));
        assertTrue(FormValidator.isEmailValid("a.b-c@mail.example.org"));
        // A domain with no dot fails the email check.
        assertFalse(FormValidator.isEmailValid("a@b"));
    }

    @Test
    public void copyTextThroughSdkActivity() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing the SDKManager singleton leaves no activity, so this copy changes nothing.
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        FormValidator.copyText("nothing");
        assertNull(clipboard.getPrimaryClip());
        // Initialising with this activity gives copyText a context; the callback can be null
        // because onInitSuccess checks for null.
        SDKManager.getInstance().init(activity, null);
        FormValidator.copyText("ORD-1");
        assertEquals("ORD-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A toast confirms the successful copy.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        activity.finish();
        // Once the activity is finishing, copyText skips the copy, so the clipboard still holds
        // ORD-1.
        FormValidator.copyText("ORD-2");
        assertEquals("ORD-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
