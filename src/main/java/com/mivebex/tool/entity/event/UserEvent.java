/*
 * Field-less event type; only its class identifies the event.
 */
package com.mivebex.tool.entity.event;

public class UserEvent {

  public UserEvent() {
  }
}
