/*
 * Computes sizes and positions for a tree of MOML views, using the dirty flags on each view as the
 * shared record of which axes are still unresolved. layout marks every view dirty, then calls
 * processDirtyTree repeatedly; that walk hands each dirty view to applyDirtyValues, which resolves
 * its layout strings through applyValuesOfKind and the view's layout handler. Auto sizes work by
 * setting the axis to a large probe size of 100000, settling the children, and measuring where
 * they landed with getChildExtent or computeAutoSize. A value that cannot be resolved yet is
 * returned as -99999, which leaves its flag set so a later round retries it.
 */
package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Runs the MOML layout pass over a UI tree.
 * <p>
 * Layout values are resolved in the order number, script, reference and auto,
 * and the pass is repeated until no dirty flag is left (at most 50 rounds).
 */
public final class LayoutEngine {
    /**
     * Public and not final, so any caller can reassign or edit it; entries are looked up by
     * position, so reordering them changes what each index means.
     */
    public static String[] layoutKeywords = {
        "vertical", "horizontal", "wideSide", "narrowSide", "center", "vCenter", "hCenter", "left", "right", "hFill", "hJustify",
        "top", "bottom", "vFill", "vJustify", "justify", "fill", "subLeft", "subRight", "subTop", "subBottom", "subCenter"};
    public static String[] sideKeywords = {"left", "right", "bottom", "fill"};

    /**
     * Indexed by LayoutType ordinal; only the RELATIVE, LINEAR and FLOW slots are filled by the
     * constructor, and any other slot stays null.
     */
    private LayoutAlgorithm[] layoutHandlers = null;
    /**
     * Used to look up referenced views by name and to report an unfinished layout.
     */
    private MOMLContext momlContext;

    public LayoutEngine(MOMLContext context) {
        momlContext = context;
        layoutHandlers = new LayoutAlgorithm[LayoutType.MAX.ordinal()];
        layoutHandlers[LayoutType.RELATIVE.ordinal()] = new RelativeLayouter();
        layoutHandlers[LayoutType.LINEAR.ordinal()] = new LinearLayouter(context);
        layoutHandlers[LayoutType.FLOW.ordinal()] = new FlowLayoutAlgorithm();
    }

    /**
     * A leaf returns its own auto size. Otherwise the axis is cut into three equal bands, each is
     * measured with getMaxChildSize, and the largest result is returned; e.g. a width of 90 gives
     * bands starting at x 0, 30 and 60, each 30 wide and the full height.
     */
    private static float computeAutoSize(CallContext cc, MOMLUIFrameLayout view, int axis) {
        float autoSize;

        if (view.childViews.size() == 0) {
            autoSize = view.getMOMLAutoSize(axis);
        } else {
            float s1v, s2h, s2v, s3h, s3v;

            if (axis == 2) {
                s1v = view.getMaxChildSize(0, 0, view.getMOMLWidth(cc) / 3, view.getMOMLHeight(cc), axis);
                s2h = view.getMOMLWidth(cc) / 3;
                s2v = view.getMaxChildSize(s2h, 0, view.getMOMLWidth(cc) / 3, view.getMOMLHeight(cc), axis);
                s3h = view.getMOMLWidth(cc) * 0.6666667F;
                s3v = view.getMaxChildSize(s3h, 0, view.getMOMLWidth(cc) / 3, view.getMOMLHeight(cc), axis);
            } else {
                s1v = view.getMaxChildSize(0, 0, view.getMOMLWidth(cc), view.getMOMLHeight(cc) / 3, axis);
                s2h = view.getMOMLHeight(cc) / 3;
                s2v = view.getMaxChildSize(0, s2h, view.getMOMLWidth(cc), view.getMOMLHeight(cc) / 3, axis);
                s3h = view.getMOMLHeight(cc) * 0.6666667F;
                s3v = view.getMaxChildSize(0, s3h, view.getMOMLWidth(cc), view.getMOMLHeight(cc) / 3, axis);
            }

            // Keeps the largest of the three band measurements.
            if (s1v < s2v) {
                s1v = s2v;
            }
            if (s1v < s3v) {
                s1v = s3v;
            }
            autoSize = s1v;
        }

        return autoSize;
    }

