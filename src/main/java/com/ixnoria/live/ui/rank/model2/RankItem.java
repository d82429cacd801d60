/*
 * Holds one ranked entry, made of its position, user id, the conversation object for that user and
 * its score, each set once in the constructor and only read back through getters.
 */
package com.ixnoria.live.ui.rank.model2;

import com.cloud.im.model.IMConversation;

public class RankItem {
    private int rank;
    private long userId;
    private IMConversation user;
    private int score;

    public RankItem(int rank, long userId, IMConversation user, int score) {
        this.rank = rank;
        this.userId = userId;
        this.user = user;
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public long getUserId() {
        return userId;
    }

    public IMConversation getUser() {
        return user;
    }

    public int getScore() {
        return score;
    }
}
