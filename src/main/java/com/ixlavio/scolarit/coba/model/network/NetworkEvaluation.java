/*
 * Holds one evaluation result as Gson parses it: the points scored, the maximum, and the
 * categories that break the result down, each category carrying its own list of works.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Evaluation of a student for one session, step and skill.
 */
public class NetworkEvaluation extends BaseNetworkModel {

    /**
     * Parsed as a double, so a missing key gives 0.0. When maxPoints is also 0.0, the division
     * points / maxPoints yields NaN rather than throwing.
     */
    @SerializedName("Points")
    private double points;

    @SerializedName("PointsMax")
    private double maxPoints;

    @SerializedName("Categories")
    private List<NetworkEvaluationCategory> categoryList;

    public double getPoints() {
        return points;
    }

    public double getMaxPoints() {
        return maxPoints;
    }

    public List<NetworkEvaluationCategory> getCategoryList() {
        return categoryList;
    }

    @Override
    public String toString() {
        return "NetworkEvaluation{" +
                "points=" + points +
                ", maxPoints=" + maxPoints +
                ", categoryList=" + categoryList +
                '}';
    }
}
