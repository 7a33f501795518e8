/*
 * Save states: none, saved, in use.
 */
package org.fenmevex.moml.core.framework;

public enum SaveState
{
    NONE,
    SAVED,
    USE
}
