/*
 * Event type with no fields; only its class carries meaning.
 */
package com.mivebex.tool.entity.event;

/**
 * 刷新事件
 */
public class RefshEvent {

  public RefshEvent() {
  }
}
