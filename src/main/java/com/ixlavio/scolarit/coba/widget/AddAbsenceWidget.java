/*
 * Displays one student's row while absences are entered: a checkbox labelled with the student's
 * name, a late-minutes field, and a reason button that opens a single-choice dialog over a reason
 * list. Ticking the box, editing the minutes and picking a reason are each reported to an
 * `AddAbsenceCheckListener` together with the bound student. Callers must set the listener before
 * the user interacts, because the callbacks call it without a null check. `setAbsenceItem`
 * restores saved state with the text watcher detached, and `setChecked` can do the same for the
 * checkbox callback. `bind` reads a preference that decides whether minutes or reasons are shown.
 */
package com.ixlavio.scolarit.coba.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.AddAbsenceCheckListener;
import com.ixlavio.scolarit.coba.model.InfoFoyer;
import com.ixlavio.scolarit.coba.model.InfoFoyerReason;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.TeacherAbsenceItem;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.adapter.AddAbsenceReasonAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WCheckBox;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.util.List;

public class AddAbsenceWidget extends GenericWidgetView<Student> {

    private static final String TAG = AbsenceWidget.class.getName();
    @BindView(R.id.checkbox)
    WCheckBox mCheckBox;
    @BindView(R.id.minute_late_edit_text)
    WEditText mLateMinuteEditText;
    @BindView(R.id.select_button)
    WTextView mReasonButton;

    private AddAbsenceCheckListener mListener;
    /**
     * Set by `bind`, and passed back in every listener callback.
     */
    private Student mStudent;
    /**
     * Kept so that `setAbsenceItem` can detach this exact watcher before it writes to the field.
     */
    private TextWatcher mTextWatcher;
    private boolean mIsPrimaire;
    private boolean mWithReason;
    private InfoFoyer mFoyer;

    /**
     * `setAbsenceItem` only restores a reason when this list was set before it is called. The
     * dialog and `onCheck` also read from this list.
     */
    public void setFoyerReasonList(List<InfoFoyerReason> foyerReasonList) {
        mFoyerReasonList = foyerReasonList;
    }

    private List<InfoFoyerReason> mFoyerReasonList;

    /**
     * Index into `mFoyerReasonList`. Because it starts at 0, the dialog preselects the first
     * entry, and `onCheck` sends that entry's key and type even before the user has picked
     * anything.
     */
    private int mCurrentSelectedReasonPosition = 0;

    public AddAbsenceWidget(Context context) {
        super(context);
        init();
    }

