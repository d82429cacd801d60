/*
 * Drives a GL renderer. Each frame drains tasks posted from other threads, clears the surface,
 * moves queued scenes onto a scene stack, drops removed ones, updates and draws the top scene,
 * then sleeps to hold the chosen frame rate. Surface callbacks keep an orthographic matrix in view
 * units and a perspective matrix from the surface aspect ratio; touches are rescaled into view
 * units before reaching the top scene. GL helpers and services are created lazily and torn down by
 * release. While paused, a crosshair and a frame-rate label are drawn over the scene.
 */
package com.live.joystick.core;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class RenderWindow extends JKGLTextureView.Renderer {
    /**
     * Windows are keyed by thread id, so code on a render thread finds its own window through
     * currentWindow.
     */
    static Map<Long, RenderWindow> windowsByThread;

    static {
        windowsByThread = new ConcurrentHashMap<>();
    }

    List<FocusState> sceneStack;
    /**
     * Being copy-on-write, this list can be iterated by the render thread while other threads add
     * to it; updateScenes moves its contents onto sceneStack.
     */
    List<FocusState> pendingScenes;
    private int surfaceWidth, surfaceHeight;
    private int viewWidth, viewHeight;
    private long frameIntervalMs;
    private boolean surfaceNotReady = true;
    private float[] projectionMatrix = new float[16];
    private float[] perspectiveMatrix = new float[16];
    private BatchRenderer batchRenderer;
    // 状态管理
    private boolean released;
    private PrimitiveBatchRenderer canvas;
    private LinkedBlockingQueue<Callback> taskQueue = new LinkedBlockingQueue<>();
    private float touchX, touchY;
    private Color2 clearColor = Color2.TRANSPARENT;
    private long frameCount;
    private SimpleTextNode textLabel;
    private WeakReference<Context> contextRef;
    public boolean paused = false;
    private RenderState2 renderState = new RenderState2();

    RenderWindow() {
        sceneStack = new ArrayList<>();
        pendingScenes = new CopyOnWriteArrayList<>();
    }

    public static RenderWindow currentWindow() {
        String currentThreadName = Thread.currentThread().getName();
        long currentId = Thread.currentThread().getId();
        // On the main looper this logs and returns null without consulting the map.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log2.error("JKWindow", "should not call from main thread, brace for impact!");
            return null;
        }
        RenderWindow window = windowsByThread.get(currentId);
        if (window == null) {
            Log2.debug("JKWindow", "failed to get JKWindow from thread:",
                    currentThreadName, "id:", currentId);
        }
        return windowsByThread.get(Thread.currentThread().getId());
    }

    public void postTask(Callback runnable) {
        if (runnable != null) {
            try {
                taskQueue.put(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void runPendingTasks() {
        while (!taskQueue.isEmpty()) {
            try {
                // take does not block here, because the queue was just seen non-empty and this
                // loop is its only consumer; tasks posted while draining also run this frame.
                taskQueue.take().call();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public FocusState topScene() {
        return sceneStack.isEmpty() ? null : sceneStack.get(sceneStack.size() - 1);
    }

    private void updateScenes() {
        boolean dirty = false;///表示移除了scene
        //处理等待加入堆栈场景
        for (int i = 0; i < pendingScenes.size(); i++) {
            // Every pending scene gets onEnter, and all but the last get onExit right away, so of
            // one batch only the newest stays entered.
            FocusState pendingScene = pendingScenes.get(i);
            pendingScene.onEnter();
            if (i < pendingScenes.size() - 1)
                pendingScene.onExit();
        }
        if (!pendingScenes.isEmpty()) {
            // The old top is exited only when new scenes arrive on top of it.
            if (!sceneStack.isEmpty())
                sceneStack.get(sceneStack.size() - 1).onExit();
            sceneStack.addAll(pendingScenes);
            pendingScenes.clear();
        }

        //移除已经完成使命的场景
        for (Iterator<FocusState> it = sceneStack.iterator(); it.hasNext(); ) {
            FocusState scene = it.next();
            if (scene.isRemoved()) {
                dirty = true;
                scene.onExit();
                it.remove();
            }
        }

        FocusState topScene = topScene();
        if (topScene != null) {
            // When any scene was removed, the current top receives onEnter again, even if it was
            // already entered.
            if (dirty) {
                topScene.onEnter();
            }
            // deltaSeconds is the length of the previous frame, including its sleep.
            topScene.updateScene(deltaSeconds);
            topScene.drawScene(projectionMatrix, perspectiveMatrix);
        }
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Before the first onSurfaceChanged the surface size is zero, and the matrices are
        // computed there instead.
        if (surfaceWidth != 0 && surfaceHeight != 0) {
            updateMatrices();
        }
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * The orthographic matrix puts the origin at the top-left with y pointing down and spans the
     * view size, not the surface pixels.
     */
    private void updateMatrices() {
        //设置投影
        Matrix.orthoM(projectionMatrix, 0,
                0, viewWidth, viewHeight, 0,
                1, -1);

        float[] viewMatrix = new float[16];
        float ratio = (float) surfaceWidth / surfaceHeight;
        //设置相机位置
        Matrix.setLookAtM(viewMatrix, 0,
                0.0f, 0f, -1,
                0f, 0f, 0f,
                0f, 1f, 0.0f);
        //计算变换矩阵
        float[] frustumMatrix = new float[16];
        // For a 1080 by 1920 surface the ratio is 0.5625, so the frustum spans x from -0.5625 to
        // 0.5625, with near plane 1 and far plane 40.
        Matrix.frustumM(frustumMatrix, 0,
                -ratio, ratio, -1, 1,
                1, 40f);
        Matrix.multiplyMM(perspectiveMatrix, 0, frustumMatrix, 0,
                viewMatrix, 0);
    }

    public void setClearColor(Color2 clearColor) {
        this.clearColor = clearColor;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log2.info("JKWindow", "JKWindow.onSurfaceCreated");
        setFps(60);
        // released is reset, so lazily built helpers can be created again on a new surface after
        // release.
        surfaceNotReady = false;
        released = false;
        int[] maxTextureSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        Log2.debug("JKWindow", "maximum texture size", maxTextureSize[0]);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log2.info("JKWindow", "JKWindow.onSurfaceChanged, windowWidth:",
                width, "windowHeight:", height);
        GLES20.glViewport(0, 0, width, height);
        this.surfaceWidth = width;
        this.surfaceHeight = height;

        // A view size left at zero falls back to the surface size, which makes view units equal
        // pixels.
        if (viewWidth == 0) {
            viewWidth = surfaceWidth;
        }
        if (viewHeight == 0) {
            viewHeight = surfaceHeight;
        }
        updateMatrices();

        FocusState topScene = topScene();
        if (topScene != null)
            topScene.onSizeChanged(viewWidth, viewHeight);

        if (resizeListener != null)
            resizeListener.onResize();
    }

    //在渲染结束后释放服务,包括纹理等
    public void release() {
        // Set first so that getCanvas and getBatchRenderer stop building new objects during
        // teardown.
        released = true;
        // One last pass moves pending scenes onto the stack and exits removed ones, updating and
        // drawing the top scene once, so the loops below reach every scene.
        updateScenes();
        for (int i = 0; i < pendingScenes.size(); i++) {
            FocusState scene = pendingScenes.get(i);
            scene.dispose();
            scene.onExit();
        }
        pendingScenes.clear();
        for (FocusState scene : sceneStack) {
            scene.dispose();
            scene.onExit();
        }
        sceneStack.clear();

        releaseResources();
        releaseServices();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        runPendingTasks();
        // Tasks still run while the surface is not ready; rendering is skipped and the thread
        // sleeps 100 ms per call.
        if (surfaceNotReady) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log2.error(e.getMessage());
            }
            return;
        }
        long start = nowNanos();
        renderFrame();
        //保证帧率稳定
        long frameFinishTime = nowNanos();
        long elapsed = frameFinishTime - start;
        long frameDuration = frameIntervalMs * 1000000L;
        // At 60 fps the interval is 16 ms, so a frame that rendered in 10 ms sleeps about 6 ms.
        sleepNanos(frameDuration - elapsed);
        deltaSeconds = (nowNanos() - start) / 1E09F;
        countFrame();
    }

    private float deltaSeconds;

    private void renderFrame() {
        GLES20.glClearColor(clearColor.getRed(), clearColor.getGreen(),
                clearColor.getBlue(), clearColor.getAlpha());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        updateScenes();

        // The debug overlay draws a horizontal and a vertical red line of width 4 through the last
        // touch point, in view coordinates.
        if (paused) {
            ///绘制当前画布坐标轴
            getCanvas().drawQuad(projectionMatrix, 0,
                    touchY, getViewWidth(), touchY, 4, Color2.RED);
            getCanvas().drawQuad(projectionMatrix, touchX, 0, touchX,
                    getViewHeight(), 4, Color2.RED);
            getCanvas().flush();
            // The label shows the rate computed in countFrame and is drawn through the shared
            // batch renderer, which is flushed right after.
            getTextLabel().update(deltaSeconds);
            getTextLabel().render(getBatchRenderer(), renderState);
            getBatchRenderer().flush();
        }
    }

    public PrimitiveBatchRenderer getCanvas() {
        // After release this returns null instead of building a new renderer.
        if (this.canvas == null && !released) {
            this.canvas = PrimitiveBatchRenderer.builder().setVerticesCapacity(512).build();
        }
        return this.canvas;
    }

    private BatchRenderer getBatchRenderer() {
        if (this.batchRenderer == null && !released) {
            this.batchRenderer = BatchRenderer.create();
        }
        return batchRenderer;
    }

    private void releaseResources() {
        GlUtils.release(batchRenderer);
        batchRenderer = null;
        GlUtils.release(canvas);
        canvas = null;
        if (textLabel != null) {
            textLabel.release();
            textLabel = null;
        }
    }

    private SimpleTextNode getTextLabel() {
        if (textLabel == null) {
            textLabel = new SimpleTextNode();
            textLabel.setFontSize(20);
            textLabel.setColor(Color2.DEFAULT_COLOR);
            textLabel.setPosition(14, 14);
        }
        return textLabel;
    }

    /// 服务访问
    private Map<String, Stage> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Stage> T getService(String serviceKey) {
        Stage record = services.get(serviceKey);
        if (record == null) {
            // A service is created on the first request for a known key and begun once; an unknown
            // key logs and yields null every time.
            if ("SERVICE_TEXTURE".equals(serviceKey)) {
                record = new TextureService();
            } else if ("SERVICE_I18N".equals(serviceKey)) {
                record = new I18nService();
            } else if ("SERVICE_ATLAS".equals(serviceKey)) {
                record = new AtlasService();
            }
            if (record != null) {
                services.put(serviceKey, record);
                record.begin();
            } else {
                Log2.error("JKWindow", "unknown service:", serviceKey);
            }
        }
        // The cast is unchecked, so a caller expecting the wrong service type fails where it uses
        // the result.
        return record == null ? null : (T) record;
    }

    private void releaseServices() {
        for (Map.Entry<String, Stage> service : services.entrySet()) {
            // end is called on each service before the map is cleared, so the next getService
            // builds and begins a fresh one.
            service.getValue().end();
        }
        services.clear();
    }

    boolean onTouch(Pointer pointer) {
        // Touches that arrive before the surface size is known are not handled.
        if (surfaceWidth == 0 || surfaceHeight == 0)
            return false;
        // Scales surface pixels to view units: with surface width 1080 and view width 540, x 300
        // becomes 150.
        pointer.x *= viewWidth / (float) surfaceWidth;
        pointer.y *= viewHeight / (float) surfaceHeight;
        touchX = pointer.x;
        touchY = pointer.y;
        FocusState topScene = topScene();
        return topScene != null && topScene.dispatchTouch(pointer);
    }


    public interface ResizeListener {
        void onResize();
    }

    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    private ResizeListener resizeListener;

    public void setContext(Context context) {
        if (context != null) {
            // A null context is ignored and the previous reference kept; the weak reference does
            // not keep the context alive.
            contextRef = new WeakReference<>(context);
        }
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public void setFps(int fps) {
        // Clamped to 24..120; the integer interval is 1000 / fps, for example 41 ms at 24 and 8 ms
        // at 120.
        if (fps < 24)
            fps = 24;
        else if (fps > 120)
            fps = 120;
        frameIntervalMs = 1000 / fps;
    }

    private static void sleepNanos(long duration) {
        // The duration is split into milliseconds and a nanosecond remainder for
        // Thread.sleep(long, int), whose nanosecond part must lie in 0..999999.
        long ms = duration / 1000000L;
        long ns = duration % 1000000L;
        try {
            // The sleep is never shorter than 5 ms, even when the frame overran and the duration
            // is negative; a negative nanosecond remainder is clamped to 0.
            Thread.sleep(Math.max(5, ms), (int) Math.max(0, ns));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static long nowNanos() {
        return System.nanoTime();
    }

    private long fpsStartMillis;

    private void countFrame() {
        // The measuring window starts at the first frame after each reset.
        if (frameCount == 0) {
            fpsStartMillis = System.currentTimeMillis();
        }
        frameCount++;
        if (frameCount >= 100L) {
            long now = System.currentTimeMillis();
            long elapse = now - fpsStartMillis;
            fpsStartMillis = now;
            // Frames per second over the last 100 frames: 100 frames in 1650 ms gives about 60.6,
            // shown as 60.
            float fps = ((float) frameCount / (float) elapse) * 1000.0F;
            frameCount = 0;
            getTextLabel().setText(String.valueOf((int) fps));
        }
    }

}
