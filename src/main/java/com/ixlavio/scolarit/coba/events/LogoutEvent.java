package com.ixlavio.scolarit.coba.events;

/**
 * Posted when the session can no longer be used; BaseActivity logs the user out on it.
 */
public class LogoutEvent {
}
