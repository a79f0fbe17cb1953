/*
 * Builds a status label and one toggle button into the sound_recorder view, then drives a
 * MediaRecorder from that button. The recorder field is also the recording flag: startRecording
 * sets it only after start succeeds, and stopRecording always releases and clears it. A failed
 * stop deletes the file and leaves the page open, so the user can record again into the same path.
 * Destroying the activity stops any recording still running.
 */
package org.welsalor.base.soundrecorder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.SavablePage;

/**
 * Records from the microphone into a file with MediaRecorder. The button starts and stops; on a stop
 * that saved data the page returns RESULT_OK with the file path under "_path_". A "_path_" extra sets the file.
 */
public class SoundRecorderPage extends SavablePage implements View.OnClickListener {
	/**
	 * Non-null exactly while a recording runs; isRecording reads nothing else.
	 */
	private MediaRecorder recorder;
	private File file;
	private TextView status;
	private Button button;

	public SoundRecorderPage(Activity host) {
		super(host);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		String path = getExtras2().getString("_path_");
		// Without a "_path_" extra the file goes into the app's private files directory, named
		// from the current time, e.g. record_<millis>.3gp.
		file = path != null ? new File(path) : new File(getActivity().getFilesDir(), "record_" + System.currentTimeMillis() + ".3gp");
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(getActivity());
		status.setText(file.getName());
		button = new Button(getActivity());
		button.setText(R.string.start_record);
		button.setOnClickListener(this);
		layout.addView(status);
		layout.addView(button);
		((ViewGroup) findViewById2(R.id.sound_recorder)).addView(layout);
	}

	public boolean isRecording() {
		return recorder != null;
	}

	@Override
	public void onClick(View v) {
		if (isRecording()) {
			// The failed stop has already deleted the file, so only the label is reset; the next
			// click records again into the same path.
			if (!stopRecording()) {
				button.setText(R.string.start_record);
				return;
			}
			Intent data = new Intent();
			data.putExtra("_path_", file.getAbsolutePath());
			// The caller gets the absolute path under the same "_path_" key the page reads as
			// input.
			setResultWithIntent(Activity.RESULT_OK, data);
			finishWithAnimation();
		} else {
			startRecording();
		}
	}

	public void startRecording() {
		// MediaRecorder needs this order: source, then format, then encoder, then output file,
		// then prepare and start; setting them out of order makes the recorder throw.
		MediaRecorder r = new MediaRecorder();
		try {
			r.setAudioSource(MediaRecorder.AudioSource.MIC);
			r.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			r.setOutputFile(file.getAbsolutePath());
			r.prepare();
			r.start();
			// Assigned only after start succeeds, so a failure anywhere above leaves isRecording
			// false and the button text unchanged.
			recorder = r;
			button.setText(R.string.finish);
		} catch (Exception e) {
			// no microphone or no RECORD_AUDIO permission
			r.release();
			// Some exceptions carry no message, so their toString is logged instead.
			infoLog(e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}

	public boolean stopRecording() {
		// Starts true; only a failing stop clears it.
		boolean saved = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped right after start: no data was written
			saved = false;
			file.delete();
		}
		// Runs on both paths, so the recorder is freed even when stop threw.
		recorder.release();
		recorder = null;
		return saved;
	}

	@Override
	public void onActivityDestroy() {
		// Stops before the base class tears down, so the microphone is not held after the activity
		// is gone.
		if (isRecording()) {
			stopRecording();
		}
		super.onActivityDestroy();
	}
}
