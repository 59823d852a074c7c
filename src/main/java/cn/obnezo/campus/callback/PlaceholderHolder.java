/*
 * An empty public class with no fields or methods, so it has no behavior.
 */
package cn.obnezo.campus.callback;

public class PlaceholderHolder {
}
