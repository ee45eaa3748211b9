/*
 * Holds one named group of evaluation works as a Realm-stored object. Realm builds it empty;
 * otherwise it is built from a NetworkEvaluationCategory, with each of that category's works
 * converted into an EvaluationWork inside a fresh RealmList.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationCategory;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationWork;

import io.realm.RealmList;
import io.realm.RealmObject;

public class EvaluationCategory extends RealmObject {

    private String description;
    private RealmList<EvaluationWork> evaluationWorkList;

    /**
     * Realm needs this public no-argument constructor to create instances when reading stored
     * data.
     */
    public EvaluationCategory() {
    }

    public EvaluationCategory(NetworkEvaluationCategory networkEvaluationCategory) {
        setDescription(networkEvaluationCategory.getDescription());
        // The list is created before the loop because getEvaluationWorkList would otherwise return
        // null. The network work list must not be null, since the loop iterates it directly.
        setEvaluationWorkList(new RealmList<EvaluationWork>());

        for (NetworkEvaluationWork networkEvaluationWork : networkEvaluationCategory.getWorkList()) {
            getEvaluationWorkList().add(new EvaluationWork(networkEvaluationWork));
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmList<EvaluationWork> getEvaluationWorkList() {
        return evaluationWorkList;
    }

    public void setEvaluationWorkList(RealmList<EvaluationWork> evaluationWorkList) {
        this.evaluationWorkList = evaluationWorkList;
    }

    @Override
    public String toString() {
        return "EvaluationCategory{" +
                "description='" + description + '\'' +
                ", evaluationWorkList=" + evaluationWorkList +
                '}';
    }
}
