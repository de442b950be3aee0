/*
 * Carries a question's id, text and checkItems string; the fields are public, so callers can read
 * or set them directly as well as through the accessors.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

public class Question implements Serializable
{

    public int id;
    public String question;
    public String checkItems;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getCheckItems() {
        return checkItems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setCheckItems(String checkItems) {
        this.checkItems = checkItems;
    }
}
