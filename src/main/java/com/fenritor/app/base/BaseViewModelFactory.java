/*
 * Factory whose create methods both throw IllegalArgumentException for any class, so subclasses
 * have to override them to build view models; the two-argument form stores the application first.
 */
package com.fenritor.app.base;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public  class BaseViewModelFactory implements ViewModelProvider.Factory {


    protected Application application;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        throw new IllegalArgumentException("Unknown ViewModel class");

    }

    public <T extends ViewModel> T create(Class<T> modelClass, Application application) {
        this.application =application;
        throw new IllegalArgumentException("Unknown ViewModel class");

    }


}
