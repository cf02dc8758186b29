package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;

/** Paths of the project's files: '\' separators become '/', and a relative path is in the app's files folder. */
public class FileUtils
{
	public static String normalizePath(String path)
	{
		return path.replace('\\', '/');
	}

	public static File getFile(String path)
	{
		File file = new File(normalizePath(path));
		return file.isAbsolute() ? file : new File(WDAppManager.getRootDir(), file.getPath());
	}

	/** A part of a path; 12 is the file name with its extension. */
	public static String extractPathPart(String path, int part)
	{
		String normalized = normalizePath(path);
		return part == 12 ? normalized.substring(normalized.lastIndexOf('/') + 1) : normalized;
	}
}
