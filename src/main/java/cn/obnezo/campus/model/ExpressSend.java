/*
 * Declares no members, so it holds only what Express provides.
 */
package cn.obnezo.campus.model;

public class ExpressSend extends Express {

}