    /**
     * Requires an exact name match; returns null when the string matches none of the three type
     * names.
     */
    private LayoutAlgorithm findLayouter(String layoutTypeString) {
        LayoutAlgorithm layouter = null;

        if (layoutTypeString.equals(LayoutAlgorithm.typeNames[LayoutType.RELATIVE.ordinal()])) {
            layouter = layoutHandlers[LayoutType.RELATIVE.ordinal()];
        } else if (layoutTypeString.equals(LayoutAlgorithm.typeNames[LayoutType.LINEAR.ordinal()])) {
            layouter = layoutHandlers[LayoutType.LINEAR.ordinal()];
        } else if (layoutTypeString.equals(LayoutAlgorithm.typeNames[LayoutType.FLOW.ordinal()])) {
            layouter = layoutHandlers[LayoutType.FLOW.ordinal()];
        }

        return layouter;
    }

    /**
     * Walks every layout value index and handles only the ones whose axis is still dirty and whose
     * text is of the given kind. A resolved value clears that axis flag; -99999 leaves it set for
     * a later round.
     */
    private void applyValuesOfKind(CallContext cc, LayoutAlgorithm layouter, MOMLUIFrameLayout view, ValueKind kind) {
        String[] layoutValues = view.layoutValues;

        for (int i = 0; i < layoutValues.length; i++) {
            String v = layoutValues[i];
            int flag = layouter.getAxisFlag(i);
            if (!view.getDirtyFlag(flag)) {
                continue;
            }

            if (classifyValue(v) != kind) {
                continue;
            }

            // -99999 means not resolved yet; it is never written to the view.
            float value = -99999;
            if (ValueKind.NUM == kind) {
                value = MOMLMisc.toLayoutSize(LayoutFlags.parseValue(v.trim(), view, i));
            } else if (ValueKind.SCRIPT == kind) {
                value = MOMLUIFrameLayout.getLayoutValue(cc, view, v, i);
            } else if (ValueKind.REFERENCE == kind) {
                value = resolveReference(cc, view, i);
            } else if (ValueKind.AUTO == kind) {
                value = resolveAuto(cc, view, i);
            }

            if (value != -99999) {
                // Only flags 2 and 3 also record the original width or height; other axes only go
                // through setAxisSize.
                if (flag == 2) {
                    view.setOrgWidth(value);
                } else if (flag == 3) {
                    view.setOrgHeight(value);
                }

                layouter.setAxisSize(view, i, value);
                view.setDirtyFlag(flag, false);
            }
        }
    }

    /**
     * With layout false, this view's own flags are left alone, but every descendant is still
     * marked, because the recursive call always passes true.
     */
    private void layoutRecursive(MOMLUIFrameLayout view, boolean layout) {
        LayoutAlgorithm layouter = findLayouter(view.getRealLayoutType());
        int sizeCount = layouter.getAxisCount();
        layouter.getFlagAxisCount();

        if (layout) {
            view.setDirtyFlagWithRange(sizeCount, 3, true);
        }

        int childCount = view.childViews.size();
        for (int i = 0; i < childCount; i++) {
            layoutRecursive((MOMLUIFrameLayout) view.childViews.get(i), true);
        }
    }

    /**
     * Evaluates the value as an expression only after every view it references exists and has the
     * named flag clear. Example: with two references where the second is still dirty, the counter
     * stops at 1, so 1 != 2 and -99999 is returned. No references also gives -99999.
     */
    private float resolveReference(CallContext cc, MOMLUIFrameLayout view, int i) {
        ArrayList<String> refs = LayoutFlags.splitReferences(view.layoutValues[i]);
        int cnt = refs.size();
        float v = -99999;

        if (cnt > 0) {
            int dirtyCnt = 0;
            for (int j = 0; j < cnt; j++) {
                String name = LayoutFlags.getReferenceName(refs.get(j));

                MOMLUIFrameLayout ref = momlContext.findByMOMLViewForJni(cc, name);

                // stop at the first reference that is missing or not yet resolved
                if (ref == null || !ref.isDirtyFlagWithName(getLastSegment(refs.get(j)), false)) {
                    break;
                }

                dirtyCnt++;
            }

            if (dirtyCnt == cnt) {
                v = MOMLUIFrameLayout.getLayoutValue(cc, view, view.layoutValues[i], i);
            }
        }

        return v;
    }

