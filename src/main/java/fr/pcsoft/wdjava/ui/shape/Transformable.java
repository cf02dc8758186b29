package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Matrix;

/** A node with a transform. */
interface Transformable
{
	void setTransform(Matrix transform);

	Matrix getTransform();
}
