package org.fenmevex.moml.core.framework;

/**
 * Kind of a MOML resource path, read from its scheme; NONE is a bare path without a scheme.
 */
public enum PathType {
	/**
	 * NONE has no scheme; ResFileManager reads it as a file or an asset.
	 */
	NONE, EMBED, STORAGE, HTTP, FILE
}
