package com.ixlavio.scolarit.coba.events;

/**
 * Posted once the user profile has been refreshed, so the home screen rebuilds itself.
 */
public class ReloadHomeEvent {
}
