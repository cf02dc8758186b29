/*
 * Pairs a float with a LengthUnit and turns it into pixels with a dots-per-inch factor. The unit
 * is px unless the two-argument constructor gives another. release nulls the unit, so toPixels and
 * getUnit must not be relied on after it.
 */
package fr.pcsoft.wdjava.ui.shape;

public final class Length {
    private float value = 0.0F;
    private LengthUnit unit;

    public Length(float value) {
        this.unit = LengthUnit.px;
        this.value = value;
    }

    public Length(float value, LengthUnit unit) {
        this.unit = LengthUnit.px;
        this.value = value;
        this.unit = unit;
    }

    public final float toPixels(float dpi) {
        float pixels;
        // Case 1 multiplies by dpi, and cases 2 to 5 multiply by dpi and then divide by 2.54,
        // 25.4, 72 or 6; any other unit returns the value unchanged. Example: value 2.54 in case 2
        // at dpi 160 gives 2.54 * 160 / 2.54 = 160.
        switch (EnumIndexMap.units[unit.ordinal()]) {
            case 1:
                pixels = value * dpi;
                break;
            case 2:
                pixels = value * dpi / 2.54F;
                break;
            case 3:
                pixels = value * dpi / 25.4F;
                break;
            case 4:
                pixels = value * dpi / 72.0F;
                break;
            case 5:
                pixels = value * dpi / 6.0F;
                break;
            default:
                pixels = value;
                break;
        }

        return pixels;
    }

    public final float getValue() {
        return this.value;
    }

    public final LengthUnit getUnit() {
        return this.unit;
    }

    public void release() {
        this.unit = null;
    }
}
