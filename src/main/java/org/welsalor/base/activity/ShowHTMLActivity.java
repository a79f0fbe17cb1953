/*
 * Loads a URL from the activity bundle into a WebView with JavaScript on, UTF-8 text,
 * single-column layout and no zoom controls. A close image finishes the activity.
 * HtmlWebViewClient shows that image once the page has loaded. After creation, the "_size_" bundle
 * value sets the container's top and bottom padding.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.util.CommonUtils;

public class ShowHTMLActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_html_dialog);
        final ImageView view = (ImageView) findViewById(R.id.close);
        view.setOnClickListener(new HtmlCloseListener(this));
        final WebView web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setBuiltInZoomControls(false);
        // The client gets the close ImageView so that onPageFinished can reveal it.
        web.setWebViewClient(new HtmlWebViewClient(this, view));
        // "_uri_" is read from the bundle that BaseActivity's getBundle supplies.
        web.loadUrl(getBundle().getString("_uri_"));
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Bundle.getInt returns 0 when "_size_" is absent, so dpToPx gets 0 in that case.
        final int pad = CommonUtils.dpToPx(getApplicationContext(),
                getBundle().getInt("_size_"));
        final View vv = findViewById(R.id.container);
        // Only the top and bottom change. Left and right keep their current padding.
        vv.setPadding(vv.getPaddingLeft(), pad, vv.getPaddingRight(), pad);
    }
}
