package com.fenritor.app.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the fenritor screens. showLoading/hideLoading may be called from any thread (the
 * service callbacks run off the main thread); the screen that owns the ViewModel observes
 * getLoading and shows or hides its loading dialog.
 */
public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    protected void showLoading() {
        loading.postValue(true);
    }

    protected void hideLoading() {
        loading.postValue(false);
    }
}
