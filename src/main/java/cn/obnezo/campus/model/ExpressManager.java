/*
 * Turns an int order status into one of a fixed set of int resource IDs, in a full and a short
 * variant; both methods are static and keep no state, so they can be called in any order.
 */
package cn.obnezo.campus.model;

public class ExpressManager {
	/**
	 * 根据订单状态返回其对应的字符串资源ID
	 */
	public static int getStatusString(int status) {
		// Checks each value from -6 up to 3 in turn; any other status, such as 4 or -7, gets the
		// final constant.
		return status == -6 ? 2131296380
				: status == -5 ? 2131296388
						: status == -4 ? 2131296368
								: status == -3 ? 2131296383
										: status == -2 ? 2131296373
												: status == -1 ? 2131296387
														: status == 0 ? 2131296375
																: status == 1 ? 2131296385
																		: status == 2 ? 2131296381
																				: status == 3 ? 2131296370
																						: 2131296369;
	}

	/**
	 * 根据订单状态返回其对应的短字符串资源ID
	 */
	public static int getStatusStrShort(int status) {
		// Differs from getStatusString only for -5, -3 and 0.
		return status == -6 ? 2131296380
				: status == -5 ? 2131296389
						: status == -4 ? 2131296368
								: status == -3 ? 2131296384
										: status == -2 ? 2131296373
												: status == -1 ? 2131296387
														: status == 0 ? 2131296377
																: status == 1 ? 2131296385
																		: status == 2 ? 2131296381
																				: status == 3 ? 2131296370
																						: 2131296369;
	}
}
