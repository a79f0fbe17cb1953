/*
 * Supplies page classes and page objects for a pattern-based privacy flow through the PageProvider
 * hooks. The first and third classes are both PatternConfirmActivity, and the second is
 * PatternSetActivity. The four config methods build the password setup, security question,
 * security answer check and password login pages for the given activity.
 */
package org.welsalor.privacy;

import android.app.Activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.hook.PageProvider;

public class PatternPrivacyFactory implements PageProvider {
    @Override
    public Class getFirstClass() {
        return PatternConfirmActivity.class;
    }

    @Override
    public SlidingMenuActivity getFirstConfig(Activity activity) {
        return new PasswordSetupActivity(activity);
    }

    @Override
    public Class getSecondClass() {
        return PatternSetActivity.class;
    }

    @Override
    public SlidingMenuActivity getSecondConfig(Activity activity) {
        return new SecurityQuestionActivity(activity);
    }

    @Override
    public Class getThirdClass() {
        return PatternConfirmActivity.class;
    }

    @Override
    public SlidingMenuActivity getThirdConfig(Activity activity) {
        return new VerifySecurityAnswerActivity(activity);
    }

    @Override
    public SlidingMenuActivity getFourthConfig(Activity activity) {
        return new PasswordVerifyActivity(activity);
    }

}
