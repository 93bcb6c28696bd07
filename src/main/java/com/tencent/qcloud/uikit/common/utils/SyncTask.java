/*
 * Package-private contract: doTask takes nothing and returns nothing.
 */
package com.tencent.qcloud.uikit.common.utils;

interface SyncTask {
	void doTask();
}
