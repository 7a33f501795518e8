package org.fenmevex.moml.framework.pub.objectapi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The script API of one MOML object or element: its methods and properties with the Java member
 * behind each script name and the MOML versions that carry it. Every created API is kept in a
 * registry under the object's name.
 */
public class ObjectApiInfo {
	/**
	 * Keyed by object name, so creating an API again under the same name replaces the earlier
	 * entry. It is read and written only through the synchronized static methods.
	 */
	private static final HashMap<String, ObjectApiInfo> registry = new HashMap<String, ObjectApiInfo>();

	/**
	 * One script method or property. A null javaName means the Java member has the script name.
	 * The versions are as registered: the version text (a ".hidden" suffix hides it from
	 * listings), the first version and the last one ("" for still current).
	 */
	public static class Member {
		public final String name;
		public final String javaName;
		public final boolean passCallContext;
		public final int argCount;
		public final String version;
		public final String sinceVersion;
		public final String untilVersion;

		Member(String name, String javaName, boolean passCallContext, int argCount, String version, String sinceVersion, String untilVersion) {
			this.name = name;
			this.javaName = javaName;
			this.passCallContext = passCallContext;
			this.argCount = argCount;
			this.version = version;
			this.sinceVersion = sinceVersion;
			this.untilVersion = untilVersion;
		}
	}

	public final String name;
	public final String version;
	public final String minVersion;
	public final String platform;
	public final Class<?> baseClass;
	/**
	 * Kept in registration order. findMethod returns the first match, so an earlier duplicate
	 * hides a later one.
	 */
	private final ArrayList<Member> methods = new ArrayList<Member>();
	private final ArrayList<Member> properties = new ArrayList<Member>();

	private ObjectApiInfo(String name, String version, String minVersion, String platform, Class<?> baseClass) {
		this.name = name;
		this.version = version;
		this.minVersion = minVersion;
		this.platform = platform;
		this.baseClass = baseClass;
	}

	/**
	 * Registers the API as soon as it is created, so the new object is what getObjectApiInfo
	 * returns from then on.
	 */
	public static synchronized ObjectApiInfo createObjectApiInfo(String name, String version, String minVersion, String platform, Class<?> baseClass) {
		ObjectApiInfo info = new ObjectApiInfo(name, version, minVersion, platform, baseClass);
		registry.put(name, info);
		return info;
	}

	public static synchronized ObjectApiInfo getObjectApiInfo(String name) {
		return registry.get(name);
	}

	public void registerMethod(String name, String javaName, int argCount, String version, String sinceVersion, String untilVersion) {
		registerMethod(name, javaName, false, argCount, version, sinceVersion, untilVersion);
	}

	/**
	 * passCallContext marks a Java method that takes the script's CallContext first.
	 */
	public void registerMethod(String name, String javaName, boolean passCallContext, int argCount, String version, String sinceVersion, String untilVersion) {
		// Duplicates are not rejected, and a later entry with the same name and argument count is
		// never found.
		methods.add(new Member(name, javaName, passCallContext, argCount, version, sinceVersion, untilVersion));
	}

	public void registerProperty(String name, String javaName, String version, String sinceVersion, String untilVersion) {
		// Properties take no arguments and never receive the call context.
		properties.add(new Member(name, javaName, false, 0, version, sinceVersion, untilVersion));
	}

	/**
	 * The method registered under the script name with that many arguments, or null.
	 */
	public Member findMethod(String name, int argCount) {
		// Overloads are told apart only by argument count. Name matching is exact and
		// case-sensitive.
		for (Member m : methods) {
			if (m.name.equals(name) && m.argCount == argCount) return m;
		}
		return null;
	}
}
