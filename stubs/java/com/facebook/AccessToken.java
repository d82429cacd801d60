// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: a login token; no login succeeds, so there is never a current one.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /**
     * Always null here; the SDK returns the signed-in user's token, if there is one.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
