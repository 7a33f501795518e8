package org.fenmevex.moml.framework.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a MOML document: its tag name, attributes, child elements, parent element and
 * the folder the document was loaded from (relative URLs in it resolve against that folder).
 */
public class MOMLElement {
	private String name;
	private HashMap<String, String> attributes = new HashMap<String, String>();
	/**
	 * Raw list; every entry must be a MOMLElement, because getItem casts it.
	 */
	private ArrayList childs = new ArrayList();
	private MOMLElement parentElement;
	private String relativePath;

	public MOMLElement() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap getAttributes() {
		return attributes;
	}

	public String getAttrValue(String attrName) {
		return attributes.get(attrName);
	}

	public String getAttrValue(String attrName, String defaultValue) {
		// An attribute that is present keeps its value, even when that value is empty.
		String value = attributes.get(attrName);
		return value == null ? defaultValue : value;
	}

	public int getItemSize() {
		// After setChilds(null) the count reads 0 instead of failing.
		return childs == null ? 0 : childs.size();
	}

	public MOMLElement getItem(int index) {
		return (MOMLElement) childs.get(index);
	}

	public void setChilds(ArrayList childs) {
		this.childs = childs;
	}

	public void setParentElement(MOMLElement parent) {
		this.parentElement = parent;
	}

	/**
	 * The document folder, such as "embed:/moml/"; an element without its own takes its parent's.
	 */
	public String getRelativePath() {
		// Walks up until it finds an element with its own folder; a root element without one gives
		// null.
		if (relativePath == null && parentElement != null) return parentElement.getRelativePath();
		return relativePath;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
}
