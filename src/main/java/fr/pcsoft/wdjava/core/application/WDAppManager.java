package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

/** Gives the runtime the Android application that it runs in. */
public class WDAppManager
{
	private static Context context;

	public static void setContext(Context contexte)
	{
		// The application context is kept rather than the activity, so holding it statically does
		// not keep a finished activity alive.
		context = contexte.getApplicationContext();
	}

	public static Context getContext()
	{
		// This is null until setContext is called; before then the other getters here throw
		// NullPointerException.
		return context;
	}

	public static Resources getResources()
	{
		return context.getResources();
	}

	public static android.content.ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	/** The application's installation folder. */
	public static File getAppDir()
	{
		return new File(context.getApplicationInfo().dataDir);
	}

	/** The application's private folder. */
	public static File getPrivateDir()
	{
		// Android creates the folder if it is missing and names it with an "app_" prefix.
		return context.getDir("private", Context.MODE_PRIVATE);
	}

	public static android.content.SharedPreferences getSharedPreferences(String nom)
	{
		return context.getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	public static android.content.pm.PackageInfo getPackageInfo()
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (android.content.pm.PackageManager.NameNotFoundException e)
		{
			// The app's own package is always installed, so this exception is not expected.
			throw new IllegalStateException(e);
		}
	}

	/** Whether the file is in the application's own data folder. */
	public static boolean isInternalFile(File fichier)
	{
		// The paths are compared as text prefixes, without resolving links.
		return fichier.getAbsolutePath().startsWith(getAppDir().getAbsolutePath());
	}

	/** Whether no window of the application is in front. */
	public static boolean isBackgroundMode()
	{
		// This is true whenever no current activity is recorded.
		return fr.pcsoft.wdjava.ui.activite.ActivityProvider.getCurrentActivity() == null;
	}

	/** The application's own files folder: the current and data folder of the project. */
	public static File getRootDir()
	{
		// Android creates this folder if it is missing.
		return context.getFilesDir();
	}
}
