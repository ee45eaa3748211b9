/*
 * Holds a school's follow-up template as Gson parses it, with further fields inherited from
 * BaseNetworkModel. It bundles three pick lists, each of its own element type, plus a flag for
 * showing consequences and a points range. The class never checks the range or links the lists; it
 * only returns what arrived.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Follow-up template of a school: the groupings, comments and consequences a teacher can pick,
 * and the allowed points range.
 */
public class NetworkFollowUpTemplate extends BaseNetworkModel {

    @SerializedName("Cle")
    private String key;

    /**
     * The school arrives as an int from the Ecole key, and an absent key means 0.
     */
    @SerializedName("Ecole")
    private int school;

    @SerializedName("Regroupements")
    private List<NetworkFollowUpTemplateGrouping> groupingList;

    @SerializedName("Commentaires")
    private List<NetworkFollowUpTemplateComment> commentList;

    @SerializedName("Consequences")
    private List<NetworkFollowUpTemplateConsequence> consequenceList;

    /**
     * Read from AfficherConsequence, so a missing key reads as false.
     */
    @SerializedName("AfficherConsequence")
    private boolean consequenceDisplayed;

    /**
     * minPoints and maxPoints are stored as sent, and nothing here enforces minPoints <=
     * maxPoints. If both keys are absent, both are 0 and the range is exactly 0 to 0.
     */
    @SerializedName("PointsMin")
    private int minPoints;

    @SerializedName("PointsMax")
    private int maxPoints;

    public String getKey() {
        return key;
    }

    public int getSchool() {
        return school;
    }

    public List<NetworkFollowUpTemplateGrouping> getGroupingList() {
        return groupingList;
    }

    public List<NetworkFollowUpTemplateComment> getCommentList() {
        return commentList;
    }

    public List<NetworkFollowUpTemplateConsequence> getConsequenceList() {
        return consequenceList;
    }

    public boolean isConsequenceDisplayed() {
        return consequenceDisplayed;
    }

    public int getMinPoints() {
        return minPoints;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    @Override
    public String toString() {
        return "NetworkFollowUpTemplate{" +
                "key='" + key + '\'' +
                ", school=" + school +
                ", groupingList=" + groupingList +
                ", commentList=" + commentList +
                ", consequenceList=" + consequenceList +
                ", consequenceDisplayed=" + consequenceDisplayed +
                ", minPoints=" + minPoints +
                ", maxPoints=" + maxPoints +
                '}';
    }
}
