package com.ixlavio.scolarit.coba.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.InboxAttachmentFile;
import com.ixlavio.scolarit.coba.model.SessionResource;

import java.io.File;

/**
 * Helper for opening local files.
 */
public class FileHelper {

	private static final String TAG = FileHelper.class.getName();

	/**
	 * Open an inbox attachment file.
	 * @param file File to open
	 */
	public static boolean openAttachmentFile(InboxAttachmentFile file) {

		// A false result means the stored path no longer points at a file, so the stored local
		// path is reset to an empty string.
		if (openFile(file.getLocalPath())) {
			return true;
        } else {
			Logg.e(TAG, "can't open file : not exists");
			DatabaseManager.getInstance().updateAttachmentLocalPath(file, "");
			return false;
		}
	}

	/**
	 * Open an document file.
	 * @param file File to open
	 */
	public static boolean openDocumentFile(SessionResource file) {

		if (openFile(file.getLocalPath())) {
			return true;
		} else {
			Logg.e(TAG, "can't open file : not exists");
			DatabaseManager.getInstance().updateDocumentLocalPath(file, "");
			return false;
		}
	}

	/**
	 * Open a file based on its filename.
	 * @return TRUE if the filename exists and can be opened, FALSE otherwise
	 */
	public static boolean openFile(String filename) {

		// If there is no filename, return
		if (filename == null) {
			Logg.e(TAG, "can't open file : null name");
			return false;
		}

		// An empty filename gives a File that does not exist, so it also returns false here.
		final File uriFile = new File(filename);
		if (!uriFile.exists()) {
			return false;
		}

		// Get Mime Type based on file extension
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		Intent newIntent = new Intent(Intent.ACTION_VIEW);
		// The type is null when there is no extension or the extension is unknown; the intent then
		// carries only the URI.
		String type = mime.getMimeTypeFromExtension(fileExt(uriFile.getAbsolutePath()));

		// Open the file on Android, based on their mime type
		Context context = BaseApplication.getAppContext();

		// The authority must match a FileProvider declared as package name + ".provider".
		// getUriForFile throws IllegalArgumentException for a file outside that provider's
		// configured paths.
		Uri fileUri = FileProvider.getUriForFile(
				context,
				context.getPackageName() + ".provider", uriFile);

		newIntent.setDataAndType(fileUri, type);
		// NEW_TASK is needed because the activity is started from the application context. The
		// read grant lets the viewer open the content URI.
		newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(newIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Strips any query, takes the text after the last dot, and cuts it at '%' or '/'.
	 * "report.PDF?x=1" gives "pdf". A dot only in a directory name gives that directory's suffix,
	 * e.g. "/dir.v2/file" gives "v2".
	 */
	private static String fileExt(String url) {

		if (url.contains("?")) {
			url = url.substring(0, url.indexOf("?"));
		}
		if (url.lastIndexOf(".") == -1) {
			return null;

		} else {
			String ext = url.substring(url.lastIndexOf(".") + 1);
			if (ext.contains("%")) {
				ext = ext.substring(0, ext.indexOf("%"));
			}
			if (ext.contains("/")) {
				ext = ext.substring(0, ext.indexOf("/"));
			}
			return ext.toLowerCase();
		}
	}
}
