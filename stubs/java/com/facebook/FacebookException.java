// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: an SDK error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
