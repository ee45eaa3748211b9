package com.ixlavio.scolarit.coba.model.network;

/**
 * Response of the call that marks evaluations as seen. Only the service flag is read.
 */
public class NetworkEvaluationSee extends BaseNetworkModel {

    @Override
    public String toString() {
        return "NetworkEvaluationSee{}";
    }
}
