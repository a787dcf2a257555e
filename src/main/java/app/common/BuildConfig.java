package app.common;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String appId = "my.amts";
  public static final String buildType = "release";
  public static final String versionName = "1.5";
  public static final int versionCode = 14;
}
