package unnamed;

/**
 * A listener a client connection of the command server keeps (ClientConnection.getListeners);
 * the application looks among them for the ones it has to flush.
 */
public interface ConnectionListener {
}
