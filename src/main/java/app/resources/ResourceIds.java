/*
 * Holds a single integer resource id in a static array.
 */
package app.resources;

public final class ResourceIds {
	public static final int[] ids = new int[]{2130903815};
}
