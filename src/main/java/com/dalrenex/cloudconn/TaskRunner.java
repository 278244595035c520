package com.dalrenex.cloudconn;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result to a callback on the main thread.
 */
public class TaskRunner {
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface Callback<R> {
		void onComplete(R result);
	}

	public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
		executor.execute(() -> {
			try {
				R result = callable.call();
				handler.post(() -> callback.onComplete(result));
			} catch (Exception ex) {
				Log.e("GladProvider", "TaskRunner, executeAsync: " + ex.getMessage());
			}
		});
	}
}
