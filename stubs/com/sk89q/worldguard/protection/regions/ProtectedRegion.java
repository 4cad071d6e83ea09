// Stand-in for WorldGuard 6: a cuboid region (ids in lower case, as in WorldGuard) with its priority.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {
	private final String id;
	private final int priority;
	private final int[] corners;

	/** corners: x1 y1 z1 x2 y2 z2, both blocks inside. */
	public ProtectedRegion(String id, int priority, int[] corners) {
		// Unlike WorldGuard, invalid ids are accepted here.
		this.id = id.toLowerCase();
		this.priority = priority;
		this.corners = corners;
	}

	public String getId() { return id; }
	public int getPriority() { return priority; }

	public boolean contains(double x, double y, double z) {
		double[] at = { Math.floor(x), Math.floor(y), Math.floor(z) };
		for (int i = 0; i < 3; i++) {
			if (at[i] < Math.min(corners[i], corners[i + 3]) || at[i] > Math.max(corners[i], corners[i + 3])) {
				return false;
			}
		}
		return true;
	}
}
