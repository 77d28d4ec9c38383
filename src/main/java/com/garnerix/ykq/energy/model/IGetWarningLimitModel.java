/*
 * Implementers receive a warningLv String through one void method, returning nothing.
 */
package com.garnerix.ykq.energy.model;

public interface IGetWarningLimitModel {
    void getWarningLimit(String warningLv);
}
