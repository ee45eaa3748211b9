package com.ixlavio.scolarit.coba.model;

/**
 * One row of an evaluation list: either a category header or a work. The other of the two is
 * null.
 */
public class EvaluationWrapper {

    /**
     * Row kind. getAsInteger is the recycler view type: 0 for a category, 1 for a work.
     */
    public enum TYPE {
        CATEGORY(0),
        WORK(1);

        private final int mValue;

        TYPE(int value) {
            mValue = value;
        }

        public int getAsInteger() {
            return mValue;
        }
    }

    private TYPE mType;
    private EvaluationCategory mCategory;
    private EvaluationWork mWork;

    public EvaluationWrapper(TYPE type, EvaluationCategory category, EvaluationWork work) {
        mType = type;
        mCategory = category;
        mWork = work;
    }

    public TYPE getType() {
        return mType;
    }

    public EvaluationCategory getCategory() {
        return mCategory;
    }

    public EvaluationWork getWork() {
        return mWork;
    }
}
