/*
 * Stateless factory shared as one static instance; each get() still creates a new
 * StubVersionChecker through its package-private constructor.
 */
package com.quaneto.i.version;

public final class StubVersionCheckerFactory implements dagger.internal.Factory<StubVersionChecker> {
	private static final StubVersionCheckerFactory INSTANCE = new StubVersionCheckerFactory();

	public static StubVersionCheckerFactory getInstance() {
		return INSTANCE;
	}

	public static StubVersionChecker newInstance() {
		return new StubVersionChecker();
	}

	@Override public StubVersionChecker get() {
		return newInstance();
	}
}
