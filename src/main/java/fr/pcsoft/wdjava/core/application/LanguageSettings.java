package fr.pcsoft.wdjava.core.application;

/** The project's languages. */
public class LanguageSettings
{
	/** The index (0 for the first) of the current language among the project's languages. */
	public static int getIndiceLangueCourante()
	{
		// The result is always 0, so the first language is always the current one.
		return 0;
	}
}
