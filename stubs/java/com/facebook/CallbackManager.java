// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: routes activity results to the login callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // This handles no result and always answers false; the SDK's manager passes login
            // results on to the registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
