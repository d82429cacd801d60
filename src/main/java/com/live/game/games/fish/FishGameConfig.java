/*
 * Holds the active fish game id and the asset paths built from it as static fields, so any class
 * reading a path gets the one for whichever id was last set.
 */
package com.live.game.games.fish;

import com.live.game.games.MCGameId;

public class FishGameConfig {

    public static MCGameId gameId = MCGameId.Fish1002;

    public static String bgImagePath = "1002/images/ppy_bg.webp";

    public static String uiImagePath = "1002/images/ppy_uik_1.webp";

    public static String uiAtlasPath = "1002/atlas/ui.json";

    public static String fishAtlasPath = "1002/atlas/fish.json";

    /**
     * Rebuilds all four paths from the id's code; for example, a code X gives X/atlas/ui.json.
     * Call it before any path is read, because the starting values are fixed.
     */
    public static void setGameId(MCGameId gameId) {
        FishGameConfig.gameId = gameId;
        bgImagePath = FishGameConfig.gameId.code + "/images/ppy_bg.webp";
        uiImagePath = FishGameConfig.gameId.code + "/images/ppy_uik_1.webp";
        uiAtlasPath = FishGameConfig.gameId.code + "/atlas/ui.json";
        fishAtlasPath = FishGameConfig.gameId.code + "/atlas/fish.json";
    }
}
