package com.exam.commonbiz.event;

/**
 * Posted when the server host (ConfigSP.HOST_TYPE) has been switched; the receiver wipes the data
 * of the old host.
 */
public class ChangeHostEvent {
}
