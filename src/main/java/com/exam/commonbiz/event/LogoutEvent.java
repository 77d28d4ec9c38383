package com.exam.commonbiz.event;

/**
 * Posted when the user signs out.
 */
public class LogoutEvent {
}
