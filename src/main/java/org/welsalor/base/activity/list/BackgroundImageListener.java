/*
 * Receives image-loader callbacks for a page background. A loaded bitmap goes to showBackground
 * with the cache key given at construction. A failure is logged and paints the window white, and a
 * cancel is only logged.
 */
package org.welsalor.base.activity.list;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackgroundImageListener implements ImageLoadingListener {
    final SlidingMenuActivity owner;
    final String cacheKey;

    BackgroundImageListener(SlidingMenuActivity slidingMenuActivity, String str) {
        this.owner = slidingMenuActivity;
        this.cacheKey = str;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
        owner.log(" onLoadingCancelled arg0 = [" + arg0 + "], arg1 = [" + arg1 + "]");
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        // The bitmap is passed along with the key this listener was built with. The loader's own
        // uri argument is not passed on.
        owner.showBackground(null, arg2, this.cacheKey);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        owner.log("onLoadingFailed arg0 = [" + arg0 + "], arg1 = [" + arg1 + "], arg2 = [" + arg2 + "]");
        // A plain white window replaces the background, so the page still has one after a failed
        // load.
        owner.getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }
}
