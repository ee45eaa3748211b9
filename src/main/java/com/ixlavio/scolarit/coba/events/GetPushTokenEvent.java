/*
 * Event payload carrying a push token string, set once in the constructor.
 */
package com.ixlavio.scolarit.coba.events;

public class GetPushTokenEvent {

  private String mToken;

  public GetPushTokenEvent(String token) {
    mToken = token;
  }

  public String getToken() {
    return mToken;
  }
}
