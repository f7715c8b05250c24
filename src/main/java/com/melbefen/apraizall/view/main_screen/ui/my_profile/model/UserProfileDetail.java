/*
 * Holds one user's profile values: a timestamp, name, email, alternate email and phone number.
 * They are set all at once through the full constructor, or left null by the empty one.
 */
package com.melbefen.apraizall.view.main_screen.ui.my_profile.model;

/**
 * The profile stored at userProfileDb/<uid>. The no-argument constructor is for
 * DataSnapshot.getValue.
 */
public class UserProfileDetail {
    /**
     * timeStamp and emailId have no getter in this class, so of the five fields only name,
     * alternateEmailId and phoneNumber can be read back through it.
     */
    private String timeStamp;
    private String name;
    private String emailId;
    private String alternateEmailId;
    private String phoneNumber;

    public UserProfileDetail() {
        // Do nothing
    }

    public UserProfileDetail(String timeStamp, String name, String emailId, String alternateEmailId, String phoneNumber) {
        this.timeStamp = timeStamp;
        this.name = name;
        this.emailId = emailId;
        this.alternateEmailId = alternateEmailId;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getAlternateEmailId() {
        return alternateEmailId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
