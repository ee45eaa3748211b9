/*
 * Holds one account record decoded from a JSON response: Gson maps each French key named in an
 * @SerializedName annotation onto the matching field. Gson writes the fields directly by
 * reflection, so the setters run only when other code calls them. Keys missing from the payload
 * leave Java defaults: null for strings and lists, false for booleans, 0 for the int fields and
 * 0.0 for the double. Nested arrays are decoded into lists of the other network model types. The
 * getters hand those values back unchanged, and toString renders every field for logging.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson matches JSON keys only through the annotation strings below, so renaming a Java field is
 * harmless, but changing an annotation value breaks decoding of that key without any error.
 */
public class NetworkUser extends BaseNetworkModel {

    /**
     * Gson reads this key as a string. A numeric JSON value such as 42 is still accepted by Gson's
     * string adapter and stored as "42".
     */
    @SerializedName("CleUnique")
    private String id;

    @SerializedName("Nom")
    private String name;

    @SerializedName("Prenom")
    private String firstname;

    @SerializedName("Courriel")
    private String email;

    @SerializedName("Photographie")
    private String pictureUrl;

    @SerializedName("CodeBarre")
    private String barcodeUrl;

    @SerializedName("PeriodeEtudesHoraire")
    private String periodStudySchedule;

    /**
     * Gson decodes this primitive from JSON true or false. If the key is absent or null, the field
     * keeps false, so the code reading it cannot tell "hidden" from "not sent".
     */
    @SerializedName("EvaluationsAfficherRang5e")
    private boolean showRang5;

    @SerializedName("EvaluationsAfficherMoyenne")
    private boolean showAverage;

    @SerializedName("VersionServicesWEB")
    private String webserviceVersion;

    /**
     * The value must be a JSON number or a numeric string that fits an int; Gson fails the whole
     * decode on a value like "abc". If the key is missing, the field stays 0.
     */
    @SerializedName("VersionMinApp")
    private int minimalSupportedVersion;

    @SerializedName("LanguesPossibles")
    private String supportedLangs;

    @SerializedName("TypeIndividu")
    private String type;

    @SerializedName("Foyer")
    private String foyer;

    /**
     * Decoded as a double, so a JSON value of 12.5 is stored as 12.5 and an integer 12 as 12.0.
     * Exact decimal amounts are not preserved beyond double precision.
     */
    @SerializedName("Solde")
    private double solde;

    /**
     * Each array element is decoded with NetworkBlockedFeature's own field mapping. A missing key
     * or a JSON null leaves this list null rather than empty, so callers must check for null
     * before iterating.
     */
    @SerializedName("ServicesBloques")
    private List<NetworkBlockedFeature> blockedFeatureList;

    /**
     * Holds plain strings. An element that is a JSON null becomes a null entry in the list.
     */
    @SerializedName("ServicesAffichesEleves")
    private List<String> enableStudentFeatureList;

    @SerializedName("ServicesAffiches")
    private List<String> enableFeatureList;

    /**
     * The key is singular, but Gson still expects a JSON array here. A single JSON object in its
     * place makes the decode fail.
     */
    @SerializedName("Eleve")
    private List<NetworkInfoStudent> studentList;

    @SerializedName("Responsables")
    private List<NetworkInfoParent> parentList;

    @SerializedName("Foyers")
    private List<NetworkInfoFoyer> foyerList;

    @SerializedName("LienHTTPAide")
    private String helpFileUrl;

    @SerializedName("SignatureCourriel")
    private String inboxSign;

    @SerializedName("Ecole")
    private String school;

    @SerializedName("Logiciel")
    private String software;

    @SerializedName("Casier")
    private String locker;

    @SerializedName("AgendaGererNote")
    private boolean canUpdateNote;

    @SerializedName("AgendaGererTache")
    private boolean canUpdateTask;

    @SerializedName("AgendaGererRendezVous")
    private boolean canUpdateMeeting;

    @SerializedName("BulletinPresent")
    private boolean showStudentDocument;

    /**
     * This int and stepList below are decoded independently. Nothing in this class checks that
     * step matches any entry in stepList, and it defaults to 0 when the key is missing.
     */
    @SerializedName("EtapeCourante")
    private int step;

    @SerializedName("Etapes")
    private List<NetworkStep> stepList;

    @SerializedName("SaisieAbsencesPrimaire")
    private boolean absencePrimaire;



