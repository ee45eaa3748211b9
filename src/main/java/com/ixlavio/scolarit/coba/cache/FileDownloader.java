/*
 * Downloads remote files with Ion into folders under the app's external storage root: images named
 * by an id, one translations JSON file, and attachments at a relative path the caller gives. Each
 * public download method first calls init, which creates the root folder and replaces the SSL
 * settings on the default Ion instance's socket middleware, so that shared client uses them from
 * then on. The trust setup loads a bundled X.509 CA into an in-memory keystore and wraps its trust
 * manager so server chains it rejects are checked again against the system store. Hostname
 * checking stays the platform default, and each result reaches the caller's FutureCallback as the
 * written File.
 */
package com.ixlavio.scolarit.coba.cache;

import android.content.Context;
import android.os.Environment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.io.File;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FileDownloader {

    public static final String IMAGE_FOLDER = "image";
    public static final String ATTACHMENT_FOLDER = "attachment";
    public static final String TAG = FileDownloader.class.getName();

    /**
     * Any exception, such as a missing resource, an unavailable keystore type or a TLS init
     * failure, is only printed. If it is thrown before the middleware setters run, the Ion client
     * keeps its previous SSL settings.
     */
    private static void initCertificate(Context context) {

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().openRawResource(R.raw.mobile_coba_ca);
            Certificate ca = cf.generateCertificate(caInput);
            caInput.close();

            // Get an instance of the Bouncy Castle KeyStore format
            KeyStore ks = KeyStore.getInstance("BKS");
            // Loading with a null stream and null password gives an empty keystore, so the bundled
            // CA under alias "ca" becomes its only entry.
            ks.load(null, null);
            ks.setCertificateEntry("ca", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
            // A factory built from this keystore accepts only chains that end at the bundled CA.
            tmf.init(ks);

            TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, wrappedTrustManagers, null);

            // Set the AsyncHttpClient's SSLContext and TrustManagers
            // This applies to every https request made through ion
            AsyncSSLSocketMiddleware allSsl = Ion.getDefault(context).getHttpClient()
                .getSSLSocketMiddleware();
            allSsl.setTrustManagers(wrappedTrustManagers);
            allSsl.setHostnameVerifier(getHostnameVerifier());
            allSsl.setSSLContext(sslcontext);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Precondition: the first element of trustManagers must be an X509TrustManager, or the cast
     * throws. initCertificate catches that exception along with the others.
     */
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers)
            throws GeneralSecurityException {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        // System trust store, used for servers not signed by the bundled CA
        TrustManagerFactory systemTmf = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm());
        // Passing a null KeyStore makes this factory use the platform's default trusted CAs.
        systemTmf.init((KeyStore) null);
        final X509TrustManager systemTrustManager = (X509TrustManager) systemTmf.getTrustManagers()[0];
        return new TrustManager[]{
            new X509TrustManager() {
                // Only the bundled CA is advertised as an accepted issuer, even though the system
                // store is used as a fallback.
                public X509Certificate[] getAcceptedIssuers() {
                    return originalTrustManager.getAcceptedIssuers();
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                    try {
                        if (certs != null && certs.length > 0) {
                            certs[0].checkValidity();
                        } else {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        }
                    } catch (CertificateException e) {
                        Logg.w("checkClientTrusted", e.toString());
                    }
                }

                // A server signed by the bundled CA passes at the first check. A chain from a
                // public CA fails there; that failure is logged, and the system trust manager
                // decides. If the system manager also rejects the chain, its exception propagates
                // and the handshake fails.
                public void checkServerTrusted(X509Certificate[] certs, String authType)
                        throws CertificateException {
                    try {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    } catch (CertificateException e) {
                        Logg.w("checkServerTrusted", e.toString());
                        systemTrustManager.checkServerTrusted(certs, authType);
                    }
                }
            }
        };
    }

    /**
     * Runs at the start of every download, so folder creation and SSL reconfiguration repeat on
     * each request. mkdirs returning false for an existing folder is harmless here.
     */
    public static void init(Context context) {
        mkdirs(getLocalStorage(context));
        initCertificate(context);
    }

    public static void downloadImage(final Context context,
                                     String url,
                                     String uuid,
                                     final FutureCallback<File> readyCallback) {

        init(context);

        // Builds the path as <root>/image/<uuid>; for example, uuid "abc" gives .../image/abc.
        final File file = new File(
            getLocalStorage(context) + File.separator
                + IMAGE_FOLDER + File.separator + uuid);
        Logg.d(TAG, "downloadImage remoteUrl=" + url + " file=" + file);
        // The image folder is created before Ion writes, because the storage root alone does not
        // contain it.
        FileDownloader.mkdirs(file.getParentFile().getPath());

        Ion.with(context)
            .load(url)
            .write(file)
            .setCallback(readyCallback);
    }

    public static void downloadStringFile(final Context context,
                                          String url,
                                          final FutureCallback<File> callback) {

        init(context);

        // The directory string already ends with a separator, so appending the name gives
        // .../strings/translations.json. Every call writes to this same path.
        final File file = new File(getLocalTranslationDirectory(context) + "translations.json");
        Logg.d(TAG, "downloadStringFile remoteUrl=" + url + " file=" + file);
        // The logged value is false both when the folder already exists and when creating it
        // fails.
        Logg.d(TAG, "mkdir=" + mkdirs(FileDownloader.getLocalTranslationDirectory(context)));
        Ion.with(context)
            .load(url)
            .write(file)
            .setCallback(callback);
    }

    public static void downloadAttachmentFile(final Context context,
                                              String url,
                                              String localPath,
                                              final FutureCallback<File> callback) {

        init(context);

        // The two-argument constructor places localPath under .../attachment. Because localPath
        // may contain subfolders, its own parent is created next rather than just the attachment
        // folder.
        final File file = new File(
            getLocalStorage(context)
                + File.separator + ATTACHMENT_FOLDER,
            localPath);
        Logg.d(TAG, "downloadAttachmentFile remoteUrl=" + url + " file=" + file);
        FileDownloader.mkdirs(file.getParent());
        Logg.d(TAG, "downloadAttachmentFile mkdir=" + file.getParent());
        Ion.with(context)
            .load(url)
            .write(file)
            .setCallback(callback);
    }

    public static String getLocalTranslationDirectory(Context context) {
        return FileDownloader.getLocalStorage(context) + File.separator
            + "strings" + File.separator;
    }

    /**
     * Has no trailing separator, so each caller adds one before appending a folder.
     */
    public static String getLocalStorage(Context context) {
        return Environment.getExternalStorageDirectory()
            + File.separator
            + context.getString(R.string.app_name_storage);
    }

    /**
     * Returns true only when the folder was missing and got created. Null, an existing folder and
     * a failed creation all return false, so false alone does not signal an error.
     */
    public static boolean mkdirs(String folder) {
        if (null == folder) {
            return false;
        }
        File resultFolder = new File(folder);
        if (!resultFolder.exists()) {
            return resultFolder.mkdirs();
        }
        return false;
    }
}
