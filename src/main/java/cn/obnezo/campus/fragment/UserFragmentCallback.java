/*
 * Empty interface with no methods, so implementing it asks nothing of a class.
 */
package cn.obnezo.campus.fragment;

public interface UserFragmentCallback {
}
