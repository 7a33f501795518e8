package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a MOML document as a tree of ElementFactory elements, the way
 * MomlLayoutView.createContainer builds one in memory. Every top-level element is collected in
 * roots and carries the document folder as its relative path.
 */
public final class ElementTreeHandler extends DefaultHandler {
	public final ArrayList<ElementFactory> roots = new ArrayList<ElementFactory>();
	/**
	 * open and openChilds are parallel stacks. The top of open is the element being filled, and
	 * the top of openChilds is its child list.
	 */
	private final ArrayList<ElementFactory> open = new ArrayList<ElementFactory>();
	private final ArrayList<ArrayList> openChilds = new ArrayList<ArrayList>();
	private final String relativePath;
	/** Set when the parser reaches the end of the document. */
	public boolean ended;

	public ElementTreeHandler(String relativePath) {
		this.relativePath = relativePath;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		ElementFactory element = new ElementFactory();
		// Without namespace processing, SAX may give an empty localName, so the qualified name is
		// used instead.
		element.setName(localName != null && localName.length() > 0 ? localName : qName);
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrName = attrs.getLocalName(i);
			if (attrName == null || attrName.length() == 0) attrName = attrs.getQName(i);
			element.getAttributes().put(attrName, attrs.getValue(i));
		}
		ArrayList childs = new ArrayList();
		element.setChilds(childs);
		// Only top-level elements get the relative path.
		if (open.isEmpty()) {
			element.setRelativePath(relativePath);
			roots.add(element);
		} else {
			element.setParentElement(open.get(open.size() - 1));
			openChilds.get(openChilds.size() - 1).add(element);
		}
		open.add(element);
		openChilds.add(childs);
	}

	@Override
	public void endDocument() {
		ended = true;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// SAX ends elements in reverse start order, so both stacks are popped together and the top
		// is always the closing element.
		open.remove(open.size() - 1);
		openChilds.remove(openChilds.size() - 1);
	}
}
