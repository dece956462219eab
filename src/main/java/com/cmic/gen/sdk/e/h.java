/*
 * Queries an identity content provider through its "getOAID" call and returns the "id" string from
 * the result bundle. A missing provider, a null bundle, a non-zero code or any thrown exception
 * all give "".
 */
package com.cmic.gen.sdk.e;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class h extends j {
    private final Context context;

    h(Context context) {
        this.context = context;
    }

    // Reads the OAID from the identity content provider; returns "" when unavailable.
    @Override
    public String a() {
        Uri ATHENA_URI = Uri.parse("content://cn.nubia.identity/identity");
        try {
            // acquireContentProviderClient returns null when no provider answers this authority;
            // bundle then stays null and the method returns "".
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(ATHENA_URI);
            Bundle bundle = null;

            if (contentProviderClient != null) {
                try {
                    bundle= contentProviderClient.call("getOAID", null, null);
                } finally {
                    // Releasing in finally frees the client even when call throws.
                    contentProviderClient.release();
                }
            }

            if (bundle == null) {
                return "";
            }
            // A missing "code" key reads as -1, so only an explicit 0 counts as success.
            int code = bundle.getInt("code", -1);
            if (code == 0) {
                // Bundle.getString gives null, not "", if the bundle has no "id" key.
                return bundle.getString("id");
            }
        } catch (Exception e) {
        }
        return "";
    }
}
