package com.ixlavio.scolarit.coba.events;

/**
 * Posted by UserHelper.setSelectedUser when another user (the logged user or one of the children)
 * becomes the selected one.
 */
public class SelectedUserChanged {
}
