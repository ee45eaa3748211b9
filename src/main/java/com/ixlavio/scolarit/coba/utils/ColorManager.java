package com.ixlavio.scolarit.coba.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EdgeEffect;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseApplication;

import java.util.Map;

/**
 * The school's colours, and one colour per session so a session looks the same in every list.
 * It never uses the DatabaseManager, because reset() runs while that one is being built.
 */
public class ColorManager {

    private static final String TAG = ColorManager.class.getName();

    private static final String PREF_SESSION_COLOR = "PREF_COLOR_SESSION_";
    private static final String PREF_SESSION_COLOR_COUNT = "PREF_COLOR_NEXT_SESSION_INDEX";

    /**
     * Session colours, handed out in this order.
     */
    private static final int[] SESSION_COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1,
            0xFFD81B60, 0xFF7CB342, 0xFF5E35B1, 0xFFF4511E, 0xFF00897B, 0xFF6D4C41,
            0xFF3949AB, 0xFFC0CA33, 0xFF546E7A, 0xFFFFB300
    };

    private static class SingletonHolder {
        private static final ColorManager INSTANCE = new ColorManager();
    }

    private ColorManager() {
    }

    public static ColorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The selected school's primary colour, or the app's own one when no school colour is stored.
     */
    public static int getPrimaryColor() {
        return Prefs.getInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY", getPrimaryFakeColor());
    }

    public static int getPrimaryDarkColor() {
        return Prefs.getInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY_DARK",
                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimaryDark));
    }

    /**
     * The app's own primary colour, used before a school is known (e.g. on the splash screen).
     */
    public static int getPrimaryFakeColor() {
        return ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary);
    }

    /**
     * Colour for icons and highlights: the school's primary colour made lighter, so it stands
     * apart from the primary colour it is shown next to.
     */
    public static int getAccentColor() {
        int primary = getPrimaryColor();
        return Color.rgb(lighten(Color.red(primary)), lighten(Color.green(primary)), lighten(Color.blue(primary)));
    }

    private static int lighten(int component) {
        return component + (255 - component) * 35 / 100;
    }

    /**
     * Parses a server colour such as "#FF8800" or "FF8800"; an unreadable value gives the primary
     * colour.
     */
    public static int parseColor(String color) {
        if (color == null) {
            return getPrimaryColor();
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            Logg.w(TAG, "parseColor invalid color=" + color);
            return getPrimaryColor();
        }
    }

    /**
     * Gives the list's overscroll glow the primary colour.
     */
    public static void themeRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getEdgeEffectFactory() instanceof PrimaryEdgeEffectFactory) {
            return;
        }
        recyclerView.setEdgeEffectFactory(new PrimaryEdgeEffectFactory());
    }

    /**
     * A new background drawable per call: primary colour, primary dark while pressed.
     */
    public Drawable getPrimarySelector() {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getPrimaryDarkColor()));
        selector.addState(new int[]{}, new ColorDrawable(getPrimaryColor()));
        return selector;
    }

    /**
     * The colour of a session. A session keeps the colour it first got until reset(); an empty
     * key gives the primary colour.
     */
    public synchronized int findColor(String sessionKey) {
        if (sessionKey == null || sessionKey.isEmpty()) {
            return getPrimaryColor();
        }
        String prefKey = PREF_SESSION_COLOR + sessionKey;
        if (Prefs.contains(prefKey)) {
            return Prefs.getInt(prefKey, getPrimaryColor());
        }
        int count = Prefs.getInt(PREF_SESSION_COLOR_COUNT, 0);
        int color = SESSION_COLORS[count % SESSION_COLORS.length];
        Prefs.putInt(prefKey, color);
        Prefs.putInt(PREF_SESSION_COLOR_COUNT, count + 1);
        return color;
    }

    /**
     * Forgets every session colour, so the next sessions get colours from the start of the list.
     */
    public synchronized void reset() {
        for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREF_SESSION_COLOR)) {
                Prefs.remove(entry.getKey());
            }
        }
        Prefs.remove(PREF_SESSION_COLOR_COUNT);
    }

    /**
     * Builds overscroll glows in the primary colour.
     */
    private static class PrimaryEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
        @NonNull
        @Override
        protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
            edgeEffect.setColor(getPrimaryColor());
            return edgeEffect;
        }
    }
}
