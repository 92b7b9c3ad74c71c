/*
 * Interface with no methods, so implementing it adds a type but no behavior.
 */
package com.bramerix.android.keyboard.listener;

public interface ActionMarker {

}
