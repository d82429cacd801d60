// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: why a Graph API request failed.
package com.facebook;

public class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
