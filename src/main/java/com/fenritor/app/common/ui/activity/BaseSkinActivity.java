/*
 * Returns a SkinAppCompatDelegateImpl as this activity's AppCompat delegate, so every subclass
 * creates its views through that delegate.
 */
package com.fenritor.app.common.ui.activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.fenritor.app.base.BaseActivity;

/**
 * 基于SkinView的BaseActivity
 * 继承此ACTIVITY才可以使用换肤功能
 *
 */
public abstract class BaseSkinActivity extends BaseActivity {

    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
