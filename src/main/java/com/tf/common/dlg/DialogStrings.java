/*
 * Loads the dialog resource bundle into one static field and serves trimmed strings, string arrays
 * and tables from it. getString and getStringArray load the default locale on first use, and
 * loadLocale replaces the shared bundle for every caller.
 */
package com.tf.common.dlg;

import com.tf.common.i18n.LocaleManager;
import com.tf.common.util.Resources;

import java.util.Locale;

/**
 * Loads resource strings for dialogs.
 */
public class DialogStrings {
    private static Resources resources;
    
    public static boolean loadDefaultLocale(){
        return loadLocale(LocaleManager.getLocale());
    }
    
    public static boolean loadLocale(Locale locale) {
        try {
			resources = Resources.load("com.tf.common.dlg.resources.DialogResource",locale,
				DialogStrings.class.getClassLoader());
        } catch (Exception e){
            // A failed load prints the exception and returns false, and any bundle loaded earlier
            // stays in place.
            System.out.println(e);
            return false;
        }
        return true;
    }
    
    public static String getString(String key){
        if (resources == null)
            loadDefaultLocale();
        
        String lpStr = resources.getString(key);
        if (lpStr != null) lpStr = lpStr.trim();
        return lpStr;
    }
    
    public static String[] getStringArray(String key){
        if (resources == null)
            loadDefaultLocale();
        return resources.getStringArray(key);
    }
    
    /**
     * Unlike the other getters this does not load on demand, so a bundle must already be loaded.
     */
    public static String[][] getStringTable(String key){
        return resources.getStringTable(key,"^","|");
    }
}
