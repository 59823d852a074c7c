/*
 * Holder type with no fields or methods, so its instances carry no state.
 */
package cn.obnezo.common.view;

class EmptyCellHolder {
}
