package org.welsalor.privacy;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

import org.welsalor.base.AppConfig;

/**
 * Pattern set-up: stores the drawn pattern as its SHA-1 string and counts as unlocked, like
 * PasswordSetupActivity does for the text password.
 */
public class PatternSetActivity extends SetPatternActivity {
    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        AppConfig.getInstance().setPatternPassword(PatternUtils.patternToSha1String(pattern));
        AppConfig.getInstance().setPasswordPassed(true);
    }
}
