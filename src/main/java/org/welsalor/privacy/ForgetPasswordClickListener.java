/*
 * Handles the forget-password button on PasswordVerifyActivity after logging the event. When a
 * security answer is saved, it opens the configured forget-password page. Without one, it falls
 * back to AppBase's optional class, or, if none is set, shows a toast saying there is no security
 * question.
 */
package org.welsalor.privacy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;

class ForgetPasswordClickListener implements View.OnClickListener {
    final PasswordVerifyActivity owner;

    ForgetPasswordClickListener(PasswordVerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("forget_password");
        // TextUtils.isEmpty is true for both null and "", so either one counts as no security
        // question set up.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSecurityAnswer())) {
            if (AppBase.getInstance().getOptionalClass() != null) {
                Class<?> cls = AppBase.getInstance().getOptionalClass();
                owner.startActivity3(cls);
            } else {
                SlidingMenuActivity.showToast(R.string.no_security_question);
            }
        } else {
            Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getForgetPasswordClass());
            owner.startActivity2(intent);
        }
    }
}
