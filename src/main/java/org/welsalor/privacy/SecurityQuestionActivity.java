/*
 * Form page for choosing a security question and its answer, used both at first setup and when
 * changing them later. setupSlidingMenu fills the fields from AppConfig, and onPreSave writes both
 * values back. The _init_ extra, false by default, sets the title and save button label and
 * relaxes validation.
 */
package org.welsalor.privacy;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.other.SecurityQuestionPreference;

public class SecurityQuestionActivity extends EditPage {
    private TextItem questionField;
    private TextItem answerField;
    private boolean isInitialSetup;

    public SecurityQuestionActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        setTitleRes(isInitialSetup ? R.string.init_security : R.string.change_security_question);
    }

    @Override
    protected void onPreSave() {
        AppConfig.getInstance().setSecurityAnswer(answerField.getValue());
        AppConfig.getInstance().setSecurityQuestion(questionField.getValue());

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Unlike the password setup page, a missing extra here means this is not the initial
        // setup.
        isInitialSetup = getIntentData().getBooleanExtra("_init_", false);
        answerField.focusAndShowKeyboard();
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        questionField = new SecurityQuestionPreference(getActivity(), R.string.question, true);
        onItemAdded(questionField);
        answerField = addTextInput(R.string.answer, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a statistic each time the page comes back to the foreground.
        AppBase.getInstance().recordStat("change_privacy_question");
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        // Falls back to the first built-in question when none has been saved yet.
        String q = AppConfig.getInstance().getSecurityQuestion() != null ? AppConfig.getInstance().getSecurityQuestion() : getString2(R.string.question_1);
        questionField.setInputValue(q);
        answerField.setInputValue(AppConfig.getInstance().getSecurityAnswer());
    }

    @Override
    public int getSaveButtonText() {
        return isInitialSetup ? R.string.finish : R.string.ok;
    }

    @Override
    protected int getDefaultResult() {
        if (questionField.isValueEmpty()) {
            return R.string.please_input_question;
        } else if (!isInitialSetup && answerField.isValueEmpty()) {
            return R.string.please_input_answer;
        }
        return -1;
    }
}
