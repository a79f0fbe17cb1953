/*
 * Form row holding the id of a ringtone row in RingtoneDao. useDefaultRingtone registers the
 * system default notification sound and makes it both the current and the default value. onSelect
 * starts the ringtone selection activity with request code 992, and a RESULT_OK reply supplies the
 * new id and title. updateValueState looks up the title by id, or shows the not-selected text when
 * the id is zero or less.
 */
package org.welsalor.base.editor;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.dao.RingtoneDao;

public class RingtoneItem extends SelectFormItem {

	private Activity activity;

	public RingtoneItem(Activity activity, int title) {
		super(activity, title);
		this.activity = activity;
	}

	public void useDefaultRingtone() {
		// A failure anywhere in this block is swallowed, so the row can simply keep its previous
		// value.
		try {
			Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
			if (uri != null) {
				Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
				if (ringtone != null) {
					String title = activity.getString(R.string.ringtone);
					// If the ringtone title cannot be read, the generic ringtone string stays as
					// the title.
					try {
						title = ringtone.getTitle(activity);
					} catch (Exception e) {
					}
					RingtoneDao dao = RingtoneDao.me();
					long id = dao.add(RingtoneManager.TYPE_NOTIFICATION, ringtone.getStreamType(), title, uri.toString());
					setInputValue(id);
					setDefaultValue(id);
					refreshDisplayValue();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 992: {
				if (resultCode == Activity.RESULT_OK) {
					longValue = data.getLongExtra("_id_", -1);
					refreshDisplayValue();
					String title = data.getStringExtra("_title_");
					setText(title);
				}
				break;
			}
		}
	}

	@Override
	protected void onSelect() {
		Intent i = new Intent(activity, AppBase.getInstance().getSelectRingtoneClass());
		activity.startActivityForResult(i, 992);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void updateValueState() {
		if (longValue > 0) {
			RingtoneDao dao = RingtoneDao.me();
			setText(dao.getTitleById(longValue));
		} else {
			setText(R.string.not_select);
		}
	}

	public long getValue() {
		return longValue;
	}

	@Override
	protected int getValueType() {
		return 4;
	}

}
