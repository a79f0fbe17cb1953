package org.welsalor.base.help;

import android.content.DialogInterface;

/**
 * Confirming that no listed app applies closes the help list.
 */
class HelpNoneConfirmListener implements DialogInterface.OnClickListener {
	final HelpNoneClickListener owner;

	HelpNoneConfirmListener(HelpNoneClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finishWithAnimation();
	}
}
