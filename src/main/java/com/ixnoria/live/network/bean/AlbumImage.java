/*
 * One album picture record: only the image address and the status can be read, while the id, owner
 * id, type and position are stored without getters.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class AlbumImage implements Serializable {
    private int id;
    private String imgUrl;
    private int status;
    private long userId;
    private String type;
    private int position;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStatus() {
        return status;
    }
}
