/*
 * Holds shared static executors, one per kind of background work, and helpers that submit to a
 * given executor or to AsyncTask.THREAD_POOL_EXECUTOR when none is given. recycle empties the
 * pending queues of the message and app-center pools.
 */
package com.sellelor.common.baselib.util;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    public static final int BITMAP_THREAD_MAX = 3;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Sized from the processor count at class load, e.g. 4 CPUs give a core of 5 and a maximum of
     * 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final Executor LOG_THREAD_POOL = Executors.newSingleThreadExecutor();
    /**
     * With a core of 0 and a maximum of 1, tasks run one at a time in submission order on a thread
     * that exits after the keep-alive. Once the queue holds 10000 tasks, execute throws
     * RejectedExecutionException under the default policy.
     */
    public static Executor CHANNEL_THREAD_POOL = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(10000));
    
    public static final Executor CALENDAR_THREAD_POOL = new ThreadPoolExecutor(0,1, 10L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(10000));

    public static final Executor MQ_THREAD_POOL = new ThreadPoolExecutor(0,1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(10000));
    /**
     * ThreadPoolExecutor queues before it grows, so threads beyond the core only start once the
     * 10000-slot queue is full, and until then one thread runs everything; the same holds for the
     * CPU-sized pools below.
     */
    public static final Executor MSG_THREAD_POOL = new ThreadPoolExecutor(1,5, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(10000));
    
    public static final Executor COMMON_THREAD_POOL = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor DB_THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 20L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10000));
    public static final Executor AVATAR_THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10000));
    public static final Executor YUNKU_THREAD_POOL = new ThreadPoolExecutor(0, 2, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10000));
    public static final Executor EXCHANGE_SYNC_THREAD_POOL = new ThreadPoolExecutor(0, 1, 10L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10000));
    /**
     * Its queue holds only 100 tasks, so it starts extra threads and rejects work much sooner than
     * the other pools.
     */
    public static final Executor APPCENTER_THREAD_POOL = new ThreadPoolExecutor(1,3, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100));
    public static final Executor CACHED_THREAD_POOL = Executors.newCachedThreadPool();

    public static void executeAsyncTask(Runnable runnable) {
    	COMMON_THREAD_POOL.execute(runnable);
    }
    
    public static void executeAsyncTask(Runnable runnable,Executor executor) {
    	if (executor != null){
    		executor.execute(runnable);
    	}else{
    		COMMON_THREAD_POOL.execute(runnable);
    	}
    }
    public static void recycle(){
    	// drop pending tasks of the message and app center pools
    	BlockingQueue<Runnable> queue = ((ThreadPoolExecutor)MSG_THREAD_POOL).getQueue();
    	if (queue != null) {
			queue.clear();
		}
    	queue = ((ThreadPoolExecutor)APPCENTER_THREAD_POOL).getQueue();
    	if (queue != null) {
    		queue.clear();
    	}
    }
}
