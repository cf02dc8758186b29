package fr.pcsoft.wdjava.core.application;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Properties files shipped as raw resources of the app. */
public class AppResources
{
	/** The property of the raw resource, or null. */
	public static String getProperty(String resource, String key)
	{
		Context context = WDAppManager.getContext();
		// The context is null until the launcher sets it; in that case the result is null.
		if (context == null)
			return null;
		int id = context.getResources().getIdentifier(resource, "raw", context.getPackageName());
		// getIdentifier returns 0 when there is no raw resource of that name.
		if (id == 0)
			return null;
		Properties properties = new Properties();
		// The file is read again on every call, and the stream is closed even when loading fails.
		try (InputStream in = context.getResources().openRawResource(id))
		{
			properties.load(in);
		}
		catch (IOException e)
		{
			return null;
		}
		return properties.getProperty(key);
	}

	public static boolean getBoolean(String resource, String key)
	{
		// A missing property gives false; only "true", in any case, gives true.
		return Boolean.parseBoolean(getProperty(resource, key));
	}
}
