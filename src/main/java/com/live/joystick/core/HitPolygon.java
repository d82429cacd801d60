/*
 * Holds a polygon's vertices mapped through a 4x4 matrix and tests whether a local point lies
 * inside them.
 */
package com.live.joystick.core;

import android.opengl.Matrix;

import com.live.joystick.tween.MathUtils;

public class HitPolygon {
	private int pointCount;
	private float[] transformedPoints;

	private float[] scratch;

	public HitPolygon(int pointCount) {
		// Clamped to 3..128: a request for 2 gives 3 and one for 200 gives 128; transformedPoints
		// stores x,y pairs, so 128 points take 256 floats.
		this.pointCount = MathUtils.clamp(pointCount, 3, 128);
		this.transformedPoints = new float[this.pointCount * 2];
		this.scratch = new float[4]; // 1 vertex
	}

	public void transformPoints(float[] globalToLocalMatrix, float[] unitRatioAnchorPointPositions, int ratioPositionStride,
								int offset, int elementCount) {

		for (int i = 0; i < elementCount; ++i) {

			scratch[0] = unitRatioAnchorPointPositions[offset + i * ratioPositionStride];
			scratch[1] = unitRatioAnchorPointPositions[offset + i * ratioPositionStride + 1];
			scratch[2] = 0;
			scratch[3] = 1;
			// With z 0 and w 1 the matrix's translation applies; only x and y are kept.
			Matrix.multiplyMV(scratch, 0, globalToLocalMatrix, 0, scratch, 0);
			transformedPoints[i * 2] = scratch[0];
			transformedPoints[i * 2 + 1] = scratch[1];
		}
	}

	public boolean containsPoint(float localX, float localY) {
		return MathUtils.isPointInPolygon(localX, localY,
				transformedPoints, pointCount);
	}
}
