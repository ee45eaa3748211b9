/*
 * Keeps the app's offline data in one Realm database, and gives callers one shared object for
 * opening it, writing to it and querying it. getRealm opens the configured database at schema
 * version 27. If migration fails, it deletes the file, resets update and colour state, and opens
 * the database again. Every write method follows the same steps: get the Realm, begin a
 * transaction, upsert, delete or set fields on managed objects, then commit. Read methods return
 * Realm query results or objects that are still tied to the database. Building the singleton
 * prepares PrimaryKeyFactory, so it is ready before getNextPrimaryKey is called.
 */
package com.ixlavio.scolarit.coba.database;

import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.callbacks.RealmTransactionCallback;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.App;
import com.ixlavio.scolarit.coba.model.CanceledSession;
import com.ixlavio.scolarit.coba.model.Evaluation;
import com.ixlavio.scolarit.coba.model.EvaluationCategory;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.model.FollowUpTemplate;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateComment;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping;
import com.ixlavio.scolarit.coba.model.InboxAttachmentFile;
import com.ixlavio.scolarit.coba.model.InboxFolder;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.InfoFoyer;
import com.ixlavio.scolarit.coba.model.InfoParent;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.model.InfoTab;
import com.ixlavio.scolarit.coba.model.InfoTabList;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.model.Place;
import com.ixlavio.scolarit.coba.model.Semester;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.SessionLesson;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.model.SessionSkill;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.StudentAbsence;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.model.TeacherAbsence;
import com.ixlavio.scolarit.coba.model.TeacherAbsenceItem;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getCanonicalName();

    /**
     * Holder-class singleton: the JVM runs class initialisation once and safely across threads, so
     * INSTANCE is built only on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    /**
     * Private, so getInstance() is the only way in, and init() runs exactly once for the life of
     * the process.
     */
    private DatabaseManager() {
        init();
    }

    public static DatabaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {
        // Seeds the primary key generator from the current database contents, so that
        // getNextPrimaryKey can hand out keys that do not collide with stored rows.
        PrimaryKeyFactory.initialize(getRealm());
    }

    /**
     * Builds a fresh configuration on every call, but Realm keeps one cached, reference-counted
     * instance per thread and configuration, so repeated calls on one thread reach the same open
     * instance and see its open transaction.
     */
    public Realm getRealm() {
        // Realm must be initialised with a context before any configuration is built or instance
        // opened; calling it here lets any method be the first to touch the database.
        Realm.init(BaseApplication.getAppContext());
        // The schema version must match the model classes; AppRealmMigration is asked to bring
        // older files up to version 27.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(27)
                .migration(new AppRealmMigration())
                .build();

        Realm realm;
        try {
            // Opening the file is where a pending or failed migration shows up, as
            // RealmMigrationNeededException.
            realm = Realm.getInstance(realmConfiguration);
        } catch (RealmMigrationNeededException e) {
            // Migration failed: wipe the local database and reset cached state before reopening
            Logg.e(TAG, "RealmMigrationNeededException");
            e.printStackTrace();
            // Deleting the file removes all cached rows. UpdateManager and ColorManager are then
            // reset so that nothing still refers to data that no longer exists and a full reload
            // happens.
            Realm.deleteRealm(realmConfiguration);
            UpdateManager.resetAll();
            ColorManager.getInstance().reset();
            // This second open is outside the try, so if it also fails the exception goes to the
            // caller.
            realm = Realm.getInstance(realmConfiguration);
        }
        return realm;
    }

    /**
     * Relies on the PrimaryKeyFactory initialisation done in the constructor; calling this as an
     * instance method guarantees the singleton, and so that initialisation, already exists.
     */
    public long getNextPrimaryKey() {
        return PrimaryKeyFactory.nextKey();
    }

    /**
     * Empties each listed model class inside one write transaction, so the deletes commit
     * together. App and InfoFoyer are not in the list; removeAllApps and removeInfoFoyer remove
     * those.
     */
    public void clearDB() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(Agenda.class);
        realm.delete(CanceledSession.class);
        realm.delete(Evaluation.class);
        realm.delete(EvaluationCategory.class);
        realm.delete(EvaluationWork.class);
        realm.delete(FollowUp.class);
        realm.delete(FollowUpTemplate.class);
        realm.delete(FollowUpTemplateComment.class);
        realm.delete(FollowUpTemplateConsequence.class);
        realm.delete(FollowUpTemplateGrouping.class);
        realm.delete(InboxAttachmentFile.class);
        realm.delete(InboxFolder.class);
        realm.delete(InboxMessage.class);
        realm.delete(InboxReceiver.class);
        realm.delete(InfoParent.class);
        realm.delete(InfoStudent.class);
        realm.delete(InfoTab.class);
        realm.delete(InfoTabList.class);
        realm.delete(Notification.class);
        realm.delete(Place.class);
        realm.delete(Semester.class);
        realm.delete(Session.class);
        realm.delete(SessionLesson.class);
        realm.delete(SessionResource.class);
        realm.delete(SessionSkill.class);
        realm.delete(Student.class);
        realm.delete(StudentAbsence.class);
        realm.delete(Teacher.class);
        realm.delete(TeacherAbsence.class);
        realm.delete(TeacherAbsenceItem.class);
        realm.delete(FollowUpTemplate.class);
        realm.delete(FollowUpTemplateComment.class);
        realm.delete(FollowUpTemplateConsequence.class);
        realm.delete(FollowUpTemplateGrouping.class);
        realm.delete(NewsCategory.class);
        realm.delete(News.class);
        realm.commitTransaction();
    }

    /**
     * copyToRealmOrUpdate inserts the object or replaces the stored row with the same primary key,
     * so calling it again with the same key overwrites the row and adds no second one. The add*
     * methods below all use this pattern.
     */
    public void addAgenda(Agenda agenda) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(agenda);
        realm.commitTransaction();
    }

    /**
     * Soft delete: the row stays stored with a flag. getNotifications filters flagged rows out,
     * and getNotificationsEvenDeleted keeps them. The notification must be a managed object on
     * this thread, because its setter runs inside the transaction.
     */
    public void setNotificationDeleted(Notification notification, boolean deleted) {
        Realm realm = getRealm();
        realm.beginTransaction();
        notification.setDeleted(deleted);
        realm.commitTransaction();
    }

    public void addSession(Session session) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
    }

    public void addStudentAbsence(StudentAbsence studentAbsence) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(studentAbsence);
        realm.commitTransaction();
    }

    public void addTeacherAbsence(TeacherAbsence teacherAbsence) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(teacherAbsence);
        realm.commitTransaction();
    }

    public void addFollowUp(FollowUp followUp) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(followUp);
        realm.commitTransaction();
    }

    public void addTeacherFollowUp(FollowUpTemplate followUpTemplate) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(followUpTemplate);
        realm.commitTransaction();
    }


    public void addCanceledSession(CanceledSession canceledSession) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(canceledSession);
        realm.commitTransaction();
    }

    public void addSemester(Semester semester) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(semester);
        realm.commitTransaction();
    }

    public void addStudent(Student student) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(student);
        realm.commitTransaction();
    }

    public void addEvaluation(Evaluation evaluation) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(evaluation);
        realm.commitTransaction();
    }

    public void addInfoTabsList(InfoTabList infoTabList) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(infoTabList);
        realm.commitTransaction();
    }

    /**
     * Looks up the session and the evaluation inside the open transaction, because changing
     * managed objects is only allowed while a write transaction is in progress.
     */
    public void setEvaluationSeen(String sessionKey, String step, String skillKey, String studentKey) {
        Realm realm = getRealm();
        realm.beginTransaction();

        // Clears the session's unseen-evaluation counter. This happens even when no evaluation
        // matches the four keys.
        Session session = getSession(sessionKey);
        if (session != null) {
            session.setNewEvaluationCount(0);
        }

        Evaluation evaluation = getEvaluation(sessionKey, step, skillKey, studentKey);
        if (evaluation != null) {
            // Marks every work item in every category of the matched evaluation as seen. If
            // nothing matches, only the session counter changes.
            for (EvaluationCategory category : evaluation.getCategoryList()) {
                for (EvaluationWork work : category.getEvaluationWorkList()) {
                    work.setSee(true);
                }
            }
        }
        realm.commitTransaction();
    }

    public void setNewsSeen(String key) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // getNews returns null for an unknown key, and then the transaction commits with no
        // change. Setting seen lowers the result of getNotSeenNewsCount.
        News news = getNews(key);
        if (news != null) {
            news.setSeen(true);
        }
        realm.commitTransaction();
    }

    public void addInfoParent(InfoParent infoParent) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(infoParent);
        realm.commitTransaction();
    }

    public void addInfoStudent(InfoStudent infoStudent) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(infoStudent);
        realm.commitTransaction();
    }

    public void addInfoFoyer(InfoFoyer infoFoyer) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(infoFoyer);
        realm.commitTransaction();
    }

    public void addInboxFolder(InboxFolder inboxFolder) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(inboxFolder);
        realm.commitTransaction();
    }

    public void addInboxMessage(InboxMessage inboxMessage) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(inboxMessage);
        realm.commitTransaction();
    }

    public void addInboxReceiver(InboxReceiver inboxReceiver) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(inboxReceiver);
        realm.commitTransaction();
    }

    public void addNotification(Notification notification) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(notification);
        realm.commitTransaction();
    }

    public void addApp(App app) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(app);
        realm.commitTransaction();
    }

    /**
     * Hard delete of every notification, soft-deleted ones included, unlike
     * setNotificationDeleted.
     */
    public void removeAllNotifications() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(Notification.class);
        realm.commitTransaction();
    }

    public void removeAllApps() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(App.class);
        realm.commitTransaction();
    }

    public void addNewsCategory(NewsCategory newsCategory) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(newsCategory);
        realm.commitTransaction();
    }


    public void removeAllNewsCategory() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(NewsCategory.class);
        realm.commitTransaction();
    }


    public void removeAllNews() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(News.class);
        realm.commitTransaction();
    }

    public void removeInboxMessage(InboxMessage inboxMessage) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // getRealm() returns the same thread-cached instance whose transaction was just begun, so
        // the delete happens inside it.
        RealmResults<InboxMessage> soloMessage = getRealm().where(InboxMessage.class)
                .equalTo("key", inboxMessage.getKey()).findAll();
        // Deletes only the first row with that key. On an empty result nothing is deleted and the
        // commit is still made.
        soloMessage.deleteFirstFromRealm();
        realm.commitTransaction();
    }

    public void removeInboxFolder(int key) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // The folder is matched on the key field here, while getInboxFolder and
        // changeInboxMessageFolder match on id.
        RealmResults<InboxFolder> soloFolder = getRealm().where(InboxFolder.class)
                .equalTo("key", key).findAll();
        soloFolder.deleteFirstFromRealm();
        realm.commitTransaction();

    }

    public void removeSessionsForPeriod(String period, String userKey) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Both conditions must hold, so sessions of the same period that belong to another user
        // stay.
        RealmResults<Session> sessionList = getRealm().where(Session.class)
                .equalTo("period", period)
                .equalTo("userKey", userKey)
                .findAll();
        sessionList.deleteAllFromRealm();
        realm.commitTransaction();

    }

    public void removeStudentAbsence(int month, int year, String userKey) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes the same month, year and user slice that getStudentAbsenceList reads, so a
        // caller can clear a month before storing fresh rows.
        RealmResults<StudentAbsence> absenceList = getRealm().where(StudentAbsence.class)
                .equalTo("month", month)
                .equalTo("year", year)
                .equalTo("userKey", userKey)
                .findAll();
        absenceList.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void removeTeacherAbsence(String sessionKey, String period, String date) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Matches on the same three fields as getTeacherAbsence, but deletes every match rather
        // than only the first.
        RealmResults<TeacherAbsence> absenceList = getRealm().where(TeacherAbsence.class)
                .equalTo("sessionKey", sessionKey)
                .equalTo("period", period)
                .equalTo("date", date)
                .findAll();
        absenceList.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void removeFollowUp(String userKey) {
        Realm realm = getRealm();
        realm.beginTransaction();
        RealmResults<FollowUp> followUps = getRealm().where(FollowUp.class)
                .equalTo("userKey", userKey)
                .findAll();
        followUps.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void removeFollowUpTemplate() {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes templates for every school, while getFollowUpTemplate reads one school at a
        // time.
        RealmResults<FollowUpTemplate> followUps = getRealm().where(FollowUpTemplate.class)
                .findAll();
        followUps.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void removeCanceledSessionForDate(Date beginDate, Date endDate) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Half-open range: rows at beginDate are removed and rows at endDate are kept. The bounds
        // are millisecond values from Date.getTime().
        RealmResults<CanceledSession> list = getRealm().where(CanceledSession.class)
                .greaterThanOrEqualTo("dateInSeconds", beginDate.getTime())
                .lessThan("dateInSeconds", endDate.getTime()).findAll();
        // Logs the match count before deleting, because the results object is emptied by
        // deleteAllFromRealm.
        Logg.i(TAG, "removeCanceledSessionForDate results=" + list.size() + " beginDate=" + DateUtils.formatDateInboxFormat(beginDate) + " endDate=" + DateUtils.formatDateInboxFormat(endDate));
        list.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void deleteAgendaWithDeleteKey(String key) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes every agenda row that shares this deleteKey, which can be several rows, unlike
        // removeAgendaEntry, which matches one id.
        getRealm().where(Agenda.class)
                .equalTo("deleteKey", key)
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void removeStudentListForSession(String sessionKey) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // The argument goes to getStudentList(String), which filters on the period field and sorts
        // by normalizedName.
        List<Student> students = getStudentList(sessionKey);
        if (students != null) {
            for (Student student : students) {
                student.deleteFromRealm();
            }
        }
        realm.commitTransaction();
    }

    public void removeEvaluationForSession(String sessionKey, String step, String skillKey, String studentKey) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Uses the same four-key lookup as setEvaluationSeen; a missing evaluation leaves the
        // transaction empty.
        Evaluation evaluation = getEvaluation(sessionKey, step, skillKey, studentKey);
        if (evaluation != null) {
            evaluation.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    public void removeInfoTabs() {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes the tab lists for every language, not only one lang.
        List<InfoTabList> infoTabList = getInfoTabLists();
        if (infoTabList != null) {
            for (InfoTabList infoTab : infoTabList) {
                infoTab.deleteFromRealm();
            }
        }
        realm.commitTransaction();
    }

    public void removeInfoFoyer() {
        Realm realm = getRealm();
        realm.beginTransaction();
        List<InfoFoyer> infoFoyerList = getInfoFoyer();
        if (infoFoyerList != null) {
            for (InfoFoyer infoFoyer : infoFoyerList) {
                infoFoyer.deleteFromRealm();
            }
        }
        realm.commitTransaction();
    }

    public void removeInfoStudent() {
        Realm realm = getRealm();
        realm.beginTransaction();
        List<InfoStudent> infoStudentList = getInfoStudents();
        if (infoStudentList != null) {
            for (InfoStudent infoStudent : infoStudentList) {
                infoStudent.deleteFromRealm();
            }
        }
        realm.commitTransaction();
    }

    public void removeInfoParent() {
        Realm realm = getRealm();
        realm.beginTransaction();
        List<InfoParent> infoParents = getInfoParents();
        if (infoParents != null) {
            for (InfoParent infoParent : infoParents) {
                infoParent.deleteFromRealm();
            }
        }
        realm.commitTransaction();
    }


    public void removeAgendaEntry(String id) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Matches on id and deletes only the first hit; nothing is deleted when the id is unknown.
        RealmResults<Agenda> agendaList = getRealm().where(Agenda.class)
                .equalTo("id", id).findAll();
        agendaList.deleteFirstFromRealm();
        realm.commitTransaction();
    }



    public void changeInboxMessageFolder(InboxMessage message, int newFolder) {
        Realm realm = getRealm();
        // The folder is looked up before the transaction begins. If no folder has that id, the
        // result is null and the message's folder link is cleared.
        InboxFolder folder = getInboxFolder(newFolder);
        realm.beginTransaction();
        message.setInboxFolder(folder);
        realm.commitTransaction();
    }

    public void setInboxMessagesAsRead(List<InboxMessage> messageList) {
        Realm realm = getRealm();
        List<InboxMessage> cpyList = new ArrayList<>();
        // Copies the list before any message is changed, so the loop walks a fixed set of messages
        // even if the caller passed a live result set.
        cpyList.addAll(messageList);
        realm.beginTransaction();
        for (InboxMessage message : cpyList) {
            message.setRead(true);
        }
        realm.commitTransaction();
    }

    public void setInboxMessagesAsRead(InboxMessage message) {
        Realm realm = getRealm();
        realm.beginTransaction();
        message.setRead(true);
        realm.commitTransaction();
    }

    public void updateAttachmentLocalPath(InboxAttachmentFile attachmentFile, String path) {
        Realm realm = getRealm();
        realm.beginTransaction();
        attachmentFile.setLocalPath(path);
        realm.commitTransaction();
    }

    public void updateDocumentLocalPath(SessionResource sessionResource, String path) {
        Realm realm = getRealm();
        realm.beginTransaction();
        sessionResource.setLocalPath(path);
        realm.commitTransaction();
    }

    public void setAllNotificationRead() {
        // Fetched before the transaction; the live results still hold managed objects that can be
        // changed once the transaction is open. Soft-deleted notifications are marked read as
        // well.
        List<Notification> allNotif = getNotificationsEvenDeleted();
        Realm realm = getRealm();
        realm.beginTransaction();
        for (Notification notification : allNotif) {
            notification.setRead(true);
        }
        realm.commitTransaction();
    }

    public List<App> getAppList() {
        // Sorted ascending by type, so apps of the same type sit next to each other.
        return getRealm().where(App.class).sort("type").findAll();
    }

    public List<App> getAppList(int type) {
        return getRealm().where(App.class).equalTo("type", type).findAll();
    }

    public List<Agenda> getAgendaList() {
        return getRealm().where(Agenda.class).findAll();
    }

    public Agenda getAgenda(String id) {
        return getRealm().where(Agenda.class).equalTo("id", id).findFirst();
    }

    public List<Agenda> getAgendaForDate(Calendar date, String userKey) {
        int year= date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, 5 March gives
        // year, 3, 5.
        int month=date.get(Calendar.MONTH)+1;
        int day=date.get(Calendar.DAY_OF_MONTH);
        return getRealm().where(Agenda.class)
                .equalTo("year", year)
                .equalTo("month", month)
                .equalTo("day", day)
                .equalTo("userKey", userKey)
                .findAll();
    }

    public List<InboxMessage> getAllMessages(int folderId) {
        // Queries through the link to the message's folder, filtering on that folder's id field.
        return getRealm().where(InboxMessage.class)
                .equalTo("inboxFolder.id", folderId).findAll();
    }

    public List<Agenda> getAgendaReminder() {
        // The current time is read once, when the query is built, so reminders due later are not
        // included in the live results.
        return getRealm().where(Agenda.class)
                .lessThanOrEqualTo("reminderDate", Calendar.getInstance().getTime()).findAll();
    }

    public List<Agenda> getAgendaAutoReminder() {
        return getRealm().where(Agenda.class)
                .equalTo("autoReminderEnabled", true).findAll();
    }

    /**
     * Returned as RealmResults so callers get a live, auto-updating list ordered by fullDayOrder.
     */
    public RealmResults<Agenda> getAgendaListForMonth(int year, int month, String userKey) {
        return getRealm().where(Agenda.class)
                .equalTo("month", month)
                .equalTo("year", year)
                .equalTo("userKey", userKey)
                .sort("fullDayOrder").findAll();
    }

    /**
     * Only sessions whose type is the string "1" are listed, sorted by title and then by code for
     * equal titles.
     */
    public List<Session> getSessionList(String period, String userKey) {
        return getRealm().where(Session.class)
                .equalTo("period", period)
                .equalTo("userKey", userKey)
                .equalTo("type", "1")
                .sort("title", Sort.ASCENDING, "code", Sort.ASCENDING).findAll();
    }

    public List<FollowUp> getFollowUpList(String userKey) {
        // Newest follow-up first.
        return getRealm().where(FollowUp.class).equalTo("userKey", userKey).sort("dateTime", Sort.DESCENDING).findAll();
    }

    public FollowUp getFollowUp(String followUpKey) {
        return getRealm().where(FollowUp.class).equalTo("key", followUpKey).findFirst();
    }

    /**
     * Only the first template for the school is returned, or null.
     */
    public FollowUpTemplate getFollowUpTemplate(int school) {
        return getRealm().where(FollowUpTemplate.class).equalTo("school", school).findFirst();
    }

    /**
     * Same slice as removeStudentAbsence, with the most recent dates first.
     */
    public List<StudentAbsence> getStudentAbsenceList(int month, int year, String userKey) {
        return getRealm().where(StudentAbsence.class)
                .equalTo("month", month)
                .equalTo("userKey", userKey)
                .equalTo("year", year)
                .sort("date", Sort.DESCENDING).findAll();
    }

    public TeacherAbsence getTeacherAbsence(String sessionKey, String period, String date) {
        return getRealm().where(TeacherAbsence.class)
                .equalTo("sessionKey", sessionKey)
                .equalTo("period", period)
                .equalTo("date", date)
                .findFirst();
    }

    /**
     * Filters on period and sorts by normalizedName, so the order is alphabetical on the
     * normalized form of the name.
     */
    public List<Student> getStudentList(String period) {
        return getRealm().where(Student.class)
                .equalTo("period", period)
                .sort("normalizedName")
                .findAll();
    }

    public Evaluation getEvaluation(String sessionKey, String step, String skillKey, String studentKey) {
        return getRealm().where(Evaluation.class)
                .equalTo("sessionKey", sessionKey)
                .equalTo("step", step)
                .equalTo("skillKey", skillKey)
                .equalTo("studentKey", studentKey)
                .findFirst();
    }

    /**
     * Returns whichever evaluation of the session comes first, with no filter on step, skill or
     * student.
     */
    public Evaluation getEvaluation(String sessionKey) {
        return getRealm().where(Evaluation.class)
                .equalTo("sessionKey", sessionKey)
                .findFirst();
    }

    /**
     * One tab list per language is expected; the first match wins, and null is returned when none
     * is stored.
     */
    public InfoTabList getInfoTabList(String lang) {
        return getRealm().where(InfoTabList.class)
                .equalTo("lang", lang)
                .findFirst();
    }

    public List<Student> getStudentList() {
        return getRealm().where(Student.class)
                .findAll();
    }

    public List<InfoTabList> getInfoTabLists() {
        return getRealm().where(InfoTabList.class)
                .findAll();
    }

    public List<InfoStudent> getInfoStudents() {
        return getRealm().where(InfoStudent.class)
                .findAll();
    }

    public List<InfoFoyer> getInfoFoyer() {
        return getRealm().where(InfoFoyer.class)
                .findAll();
    }

    public InfoStudent getInfoStudent(String studentKey) {
        return getRealm().where(InfoStudent.class).equalTo("key", studentKey).findFirst();
    }

    public List<InfoParent> getInfoParents() {
        return getRealm().where(InfoParent.class)
                .findAll();
    }

    public RealmResults<InboxFolder> getInboxFolders() {
        return getRealm().where(InboxFolder.class)
                .findAll();
    }

    public InboxFolder getInboxFolder(int folderId) {
        return getRealm().where(InboxFolder.class)
                .equalTo("id", folderId)
                .findFirst();
    }

    public InboxReceiver getInboxReceiver(String receiverKey) {
        return getRealm().where(InboxReceiver.class)
                .equalTo("key", receiverKey)
                .findFirst();
    }

    public InboxReceiver getInboxReceiver(int receiverId) {
        return getRealm().where(InboxReceiver.class)
                .equalTo("id", receiverId)
                .findFirst();
    }

    public List<InboxReceiver> getInboxStudentReceivers(String period, String sessionKey, boolean includeParents) {
        // Student receivers are limited to the period and the session.
        RealmQuery<InboxReceiver> query = getRealm().where(InboxReceiver.class)
                .equalTo("period", period)
                .equalTo("sessionKey", sessionKey)
                .equalTo("receiverType", InboxReceiver.RECEIVER_TYPE.STUDENT.name());
        // When parents are excluded, an extra condition keeps only rows with isParent false;
        // otherwise both kinds are returned.
        if (!includeParents) {
            query.equalTo("isParent", false);
        }
        // Sorted first by the explicit sort field, then by normalized name when sort values are
        // equal.
        return query
                .sort(new String[]{"sort", "nameNormalized"},
                        new Sort[]{Sort.ASCENDING, Sort.ASCENDING})
                .findAll();
    }

    /**
     * Teacher receivers are filtered by period and by the type string as well as by receiver kind.
     */
    public List<InboxReceiver> getInboxTeacherReceivers(String period, String type) {
        return getRealm().where(InboxReceiver.class)
                .equalTo("period", period)
                .equalTo("type", type)
                .equalTo("receiverType", InboxReceiver.RECEIVER_TYPE.TEACHER.name())
                .sort("nameNormalized")
                .findAll();
    }

    public List<InboxReceiver> getInboxDepartmentReceivers(String period) {
        return getRealm().where(InboxReceiver.class)
                .equalTo("period", period)
                .equalTo("receiverType", InboxReceiver.RECEIVER_TYPE.DEPARTMENT.name())
                .sort("nameNormalized")
                .findAll();
    }

    public List<InboxReceiver> getInboxParentReceivers() {
    // Unlike the other receiver lists, parent receivers are not filtered by period.
    return getRealm().where(InboxReceiver.class)
            .equalTo("receiverType", InboxReceiver.RECEIVER_TYPE.PARENT.name())
                    .sort("nameNormalized")
            .findAll();
}

    public InboxMessage getInboxMessage(String messageKey) {
        return getRealm().where(InboxMessage.class)
                .equalTo("key", messageKey)
                .findFirst();
    }

    /**
     * Returns one page of a folder's messages, newest first.
     */
    public List<InboxMessage> getInboxMessages(int folderId, int offset, int number) {
        RealmResults<InboxMessage> allMessages = getRealm().where(InboxMessage.class)
                .equalTo("inboxFolder.id", folderId)
                .sort("date", Sort.DESCENDING)
                .findAll();

        // An offset at or beyond the message count gives an empty page instead of an out-of-range
        // subList call.
        if (offset < allMessages.size()) {
            int endIndex = offset + number;
            // The live results are copied into a list so that subList can be used. The page
            // returned is a view of this copy, not of the database results.
            List<InboxMessage> inboxMessages = new ArrayList<>(allMessages);
            // The end is clipped to the size. For example, with 35 messages, offset 20 and number
            // 20, endIndex is 40 and is clipped to 35, giving 15 messages; offset 40 gives an
            // empty list.
            return inboxMessages.subList(offset, endIndex > inboxMessages.size() ? inboxMessages.size() : endIndex);
        }

        else {
            return new ArrayList<>();
        }

    }

    /**
     * Includes soft-deleted rows, newest first. setAllNotificationRead relies on this to mark
     * every stored notification read.
     */
    public RealmResults<Notification> getNotificationsEvenDeleted() {
        return getRealm().where(Notification.class)
                .sort("date", Sort.DESCENDING)
                .findAll();
    }

    /**
     * sendToAll is stored as an int: rows sent to a whole group have 1 and personal ones 0.
     * Soft-deleted rows are left out.
     */
    public List<Notification> getNotifications(boolean sendToAll) {
        // Newest first, so callers can show the list without sorting it again.
        return getRealm().where(Notification.class)
                .equalTo("sendToAll", sendToAll ? 1 : 0)
                .equalTo("deleted", false)
                .sort("date", Sort.DESCENDING)
                .findAll();
    }

    public long getUnReadNotificationCount() {
        // Counts all unread rows, soft-deleted ones included, because there is no deleted filter
        // here.
        return getRealm().where(Notification.class)
                .equalTo("read", false).count();
    }

    public long getNotSeenNewsCount() {
        return getRealm().where(News.class)
                .equalTo("seen", false).count();
    }

    public Session getSession(String sessionKey) {
        // Matches the sessionKey field; getSessionByKey below matches the separate key field.
        return getRealm().where(Session.class)
                .equalTo("sessionKey", sessionKey)
                .findFirst();
    }

    public Session getSessionByKey(String key) {
        return getRealm().where(Session.class)
                .equalTo("key", key)
                .findFirst();
    }

    public Student getStudent(String studentKey) {
        return getRealm().where(Student.class)
                .equalTo("key", studentKey)
                .findFirst();
    }

    public NewsCategory getNewsCategory(String categoryKey) {
        return getRealm().where(NewsCategory.class)
                .equalTo("key", categoryKey)
                .findFirst();
    }

    public News getNews(String newsKey) {
        return getRealm().where(News.class)
                .equalTo("key", newsKey).findFirst();
    }

    public List<News> getAllNews() {
        return getRealm().where(News.class).findAll();
    }

    public List<NewsCategory> getAllNewsCategory() {
        return getRealm().where(NewsCategory.class).findAll();
    }



    /**
     * Returns the canceled sessions in a window from one day before d up to 14 days after it,
     * earliest first.
     */
    public RealmResults<CanceledSession> getCanceledSessionList(Date d) {
        Logg.w("db", "greaterThanOrEqualTo "+d.getTime());
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // For example, d = 10 March 09:00 gives a lower bound of 9 March 09:00, inclusive, and
        // cal2 gives an upper bound of 24 March 09:00, exclusive.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d);
        cal2.add(Calendar.DAY_OF_YEAR, 14);
        return getRealm().where(CanceledSession.class)
                .greaterThanOrEqualTo("date", cal.getTime())
                .lessThan("date", cal2.getTime())
                .sort("date", Sort.ASCENDING).findAll();
    }

    public List<Semester> getSemesterList() {
        return getRealm().where(Semester.class).sort("beginDate", Sort.DESCENDING).findAll();
    }


    /**
     * The callback's changes to managed objects must be made inside onTransactionBegin, which runs
     * between begin and commit. If it throws, the commit is skipped and the exception goes to the
     * caller with the transaction still open; tryCancelTransaction is the method here that rolls
     * it back.
     */
    public void executeInTransaction(RealmTransactionCallback realmTransactionCallback) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realmTransactionCallback.onTransactionBegin();
        realm.commitTransaction();
    }

    public void tryCancelTransaction() {
        try {
            Realm realm = getRealm();
            // cancelTransaction throws when no transaction is in progress. The catch makes this
            // call harmless in that case, so it can be used in cleanup paths without checking
            // first.
            realm.cancelTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void close() {
        Realm realm = getRealm();
        realm.close();
    }
}
