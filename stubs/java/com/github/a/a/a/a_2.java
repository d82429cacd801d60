// Stand-in for the MultiLanguages library (com.github.jokar.multilanguages, obfuscated com.github.a.a.a; not served):
// LanguageLocalListener, which names the locale the app is set to.
package com.github.a.a.a;

import android.content.Context;

import java.util.Locale;

public interface a_2 {
    Locale a(Context context);
}
