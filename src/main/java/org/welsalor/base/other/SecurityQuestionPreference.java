/*
 * Text item whose button opens a list of preset security questions. Choosing one writes that
 * question into the field through SecurityQuestionClickListener.
 */
package org.welsalor.base.other;

import android.content.Context;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.editor.ButtonTextItem;

public class SecurityQuestionPreference extends ButtonTextItem {

	public SecurityQuestionPreference(Context context, int titleRes, boolean marginTop) {
		super(context, titleRes, marginTop);
	}

	@Override
	protected void onButtonClick() {
		// The dialog lists R.array.security_question_list, the same array the click listener
		// indexes.
		AppBase.getInstance().showRangeDialogRes(getContext(),
				R.string.question_list, R.array.security_question_list,
				0, new SecurityQuestionClickListener(this));
	}

	@Override
	protected int getButtonText() {
		return R.string.common_use;
	}
}
