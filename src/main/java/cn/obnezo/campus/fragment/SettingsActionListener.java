/*
 * Receives which settings option was picked, as the number each option's click listener passes.
 */
package cn.obnezo.campus.fragment;

public interface SettingsActionListener {
    void selectOption(int position);
}
