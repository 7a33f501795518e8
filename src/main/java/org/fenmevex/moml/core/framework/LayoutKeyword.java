package org.fenmevex.moml.core.framework;

/**
 * Layout keywords, in the order of {@link LayoutEngine#layoutKeywords};
 * {@code MAX} is the index past the last keyword.
 */
public enum LayoutKeyword {
    /**
     * The order must match layoutKeywords, since ordinals serve as indexes.
     */
    VERTICAL,
    HORIZONTAL,
    WIDESIDE, NARROWSIDE,
    CENTER, VCENTER, HCENTER,
    LEFT, RIGHT,
    HFILL, HJUSTIFY,
    TOP, BOTTOM,
    VFILL, VJUSTIFY,
    JUSTIFY,
    FILL,
    SUBLEFT, SUBRIGHT,
    SUBTOP, SUBBOTTOM,
    SUBCENTER,
    MAX
}
