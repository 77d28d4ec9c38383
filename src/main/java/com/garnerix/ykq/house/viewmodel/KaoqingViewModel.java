package com.garnerix.ykq.house.viewmodel;

import com.fenritor.app.base.BaseViewModel;

/**
 * View model of KaoqingFragment. The attendance requests live in HomeTabViewModel, which
 * MapFragment uses; this fragment needs none of its own.
 */
public class KaoqingViewModel extends BaseViewModel {
}
