/*
 * Container contract for nodes that store and return the TransformGroup they belong to.
 */
package fr.pcsoft.wdjava.ui.shape;

interface TransformGroupHolder extends Container {
    void setTransformGroup(TransformGroup transformGroup);

    TransformGroup getTransformGroup();
}
