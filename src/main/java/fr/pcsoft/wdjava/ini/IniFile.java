package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes .ini files: "[section]" lines, then "key=value" lines; other lines are kept. */
public class IniFile
{
	/** The value of the key in the section, or the default when the file, section or key is missing. */
	public static synchronized String read(String section, String key, String defaultValue, String file)
	{
		List<String> lines = lines(FileUtils.getFile(file));
		String current = null;
		for (String line : lines)
		{
			String trimmed = line.trim();
			// Section and key names match ignoring case; a key needs one character before '='.
			if (trimmed.startsWith("[") && trimmed.endsWith("]"))
				current = trimmed.substring(1, trimmed.length() - 1);
			else if (section.equalsIgnoreCase(current) && trimmed.indexOf('=') > 0
				&& trimmed.substring(0, trimmed.indexOf('=')).trim().equalsIgnoreCase(key))
				return trimmed.substring(trimmed.indexOf('=') + 1);
		}
		return defaultValue;
	}

	/**
	 * Writes the key's value in the section, making the section, the file and its folder where they
	 * are missing. A NULL key removes the section, a NULL value removes the key.
	 */
	public static synchronized boolean write(String section, WDObjet key, WDObjet value, String file)
	{
		File iniFile = FileUtils.getFile(file);
		List<String> lines = lines(iniFile);
		List<String> result = new ArrayList<>();
		String current = null;
		boolean written = false;
		for (String line : lines)
		{
			String trimmed = line.trim();
			boolean header = trimmed.startsWith("[") && trimmed.endsWith("]");
			if (header)
			{
				// Reaching the next header, a key not yet found is added at the end of its
				// section.
				if (!written && section.equalsIgnoreCase(current) && key != WDObjet.NULL && value != WDObjet.NULL)
				{
					result.add(key.getString() + "=" + value.getString());
					written = true;
				}
				current = trimmed.substring(1, trimmed.length() - 1);
			}
			boolean inSection = section.equalsIgnoreCase(current);
			// A NULL key drops every line of the section, its header included.
			if (inSection && key == WDObjet.NULL)
				continue;
			if (inSection && !header && trimmed.indexOf('=') > 0
				&& trimmed.substring(0, trimmed.indexOf('=')).trim().equalsIgnoreCase(key.getString()))
			{
				// Of duplicate keys only the first line is kept, with the new value; a NULL value
				// drops them all.
				if (value != WDObjet.NULL && !written)
					result.add(key.getString() + "=" + value.getString());
				written = true;
				continue;
			}
			result.add(line);
		}
		if (!written && key != WDObjet.NULL && value != WDObjet.NULL)
		{
			// When the file ended inside the section, the key joins it; otherwise a new section is
			// added at the end.
			if (!section.equalsIgnoreCase(current))
				result.add("[" + section + "]");
			result.add(key.getString() + "=" + value.getString());
		}
		try
		{
			if (iniFile.getParentFile() != null)
				iniFile.getParentFile().mkdirs();
			// The whole file is rewritten in ISO-8859-1 as it was read; a write failure returns
			// false.
			Files.write(iniFile.toPath(), result, StandardCharsets.ISO_8859_1);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private static List<String> lines(File file)
	{
		try
		{
			// A missing or unreadable file reads as no lines, so read gives the default.
			return file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1) : new ArrayList<>();
		}
		catch (IOException e)
		{
			return new ArrayList<>();
		}
	}
}
