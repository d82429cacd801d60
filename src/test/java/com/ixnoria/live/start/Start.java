package com.ixnoria.live.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README "Run"): opens the app under Robolectric, its host here, as the launcher would.
 * Arguments: [session:NAME] [ACTIVITY [-e KEY VALUE]...] [STEP]... where a step is click:ID_OR_TEXT, type:ID=TEXT, back
 * or wait:MS. session:NAME starts with a saved session (a user NAME signed in, as after a past login).
 * Without an activity (first argument not a class name) it opens the manifest's launcher activity.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("start.spec", String.join("\u0000", args));
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
