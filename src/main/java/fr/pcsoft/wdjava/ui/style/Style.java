package fr.pcsoft.wdjava.ui.style;

/** A style that inherits the values it does not set from its parent. */
public interface Style
{
	Style getParent();

	/** The style's value of that kind (4: its font), or null; inherited looks it up in the parents too. */
	Object getValue(int kind, boolean inherited);
}
