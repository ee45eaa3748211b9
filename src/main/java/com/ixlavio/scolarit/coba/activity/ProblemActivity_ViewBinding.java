/*
 * Binds mParent and connects end_button to onQuitClick. The button is kept in view2131296457 so
 * that unbind can remove its listener. DebouncingOnClickListener ignores clicks that arrive before
 * the main thread has handled the first one, so a double tap calls onQuitClick once.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class ProblemActivity_ViewBinding implements Unbinder {
	private ProblemActivity target;

	private View view2131296457;

	@UiThread
	public ProblemActivity_ViewBinding(ProblemActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
		this.target = target;

		View view;
		target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.end_button, "method 'onQuitClick'");
		view2131296457 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onQuitClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ProblemActivity target = this.target;
		// target also serves as the bound flag; calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mParent = null;

		// Clearing the listener drops the reference the anonymous listener holds to the activity.
		view2131296457.setOnClickListener(null);
		view2131296457 = null;
	}
}
