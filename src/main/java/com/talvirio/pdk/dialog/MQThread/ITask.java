package com.talvirio.pdk.dialog.MQThread;

/**
 * 操作接口
 *
 */
public interface ITask {

	/** 执行 */
	void run();
}