    /**
     * Three cases. A leaf uses its own auto size plus padding on that axis. A view with dirty
     * descendants is probed at 100000 and measured by getChildExtent. A view whose descendants are
     * all clean is probed, measured in bands by computeAutoSize, then resized and settled.
     */
    private float resolveAuto(CallContext cc, MOMLUIFrameLayout view, int i) {
        LayoutAlgorithm layouter = findLayouter(view.getRealLayoutType());
        float retVal = -99999;
        int sizeFlag = layouter.getAxisFlag(i);

        if (view.childViews.size() == 0) {
            retVal = view.getMOMLAutoSize(sizeFlag);

            if (sizeFlag == 2) {
                // Padding is added to the measured content, e.g. an auto width of 40 with padding
                // 4 and 6 gives 50.
                retVal += view.getLayoutPadding(PaddingSide.LEFT) + view.getLayoutPadding(PaddingSide.RIGHT);
            } else if (sizeFlag == 3) {
                retVal += view.getLayoutPadding(PaddingSide.TOP) + view.getLayoutPadding(PaddingSide.BOTTOM);
            }
        } else {
            int dirtyCount = view.getAllDirtyFlagCountOfChild();

            if (dirtyCount > 0) {
                // The large probe size lets children place themselves without being clipped, so
                // their positions can be measured afterwards.
                layouter.setAxisSize(view, i, 100000);
                int childCount = view.childViews.size();
                for (int j = 0; j < childCount; j++) {
                    MOMLUIFrameLayout child = (MOMLUIFrameLayout) view.childViews.get(j);
                    processDirtyTree(child);
                }

                float[] arr = getChildExtent(view, sizeFlag);

                float dv = arr[1];
                if (sizeFlag == 2) {
                    dv += view.getLayoutPadding(PaddingSide.LEFT) + view.getLayoutPadding(PaddingSide.RIGHT);
                } else if (sizeFlag == 3) {
                    dv += view.getLayoutPadding(PaddingSide.TOP) + view.getLayoutPadding(PaddingSide.BOTTOM);
                }

                // Only children placed in the middle or far third depend on the parent's size, so
                // only then is the real size applied and the children laid out again.
                if (arr[0] > 0) {
                    layouter.setAxisSize(view, i, dv);

                    markChildrenDirty(view);
                    settleChildren(view);
                }

                retVal = dv;
            } else {
                dirtyCount = view.getAllDirtyFlagCountOfChild();

                if (dirtyCount > 0) {
                    retVal = -99999;
                } else {
                    layouter.setAxisSize(view, i, 100000);

                    markChildrenDirty(view);
                    settleChildren(view);

                    float dv = computeAutoSize(cc, view, sizeFlag);

                    if (sizeFlag == 2) {
                        dv += view.getLayoutPadding(PaddingSide.LEFT) + view.getLayoutPadding(PaddingSide.RIGHT);
                    } else if (sizeFlag == 3) {
                        dv += view.getLayoutPadding(PaddingSide.TOP) + view.getLayoutPadding(PaddingSide.BOTTOM);
                    }

                    layouter.setAxisSize(view, i, dv);

                    markChildrenDirty(view);
                    settleChildren(view);

                    // Returns the size the handler now reports rather than dv.
                    retVal = layouter.getAxisSize(cc, view, i);
                }
            }
        }

        return retVal;
    }

