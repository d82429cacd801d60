/*
 * Base for timed actions advanced by repeated step calls; subclasses supply start and update, and
 * step handles everything around them. On its first call step runs the start hook, then waits out
 * any delay, adds dt to elapsed and detects interval ends. Each interval end notifies the
 * listener's tick, lowers repeatCount unless it is -1, and when the count reaches zero finishes
 * the action and notifies stop. Loop style 1 toggles reversed after each interval end so
 * subclasses can alternate direction. Ids come from a lock-guarded static counter shared by all
 * actions.
 */
package com.live.joystick.core;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.Easing;

public abstract class Action {

	/**
	 * Taken from the static counter when the object is built, so each instance in the process gets
	 * its own value; getId returns it.
	 */
	protected int tag = generateId();

	protected boolean started;

	protected boolean completed;

	protected boolean cancelled;

	protected TimerListener listener;

	protected float duration;

	/**
	 * Time spent in the current interval; step wraps it back after each interval end.
	 */
	protected float elapsed;

	protected float delay;

	/**
	 * Counts down from delay; once the wait is over step holds it at zero.
	 */
	protected float remainingDelay;

	protected Easing easing = Easing.Linear;

	// 0 or 1; with 1 the direction flips after every cycle
	protected int loopStyle;

	// -1 repeats forever
	protected int repeatCount = 1;

	protected boolean reversed;

	public abstract void update(Node node, float dt);

	public abstract void start(Node node);

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	public TimerListener getListener() {
		return this.listener;
	}

	private static final Object idLock = new Object();

	private static int idCounter; // protected by idLock

	/**
	 * The lock makes the read and increment one step, so actions built on different threads get
	 * distinct ids.
	 */
	protected static int generateId() {
		synchronized (idLock) {
			return idCounter++;
		}
	}

	public int getId() {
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

	public boolean isFinished() {
		return cancelled;
	}

	public void finish() {
		cancelled = true;
	}

	public float getDuration() {
		return duration;
	}

	public void setInterval(float interval) {
		setDuration(interval);
	}

	/**
	 * True in an update whose step ends an interval: while repeats remain, the one that reaches the
	 * interval's end; for the last interval, the update made when the action finishes.
	 */
	protected boolean isIntervalReached(float dt) {
		return isFinished() || (repeatCount != 1 && elapsed + dt >= duration);
	}

	/**
	 * A sequence waits while its delay is pending.
	 */
	protected boolean isPaused() {
		return remainingDelay > 0;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * Also resets the countdown, so calling this on a running action restarts the wait.
	 */
	public void setDelay(float delay) {
		this.delay = delay;
		this.remainingDelay = delay;
	}

	public void setEasing(Easing interpolator) {
		if (interpolator == null) {
			this.easing = Easing.Linear;
		} else {
			this.easing = interpolator;
		}
	}

	/**
	 * Accepts only 0 or 1; any other value is logged and the previous style is kept.
	 */
	public void setEaseType(int loopStyle) {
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

	public void step(Node target, float dt) {

		// The start hook and onTimerStart run once, on the first step, even if the action is
		// already finished or still delayed.
		if (!isStarted()) {
			markStarted();
			start(target);
			if (getListener() != null) {
				getListener().onTimerStart(this);
			}
		}

		if (isCompleted() || isFinished()) {
			return;
		}

		// While waiting, the step's dt is spent on the delay and update is not called.
		if (remainingDelay > 0) {
			remainingDelay -= dt;
			return;
		}

		// Carries the overshoot into this step. Example: delay 0.5 with steps of 0.3 leaves 0.2,
		// then -0.1 after the second step, so the third step updates with dt 0.4.
		if (remainingDelay < 0) {
			dt += Math.abs(remainingDelay);
			remainingDelay = 0;
		}

		update(target, dt);

		elapsed += dt;

		if (elapsed >= duration) {

			// Wraps elapsed into [0, duration). Example: duration 1 and elapsed 2.3 give 0.3. A
			// zero duration skips the loop.
			while (duration > 0 && elapsed >= duration) {
				elapsed -= duration;
			}

			if (getListener() != null) {
				getListener().onTimerTick(this);
			}

			// A count of 3 gives three interval ends, the last of which finishes the action; -1 is
			// never lowered, so such an action does not finish here.
			if (repeatCount != -1) {
				repeatCount--;
			}

			if (repeatCount == 0) {
				finish();
				if (getListener() != null) {
					getListener().onTimerStop(this);
				}
				// Pins elapsed to the end and runs update again with the same dt, so subclasses
				// see the end state; isIntervalReached is true for that call because the action is
				// now finished.
				elapsed = duration;
				update(target, dt);
			}

			if (loopStyle == 1) {
				reversed = !reversed;
			}
		}

	}

	public interface TimerListener {

		void onTimerStart(Action action);

		void onTimerTick(Action action);

		void onTimerStop(Action action);

	}

	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "{tag=" + getId() + "}";
	}

}
