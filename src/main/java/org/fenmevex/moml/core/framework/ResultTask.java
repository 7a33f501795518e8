package org.fenmevex.moml.core.framework;

/**
 * A piece of work that yields a result, run through MOMLMisc.runTask.
 */
public interface ResultTask {
	/**
	 * Nothing limits the type of the result, and it may be null.
	 */
	Object execute();
}
