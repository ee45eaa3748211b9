/*
 * Lets the user edit their inbox signature as HTML in a rich-text editor, starting from the copy
 * stored under the same preference key that the validate action later writes. The toolbar buttons
 * below the editor each pass one command to the editor, and the two colour buttons open pickers
 * that reopen on the last colour confirmed in each one. Validating stores the HTML locally first,
 * then sends it through mNetworkManager. On success the activity returns RESULT_OK and closes; on
 * failure it shows an alert and stays open.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.utils.ColorManager;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Activity used to edit the user's inbox signature
 */
public class InboxPreferenceActivity extends BaseActivity {

    @BindView(R.id.signature_text)
    RichEditor mSignatureText;

    @BindView(R.id.option_viewgroup)
    ViewGroup mOptionViewGroup;

    @BindView(R.id.action_undo)
    ImageView mUndoButton;

    @BindView(R.id.action_redo)
    ImageView mRedoButton;

    @BindView(R.id.action_bold)
    ImageView mBoldButton;

    @BindView(R.id.action_italic)
    ImageView mItalicButton;

    @BindView(R.id.action_underline)
    ImageView mUnderlineButton;

    @BindView(R.id.action_txt_color)
    ImageView mTxtColorButton;

    @BindView(R.id.action_bg_color)
    ImageView mBgColorButton;

    @BindView(R.id.action_insert_link)
    ImageView mLinkButton;

    @BindView(R.id.action_insert_checkbox)
    ImageView mCheckboxButton;

    /**
     * Initial colour for the background picker, replaced only when the user confirms a colour.
     */
    private int mCurrentBgColor;


    private MenuItem mValidate;

