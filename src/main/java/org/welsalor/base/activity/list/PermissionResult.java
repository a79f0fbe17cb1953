package org.welsalor.base.activity.list;

/**
 * Result of a host's permission request.
 */
public interface PermissionResult {
	void onPermissionResult(String[] permissions, int[] grantResults);
}
