/*
 * Carries a school's Microsoft sign-in settings as Gson parses them from the school service's
 * JSON, each field mapped from the capitalized key in its annotation. Only getters are exposed, so
 * the values stay as received, and callers must handle the nulls that the class comment allows.
 */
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

    /**
     * The JSON key is spelled Authentificateur. The field can be renamed freely, but the
     * annotation value must stay exactly as the server sends it.
     */
    @SerializedName("Authentificateur")
    private String authenticator;

    @SerializedName("Scope")
    private String scope;

    /**
     * One label per language, each read from its own key. Nothing here falls back from one to the
     * other when one of them is null.
     */
    @SerializedName("LibelleConnexionFr")
    private String libelleConnexionFr;

    @SerializedName("LibelleConnexionEn")
    private String libelleConnexionEn;

    public String getClientId() {
        return clientId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getAuthenticator() {
        return authenticator;
    }

    public String getScope() {
        return scope;
    }

    public String getLibelleConnexionFr() {
        return libelleConnexionFr;
    }

    public String getLibelleConnexionEn() {
        return libelleConnexionEn;
    }

    @Override
    public String toString() {
        // Null values print inside quotes, for example clientId='null'.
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
