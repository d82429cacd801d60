/*
 * Wraps a single user id and converts it to and from a BlackPO record, copying only that id in
 * each direction.
 */
package com.cloud.im.model;

import androidx.annotation.NonNull;

import com.cloud.im.db.entity.BlackPO;

import java.io.Serializable;

public class Session implements Serializable {
  public long userId;

  public Session(long userId) {
    this.userId = userId;
  }

  /**
   * Only userId is set, so any other BlackPO fields stay at their defaults.
   */
  public BlackPO toDbRecord() {
    BlackPO po = new BlackPO();
    po.setUserId(userId);
    return po;
  }

  public static Session fromDbRecord(@NonNull BlackPO po) {
    return new Session(po.getUserId());
  }
}
