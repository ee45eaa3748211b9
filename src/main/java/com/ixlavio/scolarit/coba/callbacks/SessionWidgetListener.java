/*
 * Callback through which a session widget hands its session to the owner for each action:
 * documents, links, mail, evaluation, students, lessons or availabilities.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.Session;

public interface SessionWidgetListener {

    void onShowDocumentList(Session session);

    void onShowLinkList(Session session);

    void onSendMail(Session session);

    void onGoEvaluation(Session session);

    void onStudentList(Session session);

    void onGoLessons(Session session);

    void onShowAvailabilities(Session session);
}
