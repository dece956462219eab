// Stand-in for the toast library's Toaster, written from its callers: init keeps the application,
// and show puts the text up as a short system Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class Toaster {
  private static Application application;

  private Toaster() {}

  public static void init(Application app) {
    application = app;
  }

  public static void show(CharSequence text) {
    // Unlike the library, no hop to the main thread.
    Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
  }

  public static void show(int id) {
    show(application.getText(id));
  }
}
