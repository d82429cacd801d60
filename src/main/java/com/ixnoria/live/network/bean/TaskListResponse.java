/*
 * Carries an overall award together with a list of TaskItem entries. Each item has an id, type,
 * title, status, position and its own award, all bound by @SerializedName.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListResponse implements Serializable {
    @SerializedName("award")
    private int award;

    @SerializedName("tasks")
    private ArrayList<TaskItem> tasks;

    public int getAward() {
        return award;
    }

    public ArrayList<TaskItem> getTasks() {
        return tasks;
    }

    /**
     * A non-static inner class: each TaskItem keeps a hidden reference to an enclosing
     * TaskListResponse, needs one in order to be created with new, and Java serialization writes
     * that enclosing object along with the item.
     */
    public class TaskItem implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("type")
        private int type;

        @SerializedName("title")
        private String title;

        @SerializedName("status")
        private int status;

        @SerializedName("position")
        private int position;

        @SerializedName("award")
        private int award;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public int getAward() {
            return award;
        }
    }
}
