/*
 * Shows an HTML snippet passed in through the intent, with the screen title taken from the "title"
 * extra and the markup from the "content" extra. Links clicked inside the page are loaded in the
 * same WebView rather than handed to another app.
 */
package com.syrario.pandabooks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;

public class WebviewActivity extends PandaBaseActivity {

    String data = "&lt;p&gt;A:鲁班&lt;/p&gt;&lt;p&gt;B:梁思成&lt;/p&gt;&lt;p&gt;C:杨廷玉&lt;/p&gt;&lt;p&gt;D:童寓&lt;/p&gt;&lt;p&gt;E:吴良镛&lt;/p&gt;&lt;p&gt;F:刘敦桢&lt;/p&gt;";
    private String title, content;

    private WebView my_web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webview);

        my_web_view = (WebView) findViewById(R.id.my_web_view);

        WebSettings webSettings = my_web_view.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF -8");
        webSettings.setJavaScriptEnabled(true);

        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Concatenating with "" turns a missing extra into the text "null" instead of passing
        // null.
        setTitle("" + title, null);
        content = intent.getStringExtra("content");


        my_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // With a null encoding the content is read as plain markup, not base64; the charset comes
        // from the MIME type string.
        my_web_view.loadData(content, "text/html; charset=UTF-8", null);


    }

    @Override
    public void JsonTObj(String json) {

    }
}
