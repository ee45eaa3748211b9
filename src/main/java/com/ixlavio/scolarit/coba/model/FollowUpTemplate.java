/*
 * Turns a follow-up template received from the network into a Realm object. The constructor copies
 * the scalar values and converts each nested network grouping, comment and consequence through the
 * constructor of its own Realm type. The template carries a points range from minPoints to
 * maxPoints and a flag telling whether consequences are displayed. The getters give back the
 * stored lists directly.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplate;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateComment;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateConsequence;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateGrouping;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored follow-up template of a school. key is the primary key, and the screens look the
 * template up by school number.
 */
public class FollowUpTemplate extends RealmObject {

    /**
     * As the primary key, no two stored templates can share this key.
     */
    @PrimaryKey
    private String key;
    /**
     * School number the screens use to find the template.
     */
    private int school;
    /**
     * The three lists are never null once built from the network: an absent network list gives an
     * empty one.
     */
    private RealmList<FollowUpTemplateGrouping> groupingList;
    private RealmList<FollowUpTemplateComment> commentList;
    private RealmList<FollowUpTemplateConsequence> consequenceList;
    private boolean consequenceDisplayed;
    /**
     * Bounds of the points scale, copied unchanged from the network; this class does not check
     * that minPoints is at most maxPoints.
     */
    private int minPoints;
    private int maxPoints;

    public FollowUpTemplate() {
    }

    /**
     * Each list keeps the network order, so the i-th network entry becomes the i-th stored entry.
     */
    public FollowUpTemplate(NetworkFollowUpTemplate template) {
        this.key = template.getKey();
        this.school = template.getSchool();
        this.consequenceDisplayed = template.isConsequenceDisplayed();
        this.minPoints = template.getMinPoints();
        this.maxPoints = template.getMaxPoints();
        this.groupingList = new RealmList<>();
        if (template.getGroupingList() != null) {
            for (NetworkFollowUpTemplateGrouping grouping : template.getGroupingList()) {
                // FollowUpTemplateGrouping copies its strings unchanged, so a null grouping code
                // stays null here.
                this.groupingList.add(new FollowUpTemplateGrouping(grouping));
            }
        }
        this.commentList = new RealmList<>();
        if (template.getCommentList() != null) {
            for (NetworkFollowUpTemplateComment comment : template.getCommentList()) {
                // FollowUpTemplateComment turns a null grouping into an empty string, so each
                // comment's grouping can be compared with equals.
                this.commentList.add(new FollowUpTemplateComment(comment));
            }
        }
        this.consequenceList = new RealmList<>();
        if (template.getConsequenceList() != null) {
            for (NetworkFollowUpTemplateConsequence consequence : template.getConsequenceList()) {
                // FollowUpTemplateConsequence turns a null consequence or description into an
                // empty string.
                this.consequenceList.add(new FollowUpTemplateConsequence(consequence));
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy, as do the other two list getters.
     */
    public RealmList<FollowUpTemplateGrouping> getGroupingList() {
        return groupingList;
    }

    public RealmList<FollowUpTemplateComment> getCommentList() {
        return commentList;
    }

    public RealmList<FollowUpTemplateConsequence> getConsequenceList() {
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
        // The lists are printed through their own toString, so the output grows with every
        // grouping, comment and consequence.
        return "FollowUpTemplate{" +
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
