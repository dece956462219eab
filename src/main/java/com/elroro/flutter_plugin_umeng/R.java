package com.elroro.flutter_plugin_umeng;

public final class R {
  private R() {}
}
