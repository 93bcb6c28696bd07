/*
 * Exposes shared preferences through the library's content provider under this class's own
 * authority string.
 */
package com.talvirio.pdk.component;

import com.evdavel.libs.preferences.PreferencesProvider;

/**
 * Shared Preferences Provider
 */

public class SharePrefefencesProvider extends PreferencesProvider {
    @Override
    public String getAuthorities() {
        return "com.talvirio.pdk.component.SharePrefefencesProvider";
    }
}