    // [1 if any child lies in the middle or far third, else 0; total extent]
    private static float[] getChildExtent(MOMLUIFrameLayout view, int sizeFlag) {
        float maxExtent = 0;
        float extentNegative = 0;
        float extentPositive = 0;
        int childCount = view.childViews.size();

        if (view.childViews.size() == 0) {
            // A leaf reports the flag 0 and its own auto size.
            return 	new float[] {0, view.getMOMLAutoSize(sizeFlag)};
        }

        for (int i = 0; i < childCount; i++) {
            MOMLUIFrameLayout child = (MOMLUIFrameLayout) view.childViews.get(i);
            CallContext cc = new CallContext(child);
            float offset = 0;
            float extent = 0;
            float extent2 = 0;

            if (sizeFlag == 2) {
                // Margin indices 0 and 2 apply to the horizontal axis, and 1 and 3 to the
                // vertical; the leading margin moves the offset back and both margins widen the
                // extent.
                extent = child.getLayoutMargin(0);
                extent2 = child.getLayoutMargin(2);

                offset = child.getMOMLLeft(cc) - extent;
                extent = child.getMOMLWidth(cc) + extent + extent2;
            } else {
                extent = child.getLayoutMargin(1);
                extent2 = child.getLayoutMargin(3);

                offset = child.getMOMLTop(cc) - extent;
                extent = child.getMOMLHeight(cc) + extent + extent2;
            }

            if (offset + extent > 0 && (offset + extent < 100000 / 3)) {
                if (maxExtent < offset + extent) {
                    maxExtent = offset + extent;
                }
            }

            if (offset > 100000 / 3 && offset + extent < 100000 * 2 / 3) {
                if (offset < 50000) {
                    if (extentNegative < 2 * (50000 - offset) ) {
                        extentNegative = 2 * (50000 - offset);
                    }
                }
                if (offset + extent > 50000) {
                    if (extentNegative < 2 * (offset + extent - 50000)) {
                        extentNegative = 2 * (offset + extent - 50000);
                    }
                }
            }

            if (offset > 100000 * 2 / 3 && extentPositive < 100000 - offset) {
                extentPositive = (100000 - offset);
            }
        }

        return new float[] {(extentNegative > 0 || extentPositive > 0) ? (float)1 : (float)0, (float) (maxExtent + extentNegative + extentPositive)};
    }

    /**
     * The order of checks decides ties: a numeric string is NUM before any other test, only the
     * exact untrimmed text "auto" is AUTO, and anything not matched falls through to SCRIPT.
     */
    private static ValueKind classifyValue(String v) {
        ValueKind kind;

        if (StringChecks.isNumber(v)) {
            kind = ValueKind.NUM;
        } else if (v.equals("auto")) {
            kind = ValueKind.AUTO;
        } else if (StringChecks.isReference(v)) {
            kind = ValueKind.REFERENCE;
        } else {
            kind = ValueKind.SCRIPT;
        }

        return kind;
    }

    /**
     * Returns the text after the last dot, e.g. "a.b.width" gives "width", or null when there is
     * no dot.
     */
    private static String getLastSegment(String ref) {
        String lastname = null;

        int loc = ref.lastIndexOf(".");
        if (loc >= 0) {
            lastname = ref.substring(loc + 1);
        }

        return lastname;
    }

    /**
     * Re-marks direct children only; grandchildren keep their current flags.
     */
    private void markChildrenDirty(MOMLUIFrameLayout view) {
        int childCount = view.childViews.size();
        for (int i = 0; i < childCount; i++) {
            MOMLUIFrameLayout child = (MOMLUIFrameLayout) view.childViews.get(i);
            LayoutAlgorithm childLayouter = findLayouter(child.getRealLayoutType());

            int sizeCnt = childLayouter.getAxisCount();
            childLayouter.getFlagAxisCount();
            child.setDirtyFlagWithRange(sizeCnt, 3, true);
        }
    }

