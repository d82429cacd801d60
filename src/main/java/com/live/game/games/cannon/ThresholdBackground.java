/*
 * Draws the background image through a custom shader whose threshold uniform can be animated.
 * create reads vertex and fragment shader text from the game's asset folder, builds the program,
 * and binds a listener that passes the current threshold and a fixed offset of 0.1 when the
 * program changes.
 */
package com.live.game.games.cannon;

import android.opengl.GLES20;

import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.core.ShaderProgram;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

public class ThresholdBackground extends SpriteNode {
    private float threshold = 1.1f;

    public void setThreshold(float value) {
        // Maps 0..1 onto 1.1..-0.1: 0 gives 1.1, the starting value, 0.5 gives 0.5, and 1 gives
        // -0.1.
        threshold = Easing.Linear.ease(value, 1.1f, -1.2f, 1);
    }

    private ThresholdBackground() {
    }

    public static ThresholdBackground create() {
        String VS = com.live.joystick.tween.AssetLoader.readText(GameManager.getInstance().getContext(), FishGameConfig.gameId.code + "/shader/bg.vert");
        String FS = com.live.joystick.tween.AssetLoader.readText(GameManager.getInstance().getContext(), FishGameConfig.gameId.code + "/shader/bg.frag");
        ShaderProgram program
                = ShaderProgram.builder()
                .setVertexSource(VS)
                .setFragmentSource(FS)
                .build();
        if (program == null) {
            return null;
        }
        TextureFrame frame = AssetLoader.loadTexture(FishGameConfig.bgImagePath);
        if (frame == null) {
            // The program is disposed if the texture fails, so nothing is left behind when null is
            // returned.
            program.dispose();
            return null;
        }
        ThresholdBackground background = new ThresholdBackground();
        background.addFrame(frame);
        background.setEffect(program);

        int uThresholdLocation = program.getUniformLocation("uThreshold");
        int uOffsetLocation = program.getUniformLocation("uOffset");

        program.setListener(new ShaderProgram.ProgramListener() {
            @Override
            public void onProgramChanged(ShaderProgram program) {
                GLES20.glUniform1f(uThresholdLocation, background.threshold);
                GLES20.glUniform1f(uOffsetLocation, 0.1f);
            }
        });
        // IntroAnimator places this node at 375, 306, half of these values.
        background.setOffset(750.0f, 612.0f);
        return background;
    }
}
