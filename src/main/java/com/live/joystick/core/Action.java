package com.live.joystick.core;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.Easing;

public abstract class Action {

	/**
	 * Unique across all actions, drawn from one shared counter.
	 */
	protected int tag = generateId();

	protected boolean started;

	protected boolean completed;

	protected boolean cancelled;

	protected ActionListener listener;

	protected float duration;

	protected float elapsed;

	protected float delay;

	protected float remainingDelay;

	protected Easing interpolator = Easing.Linear;

	// 0 or 1; with 1 the direction flips after every cycle
	protected int loopStyle;

	// -1 repeats forever
	protected int repeatCount = 1;

	protected boolean reversed;

	public abstract void onUpdate(Node node, float dt);

	public abstract void onBegin(Node node);

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public ActionListener getListener() {
		return this.listener;
	}

	private static final Object idLock = new Object();

	private static int idCounter; // protected by idLock

	protected static int generateId() {
		synchronized (idLock) {
			return idCounter++;
		}
	}

	public int getTag() {
		return tag;
	}

	public boolean isStarted() {
		return started;
	}

	protected void markStarted() {
		started = true;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setDelay(float delay) {
		this.delay = delay;
		this.remainingDelay = delay;
	}

	public void setInterpolator(Easing interpolator) {
		if (interpolator == null) {
			this.interpolator = Easing.Linear;
		} else {
			this.interpolator = interpolator;
		}
	}

	/**
	 * Any other value is logged and ignored.
	 */
	public void setLoopStyle(int loopStyle) {
		if (loopStyle == 0
				|| loopStyle == 1) {
			this.loopStyle = loopStyle;
		} else {
			Log2.error("JKAction", "invalid loop style:", loopStyle);
		}
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	/**
	 * The start callbacks fire on the first call even while a delay is pending.
	 */
	void update(Node target, float dt) {

		if (!isStarted()) {
			markStarted();
			onBegin(target);
			if (getListener() != null) {
				getListener().onStart(this);
			}
		}

		if (isCompleted() || isCancelled()) {
			return;
		}

		if (remainingDelay > 0) {
			remainingDelay -= dt;
			return;
		}

		// Delay overshoot is carried into the next frame. With delay 0.5 and frames of 0.3, the
		// second frame leaves -0.1, so the third runs with dt 0.4.
		if (remainingDelay < 0) {
			dt += Math.abs(remainingDelay);
			remainingDelay = 0;
		}

		onUpdate(target, dt);

		elapsed += dt;

		if (elapsed >= duration) {

			// Wraps elapsed into (0, duration]. Example: duration 1 and elapsed 2.3 give 0.3. A
			// zero duration skips the loop.
			while (duration > 0 && elapsed > duration) {
				elapsed -= duration;
			}

			if (getListener() != null) {
				getListener().onCycle(this);
			}

			// -1 is never decremented, so it repeats forever.
			if (repeatCount != -1) {
				repeatCount--;
			}

			// Normal completion sets cancelled, so later updates return early. The final onUpdate
			// runs with elapsed pinned to duration.
			if (repeatCount == 0) {
				cancel();
				if (getListener() != null) {
					getListener().onComplete(this);
				}
				elapsed = duration;
				onUpdate(target, dt);
			}

			// Flips after every cycle end, including the last.
			if (loopStyle == 1) {
				reversed = !reversed;
			}
		}

	}

	public interface ActionListener {

		void onStart(Action action);

		void onCycle(Action action);

		void onComplete(Action action);

	}

	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "{tag=" + getTag() + "}";
	}

}
