/*
 * Holds another instance's network address, port and document name, set once at construction and
 * returned unchanged by the getters; none of them is checked, so null passes through.
 */
package unnamed;

import java.net.InetAddress;

/** A document another running instance offers for opening over the network. */
public final class RemoteDocumentInfo
{
    public RemoteDocumentInfo(final InetAddress address, final int port, final String documentName)
    {
        this.address = address;
        this.port = port;
        this.documentName = documentName;
    }

    public InetAddress getAddress()
    {
        return address;
    }

    public int getPort()
    {
        return port;
    }

    public String getDocumentName()
    {
        return documentName;
    }

    private final InetAddress address;
    /**
     * Kept as given, with no range check: zero, a negative number or any other int is stored as
     * is.
     */
    private final int port;
    private final String documentName;
}
