package com.bramerix.android.keyboard.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AndroidSdkShadowMatcher;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.interceptors.AndroidInterceptors;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.ManifestIdentifier;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.ClassHandler;
import org.robolectric.internal.bytecode.ClassHandlerBuilder;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowMap;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.SdkPicker;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.inject.Injector;

/**
 * The start (device stand-in): a plain main (no JUnit) that boots a Robolectric sandbox with
 * Robolectric's internal API, the way RobolectricTestRunner does it, with the app's manifest,
 * resources and assets, then starts the manifest's launcher activity inside it and prints what it shows.
 */
public final class RunApp {

  public static void main(String[] args) throws Exception {
    ContentServer.start(); // before Robolectric puts Conscrypt first among the security providers
    Injector injector = new Injector.Builder(RunApp.class.getClassLoader())
        .bind(Properties.class, System.getProperties())
        .build();

    // Same configuration sources as a test: robolectric.properties (sdk=35), defaults, annotations.
    Method anchor = RunApp.class.getMethod("main", String[].class);
    Configuration configuration =
        injector.getInstance(ConfigurationStrategy.class).getConfig(RunApp.class, anchor);
    Config config = configuration.get(Config.class);

    // Same manifest/resource-apk source as a test: com/android/tools/test_config.properties.
    Properties buildProps = new Properties();
    try (InputStream in = RunApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
      buildProps.load(in);
    }
    ManifestIdentifier id = new DefaultManifestFactory(buildProps).identify(config);
    AndroidManifest manifest = new AndroidManifest(id.getManifestFile(), id.getResDir(),
        id.getAssetDir(), Collections.emptyList(), id.getPackageName(), id.getApkFile());

    List<Sdk> sdks = injector.getInstance(SdkPicker.class).selectSdks(configuration, manifest);
    Sdk sdk = sdks.get(0);

    Interceptors interceptors = new Interceptors(AndroidInterceptors.all());
    AndroidConfigurer androidConfigurer = injector.getInstance(AndroidConfigurer.class);
    InstrumentationConfiguration.Builder icb = new InstrumentationConfiguration.Builder();
    androidConfigurer.configure(icb, interceptors);
    androidConfigurer.withConfig(icb, config);

    SQLiteMode.Mode sqliteMode = configuration.get(SQLiteMode.Mode.class);
    AndroidSandbox sandbox = injector.getInstance(SandboxManager.class).getAndroidSandbox(
        icb.build(), sdk,
        configuration.get(ResourcesMode.Mode.class),
        configuration.get(LooperMode.Mode.class),
        sqliteMode,
        configuration.get(GraphicsMode.Mode.class));
    sandbox.updateModes(sqliteMode);

    ShadowMap shadowMap = injector.getInstance(ShadowProviders.class).getBaseShadowMap();
    sandbox.replaceShadowMap(shadowMap);
    ClassHandler classHandler = injector.getInstance(ClassHandlerBuilder.class).build(
        shadowMap, new AndroidSdkShadowMatcher(sdk.getApiLevel()), interceptors,
        Collections.emptyList());
    sandbox.configure(classHandler, interceptors);

    sandbox.runOnMainThread(() -> {
      Thread.currentThread().setContextClassLoader(sandbox.getRobolectricClassLoader());
      sandbox.getTestEnvironment().setUpApplicationState("runapp", configuration, manifest);
      try {
        Class<?> inside = sandbox.bootstrappedClass(Launcher.class);
        ((Runnable) inside.getDeclaredConstructor().newInstance()).run();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      } finally {
        sandbox.getTestEnvironment().tearDownApplication();
      }
    });
    ContentServer.stop();
    System.exit(0); // Robolectric/Glide leave non-daemon threads behind
  }

  /** Loaded by the sandbox's class loader: this is where Android code may run. */
  public static final class Launcher implements Runnable {
    @Override
    public void run() {
      Application app = RuntimeEnvironment.getApplication();
      System.out.println("Application: " + app.getClass().getName());
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(app.getPackageName());
      List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
      if (found.isEmpty()) {
        System.out.println("No launcher activity is declared yet.");
        return;
      }
      try {
        Class<? extends Activity> cls =
            Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity shown = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null && next.getComponent() != null) {
          shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
              .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Launcher activity: " + cls.getName());
        System.out.println("Screen: " + shown.getClass().getName() + " title=" + shown.getTitle());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
          Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
          root.draw(new Canvas(bitmap));
          java.io.File out = new java.io.File("target/screenshots/start.png");
          out.getParentFile().mkdirs();
          try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
          }
          System.out.println("Screenshot: " + out);
        }
      } catch (ClassNotFoundException | java.io.IOException e) {
        throw new RuntimeException(e);
      }
    }

    private static void printTexts(View view) {
      if (view.getVisibility() != View.VISIBLE) {
        return;
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        System.out.println("  text: " + ((TextView) view).getText());
      }
      if (view instanceof android.view.ViewGroup) {
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          printTexts(group.getChildAt(i));
        }
      }
    }
  }
}
