/*
 * Screen on DatetimeMainActivity backed by SoundRecorderPage that puts the sound_recorder layout
 * under the action bar in applyContentView.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.soundrecorder.SoundRecorderPage;
import org.welsalor.gdbase.R;

public class SoundRecorder extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new SoundRecorderPage(this);
	}

	@Override
	protected void applyContentView() {
		setActionBarContentView(R.layout.sound_recorder);
	}
}