    public AddAbsenceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddAbsenceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Listeners are registered only after `ButterKnife.bind`, because both of them use the bound
     * fields.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_add_absence, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        registerCheckboxListener();
        registerEditTextListener();
    }

    @Override
    public void bind(Student studentInfo) {
        mStudent = studentInfo;
        // The mode is read again on every `bind`, so a recycled row follows the current
        // preference.
        mIsPrimaire = Prefs.getBoolean("PREF_ABSENCE_IS_PRIMAIRE", false);
        mCheckBox.setText(getContext().getString(R.string.student_list_name_formatter, studentInfo.getLastname(), studentInfo.getFirstname()));
        // Without a foyer, reasons are treated as enabled.
        if (mFoyer != null) {
            mWithReason = mFoyer.isWithReason();
        } else {
            mWithReason = true;
        }
        // In primary mode the minutes field is hidden, and the reason button is shown only in
        // primary mode with reasons enabled. For example, primary with no foyer hides minutes and
        // shows the button, while non-primary hides the button either way.
        mLateMinuteEditText.setVisibility(mIsPrimaire ? GONE : VISIBLE);
        mReasonButton.setVisibility(mIsPrimaire && mWithReason ? VISIBLE : GONE);
    }

    private void registerCheckboxListener() {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Empty or non-numeric text leaves the late time at 0.
                int lateTime = 0;
                try {
                    lateTime = Integer.parseInt(mLateMinuteEditText.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String reasonKey = "";
                int reasonType = 0;
                // The selected reason is used only when the index is in range, the entry is not
                // null and reasons are enabled.
                if (mCurrentSelectedReasonPosition > -1
                        && mFoyerReasonList != null && mCurrentSelectedReasonPosition < mFoyerReasonList.size()
                        && mFoyerReasonList.get(mCurrentSelectedReasonPosition) != null
                        && mFoyerReasonList != null
                        && mWithReason) {
                    InfoFoyerReason infoFoyerReason = mFoyerReasonList.get(mCurrentSelectedReasonPosition);
                    reasonKey = infoFoyerReason.getKey();
                    reasonType = infoFoyerReason.getReasonType();
                } else {
                    // Without a usable reason, the type comes from the minutes: 5 gives
                    // `ABSENCE_TYPE_LATE`, and blank or 0 gives `ABSENCE_TYPE_ABSENT`. The reason
                    // key stays empty.
                    reasonType = lateTime > 0 ? Constants.ABSENCE_TYPE_LATE : Constants.ABSENCE_TYPE_ABSENT;
                }
                mListener.onCheck(mStudent, isChecked, lateTime, reasonKey, reasonType);
            }
        });
    }

    private void registerEditTextListener() {
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int position, int before, int count) {
                int lateForMinutes = 0;
                try {
                    // A parse failure reports 0 minutes.
                    lateForMinutes = Integer.valueOf(mLateMinuteEditText.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mListener.onChangeMinutes(mStudent, lateForMinutes);
                // Typing minutes ticks an unticked box, which fires the checkbox listener. In that
                // case `onCheck` follows `onChangeMinutes`.
                if (!mCheckBox.isChecked()) {
                    mCheckBox.setChecked(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int position, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        mLateMinuteEditText.addTextChangedListener(mTextWatcher);
    }

    @BindView(R.id.parent)
    ViewGroup mParent;

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    @OnClick(R.id.parent)
    public void onParentClick() {
        // Tapping the row toggles the box only when it is enabled, so `setFieldsEnabled(false)`
        // blocks this path too.
        if (mCheckBox.isEnabled()) {
            mCheckBox.toggle();
        }
    }

    /**
     * RAISON D'ABSCENCE
     */
    @OnClick(R.id.select_button)
    public void onReasonSelectButtonClicked() {
        // No item listener is passed, so tapping an entry only moves the radio selection. The
        // choice is read when OK is pressed, starting from the current position.
        AddAbsenceReasonAdapter adapter = new AddAbsenceReasonAdapter(getContext(), mFoyerReasonList);
        LangUtils langUtils = LangUtils.getInstance();
        new AlertDialog.Builder(getContext())
                .setTitle(langUtils.getString(R.string.absence_header_reason))
                .setSingleChoiceItems(adapter, mCurrentSelectedReasonPosition, null)
                .setPositiveButton(langUtils.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        mCurrentSelectedReasonPosition = selectedPosition;
                        InfoFoyerReason infoFoyerReason = mFoyerReasonList.get(mCurrentSelectedReasonPosition);
                        Logg.w(TAG, "mReasonSpinner onItemSelected position=" + selectedPosition
                                + " reasonType.getReasonType()=" + infoFoyerReason.getReasonType());
                        // Reason type 0 means no reason: the box is unticked, a null key with type
                        // 0 is reported, and the label goes back to the select prompt.
                        if (infoFoyerReason.getReasonType() == 0) {
                            mCheckBox.setChecked(false);
                            mListener.onChangeReason(mStudent, null, 0);
                            mReasonButton.setTranslateText(R.string.general_select);
                        } else {
                            // Ticking happens before `onChangeReason`, so a newly ticked row sends
                            // `onCheck`, which already sees the new position, ahead of the reason
                            // change.
                            if (!mCheckBox.isChecked()) {
                                mCheckBox.setChecked(true);
                            }
                            mReasonButton.setText(infoFoyerReason.getDescription());
                            mListener.onChangeReason(mStudent, infoFoyerReason.getKey(), infoFoyerReason.getReasonType());
                        }
                        setReasonColor(infoFoyerReason);
                    }
                }).show();
    }

    private void setReasonColor(InfoFoyerReason infoFoyerReason) {
        // A reason with a non-zero type is coloured with the primary dark colour, and a null or
        // type-0 reason is grey.
        mReasonButton.setTextColor(infoFoyerReason != null && infoFoyerReason.getReasonType() != 0 ? ColorManager.getPrimaryDarkColor() : getResources().getColor(R.color.light_grey));
    }

    public void setChecked(boolean checked, boolean keepListener) {
        // With `keepListener` false, the listener is removed so the programmatic change sends no
        // `onCheck`, and a fresh listener is registered afterwards.
        if (!keepListener) mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(checked);
        if (!keepListener) registerCheckboxListener();
    }

    public void setAbsenceItem(TeacherAbsenceItem teacherAbsenceItem) {
        // Detaching the watcher keeps the `setText` calls below from reporting minutes and ticking
        // the box.
        if (mTextWatcher != null) mLateMinuteEditText.removeTextChangedListener(mTextWatcher);
        if (teacherAbsenceItem != null) {
            Logg.i(TAG, "setAbsenceItem getSessionKey=" + teacherAbsenceItem.getKey()
                    + " getAbsenceType=" + teacherAbsenceItem.getAbsenceType()
                    + " getReasonKey=" + teacherAbsenceItem.getReasonKey()
                    + " getLateMinutes=" + teacherAbsenceItem.getLateMinutes()
                    + " getStudentKey=" + teacherAbsenceItem.getStudentKey()
                    + " mFoyerReasonList != null ? " + (mFoyerReasonList != null));
        }

        // Only a positive saved value is shown. A missing item or 0 minutes leaves the field
        // blank.
        if (teacherAbsenceItem != null && teacherAbsenceItem.getLateMinutes() > 0) {
            mLateMinuteEditText.setText(String.valueOf(teacherAbsenceItem.getLateMinutes()));
        } else {
            mLateMinuteEditText.setText("");
        }
        if (mFoyerReasonList != null) {
            // With no item, absence type 0 or no reason key, the selection resets to position 0
            // with the prompt text in grey.
            if (teacherAbsenceItem == null || teacherAbsenceItem.getAbsenceType() == 0 || teacherAbsenceItem.getReasonKey() == null) {
                mReasonButton.setTranslateText(R.string.general_select);
                mCurrentSelectedReasonPosition = 0;
                setReasonColor(null);
            } else {
                // The reason is found by matching keys. If no key matches, the position, label and
                // colour keep their previous values.
                int i = 0;
                for (InfoFoyerReason infoFoyerReason : mFoyerReasonList) {
                    if (infoFoyerReason.getKey() != null && infoFoyerReason.getKey().equals(teacherAbsenceItem.getReasonKey())) {
                        Logg.i(TAG, "setAbsenceItem found i=" + i);
                        mCurrentSelectedReasonPosition = i;
                        mReasonButton.setText(infoFoyerReason.getDescription());
                        setReasonColor(infoFoyerReason);
                        break;
                    }
                    i++;
                }
            }
        }
        // A new watcher is created and stored here, replacing the one removed above.
        registerEditTextListener();
    }

    /**
     * Disables all three inputs together. Row taps follow the checkbox state.
     */
    public void setFieldsEnabled(boolean enabled) {
        mReasonButton.setEnabled(enabled);
        mLateMinuteEditText.setEnabled(enabled);
        mCheckBox.setEnabled(enabled);
    }

    public AddAbsenceCheckListener getListener() {
        return mListener;
    }

    public void setListener(AddAbsenceCheckListener mListener) {
        this.mListener = mListener;
    }

    public InfoFoyer getFoyer() {
        return mFoyer;
    }

    public void setFoyer(InfoFoyer mFoyer) {
        this.mFoyer = mFoyer;
    }
}
