/*
 * Enumerates the roles a user can hold in a game room, each with an integer code; forNumber maps
 * codes back, and any code other than 1 or 2 yields Unknown.
 */
package com.live.game;

public enum MCRole {
  /** <code>Unknown = 0;</code> */
  Unknown(0),
  /** <code>Anchor = 1;</code> */
  Anchor(1),
  /** <code>Audience = 2;</code> */
  Audience(2),
  ;

  public int code;

  private MCRole(int code) {
    this.code = code;
  }

  /** @deprecated Use {@link #forNumber(int)} instead. */
  @Deprecated
  public static MCRole valueOf(int value) {
    return forNumber(value);
  }

  public static MCRole forNumber(int value) {
    switch (value) {
      case 0: return Unknown;
      case 1: return Anchor;
      case 2: return Audience;
      default: return Unknown;
    }
  }

}
