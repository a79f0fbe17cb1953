/*
 * Chooses one text to show for a user; a null user gives an empty string, and the phone value is
 * returned unchecked.
 */
package org.welsalor.base.util;

import android.text.TextUtils;

import org.welsalor.base.http.result.User;

public class UserUtil {
	/** Account name, else e-mail, else phone number. */
	public static String getDisplayName(User user) {
		if (user == null)
			return "";
		if (!TextUtils.isEmpty(user.getAccount()))
			return user.getAccount();
		return !TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : user.getTel();
	}
}
