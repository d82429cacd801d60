// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): the base of the install reporter:
// a(request) adds its parameters, a() = the event name, b() = the reporter's tag, c() = the reporter, d() = the
// credentials it reports for.
package com.fyber.b;

import sdk.core.util.Request2;

public abstract class a_2 {
    protected final String appId;

    protected a_2(String appId) {
        this.appId = appId;
    }

    public abstract Request2 a(Request2 request);

    public abstract String a();

    public abstract String b();

    public abstract Object c();

    public abstract Object d();
}
