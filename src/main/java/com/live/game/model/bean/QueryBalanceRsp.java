/*
 * Serializable holder for a single balance value from a balance query, with a one-line toString
 * for logs.
 */
package com.live.game.model.bean;

import java.io.Serializable;

public final class QueryBalanceRsp implements Serializable {
    public long balance;

    @Override
    public String toString() {
        return "QueryBalanceRsp{" +
                "balance=" + balance +
                '}';
    }
}
