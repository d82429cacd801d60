/*
 * Reply to an eel explosion request, holding only an error code and the silver balance.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class ExplosionEelRsp implements Serializable {
    public int error;
    public long silverBalance;

    @Override
    public String toString() {
        // Prints both fields.
        return "ExplosionEelRsp{" +
                "error=" + error +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
