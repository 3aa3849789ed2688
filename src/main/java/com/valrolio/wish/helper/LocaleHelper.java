/*
 * Stores the chosen language under PREF_LANGUAGE and pushes the matching Locale into the resources
 * configuration of the wrapper's base context. An empty language changes nothing unless forced,
 * and then the locale captured when the class loaded is restored.
 */
package com.valrolio.wish.helper;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valrolio.wish.prefs.PrefsStore;

import java.util.Locale;

/**
 * 语言切换帮助类
 * */
public class LocaleHelper {
    /**
     * Captured once at class load, so a forced reset returns to the locale in effect at that
     * moment, not to a later system change.
     */
    protected static Locale defaultLocale = Locale.getDefault();

    public static void setLocale(ContextWrapper contextWrapper) {
        setLocaleOrDefault(contextWrapper, false);
    }

    public static void setLocaleOrDefault(ContextWrapper contextWrapper, boolean force) {
        String lang = PrefsStore.getStringWithDefault("PREF_LANGUAGE", "");
        applyLocale(contextWrapper, lang, force);
    }

    public static void applyLocale(ContextWrapper contextWrapper, String language, boolean force) {
        // Saved before any check, so an empty value is stored too and a later setLocale reads it
        // back.
        PrefsStore.saveString("PREF_LANGUAGE", language);
        if (!language.equals("") || force) {
            try {
                Locale locale = null;
                if (language.equals("")) {
                    locale = defaultLocale;
                } else if (language.contains("-r") || language.contains("-")) {
                    // The pattern consumes the dash and an optional r, so zh-rCN and zh-CN both
                    // split into zh and CN; a value such as en- yields one part, and the index
                    // error is swallowed below, leaving the old locale.
                    String[] lang = language.split("\\-(r)?");
                    locale = new Locale(lang[0], lang[1]);
                } else {
                    locale = new Locale(language);
                }
                if (locale != null) {
                    // 这里就是改变当前的locale对象，然后再更新配置的那一套流程
                    Resources res = contextWrapper.getBaseContext().getResources();
                    Configuration config = res.getConfiguration();
                    config.locale = locale;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            } catch (Exception ignored) {
            }
        }
    }
}
