// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): User, the user data sent
// with requests. No user data is ever set, so b() gives an empty string; a() marks it sent.
package com.fyber.user;

public final class a_2 {
    private static boolean sent;

    public static String b() {
        return "";
    }

    public static void a() {
        sent = true;
    }
}
