/*
 * Recovery page that shows the saved security question read-only and asks for the answer. Once
 * getDefaultResult accepts the answer, onPreSave opens a page for setting a new secret. It opens
 * PatternSetActivity when isPasswordTypeOne is true. Otherwise it opens the change-password page
 * with _init_ false, so that page acts as a change rather than a first setup.
 */
package org.welsalor.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.TextItem;

public class VerifySecurityAnswerActivity extends EditPage {
    private TextItem answerField;
    private TextItem questionField;

    public VerifySecurityAnswerActivity(Activity activity) {
        super(activity);
    }

    @Override
    protected void onPreSave() {
        Intent intent;
        if (AppConfig.getInstance().isPasswordTypeOne()) {
            intent = new Intent(getActivity(), PatternSetActivity.class);
        } else {
            intent = new Intent(getActivity(), AppBase.getInstance().getChangePasswordClass());
            intent.putExtra("_init_", false);
        }
        startActivity2(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        answerField.focusAndShowKeyboard();
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        questionField = addTextInput(R.string.question, true);
        answerField = addTextInput(R.string.answer, true);
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        questionField.setInputValue(AppConfig.getInstance().getSecurityQuestion());
        // The question field only shows the stored question; the user can edit only the answer.
        questionField.disableInput();
    }

    @Override
    public int getSaveButtonText() {
        return R.string.ok;
    }

    @Override
    protected int getDefaultResult() {
        if (answerField.isValueEmpty()) {
            return R.string.please_input_answer;
        } else if (AppConfig.getInstance().getSecurityAnswer() != null && !AppConfig.getInstance().getSecurityAnswer().equalsIgnoreCase(answerField.getValue())) {
            return R.string.wrong_answer;
        }
        return super.getDefaultResult();
    }
}
