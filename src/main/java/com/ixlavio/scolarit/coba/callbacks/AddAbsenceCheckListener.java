package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.Student;

public interface AddAbsenceCheckListener {

    void onCheck(Student student, boolean checked, int lateMinutes, String reasonKey, int absenceType);

    void onChangeMinutes(Student student, int minutes);

    /**
     * The reason key is null when no reason is chosen.
     */
    void onChangeReason(Student student, String reasonKey, int absenceType);
}
