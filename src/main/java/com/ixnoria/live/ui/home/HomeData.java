/*
 * Serializable holder for storage settings: buckets, domains, the access key pair, upload type,
 * region and endpoint. Every field starts as an empty string, so a getter returns "" when the
 * value was never filled.
 */
package com.ixnoria.live.ui.home;

import java.io.Serializable;

public class HomeData implements Serializable {

    private String bucket = "";
    private String videoBucket = "";
    private String AWS_ACCESS_KEY_ID = "";
    private String AWS_SECRET_ACCESS_KEY = "";
    private String domain = "";
    private String videoDomain = "";
    private String uploadType = "";

    private String region = "";

    private String endPoint = "";

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAwsAccessKeyId() {
        return AWS_ACCESS_KEY_ID;
    }

    public String getAwsSecretAccessKey() {
        return AWS_SECRET_ACCESS_KEY;
    }

    public String getDomain() {
        return domain;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    @Override
    public String toString() {
        // Prints every field, including region, under the label FileInfoBean.
        return "FileInfoBean{" +
                "bucket='" + bucket + '\'' +
                ", videoBucket='" + videoBucket + '\'' +
                ", AWS_ACCESS_KEY_ID='" + AWS_ACCESS_KEY_ID + '\'' +
                ", AWS_SECRET_ACCESS_KEY='" + AWS_SECRET_ACCESS_KEY + '\'' +
                ", domain='" + domain + '\'' +
                ", videoDomain='" + videoDomain + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", region='" + region + '\'' +
                ", endPoint='" + endPoint + '\'' +
                '}';
    }
}
