/*
 * Event that carries one HomeManagements value in its public field.
 */
package com.garnerix.ykq.house.event;

import com.fenritor.app.library.uc.user.model.HomeManagements;

public class ChangeFunctionEvent {

    public HomeManagements homeManagements;

}
