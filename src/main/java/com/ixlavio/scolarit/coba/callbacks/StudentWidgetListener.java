/*
 * Passes student actions to the owner; getSessionColor lets the widget ask the owner for a colour.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.Student;

public interface StudentWidgetListener {

    int getSessionColor();

    void onSendMail(Student student);

    void onShowInfo(Student student);

    void onShowEvaluations(Student student);

    void onShowFollowUp(Student student);
}
