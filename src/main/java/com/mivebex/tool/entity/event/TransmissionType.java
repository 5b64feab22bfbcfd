package com.mivebex.tool.entity.event;

/**
 * 传输状态
 *
 */
public enum TransmissionType {
  /**
   * 传输
   */
  SENDING,

  /**
   * 进度
   */
  PROGRESS,

  /**
   * 成功
   */
  SUCCESS,

  /**
   * 失败
   */
  FAIL
}
