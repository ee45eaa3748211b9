/*
 * Declares the school web service calls for Retrofit, which generates the implementation from the
 * annotations. Each method only builds a Call; nothing goes out until execute() or enqueue(), and
 * one Call runs once, so a retry needs clone(). Paths have no leading slash and resolve under the
 * base URL's path. @Query values go in the URL, @Field values in a form body and @Part values in a
 * multipart body, with ints and booleans sent as their decimal or "true"/"false" text, and a null
 * query or field value is left out of the request.
 */
package com.ixlavio.scolarit.coba.network;

import com.ixlavio.scolarit.coba.model.TeacherAbsenceList;
import com.ixlavio.scolarit.coba.model.network.BaseNetworkModel;
import com.ixlavio.scolarit.coba.model.network.NetworkAccessAllowed;
import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaItem;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaPeriodTypeWrapper;
import com.ixlavio.scolarit.coba.model.network.NetworkAzureConfig;
import com.ixlavio.scolarit.coba.model.network.NetworkCanceledSession;
import com.ixlavio.scolarit.coba.model.network.NetworkDownloadAttachment;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluation;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationSee;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUp;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplate;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxFolder;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxReceiver;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoTabsList;
import com.ixlavio.scolarit.coba.model.network.NetworkListNotifications;
import com.ixlavio.scolarit.coba.model.network.NetworkLogin;
import com.ixlavio.scolarit.coba.model.network.NetworkMessageList;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;
import com.ixlavio.scolarit.coba.model.network.NetworkSearch;
import com.ixlavio.scolarit.coba.model.network.NetworkSemester;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.model.network.NetworkStudent;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentInfos;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkUser;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * School web service. The base URL is the school's WEBSERVICE_URL; the Authorization and language
 * headers are added by the interceptor of NetworkManager.init. Dates travel as "yyyyMMdd" and
 * hours as "HHmm".
 */
public interface RetrofitApi {

    /**
     * Posts the credentials as form fields; the grant type text comes from the caller, not from
     * this interface.
     */
    @FormUrlEncoded
    @POST("token")
    Call<NetworkLogin> login(@Field("username") String login, @Field("password") String password, @Field("grant_type") String grantType);

    @GET("access")
    Call<NetworkAccessAllowed> checkAllowLogin();

    @GET("service")
    Call<BaseNetworkModel> checkServiceEnabled();

    @GET("azure")
    Call<NetworkAzureConfig> getAzureAuthInfo();

    @GET("user")
    Call<NetworkUser> getUser();

    @GET("infotabs")
    Call<List<NetworkInfoTabsList>> getInfoTabs();

    /**
     * Both bounds go as yyyyMMdd strings; a null userKey drops the user parameter from the URL.
     */
    @GET("agenda")
    Call<List<NetworkAgenda>> getAgenda(@Query("begin") String beginDate, @Query("end") String endDate, @Query("user") String userKey);

    @GET("agenda/item")
    Call<NetworkAgendaItem> getAgendaItem(@Query("key") String key);

    @GET("agenda/periodtypes")
    Call<NetworkAgendaPeriodTypeWrapper> getAgendaPeriodTypes(@Query("user") String userKey);

    /**
     * isAbsent goes as "true" or "false"; absabs and terabs are passed through under those exact
     * field names.
     */
    @FormUrlEncoded
    @POST("agenda/absence")
    Call<NetworkGenericResponse> sendAgendaAbsence(@Field("id") String agendaId, @Field("absent") boolean isAbsent, @Field("absabs") String absabs, @Field("terabs") String terabs);

    /**
     * Sends twelve form fields in one body. The two ints and two booleans always appear, while any
     * null String field is left out rather than sent empty, so the server sees a missing key.
     */
    @FormUrlEncoded
    @POST("agenda/item")
    Call<NetworkGenericResponse> sendAgendaItem(@Field("key") String key, @Field("type") int type, @Field("desc") String description, @Field("place") String place, @Field("date") String date, @Field("date_end") String dateEnd, @Field("all_day") boolean allDay, @Field("begin_hour") String beginHour, @Field("end_hour") String endHour, @Field("status") int status, @Field("content") String content, @Field("reminder") boolean reminder);

