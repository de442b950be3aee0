/*
 * Holds one FAQ entry parsed by Gson, plus two display flags for showing the answer and a divider.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class FAQ {

    @SerializedName("id")
    private int id;

    /**
     * Links the entry to its FAQ section by id.
     */
    @SerializedName("faq_section_id")
    private int faqSectionId;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    /**
     * Transient, so Gson neither reads nor writes this flag or the next one. Gson builds the
     * object through its no-argument constructor, so a parsed entry starts with the answer hidden
     * and the divider shown.
     */
    private transient boolean isShowAnswer;

    private transient boolean isShowDivider = true;

    public String getAnswer() {
        return answer;
    }

    public int getFaqSectionId() {
        return faqSectionId;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFaqSectionId(int faqSectionId) {
        this.faqSectionId = faqSectionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }
}
