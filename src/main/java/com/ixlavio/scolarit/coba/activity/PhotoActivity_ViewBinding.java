/*
 * Binds PhotoActivity's five view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as that root. Each
 * lookup throws if the id is missing or the view has another type, and the message names the
 * field.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixlavio.scolarit.coba.R;

public class PhotoActivity_ViewBinding implements Unbinder {
	private PhotoActivity target;

	@UiThread
	public PhotoActivity_ViewBinding(PhotoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
		this.target = target;

		target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", ImageView.class);
		target.mModelPhoto = Utils.findRequiredViewAsType(source, R.id.model, "field 'mModelPhoto'", CropImageView.class);
		target.mButtonChangePicture = Utils.findRequiredViewAsType(source, R.id.button_change_picture, "field 'mButtonChangePicture'", Button.class);
		target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'mButtonSend'", Button.class);
		target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'mButtonCancel'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotoActivity target = this.target;
		// target also serves as the bound flag: a second unbind throws instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPicture = null;
		target.mModelPhoto = null;
		target.mButtonChangePicture = null;
		target.mButtonSend = null;
		target.mButtonCancel = null;
	}
}
