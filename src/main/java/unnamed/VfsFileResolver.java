/*
 * Resolves documents by URI. Implementors supply findFileByUri, which returns null when nothing
 * matches, and the default methods build on it. resolveUri and resolveString turn a miss or a
 * malformed string into VfsException, while findFile returns null for both.
 */
package unnamed;

import com.drarovan.base.io.UriUtil;

import java.net.URI;
import java.net.URISyntaxException;

public interface VfsFileResolver {
	default DocumentSource resolveUri(URI uri) throws VfsException {
		DocumentSource vfsfile = findFileByUri(uri);
		if (vfsfile == null) {
			throw new VfsException("Cannot resolve the URI " + uri + " to a VFSFile");
		} else {
			return vfsfile;
		}
	}

	default DocumentSource resolveString(String s) throws VfsException {
		try {
			return resolveUri(UriUtil.parse(s));
		} catch (URISyntaxException urisyntaxexception) {
			throw new VfsException("Cannot resolve the URI " + s + " to a VFSFile", urisyntaxexception);
		}
	}

	default DocumentSource findFile(String s) {
		try {
			return findFileByUri(UriUtil.parse(s));
		} catch (URISyntaxException urisyntaxexception) {
			return null;
		}
	}

	DocumentSource findFileByUri(URI uri);
}
