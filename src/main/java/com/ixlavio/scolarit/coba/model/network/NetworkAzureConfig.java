package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * School settings for the Microsoft sign-in. Any value may be null when the school has none.
 */
public class NetworkAzureConfig {

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("TenantId")
    private String tenantId;

    @SerializedName("RedirectUri")
    private String redirectUri;

    @SerializedName("Authentificateur")
    private String authenticator;

    @SerializedName("Scope")
    private String scope;

    @SerializedName("LibelleConnexionFr")
    private String libelleConnexionFr;

    @SerializedName("LibelleConnexionEn")
    private String libelleConnexionEn;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(String authenticator) {
        this.authenticator = authenticator;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getLibelleConnexionFr() {
        return libelleConnexionFr;
    }

    public void setLibelleConnexionFr(String libelleConnexionFr) {
        this.libelleConnexionFr = libelleConnexionFr;
    }

    public String getLibelleConnexionEn() {
        return libelleConnexionEn;
    }

    public void setLibelleConnexionEn(String libelleConnexionEn) {
        this.libelleConnexionEn = libelleConnexionEn;
    }

    @Override
    public String toString() {
        return "NetworkAzureConfig{" +
                "clientId='" + clientId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", redirectUri='" + redirectUri + '\'' +
                ", authenticator='" + authenticator + '\'' +
                ", scope='" + scope + '\'' +
                ", libelleConnexionFr='" + libelleConnexionFr + '\'' +
                ", libelleConnexionEn='" + libelleConnexionEn + '\'' +
                '}';
    }
}
