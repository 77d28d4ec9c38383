/*
 * Supplies HomeTabViewModel instances to a ViewModelProvider and rejects any other requested class
 * with an IllegalArgumentException.
 */
package com.garnerix.ykq.house;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 创建HomeTabViewModel的工厂
 */
public class ViewModelFactory implements ViewModelProvider.Factory{
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This is true for HomeTabViewModel or any of its supertypes, so asking for
        // ViewModel.class also yields a HomeTabViewModel.
        if (modelClass.isAssignableFrom(HomeTabViewModel.class)) {
            return (T) new HomeTabViewModel();
        } else
            throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
