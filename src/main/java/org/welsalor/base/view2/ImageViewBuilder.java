/*
 * Wraps an ImageView in the fluent ViewBuilder chain, adding scale-type, drawable-resource and
 * URI-based loading setters that each return this. A view marked new is set to stretch its image
 * to fit (FIT_XY) and has its background cleared; a wrapped existing view is left as it is.
 */
package org.welsalor.base.view2;

import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.welsalor.base.util.CommonUtils;

public class ImageViewBuilder extends ViewBuilder {
	public ImageViewBuilder(ImageView view) {
		this(view, true);
	}

	public ImageViewBuilder(ImageView view, boolean newView) {
		super(view, newView);
		if (newView) {
			asImageView().setScaleType(ScaleType.FIT_XY);
			asImageView().setBackgroundDrawable(null);
		}
	}

	@Override
	protected Class viewClass() {
		return ImageView.class;
	}

	public ImageViewBuilder setScaleType2(ScaleType scale) {
		asImageView().setScaleType(scale);
		return this;
	}

	public ImageViewBuilder loadAsset(String name) {
		return loadImage(ImageDownloader.Scheme.ASSETS.wrap(name));
	}

	public ImageViewBuilder loadImage(String uri) {
		CommonUtils.displayImage(
				asImageView().getContext(), uri,
				asImageView());
		return this;
	}

	public ImageViewBuilder setImageResource2(int res) {
		try {
			asImageView().setImageResource(res);
		} catch (Throwable e) {
		}
		return this;
	}
}
