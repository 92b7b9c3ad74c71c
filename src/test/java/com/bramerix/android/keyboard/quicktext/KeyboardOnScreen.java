package com.bramerix.android.keyboard.quicktext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.android.inputmethod.latin.LatinIME;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard's tests' screen: an editor with the keyboard's input view under it. */
public final class KeyboardOnScreen {
  public final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
  public final EditText editor = new EditText(controller.get());
  public final LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
  public final View inputView = ime.onCreateInputView();

  public KeyboardOnScreen() {
    LinearLayout screen = new LinearLayout(controller.get());
    screen.setOrientation(LinearLayout.VERTICAL);
    screen.addView(editor);
    screen.addView(inputView);
    controller.get().setContentView(screen);
  }

  /** The system hands the keyboard the editor's connection, as it does when the editor gets focus. */
  public EditorInfo startInput(String packageName) {
    EditorInfo info = new EditorInfo();
    ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
    info.packageName = packageName;
    ime.onStartInputView(info, false);
    return info;
  }

  /** The editor's app gets a screen that takes images sent to it: its name. */
  public ComponentName installShareScreen(String packageName) throws Exception {
    ComponentName share = new ComponentName(packageName, packageName + ".Share");
    shadowOf(ime.getPackageManager()).addActivityIfNotPresent(share);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("image/*");
    shadowOf(ime.getPackageManager()).addIntentFilterForActivity(share, filter);
    return share;
  }

  /** FileProvider keeps each authority's folders in a static map, while each test has its own data folder. */
  public static void forgetFileProviderFolders() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }
}
