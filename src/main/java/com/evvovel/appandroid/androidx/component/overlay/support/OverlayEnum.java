/*
 * Names overlay kinds; the toolbar factory uses tabbar's ordinal as its tag.
 */
package com.evvovel.appandroid.androidx.component.overlay.support;

public enum OverlayEnum {
    tabbar,
    unknown
}
