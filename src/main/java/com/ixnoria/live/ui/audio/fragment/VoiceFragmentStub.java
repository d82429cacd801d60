/*
 * Declares an empty public class in this package with no members.
 */
package com.ixnoria.live.ui.audio.fragment;

public class VoiceFragmentStub {

}
