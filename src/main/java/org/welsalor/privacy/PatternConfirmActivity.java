/*
 * Confirms the user's unlock pattern against the stored SHA-1 string and marks the password as
 * passed on success. "Forgot" goes to the forget-password screen only when a security answer
 * exists.
 */
package org.welsalor.privacy;

import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * Pattern unlock: accepts only the stored pattern; "forgot" opens the security-answer check,
 * as the text password screen does.
 */
public class PatternConfirmActivity extends ConfirmPatternActivity {
    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        String saved = AppConfig.getInstance().getPatternPassword();
        // The drawn pattern is hashed the same way PatternSetActivity stores it. With no stored
        // pattern, every attempt fails.
        return saved != null && saved.equals(PatternUtils.patternToSha1String(pattern));
    }

    @Override
    protected void onConfirmed() {
        // Records the unlock in AppConfig before handing back to the library's confirmation
        // handling.
        AppConfig.getInstance().setPasswordPassed(true);
        super.onConfirmed();
    }

    @Override
    protected void onForgotPassword() {
        // Without a security answer there is nothing to check, so a toast is shown and
        // super.onForgotPassword is never reached.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSecurityAnswer())) {
            SlidingMenuActivity.showToast(R.string.no_security_question);
            return;
        }
        startActivity(new Intent(this, AppBase.getInstance().getForgetPasswordClass()));
        super.onForgotPassword();
    }
}
