/*
 * A type that declares no members beyond those it takes from Container.
 */
package fr.pcsoft.wdjava.ui.shape;

interface SvgNodeMarker extends Container {
}
