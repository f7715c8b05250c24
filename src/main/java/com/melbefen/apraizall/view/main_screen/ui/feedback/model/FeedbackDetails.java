/*
 * Plain holder for one feedback entry: the full constructor sets all four strings together, and
 * with no setters they are only read afterwards.
 */
package com.melbefen.apraizall.view.main_screen.ui.feedback.model;

public class FeedbackDetails {
    private String timeStamp;
    private String feedback;
    private String emailId;
    private String smileyStatus;

    /**
     * Leaves every field null, so all four getters return null for an instance built this way.
     */
    public FeedbackDetails()
    {
        // Do nothing
    }
    public FeedbackDetails(String timeStamp,String feedback,String emailId, String smileyStatus)
    {
     this.timeStamp=timeStamp;
     this.feedback=feedback;
     this.emailId=emailId;
     this.smileyStatus=smileyStatus;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getSmileyStatus() {
        return smileyStatus;
    }
}
