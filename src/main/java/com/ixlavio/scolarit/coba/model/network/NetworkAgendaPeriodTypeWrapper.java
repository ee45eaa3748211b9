package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper the web service puts around the list of absence period types.
 */
public class NetworkAgendaPeriodTypeWrapper {

    @SerializedName("TypesPeriode")
    private List<NetworkAgendaPeriodType> periodTypeList;

    public List<NetworkAgendaPeriodType> getPeriodTypeList() {
        return periodTypeList;
    }

    @Override
    public String toString() {
        return "NetworkAgendaPeriodTypeWrapper{" +
                "periodTypeList=" + periodTypeList +
                '}';
    }
}
