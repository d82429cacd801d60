package com.ixnoria.live.ui.subscription;

/**
 * Posted when the purchase flow is cancelled or fails.
 */
public class SubscriptionEvent {
}
