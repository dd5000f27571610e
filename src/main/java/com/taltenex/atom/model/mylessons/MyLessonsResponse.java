package com.taltenex.atom.model.mylessons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's bookings (GET classes, GET fitness-classes/history). spaces and type come with
 * the member's own list and are passed on as they are ("" when absent).
 */
public class MyLessonsResponse {
    @SerializedName("fitness_classes")
    private List<Class> mFitnessClasses;
    private String spaces = "";
    private String type = "";

    public List<Class> getmFitnessClasses() {
        return mFitnessClasses;
    }

    public String getSpaces() {
        return spaces;
    }

    public String getType() {
        return type;
    }
}
