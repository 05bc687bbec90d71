/*
 * Hands out int ids from one shared instance, counting down atomically from Integer.MAX_VALUE. The
 * first id is MAX_VALUE - 1, and concurrent callers get distinct values until the counter wraps.
 */
package com.zalrevo.kriket.app.utils;

import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
	private static IdGenerator INSTANCE = new IdGenerator();
	private AtomicInteger seq = new AtomicInteger(Integer.MAX_VALUE);
	
	private IdGenerator() {
	}
	
	public int getUniqueId() {
		return seq.decrementAndGet();
	}
	
	public static IdGenerator getInstance() {
		return INSTANCE;
	}
	
	private boolean isJellyBeanOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
