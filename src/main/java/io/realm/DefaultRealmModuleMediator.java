/*
 * Routes Realm persistence operations for a fixed set of 38 model classes to the matching
 * per-class proxy classes in the io.realm package. A static, unmodifiable set names the model
 * classes. Each dispatch method takes a Class or an object and resolves the model class, stepping
 * to the superclass when the object is already a RealmObjectProxy. It then walks an if-else chain
 * of exact equals checks and calls the proxy's static method of the same name. The set, the schema
 * map and every chain list the same classes in the same order, so adding a model means adding it
 * everywhere.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Every model class this mediator can route, filled once in the static block below and then
     * frozen. Membership here and the branches of each dispatch chain must agree. A class present
     * here but absent from a chain would be reported by getModelClasses, yet it would reach the
     * exception from getMissingProxyClassException whenever that chain is walked for it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 38 matches the number of add calls that follow. With HashSet's default
        // load factor of 0.75, the backing table is sized to 64 buckets and resizes only past 48
        // entries, so all 38 insertions happen without a rehash. The capacity is only a sizing
        // hint: adding a 39th class still works, and at most it costs a resize later on.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(38);
        // Insertion order carries no meaning for a HashSet, so iteration over MODEL_CLASSES
        // follows hashing, not this listing. The listing still mirrors the order of every if-else
        // chain below, which lets a reader check class by class that each model appears in all of
        // them.
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoStudent.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Evaluation.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoFoyer.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InboxMessage.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoParent.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoTab.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Place.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.EvaluationWork.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Notification.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.TeacherAvailability.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Agenda.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.News.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.EvaluationCategory.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.SessionLesson.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.SessionResource.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.CanceledSession.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.NewsCategory.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.StudentAbsence.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.TeacherAbsence.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InboxReceiver.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Step.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.FollowUp.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.App.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.SessionSkill.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Student.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Semester.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Session.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.Teacher.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoTabList.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InboxFolder.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class);
        modelClasses.add(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class);
        // Last of the 38 entries. InfoFoyerReason is also the last branch of every chain below, so
        // it is the class that needs the most equals comparisons, 38, before its branch is
        // reached.
        modelClasses.add(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class);
        // Wrapping in Collections.unmodifiableSet lets getModelClasses hand the same instance to
        // every caller. Calling add, remove or clear through the view throws
        // UnsupportedOperationException, so no caller can change which classes the mediator
        // reports. The local modelClasses reference goes out of scope after this block, so nothing
        // keeps a writable handle to the set either.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description for each model class by asking its proxy for its
     * OsObjectSchemaInfo. A new HashMap is created and filled on every call, so the returned map
     * is mutable and belongs to the caller alone: putting or removing entries affects no later
     * call. The keys are exactly the classes in MODEL_CLASSES, one put per class.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 38 again matches the number of puts. As with the set, the table ends up with 64
        // buckets and a resize threshold of 48, so filling it needs no rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(38);
        // Each entry pairs a model class with the static getExpectedObjectSchemaInfo of its proxy,
        // whose name is the model's fully qualified name with dots replaced by underscores plus
        // RealmProxy. For example, com.ixlavio.scolarit.coba.model.InfoStudent pairs with
        // com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy. The pairing must be exact: a put
        // under the wrong key would give one class the schema of another.
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoStudent.class, io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Evaluation.class, io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoFoyer.class, io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InboxMessage.class, io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoParent.class, io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoTab.class, io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Place.class, io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.EvaluationWork.class, io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Notification.class, io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.TeacherAvailability.class, io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Agenda.class, io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.News.class, io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.EvaluationCategory.class, io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.SessionLesson.class, io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.SessionResource.class, io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.CanceledSession.class, io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.NewsCategory.class, io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.StudentAbsence.class, io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.TeacherAbsence.class, io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InboxReceiver.class, io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Step.class, io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.FollowUp.class, io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.App.class, io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.SessionSkill.class, io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Student.class, io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Semester.class, io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Session.class, io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.Teacher.class, io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoTabList.class, io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InboxFolder.class, io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class, io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class, io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.getExpectedObjectSchemaInfo());
        // Last put. Every key is a distinct class literal, so no put replaces an earlier one, and
        // the map ends with 38 entries, one per class in MODEL_CLASSES.
        infoMap.put(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class, io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.getExpectedObjectSchemaInfo());
        // Returned without copying or wrapping, unlike MODEL_CLASSES. That is harmless here, since
        // each call builds its own map and the caller may change it freely.
        return infoMap;
    }

    /**
     * Returns the column metadata for one model class by delegating to that proxy's static
     * createColumnInfo with the given schemaInfo. Dispatch uses Class.equals, which for Class
     * objects is identity. Only the exact model class matches, so a subclass of a model, or a
     * proxy class itself, falls through every branch and reaches the exception at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the inherited check on clazz before any branch is tried. Without a check placed
        // first, a null clazz would surface as a NullPointerException from the first clazz.equals
        // call instead.
        checkClass(clazz);

        // The chain tests the 38 classes one after another and returns on the first match, so the
        // number of equals calls grows with position. InfoStudent, first, costs one comparison;
        // Place, ninth, costs nine; InfoFoyerReason, last, costs 38. The classes are distinct, so
        // at most one branch can match, and the order changes only the cost, never the result.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            // Final supported branch. A newly added model class needs its own branch before the
            // else, so that the else keeps catching only unsupported classes.
            return io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that passed checkClass but equals none of the 38 listed
            // classes, for example a subclass of Student or an unrelated RealmModel. The exception
            // is built by the inherited getMissingProxyClassException and thrown here, so nothing
            // is returned in this case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each supported model class to a fixed string literal. In every branch the literal
     * equals the class's simple name; for example,
     * com.ixlavio.scolarit.coba.model.TeacherAbsenceItem gives "TeacherAbsenceItem". The value
     * does not come from Class.getSimpleName, so renaming a model class leaves the literal
     * unchanged until the branch is edited too. Unsupported classes throw instead of getting a
     * fallback name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same guard as in createColumnInfo, applied before the literal lookup, so a rejected
        // clazz never reaches the chain.
        checkClass(clazz);

        // A proxy class passed here matches no branch, because it is a different Class object from
        // the model it is named after. Only the model class itself yields a name.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            return "InfoStudent";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return "Evaluation";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return "InfoFoyer";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return "FollowUpTemplateComment";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return "FollowUpTemplate";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return "InboxMessage";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return "InfoParent";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return "InfoTab";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return "Place";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return "EvaluationWork";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return "Notification";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return "TeacherAvailability";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return "Agenda";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return "News";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return "EvaluationCategory";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return "SessionLesson";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return "FollowUpTemplateGrouping";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return "SessionResource";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return "FollowUpConfirmationDate";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return "CanceledSession";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return "NewsCategory";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return "StudentAbsence";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return "TeacherAbsence";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return "FollowUpTemplateConsequence";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return "InboxReceiver";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return "Step";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return "FollowUp";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return "App";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return "SessionSkill";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return "Student";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return "Semester";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return "Session";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return "Teacher";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return "InfoTabList";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return "InboxFolder";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return "TeacherAbsenceItem";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return "InboxAttachmentFile";
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            // Last name in the chain. A model class not listed anywhere above ends in the
            // exception below instead of getting a guessed name.
            return "InfoFoyerReason";
        } else {
            // Thrown rather than returning null, so a caller never receives a null name for an
            // unsupported class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object of the requested model class for the given realm, row and
     * column info. The constructor takes no arguments, so these values are passed indirectly. They
     * are stored in BaseRealm.objectContext before the proxy is constructed and cleared once the
     * method ends. baseRealm is typed Object and cast to BaseRealm at the set call, so an argument
     * of another type fails there with ClassCastException, before any proxy is built.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try so that the finally block can always reach it. The same context
        // object is filled, held during construction, and cleared.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Stores the realm, row, column info, default-value flag and excluded field names on
            // the context. This happens before checkClass and before a branch is chosen, so even a
            // rejected class leaves the context filled briefly, until the finally block clears it.
            // acceptDefaultValue and excludeFields are not read anywhere in this method; storing
            // them in the context is the only thing done with them here.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed inside the try, so an exception thrown by the check still triggers the clear
            // in the finally block.
            checkClass(clazz);

            // Dispatch happens after the context is set, so whichever branch is taken, the context
            // already holds this call's values when the proxy constructor runs.
            if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
                // The proxy is typed as its own class, and clazz.cast turns it into E. In
                // copyOrUpdate the code treats a proxy's superclass as the model class, and that
                // same subclass relationship is what lets this cast succeed for the matching
                // branch.
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy());
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
                return clazz.cast(new io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy());
            } else {
                // An unsupported class throws from inside the try. The finally clause still clears
                // the context before the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, normal return or exception, so the values set above never stay
            // on the context after this method ends. Without it, a later read of the context could
            // still find the row and column info from this call.
            objectContext.clear();
        }
    }

    /**
     * Returns the frozen set built at class initialisation. Every call returns the same instance
     * and does no work per call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates a stored object, through the proxy's static copyOrUpdate,
     * after working out which model class obj belongs to. Unlike createColumnInfo, no checkClass
     * call precedes the chain; the class comes from obj itself, so a null obj fails with
     * NullPointerException at obj.getClass(). update is forwarded unchanged, and cache is passed
     * by reference, so anything the proxy records in it is visible to the caller afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Worked example of the class resolution above. A managed Student proxy is a
        // RealmObjectProxy, so getClass().getSuperclass() yields Student and the Student branch is
        // taken. A plain new Student() is not a proxy, so getClass() already gives Student. A
        // non-proxy subclass of Student resolves to that subclass and matches no branch.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            // The (InfoStudent) cast narrows obj to the proxy method's parameter type, and
            // clazz.cast types the result as E. Both casts hold in this branch, because clazz was
            // derived from obj and equals InfoStudent here.
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoStudent) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Evaluation) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyer) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplate) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxMessage) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoParent) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTab) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Place) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationWork) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Notification) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAvailability) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Agenda) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.News) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationCategory) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionLesson) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionResource) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.CanceledSession) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.NewsCategory) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.StudentAbsence) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsence) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxReceiver) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Step) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUp) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.App) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionSkill) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Student) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Semester) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Session) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Teacher) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTabList) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxFolder) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxAttachmentFile) obj, update, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.copyOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyerReason) obj, update, cache));
        } else {
            // Reached for an object whose resolved class is none of the 38 models. Nothing is
            // copied before the throw, since no proxy method has been called yet.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through the matching proxy's static insert, along with a cache keyed
     * by model object with Long values. As in copyOrUpdate, the model class is taken from the
     * object, stepping to the superclass for RealmObjectProxy instances, and no checkClass call is
     * made. Nothing is returned. The caller owns cache, and whatever the proxy puts in it stays
     * visible afterwards.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Resolution example: an InboxMessage proxy resolves to InboxMessage and reaches the sixth
        // branch after five failed comparisons.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoStudent) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Evaluation) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoFoyer) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplate) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxMessage) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoParent) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoTab) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Place) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.EvaluationWork) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Notification) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAvailability) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Agenda) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.News) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.EvaluationCategory) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionLesson) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionResource) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.CanceledSession) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.NewsCategory) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.StudentAbsence) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsence) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxReceiver) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Step) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUp) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.App) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionSkill) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Student) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Semester) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Session) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Teacher) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoTabList) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxFolder) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxAttachmentFile) object, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoFoyerReason) object, cache);
        } else {
            // An object of an unsupported class causes the throw before any proxy insert runs, so
            // nothing is written for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, choosing the proxy from the class of its first element only. The
     * first element goes through the single-object proxy insert. If more elements remain, the same
     * iterator, already past the first element, is handed to the proxy's iterator-based insert, so
     * each element is visited once. Both calls share one cache map, and an empty collection makes
     * no proxy call and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole method. Both stages read from it, which is what keeps the
        // first element from being inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if, so it stays null for an empty collection; it is only read
        // inside the if.
        RealmModel object = null;
        // Sized from objects.size() and shared by both insert stages below, so entries recorded
        // during the first call are present for the iterator-based call. For an empty collection
        // the map is created and then discarded unused.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case: with no first element there is no class to route on, so the
        // method returns without touching realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element's class alone decides both this branch and the iterator branch
            // below. If later elements belong to another model class, they are still handed to
            // this class's proxy through the iterator.
            if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoStudent) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Evaluation) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoFoyer) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplate) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxMessage) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoParent) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoTab) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Place) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.EvaluationWork) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Notification) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAvailability) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Agenda) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.News) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.EvaluationCategory) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionLesson) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionResource) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.CanceledSession) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.NewsCategory) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.StudentAbsence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxReceiver) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Step) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.FollowUp) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.App) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.SessionSkill) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Student) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Semester) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Session) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.Teacher) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoTabList) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxFolder) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InboxAttachmentFile) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
                // For a batch whose first element is an InfoFoyerReason, this single insert is
                // reached only after 38 comparisons, the full length of the chain.
                io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insert(realm, (com.ixlavio.scolarit.coba.model.InfoFoyerReason) object, cache);
            } else {
                // When the first element's class is unsupported, the throw happens before the
                // iterator stage, so no element of the collection is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, which the single insert above has already
            // handled. Example: a list of three Teacher objects gives one single insert for the
            // first and one iterator insert that consumes the remaining two.
            if (iterator.hasNext()) {
                // Repeats the dispatch on the same clazz, so it picks the same proxy as the chain
                // above. The else at its end can only be reached if the two chains ever list
                // different classes.
                if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
                    // The proxy receives the iterator, positioned after the first element, rather
                    // than the collection, so it continues where the single insert stopped.
                    io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
                    // For an InfoFoyerReason batch, routing costs two full chain walks, 76
                    // comparisons in total, however many elements the collection holds. From here
                    // on, the elements are consumed inside the proxy's iterator method rather than
                    // in this chain.
                    io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Kept in step with the first chain. As long as both chains list the same 38
                    // classes, this throw cannot be reached, because an unsupported class already
                    // threw above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object form of insertOrUpdate: resolves the model class the same way as insert, then
     * forwards to the proxy's static insertOrUpdate with the caller's cache. This method only
     * routes; whether a stored object is updated or a new one written is left to the proxy. No
     * checkClass precedes the chain, so a null obj fails at obj.getClass().
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same resolution rule as insert: a TeacherAbsence proxy reaches the TeacherAbsence branch
        // through its superclass, and a plain TeacherAbsence through its own class.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoStudent) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Evaluation) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyer) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplate) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxMessage) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoParent) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTab) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Place) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationWork) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Notification) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAvailability) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Agenda) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.News) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationCategory) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionLesson) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionResource) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.CanceledSession) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.NewsCategory) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.StudentAbsence) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsence) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxReceiver) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Step) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUp) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.App) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionSkill) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Student) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Semester) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Session) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Teacher) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTabList) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxFolder) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxAttachmentFile) obj, cache);
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyerReason) obj, cache);
        } else {
            // Throws before any write for unsupported classes, so this call leaves cache
            // untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same two stages as the collection insert. The
     * first element is routed by its own class to the single-object insertOrUpdate. The remaining
     * elements then go, through the same iterator, to the iterator-based insertOrUpdate of that
     * same proxy. The shared cache spans both stages, and an empty collection results in no call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Shared by both stages, so the iterator-based call continues after the first element
        // instead of starting over.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Capacity comes from objects.size(). For example, 200 Session objects give an initial
        // capacity of 200, which HashMap rounds to a 256-bucket table that resizes past 192
        // entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty-collection guard: with nothing to read, no class is resolved and no proxy runs.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Routing depends only on the first element, so later elements of a different class
            // still go to this proxy's iterator method.
            if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoStudent) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Evaluation) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyer) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplate) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxMessage) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoParent) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTab) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Place) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationWork) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Notification) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAvailability) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Agenda) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.News) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.EvaluationCategory) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionLesson) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionResource) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.CanceledSession) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.NewsCategory) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.StudentAbsence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxReceiver) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Step) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.FollowUp) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.App) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.SessionSkill) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Student) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Semester) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Session) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.Teacher) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoTabList) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxFolder) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InboxAttachmentFile) object, cache);
            } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
                io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insertOrUpdate(realm, (com.ixlavio.scolarit.coba.model.InfoFoyerReason) object, cache);
            } else {
                // An unsupported first element stops the whole batch before any element is
                // written.
                throw getMissingProxyClassException(clazz);
            }
            // Entered only when a second element exists; a one-element collection ends after the
            // single call above.
            if (iterator.hasNext()) {
                // Second dispatch over the same clazz, selecting the same proxy as the first
                // chain, so the single and iterator forms of one proxy are always used together.
                if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
                    io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Cannot be reached while both chains list the same classes, since an
                    // unsupported first element already threw above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested class from an org.json JSONObject by delegating
     * to the proxy's static createOrUpdateUsingJsonObject, with realm, json and update unchanged.
     * The class comes from the clazz argument, not from the JSON content, so the caller decides
     * which model the JSON is read as. A JSONException from the proxy is not caught here and
     * reaches the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checked up front because clazz comes straight from the caller here, whereas copyOrUpdate
        // derives it from an existing object.
        checkClass(clazz);

        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            // clazz.cast converts the proxy's InfoStudent result to E. Since clazz equals
            // InfoStudent in this branch, the cast cannot fail on a non-null result, and a null
            // result passes through Class.cast unchanged as null.
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unsupported clazz throws before json is handed to any proxy, so nothing is read
            // from it or written to realm.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of clazz from an android.util.JsonReader by calling the proxy's static
     * createUsingJsonStream. Unlike the JSONObject variant, this signature has no update flag. The
     * reader is passed straight through, so its position after the call depends on the proxy.
     * IOException is declared and not caught.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The check does not involve reader, so a rejected class throws while the stream is still
        // at its original position.
        checkClass(clazz);

        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            // Example: clazz InfoStudent takes this first branch, the reader goes to the
            // InfoStudent proxy, and the result is cast to E.
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unsupported class throws here, again before the reader is passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a copy of realmObject, detached from the realm and limited by maxDepth, using the
     * proxy's static createDetachedCopy. The class always comes from getSuperclass(), with no
     * instanceof test, so realmObject must be a proxy instance. An unmanaged model object resolves
     * to its parent type, matches no branch and throws. The cache map goes to the proxy as given.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: a Semester proxy's superclass is Semester, so the chain reaches the Semester
        // branch. A plain Semester would yield its own parent class instead, which equals none of
        // the listed models.
        if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoStudent.class)) {
            // The 0 before maxDepth is the starting depth, so realmObject is treated as the root
            // of the copy. maxDepth is forwarded unchanged; with maxDepth 2 the proxy receives 0
            // and 2.
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoStudentRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoStudent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Evaluation.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Evaluation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyer.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoFoyer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateComment.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUpTemplateComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUpTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxMessage.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxMessageRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InboxMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoParent.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoParentRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoParent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTab.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoTab) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Place.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Place) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationWork.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationWorkRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.EvaluationWork) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Notification.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NotificationRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Notification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAvailability.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAvailabilityRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.TeacherAvailability) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Agenda.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AgendaRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Agenda) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.News.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.News) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.EvaluationCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_EvaluationCategoryRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.EvaluationCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionLesson.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.SessionLesson) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionResource.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.SessionResource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpConfirmationDateRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.CanceledSession.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_CanceledSessionRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.CanceledSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.NewsCategory.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_NewsCategoryRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.NewsCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.StudentAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentAbsenceRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.StudentAbsence) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.TeacherAbsence) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxReceiver.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxReceiverRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InboxReceiver) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Step.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StepRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Step) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.FollowUp.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_FollowUpRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.FollowUp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.App.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_AppRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.App) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.SessionSkill.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.SessionSkill) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Student.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_StudentRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Student) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Semester.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SemesterRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Semester) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Session.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.Teacher.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.Teacher) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoTabList.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoTabListRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoTabList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxFolder.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxFolderRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InboxFolder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.TeacherAbsenceItem.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_TeacherAbsenceItemRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.TeacherAbsenceItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InboxAttachmentFile.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InboxAttachmentFileRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InboxAttachmentFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixlavio.scolarit.coba.model.InfoFoyerReason.class)) {
            return clazz.cast(io.realm.com_ixlavio_scolarit_coba_model_InfoFoyerReasonRealmProxy.createDetachedCopy((com.ixlavio.scolarit.coba.model.InfoFoyerReason) realmObject, 0, maxDepth, cache));
        } else {
            // Also reached when realmObject is an unmanaged instance, because its superclass is
            // not one of the model classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always reports true; the result depends on no argument or field.
     */
    @Override
    public boolean transformerApplied(){
        return true;
    }

}
