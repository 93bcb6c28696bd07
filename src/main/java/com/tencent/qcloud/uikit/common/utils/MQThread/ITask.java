/*
 * A no-argument, no-result unit of work; SendMessageTask implements it.
 */
package com.tencent.qcloud.uikit.common.utils.MQThread;

public interface ITask {
	public void run();
}
