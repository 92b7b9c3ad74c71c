package com.bramerix.android.keyboard.host;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The device's input method list (device stand-in, registered in robolectric.properties). The platform's
 * InputMethodManager.getShortcutInputMethodsAndSubtypes sorts the enabled input methods and reads each one's
 * subtypes; Robolectric hands out a list that can't be sorted and no subtypes. Here the enabled list is a copy
 * and each input method's enabled subtypes are those it declares.
 */
@Implements(InputMethodManager.class)
public class ShadowInputMethodList extends ShadowInputMethodManager {
  @Implementation
  @Override
  protected List<InputMethodInfo> getEnabledInputMethodList() {
    return new ArrayList<>(super.getEnabledInputMethodList());
  }

  @Implementation
  protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo imi, boolean allowsImplicitlySelectedSubtypes) {
    List<InputMethodSubtype> subtypes = new ArrayList<>();
    for (int i = 0; i < imi.getSubtypeCount(); i++) {
      subtypes.add(imi.getSubtypeAt(i));
    }
    return subtypes;
  }
}
