package com.exam.commonbiz.event;

/**
 * Posted by the network layer when the server refuses the session (HTTP 401): the login has expired
 * or the account signed in on another device.
 */
public class IdentityExpiredEvent {
}
