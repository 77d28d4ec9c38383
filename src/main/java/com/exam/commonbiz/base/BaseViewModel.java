/*
 * Base ViewModel whose onCleared adds nothing beyond the superclass cleanup.
 */
package com.exam.commonbiz.base;

import androidx.lifecycle.ViewModel;

/**
 *  viewmodel基类
 */
public class BaseViewModel extends ViewModel {
     @Override
     protected void onCleared() {
          super.onCleared();

     }
}
