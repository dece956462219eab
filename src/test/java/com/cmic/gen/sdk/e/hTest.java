/*
 * Tests h, a reader of type j, against a provider registered at the cn.nubia.identity authority
 * whose call reply carries a code and an id. One h instance is asked three times with different
 * results, so each a() asks the provider afresh rather than keeping its first answer.
 */
package com.cmic.gen.sdk.e;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class hTest {
  /** The identity provider: answers getOAID with the code and id it is given. */
  public static class Identity extends ContentProvider {
    /**
     * Static because Robolectric creates the provider instance itself, so the test steers the
     * reply through this field between calls.
     */
    static int code;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      Bundle bundle = new Bundle();
      bundle.putInt("code", code);
      // Any method other than getOAID yields "?", so seeing oaid-42 proves h called getOAID.
      bundle.putString("id", "getOAID".equals(method) ? "oaid-42" : "?");
      return bundle;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void readsTheOaidOnlyWhenTheProviderAnswersCodeZero() {
    h reader = new h(RuntimeEnvironment.getApplication());
    // No provider is registered yet; h must give "" instead of throwing.
    assertEquals("", reader.a());
    Robolectric.setupContentProvider(Identity.class, "cn.nubia.identity");
    Identity.code = 0;
    assertEquals("oaid-42", reader.a());
    Identity.code = 1;
    assertEquals("", reader.a());
  }
}
