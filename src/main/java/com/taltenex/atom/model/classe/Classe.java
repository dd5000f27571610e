/*
 * Holds one class of a day's list as Gson parses it, with the coach, studio, category and booked
 * and waiting members as nested objects. SerializedName maps the snake_case keys onto the fields.
 * The shown code gives only getters, no setters, and CREATOR lets Android rebuild the object from
 * a parcel.
 */
package com.taltenex.atom.model.classe;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.JsonParcelable;

import java.util.List;

/**
 * A class of the day's list (GET classes/list). Dates come as "dd-MM-yyyy HH:mm". It travels in a
 * parcel as its own JSON.
 */
public class Classe extends JsonParcelable {
    private int id;
    private String title;
    private String description;
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;
    private int capacity;
    /**
     * Gson leaves this int at 0 when the key is missing, so 0 can mean an absent value as well as
     * no places left.
     */
    @SerializedName("available_capacity")
    private int availableCapacity;
    @SerializedName("branch_id")
    private int branchId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("class_type")
    private String classType;
    /**
     * Coach, branch and category are null when their key is missing or null, so callers check them
     * before calling getName or isRequireRef.
     */
    private Coach coach;
    private Branch branch;
    @SerializedName("fitness_classes_category")
    private Category fitnessClassesCategory;
    /**
     * Both lists are null, not empty, when their key is missing.
     */
    private List<Assistant> assistants;
    @SerializedName("waiting_list")
    private List<Assistant> waitingList;

    /**
     * Android finds a Parcelable's rebuilder through this public static field named CREATOR.
     */
    public static final Creator<Classe> CREATOR = creator(Classe.class);

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getAvailableCapacity() {
        return availableCapacity;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getClassType() {
        return classType;
    }

    public Coach getCoach() {
        return coach;
    }

    public Branch getBranch() {
        return branch;
    }

    public Category getFitnessClassesCategory() {
        return fitnessClassesCategory;
    }

    public List<Assistant> getAssistants() {
        return assistants;
    }

    public List<Assistant> getWaitingList() {
        return waitingList;
    }

    public static class Coach {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Branch {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The kind of class: whether a place (ref) must be picked and the studio map that shows them.
     */
    public static class Category {
        private int id;
        /**
         * False when the key is missing, because Gson leaves the primitive at its default.
         */
        @SerializedName("require_ref")
        private boolean requireRef;
        @SerializedName("image_url")
        private String imageUrl;

        public int getId() {
            return id;
        }

        public boolean isRequireRef() {
            return requireRef;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
