package unnamed;

import java.io.File;

/**
 * A controller script as the scanner found it: its file and what the script declared about itself
 * (vendor, name, version, id, author, API version) when its top level ran. While the loader runs
 * the top level, the script's "host" is this object.
 */
public class ControllerScript
{
	private final DocumentSource source;
	/**
	 * A script that never sets an API version counts as version 1.
	 */
	private int apiVersion = 1;
	private String vendor;
	private String name;
	private String version;
	private String id;
	private String author;

	public ControllerScript (final DocumentSource source)
	{
		this.source = source;
	}

	public static boolean isScriptName (final String fileName)
	{
		// Names starting with a dot are skipped, and the match is case-sensitive, so "x.JS" is not
		// a script.
		return fileName.endsWith (".js") && !fileName.startsWith (".");
	}

	public void defineController (final String vendor, final String name, final String version, final String id, final String author)
	{
		this.vendor = vendor;
		this.name = name;
		this.version = version;
		this.id = id;
		this.author = author;
	}

	public void setApiVersion (final int apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	public DocumentSource getDocumentSource ()
	{
		return source;
	}

	public File getFile ()
	{
		return source.toFile ();
	}

	public int getApiVersion ()
	{
		return apiVersion;
	}

	public String getVendor ()
	{
		return vendor;
	}

	public String getName ()
	{
		return name;
	}

	public String getVersion ()
	{
		return version;
	}

	public String getId ()
	{
		return id;
	}

	public String getAuthor ()
	{
		return author;
	}

	@Override
	public String toString ()
	{
		// Before defineController runs, vendor and name print as "null".
		return vendor + " " + name + " (" + source + ")";
	}
}
