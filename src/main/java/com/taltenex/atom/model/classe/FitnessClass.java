package com.taltenex.atom.model.classe;

import com.google.gson.annotations.SerializedName;

/**
 * A booked class as the member's classes and their details give it. Dates come as
 * "dd-MM-yyyy HH:mm"; an on-demand class carries its video in content.
 */
public class FitnessClass {
    private String title;
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;
    @SerializedName("private_description")
    private String privateDescription;
    @SerializedName("class_type")
    private String classType;
    private Content content;

    public String getTitle() {
        return title;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getPrivateDescription() {
        return privateDescription;
    }

    public String getClassType() {
        return classType;
    }

    public Content getContent() {
        return content;
    }

    /**
     * The video: uri is its Vimeo path ("/videos/N"), password what it asks for.
     */
    public static class Content {
        private String uri;
        private Object password;

        public String getUri() {
            return uri;
        }

        public Object getPassword() {
            return password;
        }
    }
}