    @FormUrlEncoded
    @POST("agenda/delete")
    Call<NetworkGenericResponse> deleteAgendaItem(@Field("id") String agendaId);

    @GET("sessions")
    Call<List<NetworkSession>> getSessions(@Query("period") String period, @Query("user") String userKey);

    /**
     * year and month go as strings, so they carry whatever digits the caller formats.
     */
    @GET("absences")
    Call<List<NetworkStudentAbsence>> getStudentAbsences(@Query("year") String year, @Query("month") String month, @Query("user") String userKey);

    /**
     * Reads the sheet that sendAbsences writes back; both use the same path and the same session,
     * date and period query keys, and differ only in HTTP method.
     */
    @GET("absences/sheet")
    Call<NetworkTeacherAbsence> getTeacherAbsences(@Query("session") String sessionKey, @Query("date") String date, @Query("period") String period);

    @GET("followups")
    Call<List<NetworkFollowUp>> getNetworkFollowUp(@Query("user") String userKey);

    @GET("followups/templates")
    Call<List<NetworkFollowUpTemplate>> getFollowUpTemplate();

    @GET("canceledsessions")
    Call<List<NetworkCanceledSession>> getCanceledSessions(@Query("date") String date);

    @GET("semesters")
    Call<List<NetworkSemester>> getSemesters();

    @GET("students")
    Call<List<NetworkStudent>> getStudentList(@Query("session") String sessionKey);

    @GET("evaluation")
    Call<NetworkEvaluation> getEvaluation(@Query("key") String evaluationKey, @Query("student") String studentKey, @Query("step") String step, @Query("skill") String skillKey);

    @GET("inbox/folders")
    Call<List<NetworkInboxFolder>> getInboxFolders();

    /**
     * Both are primitive ints, so folder and from always appear in the URL and cannot be left out.
     */
    @GET("inbox/messages")
    Call<List<NetworkInboxMessage>> getInboxMessagesByFolder(@Query("folder") int folderKey, @Query("from") int messageNumber);

    /**
     * sendAbsence goes as "true" or "false" in the absence parameter.
     */
    @GET("inbox/receivers/students")
    Call<List<NetworkInboxReceiver>> getInboxReceiversStudent(@Query("period") String period, @Query("session") String sessionKey, @Query("absence") boolean sendAbsence);

    @GET("inbox/receivers/others")
    Call<List<NetworkInboxReceiver>> getInboxReceiversOthers(@Query("period") String period, @Query("type") String otherType);

    @GET("inbox/receivers/departments")
    Call<List<NetworkInboxReceiver>> getInboxReceiversDepartment(@Query("period") String period);

    @GET("inbox/receivers/parents")
    Call<List<NetworkInboxReceiver>> getInboxReceiversParent(@Query("student") String studentKey);

    @GET("search")
    Call<List<NetworkSearch>> startSearch(@Query("text") String search);

    @GET("search/infos")
    Call<NetworkStudentInfos> getStudentInfos(@Query("student") String studentKey, @Query("type") int infoType);

    @POST("absences/sheet")
    Call<NetworkGenericResponse> sendAbsences(@Query("session") String sessionKey, @Query("date") String date, @Query("period") String period, @Query("filled") int filled, @Body TeacherAbsenceList studentList);

    @FormUrlEncoded
    @POST("followups/confirmation")
    Call<NetworkGenericResponse> sendFollowUpConfirmation(@Field("session") String sessionKey, @Field("follow_up") boolean followUp, @Field("date") String date, @Field("hour") String hour);

    /**
     * points is a primitive int and is always sent; the String fields are dropped from the body
     * when null.
     */
    @FormUrlEncoded
    @POST("followups")
    Call<NetworkGenericResponse> sendFollowUp(@Field("key") String key, @Field("date") String date, @Field("hour") String hour, @Field("grouping") String groupingKey, @Field("comment") String commentKey, @Field("points") int points, @Field("details") String details, @Field("consequence") String consequenceKey);

