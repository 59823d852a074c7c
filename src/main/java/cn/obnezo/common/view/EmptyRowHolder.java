/*
 * Declares no members, so an instance holds no state and has no behavior.
 */
package cn.obnezo.common.view;

class EmptyRowHolder {
}
