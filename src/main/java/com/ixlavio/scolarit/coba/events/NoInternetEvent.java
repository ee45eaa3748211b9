package com.ixlavio.scolarit.coba.events;

/**
 * Posted when a request is skipped because no network is available.
 */
public class NoInternetEvent {
}
