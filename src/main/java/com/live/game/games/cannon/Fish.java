/*
 * Animated fish sprite that moves in a straight line at a fixed heading and reports to a listener
 * when it should leave the scene. create builds it from up to ten atlas frames and fixes its kind
 * and id. The manager then calls activate, setHeading and setPosition before each run. updateSelf
 * advances the node position by speed times dt, but skips movement while a stun countdown runs.
 * The stored position and target points are kept apart from the live node position, so the owner
 * can move the fish back to its start point.
 */
package com.live.game.games.cannon;

import android.graphics.PointF;
import android.opengl.Matrix;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.game.games.fish.logic.FishSpawner;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.HitPolygon;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fish extends Node {

    public interface FishLeaveListener {
        void onFishLeave(Fish node);
    }

    private FishLeaveListener listener;

    public void setListener(FishLeaveListener listener) {
        this.listener = listener;
    }

    private Fish() {
    }

    /**
     * Scratch 4x4 matrix reused by applyHitTransform so that each hit test allocates nothing new.
     */
    private float[] transform = new float[16];
    /**
     * Spawn point and route end are written by the owner; updateSelf moves only the node position,
     * so these keep the start values for the whole run.
     */
    private PointF position = new PointF();
    private PointF target = new PointF();
    /**
     * heading is in radians; stunTimer counts down the seconds during which updateSelf skips
     * movement.
     */
    private float heading, age, stunTimer;
    private SpriteNode sprite;
    private boolean frightened, alive;

    private boolean fromPopulation;

    /**
     * Read for speed each frame; the manager replaces it whenever a pooled fish is reused.
     */
    FishSpawner.SpawnRequest config;

    private int type, category;
    private long uuid;

    /**
     * Resets age, fright and liveness, but keeps stunTimer, heading and points, so callers must
     * set the route afterwards.
     */
    void activate(long uuid) {
        this.uuid = uuid;
        this.age = 0;
        frightened = false;
        alive = true;
    }

    public boolean isActive() {
        return alive;
    }

    public long getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    boolean isFromPopulation() {
        return fromPopulation;
    }

    public void setFrightened() {
        this.frightened = true;
    }

    /**
     * Example: 180 degrees gives π − π/2 = π/2, and 0 degrees gives −π/2, which wraps to 3π/2, so
     * cos/sin in updateSelf then move along −y.
     */
    void setHeading(float heading) {
        // 转为弧度并偏移 90 度，保持在 [0, 2π) 内
        this.heading = (float) Math.toRadians(heading);
        this.heading -= (Math.PI / 2);
        if (this.heading < 0) {
            this.heading += ((2 * Math.PI));
        }
        if (sprite != null) {
            // The sprite gets the degree argument unchanged, while the field holds the shifted
            // radians.
            sprite.setRotation(heading);
        }
    }

    public void resetAge() {
        this.age = 0;
    }

    public float getAge() {
        return age;
    }

    PointF getPosition() {
        return position;
    }

    PointF getTarget() {
        return target;
    }

    void setFromPopulation(boolean fromPopulation) {
        this.fromPopulation = fromPopulation;
    }

    public void startLeaving() {
        // Starts a short 0.12 s pause only if no pause is running, the fish is on screen and it is
        // not frightened.
        if (stunTimer == 0 && !isOutOfScreen() && !frightened) {
            stunTimer = 0.12f;
        }
    }

    public void markCaptured() {
        // A longer pause keeps a captured fish still for 1.12 s; alive=false drops it from hit
        // tests and isActiveInScene.
        stunTimer = 1.12f;
        alive = false;
    }


    @Override
    public void updateSelf(float dt) {
        // Hidden (pooled) fish neither age nor move.
        if (!isVisible()) {
            return;
        }
        age += dt;
        if (stunTimer > 0) {
            // Age still grows during a pause; the timer clamps at 0 so that startLeaving's ==0
            // check works.
            stunTimer -= dt;
            if (stunTimer < 0) {
                stunTimer = 0;
            }
            return;
        }

        // Frightened fish flee at 400 units per second whatever their configured speed.
        float spd = frightened ? 400 : config.speed;
        float totalDt = spd * dt;
        float vx = (float) (Math.cos(heading) * totalDt);
        float vy = (float) (Math.sin(heading) * totalDt);
        setPosition(getPositionX() + vx, getPositionY() + vy);

        // Leave checks start only after 10 seconds of age, so a fresh fish that begins off screen
        // is not reported at once.
        if (age < 10 || sprite == null || listener == null) {
            return;
        }

        if (fromPopulation) {
            // Population routes run leftward, so reaching target.x means the route is done.
            if (getPositionX() <= target.x) {
                listener.onFishLeave(this);
            }
        } else {
            if (isOutOfScreen()) {
                listener.onFishLeave(this);
            }
        }
    }

    public boolean isActiveInScene() {
        if (!alive) { // 死亡的鱼就不再进行处理了
            return false;
        }
        if (getCategory() == 1 ||
                getCategory() == 2) {
            return true;
        }
        return !isOutOfScreen();
    }

    public boolean isOutOfScreen() {
        // Example: offsets 100 and 60 give gap 50, so a fish at x=790 has left=740 and still
        // counts as on screen.
        float gap = Math.max(sprite.getOffsetX(), sprite.getOffsetY()) / 2f;
        if (fromPopulation) { // 鱼阵内的鱼只按高度计算
            gap = sprite.getOffsetY() / 2f;
        }
        float left = getPositionX() - gap;
        float right = getPositionX() + gap;
        float bottom = getPositionY() - gap;
        float top = getPositionY() + gap;
        return left >= 750f || right <= 0f || bottom >= 612f || top <= 0f;
    }

    public boolean isFullyOnScreen() {
        // With gap 0, only the center point is tested against the 750x612 area.
        float gap = 0;
        float left = getPositionX() - gap;
        float right = getPositionX() + gap;
        float bottom = getPositionY() - gap;
        float top = getPositionY() + gap;
        return left >= 0f && right <= 750f && bottom >= 0f && top <= 612f;
    }

    void applyHitTransform(HitPolygon out) {
        this.getWorldMatrix(transform, 0);
        // World matrix plus the sprite's own rotation places the sprite bounds in scene space for
        // the polygon test.
        Matrix.rotateM(transform, 0, sprite.getRotation(), 0, 0, 1);
        out.transformPoints(transform, sprite.getBounds(), 2, 0, 4);
    }

    public static Fish create(FishSpawner.SpawnRequest config) {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (atlas == null) {
            return null;
        }
        List<TextureFrame> list = new ArrayList<>();
        String fishType = Integer.toString(config.fishId);
        String idx = "abcdefghij";

        // kind selects the atlas name: kind 0 uses fishId (8 maps to "9"), kinds 1–4 use fixed
        // names, and any other kind gives null.
        switch (config.kind) {
            case 0:
                if (config.fishId == 8) {
                    fishType = "9";
                }
                break;
            case 1:
                fishType = "12";
                break;
            case 2:
                fishType = "electric";
                break;
            case 3:
                fishType = "boss";
                break;
            case 4:
                fishType = "8";
                break;
            default:
                return null;
        }

        // Tries suffixes a through j and skips missing frames, so a fish may have fewer than ten
        // frames.
        for (int i = 0; i < 10; i++) {
            TextureFrame f = atlas.getFrame(String.format(Locale.ENGLISH,
                    "fish_hd/ppy_yu%s_%s.png", fishType, idx.charAt(i)));
            if (null != f) {
                list.add(f);
            }
        }
        // No atlas, an unknown kind or zero frames all give null, which callers treat as a
        // creation failure.
        if (!list.isEmpty()) {
            SpriteNode d = SpriteNode.createFromFrames(list);
            d.setLoopType(1);
            d.setRepeatCount(-1);
            d.setFrameDuration(0.3f);
            Fish fd = new Fish();
            fd.category = config.kind;
            fd.type = config.fishId;
            fd.addChild(d);
            fd.sprite = d;
            return fd;
        }
        return null;
    }

    @Override
    public String toString() {
        return "FishNode{" +
                "category=" + category +
                ",type=" + type +
                ",uuid=" + uuid +
                '}';
    }
}
