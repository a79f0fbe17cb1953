package org.welsalor.base.activity.misc;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick an image; the URI comes back to onActivityResult as request 100.
 */
class GalleryClickListener implements View.OnClickListener {
	final BackgroundPickerActivity owner;

	GalleryClickListener(BackgroundPickerActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		owner.getActivity().startActivityForResult(intent, 100);
	}
}
