/*
 * Maps resource names to Android raw resource ids and copies or opens those resources. register
 * fills a shared static map keyed by the lower-cased name. findRegisteredId reads that map for
 * extractFile, openRawResource and getUri, so a name must be registered before those calls can
 * find it. extractResources and listNames walk the same map and skip names that contain a slash or
 * backslash. findResourceId, openResourceStream, getDrawable and lookupIdentifier bypass the map
 * and ask Resources.getIdentifier directly.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codec.DeviceInfo;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.UnsupportedApiException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.platform.ApiCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ResourceRegistry {
	private static final String prefixFiles = decode(prepareChars(""));
	private static final String prefixExternal = decode(prepareChars(""));
	private static final String prefixPrivate = decode(prepareChars(""));
	private static final String prefixRoot = decode(prepareChars(""));
	private static final String[] strings =
			{decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),
					decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),
					decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),
					decode(prepareChars(""))};
	/**
	 * Registered names, lower-cased by register, mapped to raw resource ids. Iteration order is
	 * unspecified, so the order of listNames output and of wildcard extraction can vary.
	 */
	private static final HashMap<String, Integer> resourceIds = new HashMap<>();

	// XOR-decodes the characters with a five-value rotating key
	private static String decode(char[] chars) {
		// The caller's array is altered in place and then wrapped in a new String.
		char[] chars1 = chars;
		int length = chars1.length;

		// The key cycles with period five over the character index, so index 7 uses the same key
		// as index 2.
		for(int i = 0; length > i; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 106;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 109;
					break;
			}
			chars1[i] = (char) (key ^ chars1[i]);
		}

		// intern returns the canonical pooled instance, so equal results share one object.
		return (new String(chars1)).intern();
	}

	/**
	 * Only a one-character input is XORed here; any other length is returned unchanged for decode
	 * to process.
	 */
	private static char[] prepareChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (((char) chars[0] ^ '\u006d'));
		}

		return chars;
	}

	/**
	 * Returns 0 when no resource of type strings[2] with this name exists in the project's root
	 * package.
	 */
	public static final int findResourceId(String resourceName) {
		Resources resources = WDAppManager.getResources();
		StringUtils.format(strings[1], new String[] { WDProjet.getInstance().getPackageRacine(), resourceName });
		return resources.getIdentifier(resourceName, strings[2], WDProjet.getInstance().getPackageRacine());
	}

	public static final int extractResources(String srcFiles, String destPath) throws WDFileException {
		boolean isAll = false;
		boolean hasWildcards = false;
		Pattern filePattern = null;
		// A '*' or '?' anywhere in srcFiles switches to pattern mode; otherwise exactly one named
		// resource is extracted.
		if (srcFiles.indexOf('*') >= 0 || srcFiles.indexOf('?') >= 0) {
			hasWildcards = true;
			isAll = srcFiles.equals("");
			if (!isAll) {
				// The wildcard becomes a case-insensitive regex, and matches() requires the whole
				// registered name to match.
				filePattern = Pattern.compile(StringUtils.wildcardToRegex(srcFiles, true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			}
		}
		if (hasWildcards) {
			File destDir = FileUtils.getFile(destPath);

			// Fails if the destination exists but is a file, or if it is missing and cannot be
			// created.
			if (destDir.exists() && !destDir.isDirectory() || !destDir.exists() && !destDir.mkdirs()) {
				throw new WDFileException(MessageBundle.formatBundleMessage(strings[5], destPath));
			}

			int resourceCount = 0;

			for(String resName : resourceIds.keySet()) {
				// Names containing path separators are never extracted in pattern mode.
				if (isSimpleName(resName)) {
					if (!isAll)
					{
						if (filePattern != null && filePattern.matcher(resName).matches()) {
							// forceCopy is true, so existing files of the same name are
							// overwritten.
							extractFile(resName, destPath, true);
							++resourceCount;
						}
					} else {
						extractFile(resName, destPath, true);
						++resourceCount;
					}
				}
			}

			return resourceCount;
		} else {
			// Any failure propagates as WDFileException; on success the count is 1.
			extractFile(srcFiles, destPath, true);
			return 1;
		}
	}

	/**
	 * Returns null for an empty name or an unknown identifier. When flag is false, strings[12] is
	 * appended to the converted name before lookup. The lookup uses the context's package name,
	 * not the project root package.
	 */
	public static final InputStream openResourceStream(String str, boolean flag) {
		InputStream inputStream;
		if (StringUtils.isEmpty(str)) {
			inputStream = null;
		} else {
			str = ResourceNames.toResourceName(str);
			if (!flag ) str += strings[12];

			Context context = WDAppManager.getContext();
			Resources resources = context.getResources();
			int i = resources.getIdentifier(str, strings[13], context.getPackageName());
			if (i > 0) {
				inputStream = resources.openRawResource(i);
			} else {
				inputStream = null;
			}
		}

		return inputStream;
	}

	/**
	 * Returns the simple registered names joined by strings[6], or an empty string when there are
	 * none.
	 */
	public static final String listNames() {
		StringBuilder sb = new StringBuilder();

		for (String key : resourceIds.keySet()) {
			if (!isSimpleName(key)) {
				continue;
			}

			if (sb.length() > 0) {
				sb.append(strings[6]);
			}

			sb.append(key);
		}

		return sb.toString();
	}

	public static final void register(String name, int id, String extractPath) {
		// Lower-casing the key makes later lookups case-insensitive. Registering the same name
		// again replaces its id.
		resourceIds.put(name.toLowerCase(), Integer.valueOf(id));
		if (StringUtils.isEmpty(extractPath)) {
			return;
		}

		try {
			// extractPath is non-empty here, so forceCopy is false and an existing file is kept.
			// Failures are only logged, so the name stays registered either way.
			extractFile(name, extractPath, StringUtils.isEmpty(extractPath));
		} catch (WDFileException e) {
			DebugLog.logError(strings[3] + name, e);
		}
	}

	public static final void extractFile(String name, String destPath, boolean forceCopy) throws WDFileException {
		int resId = findRegisteredId(name);
		// An unregistered name fails before any file is touched.
		if (resId == -1) {
			throw new WDFileException(MessageBundle.formatBundleMessage(strings[10], name), MessageBundle.getBundleMessage(strings[11]));
		} else {
			if (destPath.equals("")) {
				// An empty destination makes the resource name itself the target path.
				destPath = name;
			} else if (destPath.indexOf('#') >= 0) {
				// Replaces a known directory prefix by the matching directory path
				int i = 0;

				// The prefixes are tried in order root, private, files and external, and only the
				// first one found at the start of destPath is replaced.
				while(true) {
					if (i >= 4) {
						break;
					}

					String strPrefix;
					switch(i) {
						case 1:
							strPrefix = prefixPrivate;
							break;
						case 2:
							strPrefix = prefixFiles;
							break;
						case 3:
							strPrefix = prefixExternal;
							break;
						default:
							strPrefix = prefixRoot;
					}

					if (destPath.startsWith(strPrefix)) {
						File destDir;
						switch (i) {
							case 2:
								// Index 2 resolves to DeviceInfo.getExternalStorageDir, while
								// index 3 resolves to the native library directory.
								destDir = DeviceInfo.getExternalStorageDir();
								break;
							case 3:
								String packPath = null;
								try {
									packPath = ApiCompat.getInstance().getNativeLibraryDir();
								} catch (UnsupportedApiException e) {
								}
								if (StringUtils.isEmpty(packPath))
								{
									destDir = new File(WDAppManager.getAppDir(), strings[9]);
								}
								else
								{
									destDir = new File(packPath);
								}

								break;
							case 1:
								destDir = WDAppManager.getPrivateDir();
								break;
							default:
								destDir = WDAppManager.getRootDir();
								break;

						}

						String strDestDir = "";
						// A null directory makes the prefix be replaced with an empty string.
						if (destDir != null)
						{
							strDestDir = FileUtils.normalizePath(destDir.getPath());
						}

						destPath = StringUtils.replace(destPath, strPrefix, strDestDir);
						break;
					}

					++i;
				}
			}

			BufferedOutputStream output = null;
			BufferedInputStream input = null;

			try {
				File destFile = FileUtils.getFile(destPath);
				// If the destination is an existing directory, the file is written inside it,
				// named by the part of the resource name that extractPathPart selects with 12.
				if (destFile.exists()) {
					if (destFile.isDirectory()) {
						destFile = new File(destFile, FileUtils.extractPathPart(name, 12));
					} else if (!forceCopy) {
						// Without forceCopy, an existing file is left untouched and nothing is
						// read.
						return;
					}
				}

				File parentDir = destFile.getParentFile();
				if (parentDir != null) {
					if (!parentDir.exists()) {
						// If the folders cannot be created, the later createNewFile or
						// FileOutputStream raises an IOException, which is reported as
						// WDFileException.
						parentDir.mkdirs();
					}
				}

				destFile.createNewFile();
				input = new BufferedInputStream(WDAppManager.getResources().openRawResource(resId));
				output = new BufferedOutputStream(new FileOutputStream(destFile));

				byte[] buffer = new byte[4096];
				int read;
				// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
				while ((read = input.read(buffer)) > 0) {
					output.write(buffer, 0, read);
				}

				output.flush();
			} catch (IOException e) {
				throw new WDFileException(MessageBundle.formatBundleMessage(strings[10], name), e.getMessage());
			} catch (Resources.NotFoundException e) {
				throw new WDFileException(MessageBundle.formatBundleMessage(strings[10], name), MessageBundle.getBundleMessage(strings[11]));
			} finally {
				// Output is closed before input, and errors from close are ignored so they do not
				// hide the original exception.
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}

				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * Returns null for an unregistered name, or when opening fails, in which case the error is
	 * logged.
	 */
	public static final InputStream openRawResource(String name) {
		int id = findRegisteredId(name);
		if (id < 0) {
			return null;
		}

		InputStream inputStream;
		try {
			inputStream = WDAppManager.getResources().openRawResource(id);
		}catch (Exception e) {
			DebugLog.logError(strings[15] + name, e);
			inputStream = null;
		}

		return inputStream;
	}

	public static final Drawable getDrawable(String name) {
		int i = lookupIdentifier(name);
		Drawable drawable;
		// getIdentifier returns 0 when nothing matches, so a missing drawable is logged and null
		// is returned.
		if (i > 0) {
			drawable = WDAppManager.getResources().getDrawable(i);
		} else {
			DebugLog.log(strings[0] + name);
			drawable = null;
		}
		return drawable;

	}

	private static final boolean isSimpleName(String name) {
		// A simple name contains neither '/' nor '\\'.
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	public static final Uri getUri(String name) {
		int id = findRegisteredId(name);

		if ( id <= 0 ) {
			// A name is parsed as-is if it is a network URL, or if it contains strings[7] after
			// its first character; a match at index 0 does not count.
			if (URLUtil.isNetworkUrl(name) || name.indexOf(strings[7]) > 0) {
				return Uri.parse(name);
			}

			File fichier = FileUtils.getFile(name);

			// Any other unregistered name must be an existing local file, otherwise the result is
			// null.
			return fichier.exists() ? Uri.fromFile(fichier) : null;
		} else {
			// Registered names produce a URI made from strings[8], the root package and the
			// numeric id.
			return Uri.parse(strings[8] + WDProjet.getInstance().getPackageRacine() + "" + id);
		}

	}

	public static final int findRegisteredId(String name) {
		if (resourceIds == null) {
			return -1;
		}

		// The strings[4] prefix is stripped once, so prefixed and bare names resolve alike.
		if (name.startsWith(strings[4])) {
			name = name.substring(strings[4].length());
		}

		Integer searchedResId = resourceIds.get(name.toLowerCase());
		if (searchedResId != null) {
			return searchedResId.intValue();
		} else if (name.indexOf('/') != -1) {
			return -1;
		} else if (name.indexOf('\\') != -1) {
			return -1;
		} else {
			// A bare name is compared, ignoring case, with each registered name's extracted path
			// part. The first match in hash order wins, so the same file name registered in two
			// folders may resolve to either.
			for (String resName : resourceIds.keySet()) {
				if (FileUtils.extractPathPart(resName, 12).equalsIgnoreCase(name)) {
					searchedResId = resourceIds.get(resName);
					if (searchedResId != null) {
						return searchedResId.intValue();
					}
				}
			}

			return -1;
		}
	}

	/**
	 * Looks up the identifier of a resource whose full name is built from
	 * the project's root package and the given name.
	 *
	 * @param name The name to look for.
	 *
	 * @return int The related identifier.
	 */
	public static final int lookupIdentifier(String name) {
		// Passing null type and package means the formatted string must already be a fully
		// qualified resource name. The result is 0 when it is unknown.
		return WDAppManager.getResources().getIdentifier(StringUtils.format(strings[14], new String[]{WDProjet.getInstance().getPackageRacine(), name}), null, null);
	}
}
