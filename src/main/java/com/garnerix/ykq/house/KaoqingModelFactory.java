/*
 * Supplies KaoqingViewModel to a ViewModelProvider. Any requested class that KaoqingViewModel can
 * be assigned to, such as itself or ViewModel, gets a new instance. Every other class throws
 * IllegalArgumentException.
 */
package com.garnerix.ykq.house;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garnerix.ykq.house.viewmodel.KaoqingViewModel;

public class KaoqingModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(KaoqingViewModel.class)) {
            return (T) new KaoqingViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
