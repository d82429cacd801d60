/*
 * Subclass of com.fyber.b.a_2 for install reports, built from an app ID. Its overrides turn on
 * default parameters for the outgoing request, supply an empty Reporter, read credentials from the
 * configuration returned by Fyber.a(), and return the strings "installs" and "InstallReporter".
 */
package app.reporting;

import app.credentials.AppCredentials;
import sdk.core.util.Request2;

import androidx.annotation.NonNull;

import com.fyber.Fyber;

public class InstallReporter extends com.fyber.b.a_2 {

    public InstallReporter(@NonNull String appId) {
        super(appId);
    }

    @Override
    public Request2 a(Request2 request2) {
        request2.includeDefaultParams = true;
        return request2;
    }

    @Override
    public Reporter c() {
        return new Reporter() {};
    }

    @Override
    public AppCredentials d() {
        return Fyber.a().appId;
    }

    @Override
    public String a() {
        return "installs";
    }

    @Override
    public String b() {
        return "InstallReporter";
    }
}
