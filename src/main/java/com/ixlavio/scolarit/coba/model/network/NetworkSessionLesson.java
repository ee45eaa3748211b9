package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Lesson of a session, tied to a step number and a skill key.
 */
public class NetworkSessionLesson {

    @SerializedName("Description")
    private String description;

    @SerializedName("Etape")
    private int step;

    @SerializedName("CleCompetence")
    private String skill;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    @Override
    public String toString() {
        return "NetworkSessionLesson{" +
                "description='" + description + '\'' +
                ", step=" + step +
                ", skill='" + skill + '\'' +
                '}';
    }
}
