/*
 * Runs an ActivityHelper.Task with run() on the background thread and onDone() back on the UI
 * thread. Unless silent, the helper's progress display is shown first and hidden at the end.
 */
package org.welsalor.base.activity.list;

import android.os.AsyncTask;

import org.welsalor.base.R;

class AsyncTaskRunner extends
		AsyncTask<Void, Integer, Void> {
	final ActivityHelper owner;
	final boolean silent;
    final ActivityHelper.Task task;

    AsyncTaskRunner(ActivityHelper activityHelper, boolean silent, ActivityHelper.Task task) {
        this.owner = activityHelper;
        this.silent = silent;
        this.task = task;
    }

    @Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	protected Void runInBackground(Void... params) {
		this.task.run();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		finish(result);
	}

	protected void finish(Void result) {
		// hideProgress runs only when onPreExecute showed progress, so the two calls stay paired.
		// onDone runs in both cases, after the progress is gone.
		if (!this.silent) {
			this.owner.hideProgress();
		}
		this.task.onDone();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!this.silent) {
			this.owner.showProgress(owner.getActivity().getString(
					R.string.waiting_in_progress));
		}
	}
}
