package cn.obnezo.campus.net;

/**
 * One photo of the courier application. SenderApplyActivity declares an array of these but uses
 * none of its members; the photos are sent with xUtils RequestParams instead.
 */
public class PhotoUpload {
}
