package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies files of the project. */
public class FileCopier
{
	/** Copies the file; an existing target is replaced when asked, else the copy fails. */
	public static void copy(String source, String target, int options, boolean replace, boolean keepDate) throws WDFileException
	{
		try
		{
			// COPY_ATTRIBUTES keeps the modified date in both branches; without replace, an
			// existing target makes the copy fail.
			if (replace)
				Files.copy(FileUtils.getFile(source).toPath(), FileUtils.getFile(target).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			else
				Files.copy(FileUtils.getFile(source).toPath(), FileUtils.getFile(target).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
		}
		catch (IOException e)
		{
			// The error pairs the source path with the IOException's message.
			throw new WDFileException(source, e.getMessage());
		}
	}
}
