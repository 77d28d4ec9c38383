package com.garnerix.ykq.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.garnerix.ykq.user.databinding.ActivityLoginBinding;
import com.garnerix.ykq.user.databinding.ActivitySelectPostBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user mapper, reached through DataBindingUtil, binds the login screen's tagged and id views and a title-bar include. */
@RunWith(RobolectricTestRunner.class)
public class UserDataBinderMapperTest {

    @Test
    public void inflatesLoginAndSelectPostBindings() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        ActivityLoginBinding login = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        assertNotNull(login.ivOption);
        assertNotNull(login.etLoginName);
        assertNotNull(login.etLoginPwd);
        assertNotNull(login.rlAuthCode);
        assertNotNull(login.btnLogin);
        assertNotNull(login.changePassword);
        assertNull(login.getRoot().getTag());

        ActivitySelectPostBinding selectPost = DataBindingUtil.inflate(inflater, R.layout.activity_select_post, null, false);
        assertNotNull(selectPost.headBar.tvTitle);
        assertNotNull(selectPost.headBar.rlLeft);
        assertNotNull(selectPost.recyclerview);
    }
}
