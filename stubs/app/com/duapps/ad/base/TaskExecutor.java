package com.duapps.ad.base;

/** Stand-in for the DU ad SDK's task executor (the SDK is not served): runs on the app's own thread pool. */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        com.bramerix.android.keyboard.utils.TaskExecutor.getInstance().getExecutor().execute(task);
    }
}
