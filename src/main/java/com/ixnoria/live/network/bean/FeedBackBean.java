/*
 * Holds a list of per-country entries, each with a country, an int skipweb and a url; the outer
 * bean exposes only that list and a text dump.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackBean implements Serializable {

    /**
     * Stays null when the reply has no such key, so callers must check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "FeedBackBean{" +
                "result=" + result +
                '}';
    }

    /**
     * Also Serializable because Java serialization of the outer bean writes every element of the
     * list.
     */
    public static class ResultBean implements Serializable {
        private String country;
        private int skipweb;
        private String url;

        public String getCountry() {
            return country;
        }

        public int getSkipweb() {
            return skipweb;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "country='" + country + '\'' +
                    ", skipweb=" + skipweb +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
