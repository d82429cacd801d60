/*
 * Holds up to five PlayerSeat rows on a backdrop and fills them from a player list in order.
 * create stacks the seats vertically and keeps them hidden. updateSeats hides them all, then shows
 * one seat per player, copying uid, avatar and name. findByUid locates a seat by player id, and
 * setListener gives one click listener to every seat.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.model.bean.PlayerInfo;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 前五大玩家的筹码面板.
 */
public class TopFiveBoard extends Node {

    /**
     * Seats in slot order; a seat whose create returned null is left out, so this list can hold
     * fewer than five.
     */
    private List<PlayerSeat> seats = new ArrayList<>();

    private TopFiveBoard() {
    }

    /**
     * A null or empty list leaves the seats as they are. Players beyond the seat count are
     * ignored, and seats past the list length stay hidden but keep their old uid.
     */
    public void updateSeats(List<PlayerInfo> users) {
        if (users == null || users.isEmpty()) {
            return;
        }

        for (int i = 0; i < seats.size(); i++) {
            PlayerSeat seat = seats.get(i);
            seat.setVisible(false);
        }

        for (int i = 0; i < users.size(); i++) {
            if (i >= seats.size()) {
                break;
            }
            PlayerInfo user = users.get(i);

            PlayerSeat seat = seats.get(i);
            seat.setVisible(true);
            seat.setUid(user.uid);
            seat.setAvatar(user.avatar);
            seat.setUserName(user.userName);
        }
    }

    public void hideSeats() {
        if (seats == null || seats.isEmpty()) {
            return;
        }
        for (PlayerSeat seat : seats) {
            seat.setVisible(false);
        }
    }

    /**
     * Seats with uid 0 never match, so a lookup for 0 returns null. The first seat with a matching
     * uid is returned, whether or not it is visible.
     */
    public PlayerSeat findByUid(long uid) {
        if (seats == null) return null;
        for (PlayerSeat seat : seats) {
            if (seat.getUid() != 0 && seat.getUid() == uid) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Only seats that exist at call time get the listener.
     */
    public void setListener(PlayerSeat.PlayerSeatListener listener) {
        if (seats == null || seats.isEmpty()) {
            return;
        }

        for (PlayerSeat seat : seats) {
            seat.setListener(listener);
        }
    }

    public static TopFiveBoard create() {
        Atlas altas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (altas == null) {
            return null;
        }

        final TextureFrame background = altas.getFrame("images/toubao_UI_TOP.png");
        if (background == null) {
            return null;
        }
        final TextureFrame top5Frame = altas.getFrame("images/toubao_UI_TOP5.png");
        if (top5Frame == null) {
            return null;
        }

        SpriteNode backSprite = SpriteNode.createFromFrame(background);
        backSprite.setOffset(95, 529);

        SpriteNode top5Sprite = SpriteNode.createFromFrame(top5Frame);
        top5Sprite.setPositionY(-242);

        TopFiveBoard m = new TopFiveBoard();

        m.addChild(backSprite);
        m.addChild(top5Sprite);

        for (int i = 0; i < 5; i++) {
            PlayerSeat seat = PlayerSeat.create();
            if (seat != null) {
                // Rows are 95 apart: i = 0..4 gives y -168, -73, 22, 117 and 212.
                seat.setPositionY((i - 2) * 95 + 22);
                seat.setVisible(false);
                seat.setSeatIndex(i);
                m.addChild(seat);
                m.seats.add(seat);
            }
        }

        m.setPosition(47.5f, 264.5f);
        return m;
    }
}
