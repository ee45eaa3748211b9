package com.ixlavio.scolarit.coba.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.model.Translation;
import com.ixlavio.scolarit.coba.network.NetworkManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * String helper for easy access to application (en|fr) string from the webservice.
 */
public class LangUtils {

	private static final String TAG = LangUtils.class.getName();

	private Context mContext;

	public static final String LANG_EN = "en";
	public static final String LANG_FR = "fr";

	private Map<String, String> mCacheList;

	private LangUtils() {

		init();
	}

	/**
	 * Holder idiom: the instance is created on the first getInstance call, and class
	 * initialisation makes that thread-safe. That first call also reads the translation file on
	 * the calling thread.
	 */
	private static class SingletonHolder {
		private static final LangUtils INSTANCE = new LangUtils();
	}

	public static LangUtils getInstance() {

		return LangUtils.SingletonHolder.INSTANCE;
	}

	private void init() {

		this.mCacheList = new ArrayMap<>();
		// BaseApplication.getAppContext must already return a context before the first getInstance
		// call.
		this.mContext = BaseApplication.getAppContext();

		loadCache();
	}

	/**
	 * Get a Android string resource, supporting formats. Try to get the string in the cached translations, if not
	 * existing, fallback to android.content.res.Resources.getString()
	 * @param resourceId String resource id
	 * @param formatArgs Arguments
	 * @return Formatted string
	 */
	public String getString(@StringRes int resourceId, Object... formatArgs) {

		// Cached translations are looked up by resource entry name, so server keys must equal
		// names in strings.xml, e.g. "format_hour_min".
		String resourceName = mContext.getResources().getResourceEntryName(resourceId);

		if (mCacheList.containsKey(resourceName)) {

			// Cached values are formatted with String.format in the default locale. The fallback
			// uses Android's resource formatting.
			return String.format(mCacheList.get(resourceName), formatArgs);

		} else {

			// Fallback to android.content.res.Resources
			return mContext.getString(resourceId, formatArgs);
		}
	}

	/**
	 * Get a string from the cached translations, supporting formats. Returns an empty string if the key is not
	 * cached.
	 *
	 * @param key Key to find string value
	 * @param formatArgs Arguments
	 * @return Formatted string
	 */
	public String getStringInCache(String key, Object... formatArgs) {

		if (mCacheList.containsKey(key)) {

			return String.format(mCacheList.get(key), formatArgs);

		} else {

			return "";
		}
	}

	public void downloadFile(final GenericCallback callback) {

		// The download runs off the calling thread. onSuccess is called only when the download
		// succeeds and the new file parses.
		Thread downloadTranslations = new Thread() {
			@Override
			public void run() {

				FileDownloader.downloadStringFile(

						mContext, NetworkManager.getTranslationFileUrl()
							.replace("{lang}", LangUtils.getCurrentLanguage()),

						new FutureCallback<File>() {
							@Override
							public void onCompleted(Exception e, File file) {

								if (e == null) {
									if (loadCache()) {
										callback.onSuccess();
										return;
									}

								}

								callback.onError();
							}
						});
			}
		};

		downloadTranslations.start();
	}

	/**
	 * When the file is missing, empty or unparseable, this returns false and keeps the previous
	 * map. On success the map is replaced, not merged, so keys missing from the new file fall back
	 * to Android resources. For duplicate keys the last entry wins.
	 */
	public boolean loadCache() {

		Gson gson = new Gson();
		// The path is joined without a separator, so the directory string must end with one.
		String json = readFromFile(FileDownloader.getLocalTranslationDirectory(mContext) + "translations.json");

		if (json != null && !json.isEmpty()) {

			try {

				List<Translation> translations = gson.fromJson(json, new TypeToken<List<Translation>>() {
				}.getType());

				mCacheList = new ArrayMap<>();

				for (Translation translation : translations) {
					mCacheList.put(translation.getKey(), translation.getValue());
				}

				return true;

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * Lines are joined without line breaks and read with the platform default charset. A missing
	 * or unreadable file returns "".
	 */
	private String readFromFile(String filePath) {
		String ret = "";
		try {
			InputStream inputStream = new FileInputStream(new File(filePath));

			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString;
			StringBuilder stringBuilder = new StringBuilder();

			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString);
			}

			inputStream.close();
			ret = stringBuilder.toString();
		} catch (FileNotFoundException e) {
			Logg.e(TAG, "File not found: " + e.toString());
		} catch (IOException e) {
			Logg.e(TAG, "Can not read file: " + e.toString());
		}
		return ret;
	}

	/**
	 * Return the current app language.
	 *
	 * @return Current language "en" or "fr"
	 */
	public static String getCurrentLanguage() {

		// The device language is used if it is in the '|'-separated supported list; otherwise the
		// stored default is used. With "fr|en" and a German device the result is "fr".
		String supportedLanguages = Prefs.getString("PREF_SUPPORTED_LANGS", "fr|en");
		String defaultLanguage = Locale.getDefault().getLanguage();
		String defaultFallbackLanguage = Prefs.getString("PREF_DEFAULT_LANG", "fr");

		if (supportedLanguages == null) {
			return defaultFallbackLanguage;
		} else {
			for (String s : supportedLanguages.split("\\|")) {
				if (s.equals(defaultLanguage)) {
					return s;
				}
			}
			return defaultFallbackLanguage;
		}
	}

	/**
	 * Return the default app language
	 *
	 * @return Default language
	 */
	public static String getDefaultLanguage() {
		return Prefs.getString("PREF_DEFAULT_LANG", "fr");
	}
}