    @FormUrlEncoded
    @POST("followups/remove")
    Call<NetworkGenericResponse> removeFollowUp(@Field("key") String key);

    @FormUrlEncoded
    @POST("inbox/read")
    Call<NetworkGenericResponse> sendMessageReadState(@Field("folder") int folderKey, @Field("message") int messageKey);

    @FormUrlEncoded
    @POST("inbox/signature")
    Call<NetworkGenericResponse> sendSignature(@Field("signature") String signature);

    @FormUrlEncoded
    @POST("suggestion")
    Call<NetworkGenericResponse> sendSuggestion(@Field("text") String suggestion);

    @FormUrlEncoded
    @POST("inbox/move")
    Call<NetworkGenericResponse> moveMessage(@Field("folder") int folderId, @Field("message") int messageNumber, @Field("destination") int destinationFolderId);

    @FormUrlEncoded
    @POST("inbox/delete")
    Call<NetworkGenericResponse> deleteMessage(@Field("message") int messageNumber);

    /**
     * A POST with one form field that answers with its own NetworkEvaluationSee type instead of
     * NetworkGenericResponse.
     */
    @FormUrlEncoded
    @POST("evaluation/see")
    Call<NetworkEvaluationSee> evaluationSee(@Field("key") String evaluationKey);

    @GET("inbox/messagelist")
    Call<List<NetworkMessageList>> getMessageList();

    /**
     * folder and message go as ints but file as a String, so the caller passes the file number
     * already as text.
     */
    @GET("inbox/attachment")
    Call<NetworkDownloadAttachment> getAttachment(@Query("folder") int folderId, @Query("message") int messageNumber, @Query("file") String fileNumber);

    @GET("documents/student")
    Call<List<NetworkDownloadAttachment>> getStudentDocument(@Query("period") String period, @Query("type") String type);

    @GET("documents")
    Call<NetworkDownloadAttachment> getDocument(@Query("key") String documentKey);

    /**
     * Each text part is a RequestBody the caller builds, with its own media type. A null single
     * part is skipped, but the files map must not be null nor hold a null key or value, or
     * Retrofit throws IllegalArgumentException. Each map key becomes a part name, so two files
     * need two distinct keys.
     */
    @Multipart
    @POST("inbox/send")
    Call<NetworkGenericResponse> sendMessage(@Part("to") RequestBody to, @Part("cc") RequestBody cc, @Part("other") RequestBody other, @Part("subject") RequestBody subject, @Part("message") RequestBody message, @Part("priority") RequestBody priority, @Part("object") RequestBody objectKey, @PartMap Map<String, RequestBody> files);

    /**
     * Uploads the photo as the single multipart part "photo"; the caller sets the body's media
     * type.
     */
    @Multipart
    @POST("user/photo")
    Call<NetworkGenericResponse> sendPhoto(@Part("photo") RequestBody photo);

    @GET("notifications")
    Call<NetworkListNotifications> getNotifications();

    /**
     * Sends nine booleans, each as "true" or "false", so every setting is restated on each call
     * rather than only the changed ones.
     */
    @FormUrlEncoded
    @POST("notifications")
    Call<NetworkGenericResponse> sendNotificationRegistrations(@Field("new_message") boolean newMessage, @Field("college_message") boolean collegeMessage, @Field("resource") boolean resource, @Field("result") boolean result, @Field("canceled_session") boolean canceledSession, @Field("session_move") boolean sessionMove, @Field("session_absence") boolean sessionAbsence, @Field("session_follow_up") boolean sessionFollowUp, @Field("agenda_reminder") boolean agendaReminder);

    @GET("news/categories")
    Call<List<NetworkNewsCategory>> getNewsCategory();

    /**
     * The whole selection travels in one String field, in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("news/categories")
    Call<NetworkGenericResponse> sendNewsCategorySelection(@Field("selection") String selection);
}
