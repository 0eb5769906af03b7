/*
 * Shows a caller-chosen page in a WebView under a title bar. startActivity packs the title and url
 * as extras. initView reads the title, wires the back button and prepares the WebView, and
 * initData loads the url. initData uses the webView field that initView sets, so initView has to
 * run first.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.weltario.distanceday.R;
import com.weltario.lib.act.AbsActivity;

/**
 * Shows a web page (here the almanac page from the app's assets) under a title bar with a back
 * button.
 */
public class WebHuangLiActivity extends AbsActivity {

    private WebView webView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebHuangLiActivity.class);
        // These keys must match the getStringExtra calls in initView and initData.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_web_huangli;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.act_web_huangli_webview);
        // The page draws its calendar with its own script.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
