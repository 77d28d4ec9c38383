/*
 * Creates LoginViewModel instances for ViewModelProvider and throws IllegalArgumentException for
 * any other requested class.
 */
package com.garnerix.ykq.user.core.respository;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garnerix.ykq.user.core.viewmodel.LoginViewModel;

public class LoginViewModelFactory implements ViewModelProvider.Factory{
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, because a new
        // LoginViewModel still fits them.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel();
        }else {
            throw new  IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