    /**
     * Initial colour for the text picker, kept in the same way as mCurrentBgColor.
     */
    private int mCurrentTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks views up from the
        // window's decor view.
        setContentView(R.layout.activity_setting_inbox);

        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.preference_inbox_title));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The pickers start on white for the background and black for the text. Each one changes
        // only when the user confirms a colour, so a picker reopens on the last confirmed choice.
        mCurrentBgColor = getResources().getColor(R.color.white);
        mCurrentTextColor = getResources().getColor(R.color.black);

        // Runs after binding because it sets backgrounds on the bound toolbar buttons.
        initColors();

        // With nothing stored, the default empty string leaves the editor blank.
        mSignatureText.setHtml(Prefs.getString("PREF_USER_INBOX_SIGN", ""));

        // Registers a one-shot layout listener; the editor's real height is only known after the
        // first layout pass.
        measureMessageText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_validate, menu);

        // Returning true makes the validate menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.validate_button) {
            // Set new signature
            final String signature = mSignatureText.getHtml();
            // Saved before the request, so the local copy keeps the new signature even if sending
            // fails.
            Prefs.putString("PREF_USER_INBOX_SIGN", signature);

            // Send the new signature to the server
            showProgressDialog();
            // The progress dialog shown just above stays up until one of the two callbacks hides
            // it.
            mNetworkManager.sendSignature(signature, new GenericNetworkCallback<NetworkGenericResponse>() {
                @Override
                public void onNetworkResult(NetworkGenericResponse result) {
                    // Track the event in Piwik
                    trackPiwikEvent("Modifier ma signature");

                    hideProgressDialog();
                    // An empty intent: the caller only learns that the signature changed, not its
                    // new value.
                    Intent passIntent = new Intent();
                    InboxPreferenceActivity.this.setResult(Activity.RESULT_OK, passIntent);
                    finish();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    // The activity stays open, so the user can retry; the preference already holds
                    // the edited signature.
                    showAlertDialog(R.string.general_error, InboxPreferenceActivity.this.getString(R.string.general_error_occurred), R.string.general_ok, null);

                }
            });
        }
        // Every item, validate included, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Measure and set the height of the webview
     */
    private void measureMessageText() {
        mSignatureText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Copies the view's laid-out height into the editor content, so its
                        // editable area fills the view.
                        mSignatureText.setEditorHeight(mSignatureText.getHeight());
                        // Removing the listener makes this run once; otherwise every later layout
                        // pass would reset the editor height.
                        mSignatureText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
        );
    }

    /**
     * Undo and redo step through the editor's own edit history, not through the stored preference.
     */
    @OnClick(R.id.action_undo)
    void onEditorUndo() {
        mSignatureText.undo();
    }

    @OnClick(R.id.action_redo)
    void onEditorRedo() {
        mSignatureText.redo();
    }

    /**
     * Bold, italic and underline act on the editor's current selection or caret.
     */
    @OnClick(R.id.action_bold)
    void onEditorBold() {
        mSignatureText.setBold();
    }

    @OnClick(R.id.action_italic)
    void onEditorItalic() {
        mSignatureText.setItalic();
    }

    @OnClick(R.id.action_underline)
    void onEditorUnderline() {
        mSignatureText.setUnderline();
    }

    @OnClick(R.id.action_bg_color)
    void onEditorBgColor() {
        // Opens on mCurrentBgColor, so a second opening shows the colour confirmed last time, or
        // white on the first use.
        ColorPickerDialogBuilder.with(this)
                .setTitle(mLangUtils.getString(R.string.write_message_choose_color))
                .initialColor(mCurrentBgColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(mLangUtils.getString(R.string.general_ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Stored before being applied so the next opening of this picker starts
                        // from it.
                        mCurrentBgColor = selectedColor;
                        mSignatureText.setTextBackgroundColor(selectedColor);
                    }
                })
                .setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    // Cancelling changes neither the text nor mCurrentBgColor.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.action_txt_color)
    void onEditorTextColor() {
        // Same flow as the background picker, but it tracks mCurrentTextColor, which starts black.
        ColorPickerDialogBuilder.with(this)
                .setTitle(mLangUtils.getString(R.string.write_message_choose_color))
                .initialColor(mCurrentTextColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(mLangUtils.getString(R.string.general_ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        mCurrentTextColor = selectedColor;
                        mSignatureText.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.action_insert_link)
    void onEditorAddLink() {
        AlertDialog.Builder builder = new AlertDialog.Builder(InboxPreferenceActivity.this);

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // The null parent is fine here because the dialog, not a view group, hosts this layout.
        View view = inflater.inflate(R.layout.dialog_add_link, null);

        builder.setView(view);
        builder.setTitle(mLangUtils.getString(R.string.write_message_add_link));

        // Both fields are looked up in the inflated dialog view; the activity's own layout does
        // not hold them.
        final EditText linkText = (EditText) view.findViewById(R.id.link_edit_text);
        final EditText textText = (EditText) view.findViewById(R.id.text_edit_text);

        builder.setPositiveButton(mLangUtils.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first argument is the link target and the second is the text shown; empty
                // fields are passed on unchanged.
                mSignatureText.insertLink(linkText.getText().toString(), textText.getText().toString());
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.action_insert_checkbox)
    void onEditorAddCheckbox() {
        // Inserts a checkbox at the caret.
        mSignatureText.insertTodo();
    }

    private void initColors() {
        mOptionViewGroup.setBackgroundColor(ColorManager.getPrimaryColor());
        // View.setBackground(Drawable) exists only from API 16, so older devices get a flat
        // primary colour instead of the selector drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTxtColorButton.setBackground(mColorManager.getPrimarySelector());
            mBgColorButton.setBackground(mColorManager.getPrimarySelector());
            mBoldButton.setBackground(mColorManager.getPrimarySelector());
            mUnderlineButton.setBackground(mColorManager.getPrimarySelector());
            mItalicButton.setBackground(mColorManager.getPrimarySelector());
            mUndoButton.setBackground(mColorManager.getPrimarySelector());
            mRedoButton.setBackground(mColorManager.getPrimarySelector());
            mLinkButton.setBackground(mColorManager.getPrimarySelector());
            mCheckboxButton.setBackground(mColorManager.getPrimarySelector());
        } else {
            mTxtColorButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mBgColorButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mBoldButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mUnderlineButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mItalicButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mUndoButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mRedoButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mLinkButton.setBackgroundColor(ColorManager.getPrimaryColor());
            mCheckboxButton.setBackgroundColor(ColorManager.getPrimaryColor());
        }
    }
}
