package com.taltenex.atom.model.classe;

import com.google.gson.annotations.SerializedName;

/**
 * A member booked into (or waiting for) a class; id is the member's id.
 */
public class Assistant {
    private int id;
    private String name;
    @SerializedName("avatar_file_name")
    private String avatarFileName;
    @SerializedName("member_fitness_class")
    private MemberFitnessClass memberFitnessClass;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public MemberFitnessClass getMemberFitnessClass() {
        return memberFitnessClass;
    }

    /**
     * The booking itself: ref is the place taken, null without one.
     */
    public static class MemberFitnessClass {
        private String ref;

        public String getRef() {
            return ref;
        }
    }
}
