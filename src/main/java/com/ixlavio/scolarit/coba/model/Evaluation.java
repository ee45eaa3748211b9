package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkEvaluation;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationCategory;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored evaluation of a student for one session, step and skill. The primary key joins
 * those four keys, so loading the same evaluation again replaces the stored one.
 */
public class Evaluation extends RealmObject {

    @PrimaryKey
    private String key;
    private String sessionKey;
    private String studentKey;
    private String step;
    private String skillKey;
    private double points;
    private double maxPoints;
    /**
     * Never null once built from the network: an absent network list gives an empty list.
     */
    private RealmList<EvaluationCategory> categoryList;

    public Evaluation() {
    }

    public Evaluation(NetworkEvaluation evaluation, String sessionKey, String studentKey, String step, String skillKey) {
        this.key = sessionKey + "-" + studentKey + "-" + step + "-" + skillKey;
        this.sessionKey = sessionKey;
        this.studentKey = studentKey;
        this.step = step;
        this.skillKey = skillKey;
        this.points = evaluation.getPoints();
        this.maxPoints = evaluation.getMaxPoints();
        this.categoryList = new RealmList<>();
        if (evaluation.getCategoryList() != null) {
            for (NetworkEvaluationCategory category : evaluation.getCategoryList()) {
                this.categoryList.add(new EvaluationCategory(category));
            }
        }
    }

    public double getPoints() {
        return points;
    }

    public double getMaxPoints() {
        return maxPoints;
    }

    public RealmList<EvaluationCategory> getCategoryList() {
        return categoryList;
    }

    @Override
    public String toString() {
        return "Evaluation{" +
                "key='" + key + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", studentKey='" + studentKey + '\'' +
                ", step='" + step + '\'' +
                ", skillKey='" + skillKey + '\'' +
                ", points=" + points +
                ", maxPoints=" + maxPoints +
                ", categoryList=" + categoryList +
                '}';
    }
}
