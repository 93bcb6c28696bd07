/*
 * Runs doInBackground on whatever thread calls run, then posts onSuccess with its result, or
 * onFail with any Throwable, through TinyTaskExecutor's main-thread handler. Priority is passed on
 * to SimpleTask.
 */
package com.tencent.qcloud.uikit.common.utils;

public abstract class Task<T> extends SimpleTask {

	public Task() {}

	public Task(Priority priority) {
		super(priority);
	}

	public abstract T doInBackground();

	public abstract void onFail(Throwable t);

	public abstract void onSuccess(T t);

	@Override
	public void run() {
		try {
			final T t = doInBackground();
			TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					onSuccess(t);
				}
			});
		} catch (final Throwable t) {
			// Exceptions thrown later inside onSuccess run on the main thread and are not caught
			// here.
			TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					onFail(t);
				}
			});
		}
	}
}
