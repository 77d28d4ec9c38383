package com.garnerix.ykq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.garnerix.ykq.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app mapper, reached through DataBindingUtil, binds the launcher layout and clears its root tag. */
@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {

    @Test
    public void inflatesMainBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        ActivityMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);

        assertNotNull(binding);
        assertNull(binding.getRoot().getTag());
    }
}
