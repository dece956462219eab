// Stand-in for the permission library's request fragment, written from its callers: added to the
// activity, it opens the settings page of each special permission not yet granted, then asks the
// system for the ordinary ones, and reports the outcome to the interceptor. In page mode it only
// opens the settings page and tells the page callback whether all are granted on return.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionFragment extends Fragment {
  private List<String> permissions;
  private OnPermissionInterceptor interceptor;
  private OnPermissionCallback callback;
  private OnPermissionPageCallback pageCallback;
  private final List<String> asked = new ArrayList<>();

  public static void launch(Activity activity, ArrayList<String> permissions,
      OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
    PermissionFragment fragment = new PermissionFragment();
    fragment.permissions = permissions;
    fragment.interceptor = interceptor;
    fragment.callback = callback;
    fragment.add(activity);
  }

  static void launchPage(Activity activity, List<String> permissions,
      OnPermissionPageCallback pageCallback) {
    PermissionFragment fragment = new PermissionFragment();
    fragment.permissions = permissions;
    fragment.pageCallback = pageCallback;
    fragment.add(activity);
  }

  private void add(Activity activity) {
    activity.getFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (pageCallback != null) {
      startActivityForResult(XXPermissions.settingsIntent(getActivity(), permissions), 1);
    } else {
      next();
    }
  }

  /** Asks for the next permission that was not asked for yet, or reports when none is left. */
  private void next() {
    List<String> ordinary = new ArrayList<>();
    for (String permission : XXPermissions.getDenied(getActivity(), permissions)) {
      if (asked.contains(permission)) {
        continue;
      }
      if (XXPermissions.isSpecial(permission)) {
        asked.add(permission);
        startActivityForResult(
            XXPermissions.settingsIntent(getActivity(), Collections.singletonList(permission)), 1);
        return;
      }
      ordinary.add(permission);
    }
    if (ordinary.isEmpty()) {
      finish();
    } else {
      asked.addAll(ordinary);
      requestPermissions(ordinary.toArray(new String[0]), 2);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (pageCallback == null) {
      next();
      return;
    }
    Activity activity = getActivity();
    remove();
    if (XXPermissions.isGranted(activity, permissions)) {
      pageCallback.onGranted();
    } else {
      pageCallback.onDenied();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
    next();
  }

  /** doNotAskAgain: the system will not ask again for a denied ordinary permission. */
  private void finish() {
    Activity activity = getActivity();
    remove();
    List<String> denied = XXPermissions.getDenied(activity, permissions);
    List<String> granted = new ArrayList<>(permissions);
    granted.removeAll(denied);
    if (!granted.isEmpty()) {
      interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
    }
    if (!denied.isEmpty()) {
      boolean doNotAskAgain = false;
      for (String permission : denied) {
        doNotAskAgain |= !XXPermissions.isSpecial(permission)
            && !activity.shouldShowRequestPermissionRationale(permission);
      }
      interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
    }
    interceptor.finishPermissionRequest(activity, permissions, false, callback);
  }

  private void remove() {
    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
  }
}