    /**
     * These six label fields, up to idCardValue6, are separate keys rather than an array. Adding a
     * seventh label needs a new field, a getter and a setter, and a toString entry.
     */
    @SerializedName("LibelleCarteId1")
    private String idCardValue1;

    @SerializedName("LibelleCarteId2")
    private String idCardValue2;

    @SerializedName("LibelleCarteId3")
    private String idCardValue3;

    @SerializedName("LibelleCarteId4")
    private String idCardValue4;

    @SerializedName("LibelleCarteId5")
    private String idCardValue5;

    @SerializedName("LibelleCarteId6")
    private String idCardValue6;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public String getPeriodStudySchedule() {
        return periodStudySchedule;
    }

    public void setPeriodStudySchedule(String periodStudySchedule) {
        this.periodStudySchedule = periodStudySchedule;
    }

    public boolean isShowRang5() {
        return showRang5;
    }

    public void setShowRang5(boolean showRang5) {
        this.showRang5 = showRang5;
    }

    public boolean isShowAverage() {
        return showAverage;
    }

    public void setShowAverage(boolean showAverage) {
        this.showAverage = showAverage;
    }

    public String getWebserviceVersion() {
        return webserviceVersion;
    }

    public void setWebserviceVersion(String webserviceVersion) {
        this.webserviceVersion = webserviceVersion;
    }

    /**
     * Returns 0 when the payload had no "VersionMinApp" key, because the primitive field keeps its
     * default.
     */
    public int getMinimalSupportedVersion() {
        return minimalSupportedVersion;
    }

    public void setMinimalSupportedVersion(int minimalSupportedVersion) {
        this.minimalSupportedVersion = minimalSupportedVersion;
    }

    public String getSupportedLangs() {
        return supportedLangs;
    }

    public void setSupportedLangs(String supportedLangs) {
        this.supportedLangs = supportedLangs;
    }

    /**
     * The value comes back exactly as Gson parsed it. No rounding is applied here.
     */
    public double getSolde() {
        return solde;
    }

