/*
 * Holds one checked flag that is set only by the constructor and never changed.
 */
package com.ixnoria.live.ui.signin;

public class SignInState {
    private boolean checked = false;

    public SignInState(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }
}
