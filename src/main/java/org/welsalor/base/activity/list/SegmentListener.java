package org.welsalor.base.activity.list;

/**
 * Told the index of the segment or tab the user picks in a host's segmented control.
 */
public interface SegmentListener {
	void onSegmentSelected(int index);
}
