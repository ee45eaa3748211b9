/*
 * Launches the launcher and the sign-in type screen directly, without following any intent, to
 * check that their layouts inflate from the manifest and resources.
 */
package com.ixlavio.scolarit.coba;

import android.content.Intent;

import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The manifest and resources: the launcher inflates its layout, a second screen its texts. */
public class ScreensTest extends AppTestCase {

    @Test
    public void launcherAndChooseTypeShowTheirViews() {
        SplashscreenActivity splash = launch(SplashscreenActivity.class, new Intent());
        assertNotNull(splash.findViewById(R.id.parent));
        ChooseTypeActivity type = launch(ChooseTypeActivity.class, new Intent());
        // The list is in layout order, because texts collects visible, non-empty TextViews
        // depth-first; reordering the layout fails this check.
        assertEquals(Arrays.asList("Connexion", "Visiteur", "Changer d'établissement", "Vie scolaire"), texts(type));
    }
}
