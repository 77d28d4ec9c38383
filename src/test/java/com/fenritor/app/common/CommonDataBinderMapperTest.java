package com.fenritor.app.common;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.fenritor.app.common.databinding.ActivityX5WebViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common mapper, reached through DataBindingUtil, binds the web page screen and its title-bar include. */
@RunWith(RobolectricTestRunner.class)
public class CommonDataBinderMapperTest {

    @Test
    public void inflatesWebViewBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        ActivityX5WebViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_x5_web_view, null, false);

        assertNotNull(binding.headBar.tvTitle);
        assertNotNull(binding.headBar.rlLeft);
        assertNotNull(binding.headBar.ivScan);
        assertNotNull(binding.progressBar);
        assertNotNull(binding.webView);
    }
}
