/*
 * getManager is the only way to obtain a manager and is synchronized on the class. The first
 * request for a name loads the bundle in the private constructor and stores the manager in a
 * static map that nothing removes from, so every later request gets that same instance. A failed
 * load is never retried, and that manager stays without a bundle for the life of the class.
 * getString is not synchronized; it only reads the bundle, which is assigned nowhere but the
 * constructor.
 */
package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One cached manager per bundle name; a missing bundle or key is logged
 * and the key itself is returned.
 */
public class ResourceManager {
    private static final String CNAME = ResourceManager.class.getSimpleName();
    private static final Map<String, ResourceManager> m_mapManagers = new HashMap<String, ResourceManager>();

    private final String m_szBundleName;
    /**
     * Stays null when getBundle threw; getString tests this before every lookup.
     */
    private ResourceBundle m_bundle;

    private ResourceManager(String bundleName) {
        m_szBundleName = bundleName;
        try {
            m_bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            Trace.logError(CNAME, "bundle not found: " + bundleName);
        }
    }

    public static synchronized ResourceManager getManager(String bundleName) {
        ResourceManager manager = m_mapManagers.get(bundleName);
        if (manager == null) {
            manager = new ResourceManager(bundleName);
            m_mapManagers.put(bundleName, manager);
        }
        return manager;
    }

    public String getString(String key) {
        if (m_bundle != null) {
            try {
                return m_bundle.getString(key);
            } catch (MissingResourceException e) {
                Trace.logError(CNAME, "key not found in " + m_szBundleName + ": " + key);
            }
        }
        return key;
    }
}
