/*
 * Supplies the icon for an authenticator name and writes Azure AD single-account sign-in
 * configuration to app storage. The private helper copies a bundled raw JSON resource into the
 * files directory. The public builder assembles an equivalent JSON from a client id, tenant id and
 * redirect URL and writes it to the cache directory.
 */
package com.ixlavio.scolarit.coba.utils;

import android.content.Context;

import com.ixlavio.scolarit.coba.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class AzureConfigUtils {

    private static final String TAG = AzureConfigUtils.class.getName();

    private enum AUTHENTICATOR {
        MICROSOFT
    }

    /**
     * The match ignores case, so "microsoft" or "MICROSOFT" both match; a null name throws from
     * toUpperCase.
     */
    public static int getAuthenticatorIcon(String authenticatorName) {
        if (AUTHENTICATOR.MICROSOFT.name().toUpperCase().equals(authenticatorName.toUpperCase())) {
            return R.drawable.ic_microsoft;
        }
        // Microsoft is the only known authenticator, so it is also the fallback
        return R.drawable.ic_microsoft;
    }

    /**
     * Copies the bundled single-account auth configuration to local file storage.
     */
    private static void transferFilesToLocalStorage(Context context) {
        InputStream instream;
        FileOutputStream outstream;
        try {

            // Transfer auth_config_single_account.json
            instream = context.getResources().openRawResource(R.raw.auth_config_single_account);
            // The copy goes in the app's private files directory under a fixed name, replacing any
            // earlier copy.
            outstream = new FileOutputStream(new File(context.getFilesDir(), "auth_config_single_account.json"));

            byte[] buff = new byte[1024];
            int read;
            // Only the count returned by each read is written, because the last chunk is usually
            // partial: a 2500-byte resource goes out as 1024, 1024 and 452 bytes.
            while ((read = instream.read(buff)) != -1) {
                outstream.write(buff, 0, read);
            }

            instream.close();
            outstream.close();

        }catch (IOException e) {
            // Failures are only logged, so the caller cannot tell whether the copy exists.
            Logg.e(TAG, e.getMessage());
        }
    }

    public static File createAzureConfigFile(
            String clientId,
            String tenantId,
            String redirectUrl,
            Context context) {
        // The arguments are inserted verbatim, so they must not contain quotes or backslashes for
        // the result to stay valid JSON.
        String configJson =
                "{" + "\"client_id\"" + " : " + "\"" + clientId + "\"," +
                "\"authorization_user_agent\"" + " : " + "\"DEFAULT\"" + "," +
                "\"redirect_uri\"" + " : " + "\"" + redirectUrl + "\"," +
                "\"account_mode\"" + " : " + "\"SINGLE\"" + "," +
                "\"authorities\"" + " : " + "[" +
                "{" +
                "\"type\"" + ": " + "\"AAD\"" + "," +
                "\"audience\"" + ": " + "{" +
                "\"type\"" + ": " + "\"AzureADMyOrg\"" + "," +
                "\"tenant_id\"" + ": " + "\"" + tenantId + "\"" +
                "}" +
                "}" +
                "]" +
                "}";

        // A fixed cache file name means each call overwrites the previous configuration.
        File configFile = new File(context.getCacheDir(),
                "azure_auth_config.json");

        try (FileWriter fileWriter = new FileWriter(configFile)) {
            fileWriter.write(configJson);
            fileWriter.flush();
            fileWriter.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any write failure yields null instead of a file, so callers must check for it.
            return null;
        }

        return configFile;
    }
}
