/*
 * Carries a list of price strings and a single int chat price.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class ChatPriceInfo implements Serializable {
	private List<String> prices;
	private int chatPrice;
    
    public List<String> getPrices() {
        return prices;
    }
    
    public int getChatPrice() {
        return chatPrice;
    }
    
    @Override
    public String toString() {
        // Labels itself LivePriceResponse and wraps chatPrice in quotes even though it is an int.
        return "LivePriceResponse{" +
                "prices=" + prices +
                ", chatPrice='" + chatPrice + '\'' +
                '}';
    }
}
