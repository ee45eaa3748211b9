/*
 * Lets the user replace their profile photo: it shows the current picture from the URL kept in
 * Prefs, opens a crop screen, turns the returned image into a 600x800 JPEG on disk and uploads it
 * through mNetworkManager. mCurrentPhotoPath is the state that links these steps: onActivityResult
 * or createImageFile sets it, saveBitmap writes to it and the Send button reads it. The screen has
 * two modes, switched by button visibility. initActivity sets the idle mode, with only Change
 * Picture shown, and a RESULT_OK result switches to Send plus Cancel. Each handled image result
 * goes through cropPicture, which calls resizePicture, before it is saved and shown.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("squid:S3516")
public class PhotoActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getName();

    @BindView(R.id.picture)
    ImageView mPicture;

    @BindView(R.id.model)
    CropImageView mModelPhoto;

    @BindView(R.id.button_change_picture)
    Button mButtonChangePicture;

    @BindView(R.id.button_send)
    Button mButtonSend;

    @BindView(R.id.button_cancel)
    Button mButtonCancel;

    /**
     * Absolute path of the JPEG being prepared. It is null until a result handler or
     * createImageFile sets it, and Send is only made visible once onActivityResult has run with
     * RESULT_OK.
     */
    String mCurrentPhotoPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);

        setTitle(R.string.sidebar_photo);

        initActivity();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Initialisation PhotoActivity
     */
    private void initActivity() {
        // An empty default is replaced below by a non-empty placeholder, because Picasso throws on
        // an empty path instead of failing quietly.
        String url = Prefs.getString("PREF_USER_PICTURE_URL", "");

        // RGB_565 stores two bytes per pixel and has no alpha, so it takes half the memory of
        // ARGB_8888 for the preview.
        Picasso.get()
                .load(url.isEmpty() ? "notfound" : url)
                .config(Bitmap.Config.RGB_565)
                .into(mPicture);
        // Returns the screen to idle mode. The Cancel button calls this method again, so a pending
        // preview is replaced by the saved picture and the listeners are set again.
        mModelPhoto.setVisibility(View.GONE);
        mButtonChangePicture.setVisibility(View.VISIBLE);
        mButtonChangePicture.setBackgroundColor(ColorManager.getPrimaryColor());
        mButtonSend.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.GONE);

        // The crop screen is locked to 600:800 (3:4), the same shape cropPicture produces. A
        // 900x1200 crop is then scaled by 600/900 to exactly 600x800, with no bands and no
        // clipping.
        // Button Change Picture
        mButtonChangePicture.setOnClickListener(view ->
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(600, 800)
                        .setCropMenuCropButtonTitle(mLangUtils.getString(R.string.crop_image_menu_crop_custom))
                        .start(this));
        // Button Send
        mButtonSend.setOnClickListener(view -> {
            // Uploads whatever file saveBitmap last wrote. On success, RESULT_OK tells the caller
            // the photo changed. On failure the dialog shows the server's description and the
            // preview stays, so the user can retry or cancel.
            File photo = new File(mCurrentPhotoPath);
            showProgressDialog();
            mNetworkManager.changePhoto(photo, new GenericNetworkCallback<NetworkGenericResponse>() {
                @Override
                public void onNetworkResult(NetworkGenericResponse data) {
                    hideProgressDialog();
                    trackPiwikEvent("Changer ma photographie");
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    showAlertDialog(R.string.general_error,
                            error.getError_description(),
                            R.string.general_ok, null);
                }
            });
        });
        // Button Cancel
        mButtonCancel.setOnClickListener(view -> initActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK switches to Send/Cancel mode before the request code is checked. Result
        // codes other than OK and CANCELED change nothing.
        if (resultCode == Activity.RESULT_OK) {
            mButtonChangePicture.setVisibility(View.GONE);
            mButtonSend.setVisibility(View.VISIBLE);
            mButtonCancel.setVisibility(View.VISIBLE);

            // Request 1 reads the file already at mCurrentPhotoPath, so that path must be set
            // before this result arrives.
            if (requestCode == 1) {
                // The path is parsed as a Uri and only its path part is used, so a plain file path
                // such as /dir/x.jpg passes through unchanged.
                Uri pictureUri = Uri.parse(mCurrentPhotoPath);
                final File file = new File(pictureUri.getPath());
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());

                // to resolve rotate problem
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(mCurrentPhotoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (exif != null) {
                    // A missing tag gives the default 0. That value, like any orientation other
                    // than the three rotations, falls to the default branch and leaves the bitmap
                    // as decoded.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            myBitmap = ImageUtils.rotateImage(myBitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            myBitmap = ImageUtils.rotateImage(myBitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            myBitmap = ImageUtils.rotateImage(myBitmap, 270);
                            break;
                        default:
                            break;
                    }
                }

                // Rotating before cropping means the 600x800 frame is taken from the upright
                // image.
                myBitmap = cropPicture(myBitmap, 600, 800);
                // Overwrites the file at mCurrentPhotoPath with the resized JPEG, which is the
                // file Send uploads.
                saveBitmap(myBitmap);

                mPicture.setImageBitmap(myBitmap);
                mModelPhoto.setVisibility(View.VISIBLE);

                // Asks the media scanner to index the rewritten file; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(this, new String[]{pictureUri.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } else if (requestCode == 2) {
                Bitmap bitmap = null;
                if (data != null) {
                    try {
                        // The bitmap stays null if data is null or loading throws.
                        bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                bitmap = cropPicture(bitmap, 600, 800);
                try {
                    // The result goes to a new file in local storage, so the picked item itself is
                    // not rewritten.
                    mCurrentPhotoPath = createImageFile().getAbsolutePath();
                    saveBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mPicture.setImageBitmap(bitmap);
                mModelPhoto.setVisibility(View.VISIBLE);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri pictureUri = result.getUri();
                File file = new File(pictureUri.getPath());
                // The cropper's output file becomes mCurrentPhotoPath, and saveBitmap then
                // replaces its content with the 600x800 JPEG.
                mCurrentPhotoPath = file.getAbsolutePath();
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());
                myBitmap = cropPicture(myBitmap, 600, 800);
                saveBitmap(myBitmap);
                mPicture.setImageBitmap(myBitmap);
                mModelPhoto.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled pick or crop goes back to idle mode and reloads the saved picture.
            initActivity();
        }
    }

    /**
     * Methode qui permet de creer file d'image
     *
     * @return File
     * @throws IOException exception
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile puts random characters between this prefix and .jpg, giving
        // JPEG_<timestamp>_<random>.jpg. Two calls in the same second therefore still get
        // different files. The path is also stored in mCurrentPhotoPath as a side effect.
        String imageFileName = "JPEG_" + timeStamp + "_";

        File localStorage = new File(FileDownloader.getLocalStorage(this));
        File file = File.createTempFile(imageFileName, ".jpg", localStorage);
        mCurrentPhotoPath = file.getAbsolutePath();
        return file;
    }

    /**
     * Methode qui permet de sauvegarder le fichier image
     *
     * @param bm image bitmap
     */
    private void saveBitmap(Bitmap bm) {
        // The inner catch absorbs failures from opening the file or compressing, including a null
        // bitmap. The finally block closes the stream only if it was opened. Callers never see an
        // exception, and a failed write is only printed.
        FileOutputStream out = null;
        try {
            try {
                File photo = new File(mCurrentPhotoPath);
                out = new FileOutputStream(photo);
                // Quality 90 out of 100. JPEG has no alpha channel, so transparency in the bitmap
                // is not kept.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Methode qui permet de cropper le fichier image
     *
     * @param picture image bitmap
     * @param x       width
     * @param y       height
     * @return Bitmap
     */
    private Bitmap cropPicture(Bitmap picture, int x, int y) {
        picture = resizePicture(picture, x, y);

        // After resizePicture the bitmap is already x by y, so for even sizes this rect is the
        // whole bitmap. For 600x800: left = 300 - 300 = 0, top = 400 - 400 = 0, right = 600,
        // bottom = 800. With integer division an odd size loses a column or row: x = 601 gives 300
        // - 300 = 0 to 300 + 300 = 600.
        Rect cropRect = new Rect(picture.getWidth() / 2 - (x / 2), picture.getHeight() / 2 - (y / 2), picture.getWidth() / 2 + (x / 2), picture.getHeight() / 2 + (y / 2));

        Bitmap croppedImage = Bitmap.createBitmap(cropRect.right - cropRect.left, cropRect.bottom - cropRect.top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedImage);
        // Drawing at the negated offset moves the rect's top-left corner to the new bitmap's
        // origin.
        canvas.drawBitmap(picture, -cropRect.left, -cropRect.top, null);

        return croppedImage;
    }

    /**
     * Methode qui resize le file d'image
     *
     * @param source source
     * @param x      target width
     * @param y      target height
     * @return Bitmap
     */
    private Bitmap resizePicture(final Bitmap source, int x, int y) {
        // The source is scaled to the target width and centred vertically on a blank x by y
        // canvas; the source bitmap itself is not changed.
        Bitmap picture = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        float originalWidth = source.getWidth(), originalHeight = source.getHeight();
        Canvas canvas = new Canvas(picture);

        // Width always matches the target. A 1000x1000 source gets scale 0.6 and height 600, so
        // yTranslation = (800 - 600) / 2 = 100, leaving 100-pixel blank bands at top and bottom. A
        // 600x1000 source gets scale 1 and yTranslation = -100, clipping 100 pixels off each end.
        float scale = x / originalWidth;

        float xTranslation = 0.0f;
        float yTranslation = (y - originalHeight * scale) / 2.0f;

        Matrix transformation = new Matrix();
        transformation.postTranslate(xTranslation, yTranslation);
        // preScale goes before the earlier translation, so points are scaled first and then
        // shifted by the translation in output pixels.
        transformation.preScale(scale, scale);

        Paint paint = new Paint();
        // Filtering smooths the pixels when the bitmap is scaled down or up.
        paint.setFilterBitmap(true);

        canvas.drawBitmap(source, transformation, paint);

        return picture;
    }

}
