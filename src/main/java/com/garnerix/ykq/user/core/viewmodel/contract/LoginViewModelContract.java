/*
 * Declares no members, so it places no requirement on any implementer.
 */
package com.garnerix.ykq.user.core.viewmodel.contract;

public interface LoginViewModelContract {
}