    /**
     * Depth first. When a container has just resolved all of its own flags, its ratios are
     * recomputed and its descendants are re-marked, so the child loop below picks them up in this
     * same pass.
     */
    private void processDirtyTree(MOMLUIFrameLayout root) {
        if (root.getDirtyFlagCount() > 0) {
            applyDirtyValues(root);

            if (root instanceof MOMLUIContainer && root.getDirtyFlagCount() == 0) {
                MOMLUIContainer container = (MOMLUIContainer)root;
                container.calcLayoutRatios();
                layoutRecursive(container, false);
            }
        }

        int childCount = root.childViews.size();
        for (int i = 0; i < childCount; i++) {
            MOMLUIFrameLayout child = (MOMLUIFrameLayout) root.childViews.get(i);
            processDirtyTree(child);
        }
    }

    /**
     * Stops silently after 49 update rounds, because the counter reaches 50 before the 50th update
     * would run; any flags left are not reported here.
     */
    private void settleChildren(MOMLUIFrameLayout view) {
        int count = view.getAllDirtyFlagCountOfChild();
        int settleCount = 0;

        while (count > 0) {
            if (++settleCount >= 50) {
                break;
            }
            updateDirtyChildren(view);
            count = view.getAllDirtyFlagCountOfChild();
        }
    }

    /**
     * Runs a single round over direct children only.
     */
    private void updateDirtyChildren(MOMLUIFrameLayout view) {
        if (view == null) {
            return;
        }

        int childCount = view.childViews.size();
        for (int i = 0; i < childCount; i++) {
            MOMLUIFrameLayout child = (MOMLUIFrameLayout) view.childViews.get(i);

            if (child.getDirtyFlagCount() > 0) {
                applyDirtyValues(child);
            }
        }
    }

    /**
     * Each kind is tried only while flags remain, so script and reference values can read numbers
     * set earlier in this same call. A view with no layout value is left with its flags untouched.
     */
    private void applyDirtyValues(MOMLUIFrameLayout view) {
        if (view.getLayoutValue() == null) {
            return;
        }

        LayoutAlgorithm layouter = findLayouter(view.getRealLayoutType());
        CallContext cc = new CallContext(view);

        if (view.getDirtyFlagCount() > 0) {
            applyValuesOfKind(cc, layouter, view, ValueKind.NUM);
        }
        if (view.getDirtyFlagCount() > 0) {
            applyValuesOfKind(cc, layouter, view, ValueKind.SCRIPT);
        }
        if (view.getDirtyFlagCount() > 0) {
            applyValuesOfKind(cc, layouter, view, ValueKind.REFERENCE);
        }
        if (view.getDirtyFlagCount() > 0) {
            applyValuesOfKind(cc, layouter, view, ValueKind.AUTO);
        }

        // Views returned by the handler get their descendants re-marked, because this view's new
        // sizes may move them.
        ArrayList relatedViews = layouter.buildLines(view);
        if (relatedViews != null) {
            for (int i = 0; i < relatedViews.size(); i++) {
                MOMLUIFrameLayout 	sib = (MOMLUIFrameLayout) relatedViews.get(i);
                layoutRecursive(sib, false);
            }
        }
    }

    public final void layout(MOMLUIFrameLayout rootView) {
        layoutRecursive(rootView, true);
        boolean check = rootView.hasLayoutDirtyFlag(rootView);

        int checkCnt = 0;
        while (check) {
            // At most 49 passes run; reaching the cap records a layout error in the context
            // instead of throwing.
            if (++checkCnt >= 50) {
                break;
            }
            processDirtyTree(rootView);
            check = rootView.hasLayoutDirtyFlag(rootView);
        }

        if (checkCnt == 50) {
            new StringBuilder("error CHECKMAX : ").append(rootView.getAllDirtyFlagCount(rootView));
            momlContext.setError("script", "layout", "layout is not completed");
        }
    }

    /**
     * Pre-order: a parent is updated before its children. The child count is read before
     * momlUpdateLayout runs.
     */
    public final void updateLayoutTree(MOMLUIFrameLayout view) {
        int childCount = view.childViews.size();
        view.momlUpdateLayout();

        for (int i = 0; i < childCount; i++) {
            MOMLUIFrameLayout child = (MOMLUIFrameLayout)view.childViews.get(i);

            updateLayoutTree(child);
        }
    }
}
