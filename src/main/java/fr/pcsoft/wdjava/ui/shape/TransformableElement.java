/*
 * Base for elements that carry one transform matrix. setTransform stores it by reference,
 * getTransform returns it, and reset sets it to null after SvgElement's reset.
 */
package fr.pcsoft.wdjava.ui.shape;

import android.graphics.Matrix;

abstract class TransformableElement extends SvgElement implements Transformable {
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
