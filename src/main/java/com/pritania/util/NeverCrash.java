package com.pritania.util;

import android.app.Application;
import android.os.Looper;

/**
 * 崩溃拦截：主线程的未捕获异常交给 mainCrashHandler，其他线程的交给 uncaughtCrashHandler；
 * 子线程崩溃时应用不退出（调试模式除外）
 */
public class NeverCrash {
    private static final NeverCrash instance = new NeverCrash();
    private boolean debugMode;
    private CrashHandler mainCrashHandler;
    private CrashHandler uncaughtCrashHandler;

    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }

    public static NeverCrash getInstance() {
        return instance;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(CrashHandler handler) {
        mainCrashHandler = handler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(CrashHandler handler) {
        uncaughtCrashHandler = handler;
        return this;
    }

    public void register(Application application) {
        // The previous handler is read before it is replaced, so main-thread and debug crashes can
        // still reach it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Calling register twice chains the handlers, because the second call captures the first
        // as its default.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Only the main looper's thread counts as main; every other thread goes to
            // uncaughtCrashHandler.
            boolean mainThread = t == Looper.getMainLooper().getThread();
            CrashHandler handler = mainThread ? mainCrashHandler : uncaughtCrashHandler;
            if (handler != null) {
                handler.uncaughtException(t, e);
            }
            // 子线程崩溃不退出应用；主线程崩溃或调试模式交给系统处理
            if ((mainThread || debugMode) && defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        });
    }
}
