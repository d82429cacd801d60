// Stand-in for AndPermission 2.x (com.yanzhenjie.permission, not served): Action under its obfuscated name (raw data).
package com.yanzhenjie.permission;

public interface a_2 extends Action<Object> {
}
