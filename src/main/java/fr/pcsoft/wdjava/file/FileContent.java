package fr.pcsoft.wdjava.file;

/** The first bytes of a file, as a file type is recognised by them. */
public class FileContent
{
	protected final byte[] content;

	public FileContent(byte[] content)
	{
		// The array is kept as given, not copied.
		this.content = content;
	}
}
