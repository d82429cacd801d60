// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): LoggerInterface.
package com.xiaomi.a.a.a;

public interface a_2 {
    void a(String content, Throwable t);

    void a(String content);
}
