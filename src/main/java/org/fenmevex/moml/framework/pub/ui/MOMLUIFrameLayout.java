package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.ExpressionEvaluator;
import org.fenmevex.moml.core.framework.LayoutFlags;
import org.fenmevex.moml.core.framework.MomlLayoutView;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * A laid-out MOML frame. Its body is MomlLayoutView.
 */
public class MOMLUIFrameLayout extends MomlLayoutView {

	public MOMLUIFrameLayout(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}

	public MOMLUIFrameLayout(MOMLContext context) {
		super(context);
	}

	/**
	 * Evaluates a script or reference layout value of the view, such as "{prev.right}+10": the
	 * braces are dropped, percentages resolved and the rest evaluated as an expression.
	 */
	public static float getLayoutValue(CallContext cc, MOMLUIFrameLayout view, String value, int index) {
		// All braces are removed, nested ones too. value must not be null.
		String expression = LayoutFlags.resolveExpression(value.replace("{", "").replace("}", ""), view, index);
		ExpressionEvaluator evaluator = new ExpressionEvaluator(view.getMomlContext(), cc, null);
		float result = (float) evaluator.evaluate(expression);
		// The static reset runs after every evaluation, but it is skipped if evaluate throws.
		ExpressionEvaluator.reset();
		return result;
	}
}
