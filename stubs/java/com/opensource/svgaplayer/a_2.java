// Stand-in for SVGAPlayer-Android (not served): SVGACallback under the obfuscated name the app implements.
package com.opensource.svgaplayer;

public interface a_2 extends SVGACallback {
}
