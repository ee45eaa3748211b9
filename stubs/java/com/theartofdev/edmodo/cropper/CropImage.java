// Stand-in for the Android-Image-Cropper CropImage entry point (builder, result, request code), written from this app's callers.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Starts CropImageActivity for a result and reads its result back.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_ASPECT_RATIO_X = "CROP_IMAGE_EXTRA_ASPECT_RATIO_X";
    static final String EXTRA_ASPECT_RATIO_Y = "CROP_IMAGE_EXTRA_ASPECT_RATIO_Y";
    static final String EXTRA_CROP_BUTTON_TITLE = "CROP_IMAGE_EXTRA_CROP_BUTTON_TITLE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result put by CropImageActivity, or null when the intent carries none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        data.setExtrasClassLoader(ActivityResult.class.getClassLoader());
        return data.getParcelableExtra(EXTRA_RESULT);
    }

    /**
     * Options of one crop. Without an aspect ratio the whole picked image is kept.
     */
    public static final class ActivityBuilder {

        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
        private int mAspectRatioX;
        private int mAspectRatioY;
        private CharSequence mCropMenuCropButtonTitle;

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            mCropMenuCropButtonTitle = title;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_GUIDELINES, mGuidelines == null ? null : mGuidelines.name());
            intent.putExtra(EXTRA_ASPECT_RATIO_X, mAspectRatioX);
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, mAspectRatioY);
            intent.putExtra(EXTRA_CROP_BUTTON_TITLE, mCropMenuCropButtonTitle);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * What a finished crop hands back: the URI of the cropped JPEG file.
     */
    public static final class ActivityResult implements Parcelable {

        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        private ActivityResult(Parcel in) {
            mUri = in.readParcelable(Uri.class.getClassLoader());
        }

        public Uri getUri() {
            return mUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
