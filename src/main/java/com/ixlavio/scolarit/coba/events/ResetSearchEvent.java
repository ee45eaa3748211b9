package com.ixlavio.scolarit.coba.events;

/**
 * Posted when the contact search has to be cleared.
 */
public class ResetSearchEvent {
}
