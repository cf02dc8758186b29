/*
 * Builds two lookup tables, one per enum, that give each SvgElementType and SvgAttribute constant
 * a fixed positive number, indexed by the constant's ordinal. Both are filled once in the static
 * initializer and not written afterwards. An entry that gets no number stays 0, which marks a
 * constant with no number. Each assignment sits in its own try block that catches
 * NoSuchFieldError, so a constant missing from the enum at run time leaves only its own entry at 0
 * and does not stop class initialization.
 */
package fr.pcsoft.wdjava.ui.shape;

class SvgEnumMaps {
    /**
     * Maps an SvgElementType ordinal to a number from 1 to 18, read as
     * elementOrdinals[type.ordinal()].
     */
    static final int[] elementOrdinals;
    /**
     * Maps an SvgAttribute ordinal to a number from 1 to 54, read the same way as elementOrdinals.
     */
    static final int[] attributeOrdinals;

    static {
        // Sized from values().length so that every ordinal of the enum at run time is a valid
        // index. A constant added to the enum without a line here reads 0.
        elementOrdinals = new int[SvgElementType.values().length];
        try {
            // Numbers follow the order of these statements, not the enum's own order. svg gets 1
            // wherever it sits in SvgElementType, so reordering the enum leaves every number
            // unchanged, while inserting or moving lines here shifts the numbers after them.
            elementOrdinals[SvgElementType.svg.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // Each later line takes the next number, so g is 2 and a is 3 regardless of how far
            // apart they are declared in the enum.
            elementOrdinals[SvgElementType.g.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.a.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.defs.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // The drawable shapes path through polygon take 5 to 11 in one consecutive run; for
            // example elementOrdinals[SvgElementType.circle.ordinal()] is 7.
            elementOrdinals[SvgElementType.path.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.rect.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.circle.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.ellipse.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.line.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.polyline.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.polygon.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.text.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.tspan.ordinal()] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // linearGradient and radialGradient get 14 and 15, followed by stop at 16, each
            // distinct so none can be mistaken for another.
            elementOrdinals[SvgElementType.linearGradient.ordinal()] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.radialGradient.ordinal()] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.stop.ordinal()] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            elementOrdinals[SvgElementType.image.ordinal()] = 17;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // UNSUPPORTED is numbered like any other constant, 18, so it stays distinct from the 0
            // left for constants that got no line.
            elementOrdinals[SvgElementType.UNSUPPORTED.ordinal()] = 18;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        // Filled after elementOrdinals. A missing element constant does not affect this table,
        // because every line catches NoSuchFieldError on its own.
        attributeOrdinals = new int[SvgAttribute.values().length];
        try {
            // Numbering restarts at 1 for attributes. An attribute number and an element number
            // with the same value are unrelated, so the two tables must not be mixed.
            attributeOrdinals[SvgAttribute.id.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // Constant names are used exactly as the enum spells them, underscores included, as
            // with fill_opacity at 3.
            attributeOrdinals[SvgAttribute.fill.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.fill_opacity.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_opacity.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_width.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_linecap.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_linejoin.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_miterlimit.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_dasharray.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stroke_dashoffset.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.opacity.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.color.ordinal()] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.font.ordinal()] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.font_family.ordinal()] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.font_size.ordinal()] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.font_style.ordinal()] = 17;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.font_weight.ordinal()] = 18;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.text_anchor.ordinal()] = 19;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.display.ordinal()] = 20;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.visibility.ordinal()] = 21;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stop_color.ordinal()] = 22;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.stop_opacity.ordinal()] = 23;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // style gets 24, separate from the single attributes numbered 2 to 23, so a style
            // value and, for example, fill at 2 never share a number.
            attributeOrdinals[SvgAttribute.style.ordinal()] = 24;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // transform and gradientTransform get separate numbers, 25 and 26.
            attributeOrdinals[SvgAttribute.transform.ordinal()] = 25;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.gradientTransform.ordinal()] = 26;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.points.ordinal()] = 27;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.href.ordinal()] = 28;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.offset.ordinal()] = 29;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.pathLength.ordinal()] = 30;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.gradientUnits.ordinal()] = 31;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.spreadMethod.ordinal()] = 32;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // The position and size constants x through height take 33 to 49 in one run; for
            // example attributeOrdinals[SvgAttribute.r.ordinal()] is 47.
            attributeOrdinals[SvgAttribute.x.ordinal()] = 33;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.y.ordinal()] = 34;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.dx.ordinal()] = 35;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.dy.ordinal()] = 36;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.x1.ordinal()] = 37;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.y1.ordinal()] = 38;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.x2.ordinal()] = 39;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.y2.ordinal()] = 40;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.fx.ordinal()] = 41;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.fy.ordinal()] = 42;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.rx.ordinal()] = 43;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.ry.ordinal()] = 44;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.cx.ordinal()] = 45;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.cy.ordinal()] = 46;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.r.ordinal()] = 47;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.width.ordinal()] = 48;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.height.ordinal()] = 49;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.viewBox.ordinal()] = 50;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.d.ordinal()] = 51;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            attributeOrdinals[SvgAttribute.version.ordinal()] = 52;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // claxx is numbered 53 like any other constant.
            attributeOrdinals[SvgAttribute.claxx.ordinal()] = 53;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // UNSUPPORTED takes the last number, 54, which is also the highest value either table
            // holds.
            attributeOrdinals[SvgAttribute.UNSUPPORTED.ordinal()] = 54;
        } catch (NoSuchFieldError unused) {
        }
    }
}
