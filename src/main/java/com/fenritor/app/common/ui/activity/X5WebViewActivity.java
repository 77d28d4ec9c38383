package com.fenritor.app.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenritor.app.common.R;
import com.fenritor.app.common.databinding.ActivityX5WebViewBinding;

/**
 * Web-page screen: shows {@code webUrl} (or, when it is empty, the local page {@code webUrlLocal}) under the
 * title {@code webUrlTitle}; back goes back in the page history, then closes the screen.
 */
@Route(path = "/webview/X5WebViewActivity")
public class X5WebViewActivity extends AppCompatActivity {

    private ActivityX5WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_x5_web_view);
        binding.headBar.tvTitle.setText(getIntent().getStringExtra("webUrlTitle"));
        binding.headBar.rlLeft.setOnClickListener(v -> finish());

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("webUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("webUrlLocal"), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
