package com.garnerix.ykq.mine;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.garnerix.ykq.mine.databinding.ActivityMineBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine mapper, reached through DataBindingUtil, binds activity_mine's views and its head-bar include. */
@RunWith(RobolectricTestRunner.class)
public class MineDataBinderMapperTest {

    @Test
    public void inflatesMineBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        ActivityMineBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_mine, null, false);

        assertNotNull(binding.headBar.tvTitle);
        assertNotNull(binding.headBar.tvRight);
        assertNotNull(binding.mineRl);
        assertNotNull(binding.name);
        assertNotNull(binding.positionName);
        assertNotNull(binding.logOut);
    }
}