    public void setSolde(double solde) {
        this.solde = solde;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes entries changes
     * this object's state, and the result may be null.
     */
    public List<NetworkBlockedFeature> getBlockedFeatureList() {
        return blockedFeatureList;
    }

    public void setBlockedFeatureList(List<NetworkBlockedFeature> blockedFeatureList) {
        this.blockedFeatureList = blockedFeatureList;
    }

    public List<String> getEnableFeatureList() {
        return enableFeatureList;
    }

    public void setEnableFeatureList(List<String> enableFeatureList) {
        this.enableFeatureList = enableFeatureList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public List<NetworkInfoParent> getParentList() {
        return parentList;
    }

    public void setParentList(List<NetworkInfoParent> parentList) {
        this.parentList = parentList;
    }

    /**
     * Same sharing rule as the other list getters: the decoded list is returned directly and is
     * null when "Eleve" was absent.
     */
    public List<NetworkInfoStudent> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<NetworkInfoStudent> studentList) {
        this.studentList = studentList;
    }

    public String getFoyer() {
        return foyer;
    }

    public void setFoyer(String foyer) {
        this.foyer = foyer;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * Gives the raw decoded int. Callers that use it to pick an entry from getStepList must do
     * their own bounds and null checks.
     */
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isAbsencePrimaire() {
        return absencePrimaire;
    }

    public void setAbsencePrimaire(boolean absencePrimaire) {
        this.absencePrimaire = absencePrimaire;
    }

    public List<NetworkInfoFoyer> getFoyerList() {
        return foyerList;
    }

    public void setFoyerList(List<NetworkInfoFoyer> foyerList) {
        this.foyerList = foyerList;
    }

    public List<String> getEnableStudentFeatureList() {
        return enableStudentFeatureList;
    }

    public void setEnableStudentFeatureList(List<String> enableStudentFeatureList) {
        this.enableStudentFeatureList = enableStudentFeatureList;
    }

    /**
     * Returns the decoded step list by reference, or null if "Etapes" was missing.
     */
    public List<NetworkStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<NetworkStep> stepList) {
        this.stepList = stepList;
    }

    public String getHelpFileUrl() {
        return helpFileUrl;
    }

    public void setHelpFileUrl(String helpFileUrl) {
        this.helpFileUrl = helpFileUrl;
    }

    public String getInboxSign() {
        return inboxSign;
    }

    public void setInboxSign(String inboxSign) {
        this.inboxSign = inboxSign;
    }

    public boolean isCanUpdateNote() {
        return canUpdateNote;
    }

    public void setCanUpdateNote(boolean canUpdateNote) {
        this.canUpdateNote = canUpdateNote;
    }

    public boolean isCanUpdateTask() {
        return canUpdateTask;
    }

    public void setCanUpdateTask(boolean canUpdateTask) {
        this.canUpdateTask = canUpdateTask;
    }

    public boolean isCanUpdateMeeting() {
        return canUpdateMeeting;
    }

    public void setCanUpdateMeeting(boolean canUpdateMeeting) {
        this.canUpdateMeeting = canUpdateMeeting;
    }

    public String getLocker() {
        return locker;
    }

    public void setLocker(String locker) {
        this.locker = locker;
    }

    public boolean isShowStudentDocument() {
        return showStudentDocument;
    }

    public void setShowStudentDocument(boolean showStudentDocument) {
        this.showStudentDocument = showStudentDocument;
    }

    /**
     * Each of the six idCardValue getters returns its own field with no fallback between them. An
     * absent key yields null, not an empty string.
     */
    public String getIdCardValue1() {
        return idCardValue1;
    }

    public void setIdCardValue1(String idCardValue1) {
        this.idCardValue1 = idCardValue1;
    }

    public String getIdCardValue2() {
        return idCardValue2;
    }

    public void setIdCardValue2(String idCardValue2) {
        this.idCardValue2 = idCardValue2;
    }

    public String getIdCardValue3() {
        return idCardValue3;
    }

    public void setIdCardValue3(String idCardValue3) {
        this.idCardValue3 = idCardValue3;
    }

    public String getIdCardValue4() {
        return idCardValue4;
    }

    public void setIdCardValue4(String idCardValue4) {
        this.idCardValue4 = idCardValue4;
    }

    public String getIdCardValue5() {
        return idCardValue5;
    }

    public void setIdCardValue5(String idCardValue5) {
        this.idCardValue5 = idCardValue5;
    }

    public String getIdCardValue6() {
        return idCardValue6;
    }

    public void setIdCardValue6(String idCardValue6) {
        this.idCardValue6 = idCardValue6;
    }

    /**
     * Builds a debug string from every field in declaration-independent order. Strings are wrapped
     * in single quotes, so a null name prints as name='null', which looks the same as the literal
     * text "null".
     */
    @Override
    public String toString() {
        // String concatenation calls String.valueOf on each part, so null fields never throw.
        // Lists print through their own toString, which in turn calls toString on each nested
        // network model element. Doubles use Java's default formatting, so a solde of 0 prints as
        // solde=0.0. The output includes the email, the barcode and picture URLs and the six card
        // labels.
        return "NetworkUser{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                ", email='" + email + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", barcodeUrl='" + barcodeUrl + '\'' +
                ", idCardValue1='" + idCardValue1 + '\'' +
                ", idCardValue2='" + idCardValue2 + '\'' +
                ", idCardValue3='" + idCardValue3 + '\'' +
                ", idCardValue4='" + idCardValue4 + '\'' +
                ", idCardValue5='" + idCardValue5 + '\'' +
                ", idCardValue6='" + idCardValue6 + '\'' +
                ", periodStudySchedule='" + periodStudySchedule + '\'' +
                ", showRang5=" + showRang5 +
                ", showAverage=" + showAverage +
                ", webserviceVersion='" + webserviceVersion + '\'' +
                ", minimalSupportedVersion=" + minimalSupportedVersion +
                ", supportedLangs='" + supportedLangs + '\'' +
                ", solde=" + solde +
                ", type='" + type + '\'' +
                ", foyer='" + foyer + '\'' +
                ", helpFileUrl='" + helpFileUrl + '\'' +
                ", inboxSign='" + inboxSign + '\'' +
                ", school='" + school + '\'' +
                ", software='" + software + '\'' +
                ", locker='" + locker + '\'' +
                ", canUpdateNote=" + canUpdateNote +
                ", canUpdateTask=" + canUpdateTask +
                ", canUpdateMeeting=" + canUpdateMeeting +
                ", showStudentDocument=" + showStudentDocument +
                ", step=" + step +
                ", stepList=" + stepList +
                ", absencePrimaire=" + absencePrimaire +
                ", enableStudentFeatureList=" + enableStudentFeatureList +
                ", blockedFeatureList=" + blockedFeatureList +
                ", enableFeatureList=" + enableFeatureList +
                ", parentList=" + parentList +
                ", studentList=" + studentList +
                ", foyerList=" + foyerList +
                '}';
    }
}
