/*
 * Holds app configuration as plain data: a switch flag, a list of tags and version information.
 * Every nested type is Serializable, so the whole tree can travel through Java serialization.
 * Nothing in these classes assigns the private fields, so they hold only what deserialization put
 * there, and the getters are read-only.
 */
package com.ixnoria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {

    private boolean checkSwitch;

    private List<TagInfo> tagList;

    /**
     * 版本信息
     */
    private AppVersionInfo appVersion;


    public AppVersionInfo getAppVersion() {
        return this.appVersion;
    }

    public List<TagInfo> getTagList() {
        return tagList;
    }


    public static class TagInfo implements Serializable {
        private int id;

        private String tagName;

        private int tagType;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }

    }


    /**
     * versionCode and the two check codes are strings, so comparing them numerically needs parsing
     * outside this class.
     */
    public static class AppVersionInfo implements Serializable {
        private int id;
        private int platform;
        private String packageName;
        private String versionCode;
        private String content;
        private String url;
        private long ctime;
        private int force;
        private String checkVersionCode;
        private String lowCheckVersionCode;


        public String getVersionCode() {
            return this.versionCode;
        }

        public String getUrl() {
            return this.url;
        }

        public int getForce() {
            return this.force;
        }

        public String getContent() {
            return this.content;
        }
    }
}
