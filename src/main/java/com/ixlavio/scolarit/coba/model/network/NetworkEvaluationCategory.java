package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category of an evaluation. workList must be present (an empty array at least), because
 * EvaluationCategory iterates it without a null check.
 */
public class NetworkEvaluationCategory {

    @SerializedName("Description")
    private String description;

    @SerializedName("Travaux")
    private List<NetworkEvaluationWork> workList;

    public String getDescription() {
        return description;
    }

    public List<NetworkEvaluationWork> getWorkList() {
        return workList;
    }

    @Override
    public String toString() {
        return "NetworkEvaluationCategory{" +
                "description='" + description + '\'' +
                ", workList=" + workList +
                '}';
    }
}
