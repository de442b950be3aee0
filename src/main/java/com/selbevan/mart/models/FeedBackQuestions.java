/*
 * Holds one feedback option parsed by Gson, with a name, an input description, their counterparts
 * from the _ur keys, and a selection flag.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class FeedBackQuestions {

    /**
     * Read as a String, so numeric ids arrive as text and must be parsed before any arithmetic.
     */
    @SerializedName("id")
    private String id;



    @SerializedName("name")
    private String name;

    /**
     * urduName and inputDescriptionUrdu sit beside the base fields. There is no fallback when one
     * of them is null.
     */
    @SerializedName("name_ur")
    private String urduName;



    @SerializedName("input_desc")
    private String inputDescription;

    @SerializedName("input_desc_ur")
    private String inputDescriptionUrdu;


    /**
     * Not annotated or transient, so Gson maps it to an isSelected key when present. It starts
     * false, and setSelected changes it.
     */
    private boolean isSelected=false;

    public String getId() {


        return id;
    }

    public String getInputDescription() {
        return inputDescription;
    }

    public String getInputDescriptionUrdu() {
        return inputDescriptionUrdu;
    }

    public String getName() {
        return name;
    }

    public String getUrduName() {
        return urduName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setInputDescription(String inputDescription) {
        this.inputDescription = inputDescription;
    }

    public void setInputDescriptionUrdu(String inputDescriptionUrdu) {
        this.inputDescriptionUrdu = inputDescriptionUrdu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUrduName(String urduName) {
        this.urduName = urduName;
    }
}
