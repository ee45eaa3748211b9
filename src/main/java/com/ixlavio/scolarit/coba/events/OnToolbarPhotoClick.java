package com.ixlavio.scolarit.coba.events;

/**
 * Posted when the photo in the main toolbar is tapped.
 */
public class OnToolbarPhotoClick {
}
