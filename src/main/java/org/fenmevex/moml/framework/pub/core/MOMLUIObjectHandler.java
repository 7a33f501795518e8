package org.fenmevex.moml.framework.pub.core;

/**
 * Native hook for the UI objects of one frame id: it may replace the objects of a container's
 * children and receives the frames' events.
 */
public interface MOMLUIObjectHandler {
	/**
	 * The returned object stands for the new child named by id.
	 */
	MOMLUIObject onCreateChild(MOMLUIObject parent, String elementName, String id);

	boolean onEvent(MOMLUIObject object, String eventName);
}
