/*
 * Shows one agenda entry in a dialog and lets the user edit its memo and its reminder. The caller
 * passes the entry through setData before the dialog is first shown, because onCreate reads it to
 * fill the header, title, time, period, code, place and teacher rows and to tint each icon with
 * the session colour. Memo edits and reminder changes are written straight back into the entry
 * inside Realm write transactions. The reminder picker and the close icon both go through
 * saveReminder and then refreshReminder, so the notification row is redrawn from the stored
 * reminder date after each change. Tapping the teacher names or the teacher row opens
 * WriteMessageActivity addressed to the entry's teachers when the messaging features allow it.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.AgendaBase;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

public class AgendaEventDialog extends Dialog implements
        android.view.View.OnClickListener {

    private static final String TAG = AgendaEventDialog.class.getCanonicalName();

    /**
     * Host activity, used as the context for tinting drawables, for building the reminder picker
     * and for the messaging feature checks.
     */
    public Activity activity;

    private ColorManager mColorManager = ColorManager.getInstance();
    private LangUtils mLangUtils = LangUtils.getInstance();
    // DATA
    private AgendaBase mAgenda;

    /**
     * Close icon beside the reminder text; it is visible only while a reminder date is stored, and
     * tapping it clears that date.
     */
    private ImageView mCloseImage;
    private TextView mNotificationText;

    //INTERNAL
    private int mReminderSelectedPosition = -1;

    public AgendaEventDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    /**
     * Runs when the dialog is first shown, so setData must have been called by then; every row
     * below reads mAgenda, and a null entry fails on the first getSessionKey call.
     */
    protected void onCreate(Bundle savedInstanceState) {
        int color;
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agenda_event);

        View mHeader = findViewById(R.id.header);
        ImageView person_image = (ImageView) findViewById(R.id.person_image);
        ImageView code_image = (ImageView) findViewById(R.id.code_image);
        final ImageView time_image = (ImageView) findViewById(R.id.time_image);
        ImageView place_image = (ImageView) findViewById(R.id.place_image);

        ImageView notification_image = (ImageView) findViewById(R.id.notification_image);

        ImageView memo_image = (ImageView) findViewById(R.id.memo_image);

        mCloseImage = (ImageView) findViewById(R.id.close_image);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        TextView code_text = (TextView) findViewById(R.id.code_text);
        TextView person_text = (TextView) findViewById(R.id.person_text);
        TextView place_text = (TextView) findViewById(R.id.place_text);
        TextView time_text = (TextView) findViewById(R.id.time_text);
        TextView periode_text = (TextView) findViewById(R.id.period_text);

        mNotificationText = (TextView) findViewById(R.id.notification_text);

        ViewGroup notification_layout = (ViewGroup) findViewById(R.id.notification_layout);

        AppCompatEditText memo_text = (AppCompatEditText) findViewById(R.id.memo_text);

        ViewGroup place_layout = (ViewGroup) findViewById(R.id.place_layout);
        ViewGroup person_layout = (ViewGroup) findViewById(R.id.person_layout);
        ViewGroup code_layout = (ViewGroup) findViewById(R.id.code_layout);

        // The session key picks one colour, which is reused for the header, every row icon, the
        // close icon and the memo field underline.
        mHeader.setBackgroundColor(color = mColorManager.findColor(mAgenda.getSessionKey()));
        time_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_time, color));
        person_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_person, color));
        place_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_place, color));
        notification_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_notifications, color));
        memo_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_memo, color));
        code_image.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_note, color));
        mCloseImage.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_close_white_18dp, color));
        memo_text.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        memo_text.setText(mAgenda.getMemo());

        Logg.d(TAG, "agenda=" + mAgenda);

        // The code row is hidden only when both code and group are empty; both getters must return
        // non-null strings here since isEmpty is called on them directly.
        if (mAgenda.getCode().isEmpty() && mAgenda.getGroup().isEmpty())
            code_layout.setVisibility(View.GONE);
        else
            code_layout.setVisibility(View.VISIBLE);

        // Teachers see the group appended to the code, others see the code alone: code "MAT1" with
        // group "02" shows "MAT1-02" for a teacher and "MAT1" otherwise, and an empty group adds
        // nothing.
        String group = mAgenda.getGroup().isEmpty() ? "" : "-" + mAgenda.getGroup();
        String code = Utils.getUserType() == Utils.USER_TYPE.TEACHER ?
                (mAgenda.getCode() + group) : mAgenda.getCode();
        code_text.setText(mLangUtils.getString(R.string.session_widget_code, code));

        // The memo text is set before this listener is added, so filling the field does not
        // trigger a write; after that, each change writes the whole current memo back into the
        // entry in its own Realm transaction, so nothing has to be saved when the dialog closes.
        memo_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Realm realm = DatabaseManager.getInstance().getRealm();

                realm.beginTransaction();

                mAgenda.setMemo(s.toString());

                realm.commitTransaction();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Session type "1", "2" or "3" maps to a translated suffix for the title; any other value
        // gives an empty suffix, which leaves a trailing space after the title.
        String type =
                mAgenda.getTypeSession().equals("1") ?
                        mLangUtils.getString(R.string.agenda_type_session_1)
                        :
                        mAgenda.getTypeSession().equals("2") ?
                                mLangUtils.getString(R.string.agenda_type_session_2)
                                :
                                mAgenda.getTypeSession().equals("3") ?
                                        mLangUtils.getString(R.string.agenda_type_session_3)
                                        : "";
        title_text.setText(mAgenda.getTitle() + " " + type);


        // Full-day entries show only the capitalised date, while timed entries also show the start
        // and end hours formatted with the dialog's context.
        if (mAgenda.isFullDay()) {
            time_text.setText(mLangUtils.getString(R.string.event_dialog_time_full_day, TextUtils
                    .capitalize
                            (DateUtils.getFullDayMonthAndYearFromDate(mAgenda.getDate()))));
        } else {
            time_text.setText(mLangUtils.getString(R.string.event_dialog_time, TextUtils
                            .capitalize
                                    (DateUtils.getFullDayMonthAndYearFromDate(mAgenda.getDate())),
                    DateUtils.getFormattedHour(getContext(),
                            mAgenda
                                    .getStartHour(), mAgenda.getStartMin()), DateUtils
                            .getFormattedHour
                                    (getContext(), mAgenda.getEndHour(), mAgenda.getEndMin())));
        }

        // The period line is shown only when a period number is present; otherwise the view is
        // removed from the layout.
        if (!mAgenda.getPeriodNumber().isEmpty())
            periode_text.setText(mLangUtils.getString(R.string.agenda_period_number, mAgenda
                    .getPeriodNumber()));
        else
            periode_text.setVisibility(View.GONE);

        // Cacher notification si toute la journee
        notification_layout.setVisibility(mAgenda.isFullDay() ? View.GONE : View.VISIBLE);

        // Place and teacher text start from the entry's own list strings; the teacher text is
        // replaced further down by names joined in this dialog whenever the list has at least one
        // teacher.
        place_text.setText(mAgenda.getPlaceListAsString());
        person_text.setText(mAgenda.getTeacherListAsString());

        // Tapping the teacher names opens the compose screen only when emails or message sending
        // is both enabled for the currently selected user and allowed in this activity; otherwise
        // the tap does nothing.
        person_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (
                        (NavigationManager.enabledForUser(Constants.FEATURE.EMAILS,
                                UserHelper.getSelectedUserKey()) && NavigationManager.allowed
                                (activity, Constants.FEATURE.EMAILS))
                                || (NavigationManager.enabledForUser(Constants.FEATURE.SEND_MESSAGE,
                                UserHelper.getSelectedUserKey()) && NavigationManager.allowed
                                (activity, Constants.FEATURE.SEND_MESSAGE))
                        ) {
                    Intent composeIntent = new Intent(getContext(), WriteMessageActivity.class);

                    // Each teacher becomes one receiver carrying only its id and name, and the
                    // list is passed as parcelables under EXTRA_LIST_INBOX_RECEIVER.
                    ArrayList<InboxReceiver> receivers = new ArrayList<>();
                    for (Teacher teacher : mAgenda.getTeacherList()) {
                        InboxReceiver receiver = new InboxReceiver();
                        receiver.setId(teacher.getId());
                        receiver.setName(teacher.getName());
                        receivers.add(receiver);
                    }
                    composeIntent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", receivers);
                    getContext().startActivity(composeIntent);
                }
            }
        });

        // With several teachers the names are joined with ", " and the index check stops a
        // trailing separator, so A, B, C gives "A, B, C"; with one teacher only that name is
        // shown, and with none the list string set above stays.
        if (mAgenda
                .getTeacherList().size() > 1) {
            StringBuilder profs = new StringBuilder();
            int i = 0, size = mAgenda.getTeacherList().size();
            for (Teacher teacher : mAgenda.getTeacherList()) {
                profs.append(teacher.getName());
                if (i < size - 1)
                    profs.append(", ");
                i++;
            }
            person_text.setText(profs.toString());
        } else if (!mAgenda.getTeacherList().isEmpty())
            person_text.setText(mAgenda.getTeacherList().get(0).getName());

        // Place and teacher rows are hidden when their list is null or empty.
        place_layout.setVisibility((mAgenda.getPlaceList() == null || mAgenda.getPlaceList()
                .isEmpty()) ? View.GONE : View.VISIBLE);
        person_layout.setVisibility((mAgenda.getTeacherList() == null || mAgenda.getTeacherList()
                .isEmpty()) ? View.GONE : View.VISIBLE);

        // Draws the reminder row from the stored date before any listener can change it.
        refreshReminder();

        // The whole teacher row has its own listener with a looser check than the names: the
        // feature only has to be enabled for at least one user rather than for the selected one,
        // and must still be allowed in this activity.
        person_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EMAILS) &&
                        NavigationManager.allowed(activity, Constants.FEATURE.EMAILS))
                        || (NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE
                        .SEND_MESSAGE) && NavigationManager.allowed(activity, Constants.FEATURE
                        .SEND_MESSAGE))) {
                    Intent composeIntent = new Intent(getContext(), WriteMessageActivity.class);

                    ArrayList<InboxReceiver> receivers = new ArrayList<>();
                    for (Teacher teacher : mAgenda.getTeacherList()) {
                        InboxReceiver receiver = new InboxReceiver();
                        receiver.setId(teacher.getId());
                        receiver.setName(teacher.getName());
                        receivers.add(receiver);
                    }
                    composeIntent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", receivers);
                    getContext().startActivity(composeIntent);
                }
            }
        });

        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six reminder offsets are offered; mReminderSelectedPosition starts at -1, so a
                // new dialog shows no item checked even when a reminder is already stored, and a
                // choice takes effect only when OK is pressed.
                new AlertDialog.Builder(activity)

                        .setSingleChoiceItems(new String[]{mLangUtils.getString(R.string
                                .reminder_time_1), mLangUtils.getString(R.string.reminder_time_2),
                                mLangUtils.getString(R.string
                                        .reminder_time_3), mLangUtils.getString(R.string
                                .reminder_time_4), mLangUtils.getString(R
                                .string.reminder_time_5), mLangUtils.getString
                                (R.string.reminder_time_6 )},
                                mReminderSelectedPosition  , null)
                        .setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The checked position is read from the list view after dismiss;
                                // if nothing was checked it is ListView.INVALID_POSITION (-1),
                                // which saveReminder treats as clearing the reminder.
                                mReminderSelectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                                saveReminder(mReminderSelectedPosition);
                                refreshReminder();
                            }
                        })
                        .show()
                ;
            }
        });

        // Saving -1 removes the stored reminder date, and refreshReminder then hides this icon
        // again.
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReminder(-1);
                refreshReminder();
            }
        });
    }

    /*
     * Save reminder for this agenda
     */
    private void saveReminder(int reminderIndex) {
        // Index -1 clears the stored reminder date; indexes 0 to 5 match the picker entries in
        // order.
        Realm realm = DatabaseManager.getInstance().getRealm();

        if (reminderIndex == -1) {
            realm.beginTransaction();
            mAgenda.setReminderDate(null);
            realm.commitTransaction();
        } else {
            // The reminder starts from the entry's date with its start hour and minute set,
            // keeping the date's seconds and milliseconds, then moves back by the chosen offset:
            // an entry on a Monday at 10:00 gives Monday 09:00 with index 2 and Sunday 10:00 with
            // index 4.
            Calendar c = Calendar.getInstance();
            c.setTime(mAgenda.getDate());
            c.set(Calendar.MINUTE, mAgenda.getStartMin());
            c.set(Calendar.HOUR_OF_DAY, mAgenda.getStartHour());

            // Calendar.add carries across hour, day, month and year boundaries, so 10:05 minus 15
            // minutes gives 09:50. Any index outside 0 to 5 other than -1 matches no case and
            // leaves the reminder at the start time.
            switch (reminderIndex) {
                case 0:
                    c.add(Calendar.MINUTE, -15);
                    break;
                case 1:
                    c.add(Calendar.MINUTE, -30);
                    break;
                case 2:
                    c.add(Calendar.HOUR, -1);
                    break;
                case 3:
                    c.add(Calendar.HOUR, -4);
                    break;
                case 4:
                    c.add(Calendar.DAY_OF_YEAR, -1);
                    break;
                case 5:
                    c.add(Calendar.WEEK_OF_YEAR, -1);
                    break;
            }

            // The alarm is scheduled with the computed time before that time is stored on the
            // entry.
            Utils.setAlarm(c);

            realm.beginTransaction();
            mAgenda.setReminderDate(c.getTime());
            realm.commitTransaction();
        }
    }

    /**
     * Switches the reminder row between the add-notification prompt with no close icon and the
     * formatted reminder date with the close icon, depending only on whether a reminder date is
     * stored.
     */
    private void refreshReminder() {
        if (mAgenda.getReminderDate() == null) {
            mNotificationText.setText(mLangUtils.getString(R.string.edit_event_add_notification));
            mCloseImage.setVisibility(View.GONE);
        } else {
            mNotificationText.setText(DateUtils.formatDateReminderFormat(mAgenda.getReminderDate()));
            mCloseImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps a reference to the entry only; nothing is drawn until onCreate, and the memo and
     * reminder writes later go to this same object.
     */
    public void setData(final AgendaBase agenda) {
        mAgenda = agenda;
    }

    /**
     * Required by View.OnClickListener and does nothing; the views get their own listeners in
     * onCreate.
     */
    public void onClick(View v) {

    }

}
