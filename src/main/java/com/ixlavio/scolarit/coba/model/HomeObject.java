package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.utils.Constants;

/**
 * Button of the home screen: the feature it opens, the row it sits on (0 top, 1 bottom), its sort
 * order, and its title and icon resources.
 */
public class HomeObject {

    private Constants.FEATURE feature;
    private int lineNumber;
    private int order;
    private int title;
    private int icon;

    public HomeObject(Constants.FEATURE feature, int lineNumber, int order, int titleRes, int iconRes) {
        this.feature = feature;
        this.lineNumber = lineNumber;
        this.order = order;
        this.title = titleRes;
        this.icon = iconRes;
    }

    public Constants.FEATURE getFeature() {
        return feature;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getOrder() {
        return order;
    }

    /**
     * String resource id.
     */
    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Drawable resource id.
     */
    public int getIcon() {
        return icon;
    }
}
