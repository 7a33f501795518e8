package org.fenmevex.moml.core.framework;

/**
 * Side keywords, in the order of {@link LayoutEngine#sideKeywords};
 * {@code MAX} is the index past the last one.
 */
public enum LayoutSide {
    /**
     * The order must match sideKeywords.
     */
    LEFT, RIGHT, BOTTOM, FILL,
    MAX
}
