/*
 * Group node that also holds a transform matrix. The matrix is stored by reference and cleared on
 * reset, after GroupElement's reset releases its lists. As a GroupElement, it accepts only
 * TransformGroupHolder children.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Matrix;

final class TransformGroup extends GroupElement implements Transformable {
    private Matrix transform;

    @Override
    public void setTransform(Matrix transform) {
        this.transform = transform;
    }

    @Override
    public void reset() {
        super.reset();
        this.transform = null;
    }

    @Override
    public Matrix getTransform() {
        return this.transform;
    }
}
