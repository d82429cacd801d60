/*
 * Holds a private picture message, made of file identity, URLs, local path, dimensions, price and
 * unlock state, and converts it to and from a chat message's extension JSON. The database
 * constructor and toJson share one set of keys, including "callType" for the picture type and
 * "height" for the heigh field. The hasLoaded flag takes no part in the JSON, so after a reload
 * from the database it is always false.
 */
package com.cloud.im.model.newmsg;

import java.io.Serializable;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

public class MsgPrivacyPicEntity extends ExtensionData implements Serializable {

    /**
     * Persisted under the "callType" key, not a picture-specific key.
     */
    public MsgPictureEntity.PicType picType;  //类型
    public String fileId;
    public String fileMd5;
    public String orgUrl;  //原图url
    public String thumbUrl; //缩略图url；
    /**
     * Saved into the JSON together with the remote URLs, so a stored message keeps its
     * device-local path.
     */
    public String localPath; //本地图片路径；
    public int size; //图片上传的大小
    public int width; //图片上传长度
    /**
     * Read from and written to the JSON key "height"; only the field name differs.
     */
    public int heigh; //图片上传高度
    public int diamond; //钻石数
    public int expire; //有效期
    public int status; //状态
    /**
     * Kept as a long under the "unlockedTimestamp" key, so it is not cut down to int like the
     * other numbers.
     */
    public long unlockedTimestamp; //已解锁的时间戳


    /**
     * 非网络内容
     */
    public boolean hasLoaded;

    /**
     * 空构造函数
     */
    public MsgPrivacyPicEntity() {
    }

    /**
     * 从数据库中加载
     *
     * @param entity 数据库实体
     */
    public MsgPrivacyPicEntity(ChatMessageEntity entity) {
        super(entity);

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());

            // The int under "callType" is mapped back to the enum through PicType.valueOf(int),
            // the inverse of the value() call in toJson.
            picType = MsgPictureEntity.PicType.valueOf(reader.getInt("callType"));
            fileId =  reader.getString("file_id");
            fileMd5 =   reader.getString("file_md5");
            orgUrl = reader.getString("org_url");
            thumbUrl = reader.getString("thumb_url");
            // The key order here differs from toJson, but lookup is by key, so the order has no
            // effect.
            localPath = reader.getString("local_path");
            size = reader.getInt("size");
            width = reader.getInt("width");
            heigh = reader.getInt("height");
            diamond = reader.getInt("diamond");
            expire = reader.getInt("expire");
            status = reader.getInt("status");
            unlockedTimestamp = reader.getLong("unlockedTimestamp");
        }
    }

    @Override
    public String toJson() {

        // Every key is written on each call, including nulls and zeros, so an empty instance still
        // yields the full key set.
        JsonBuilder json = new JsonBuilder();
        // picType is null after construction from an empty extension JSON or through the empty
        // constructor; it is then written as UNKNOWN's code, as MsgPictureEntity does.
        json.put("callType", null != picType ? picType.value() : MsgPictureEntity.PicType.UNKNOWN.value());
        json.put("file_id", fileId);
        json.put("file_md5", fileMd5);
        json.put("local_path", localPath);
        json.put("org_url", orgUrl);
        json.put("thumb_url", thumbUrl);
        json.put("size", size);
        json.put("width", width);
        json.put("height", heigh);
        json.put("diamond", diamond);
        json.put("expire", expire);
        json.put("status", status);
        json.put("unlockedTimestamp", unlockedTimestamp);

        return json.build().toString();
    }

    @Override
    public String toString() {
        return "MsgPrivacyPicEntity{" +
                "picType=" + picType +
                ", fileId='" + fileId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", heigh=" + heigh +
                ", diamond=" + diamond +
                ", expire=" + expire +
                ", status=" + status +
                ", unlockedTimestamp=" + unlockedTimestamp +
                ", hasLoaded=" + hasLoaded +
                '}';
    }
}
