/*
 * A single-method hook that passes a verification callback and arbitrary arguments to an
 * implementer.
 */
package com.google.firebase.auth.request;

import com.google.firebase.auth.PhoneAuthProvider;

interface PhoneCodeSender {

    void dispatch(PhoneAuthProvider.VerificationCallback callback, Object... args);
}
