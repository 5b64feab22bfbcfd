/*
 * Immutable event object carrying one info string, set once at construction.
 */
package com.mivebex.tool.entity.event;

/**
 * 接收到文件传输事件
 */
public class ReceiveFileEvent {

  private final String info;

  public ReceiveFileEvent(String info) {
    this.info = info;
  }

  public String getInfo() {
    return info;
  }
}
