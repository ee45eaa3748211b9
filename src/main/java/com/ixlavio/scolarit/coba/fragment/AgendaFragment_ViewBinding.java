/*
 * Attaches the views of an AgendaFragment's layout to its fields and connects three floating
 * action buttons to its click handlers, then reverses all of it in unbind. The constructor looks
 * up each view in the given root by resource id, and the required-view lookups fail if a view is
 * absent or of the wrong type. It keeps the three clickable views so their listeners can be
 * removed later. Because unbind clears the target reference first, a second call throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.weekview.WeekView;

public class AgendaFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it is set to null in unbind and serves as the marker that
   * bindings were already cleared.
   */
  private AgendaFragment target;

  /**
   * Holds the add_note_fab view only so that unbind can detach its click listener.
   */
  private View view2131296313;

  /**
   * Holds the add_task_fab view only so that unbind can detach its click listener.
   */
  private View view2131296315;

  /**
   * Holds the add_rdv_fab view only so that unbind can detach its click listener.
   */
  private View view2131296314;

  @UiThread
  public AgendaFragment_ViewBinding(final AgendaFragment target, View source) {
    this.target = target;

    View view;
    target.mWeekCalendar = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'mWeekCalendar'", WeekView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.month_calendar, "field 'mMonthCalendar'", CompactCalendarView.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.right_labels, "field 'mFabMenu'", FloatingActionsMenu.class);
    // The lookup and the cast are separate steps because the same untyped view is needed for the
    // typed field and for the listener. The description names both the field and the method so a
    // lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.add_note_fab, "field 'mAddNote' and method 'onAddNoteClick'");
    target.mAddNote = Utils.castView(view, R.id.add_note_fab, "field 'mAddNote'", FloatingActionButton.class);
    view2131296313 = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onAddNoteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_task_fab, "field 'mAddTask' and method 'onAddTaskClick'");
    target.mAddTask = Utils.castView(view, R.id.add_task_fab, "field 'mAddTask'", FloatingActionButton.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rdv_fab, "field 'mAddRdv' and method 'onAddRdvClick'");
    target.mAddRdv = Utils.castView(view, R.id.add_rdv_fab, "field 'mAddRdv'", FloatingActionButton.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRdvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekCalendar = null;
    target.mSwipeRefreshLayout = null;
    target.mMonthCalendar = null;
    target.mFabMenu = null;
    target.mAddNote = null;
    target.mAddTask = null;
    target.mAddRdv = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so the views
    // no longer keep it reachable.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
