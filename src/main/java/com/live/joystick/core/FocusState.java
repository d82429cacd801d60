/*
 * Owns one scene graph with its own render state and batch renderer, and queues itself on the
 * current RenderWindow so that window can update, draw and pass touches to it. present registers
 * it at most once, dismiss marks it removed and blurs any focused element, and dispose also
 * releases the scene and the batch. Touches go only to the focused element when one is set;
 * otherwise the scene collects hit candidates and they are tried in reverse order.
 */
package com.live.joystick.core;

import com.live.joystick.log.Log2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FocusState {
    /**
     * Public and set from outside this class; while it is non-null it receives every touch and the
     * scene is not hit-tested.
     */
    public Focusable focused;

    private Node scene;
    private RenderState2 frame;
    private BatchRenderer batch;

    /**
     * Reused on each touch dispatch: cleared, then filled by the scene.
     */
    private List<Focusable> hitCandidates;
    private boolean removed;

    public FocusState() {
        frame = new RenderState2();
        batch = BatchRenderer.create();
        scene = new Node();
        hitCandidates = new CopyOnWriteArrayList<>();
    }

    public Node getScene() {
        return scene;
    }

    /**
     * Clears removed first, so a dismissed controller can be presented again; presenting it while
     * it is still pending or on the stack only logs a warning.
     */
    public void present() {
        removed = false;
        RenderWindow renderWindow = RenderWindow.currentWindow();
        if(renderWindow == null) {
            Log2.error("JKViewController","invalid window");
            return;
        }

        for (FocusState vc :
                renderWindow.pendingScenes) {
            if(vc==this) {
                Log2.warn("JKViewController","present ViewController more than once,",this);
                return;
            }
        }
        for (FocusState vc :
                renderWindow.sceneStack) {
            if(vc==this) {
                Log2.warn("JKViewController","present ViewController more than once,",this);
                return;
            }
        }

        renderWindow.pendingScenes.add(this);
    }

    public void dispose() {
        dismiss();

        if (scene != null) {
            scene.release();
        }

        if (batch != null) {
            batch.dispose();
        }

        updateScene(0);
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void onSizeChanged(int width,int height) {
    }
    /**
     * Blurs the focused element and drops it, so later touches go back to scene hit-testing.
     */
    public void dismiss() {
        removed = true;
        if(focused != null) {
            focused.onBlur();
            focused = null;
        }
    }

    boolean isRemoved() {
        return removed;
    }

    void drawScene(float[] flatMtx, float[] perspMtx) {

        // Returns without drawing if any of the three is null; the constructor sets all three.
        if (scene == null || frame == null || batch == null) {
            return;
        }
        frame.alpha = 1.0f;
        // Copies flatMtx.length values, so the frame's matrix arrays must be at least that long.
        System.arraycopy(flatMtx, 0, frame.flatMatrix, 0, flatMtx.length);
        System.arraycopy(perspMtx, 0, frame.perspectiveMatrix, 0, perspMtx.length);
        scene.render(batch, frame);

        batch.flush();
    }

    void updateScene(float dt) {
        if (scene != null) {
            scene.update(dt);
        }
    }

    boolean dispatchTouch(Pointer pointer) {
        boolean handled = false;

        if (focused != null) {
            handled = focused.hitTest(pointer);
        } else {
            if (scene != null) {
                this.hitCandidates.clear();
                this.scene.collectHits(this.hitCandidates, pointer);
                int count = this.hitCandidates.size();
                if (count > 0) {
                    // Tries candidates from the last collected to the first and stops at the first
                    // whose hitTest returns true; if none accepts, the method returns false.
                    for (int i = count-1; i >= 0; i--) {
                        if(hitCandidates.get(i).hitTest(pointer))
                            return true;
                    }
                }
            }
        }

        return handled;
    }
}
