package fr.pcsoft.wdjava.ui.menu;

/** An option of a window's menu. */
public interface OptionMenu
{
}
