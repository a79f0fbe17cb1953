/*
 * WebViewClient that makes the activity's close image visible when a page finishes loading. The
 * activity reference is kept but not used here.
 */
package org.welsalor.base.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

class HtmlWebViewClient extends WebViewClient {
    final ShowHTMLActivity activity;
    final ImageView imageView;

    HtmlWebViewClient(final ShowHTMLActivity activity, final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished fires for each completed page load, so later navigations set VISIBLE
        // again, which changes nothing once it is shown.
        imageView.setVisibility(View.VISIBLE);
    }

}
