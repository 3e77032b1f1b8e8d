/*
 * Loads signed activation files into a key-value map and publishes the outcome through the
 * licenseEnabled, activated and licenseState values, which clear resets together.
 * loadActivationFiles clears first and then parses and verifies every file through read and
 * verify. Only a run with no exception stores the map and derives the state from its licence and
 * device fields. start schedules beat on a daemon timer, each failed heartbeat clears the licence
 * and tells the callback, and shutdown cancels the timer. The synchronized methods guard the map
 * and the timer between the caller's thread and the timer thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks the program's licence: reads the activation files, verifies their signature against the
 * product's public key and their binding to this machine, and, once started, keeps the licence
 * alive with a heartbeat to the licence service.
 *
 * An activation file is UTF-8 text: a header line {@code activation-file <format>}, then
 * {@code key: value} lines ({@code product}, {@code user}, {@code licence}, {@code device} = the
 * machine's DeviceId in hex), and last {@code signature: <base64>}, an SHA256withRSA signature of
 * every byte before that line. The public key is the class-path resource {@value #PUBLIC_KEY};
 * this build ships none, so no file verifies.
 */
public class ActivationChecker {

    /**
     * Only a header that names exactly this format is accepted, so older and newer files are both
     * refused.
     */
    static final int FORMAT = 4;
    static final String PUBLIC_KEY = "activation-key.der";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, so after a first beat at once the heartbeat runs hourly.
     */
    private static final long HEARTBEAT_MILLIS = 60 * 60 * 1000L;

    private final String versionLabel;
    private final String clientId;
    private final int productVersion;
    private final File activationFile;
    private final DeviceId deviceId;
    private final ActivationCallback callback;
    private final LicenseService service;
    private final PublicKey publicKey;

    private final BooleanValue licenseEnabled = new BooleanValue(false);
    private final StateValue<Boolean> activated = new StateValue<>(Boolean.FALSE);
    private final StateValue<LicenseState> licenseState = new StateValue<>(LicenseState.NONE);
    private final StateValue<TemporaryActivationState> temporaryState =
            new StateValue<>(TemporaryActivationState.STOPPED);
    /**
     * Holds the fields of the last verified file, or null while no activation is loaded.
     * isValidForHost and getUserName read it.
     */
    private Map<String, String> activation;
    private Timer heartbeat;

    public ActivationChecker(String versionLabel, String servicesUrl, String clientId, int productVersion,
            File activationFile, DeviceId deviceId, ActivationCallback callback) throws ActivationInitException {
        // Both are used later without checks: deviceId by isValidForHost and beat, callback by
        // beat.
        if (deviceId == null || callback == null) {
            throw new ActivationInitException("No device id or callback for " + versionLabel);
        }
        this.versionLabel = versionLabel;
        this.clientId = clientId;
        this.productVersion = productVersion;
        this.activationFile = activationFile;
        this.deviceId = deviceId;
        this.callback = callback;
        this.service = new LicenseService(servicesUrl);
        // A missing key resource gives null rather than an error, and verify then refuses every
        // signature. Only an unreadable or malformed key fails construction.
        this.publicKey = loadPublicKey();
    }

    private static PublicKey loadPublicKey() throws ActivationInitException {
        try (InputStream in = ActivationChecker.class.getResourceAsStream(PUBLIC_KEY)) {
            if (in == null) {
                return null;
            }
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(in.readAllBytes()));
        } catch (IOException | GeneralSecurityException e) {
            throw new ActivationInitException("Unreadable activation key", e);
        }
    }

    /**
     * Reads and verifies each file; the last one becomes the current activation. Any file that
     * fails leaves nothing loaded.
     */
    public synchronized void loadActivationFiles(Collection<File> files)
            throws InvalidActivationFileException, ActivationFileFormatException, ActivationSignatureException {
        // Clearing first means that a failure part-way through leaves no activation, rather than
        // the one loaded before.
        clear();
        Map<String, String> loaded = null;
        // Every file is read and verified, but each result replaces the last, so only the final
        // file's fields are kept. An empty collection leaves loaded null and the checker cleared.
        for (File file : files) {
            loaded = read(file);
        }
        if (loaded == null) {
            return;
        }
        activation = loaded;
        // There are three outcomes. An enabled licence on a matching device gives ACTIVE, an
        // enabled licence on another machine gives HOST_DISABLED, and any other licence value
        // gives LICENSE_DISABLED.
        boolean enabled = "enabled".equals(loaded.get("licence"));
        licenseEnabled.setBoolValue(enabled);
        // activation must already be set here, because isValidForHost reads it.
        boolean active = enabled && isValidForHost();
        licenseState.setValue(active ? LicenseState.ACTIVE
                : enabled ? LicenseState.HOST_DISABLED : LicenseState.LICENSE_DISABLED);
        activated.setValue(active);
    }

    private Map<String, String> read(File file)
            throws InvalidActivationFileException, ActivationFileFormatException, ActivationSignatureException {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new InvalidActivationFileException("Cannot read activation file " + file, e);
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        // String.lines splits on \n, \r\n or \r, so line endings do not affect parsing, while the
        // signature still covers the exact text.
        List<String> lines = text.lines().toList();
        if (lines.isEmpty() || !lines.get(0).startsWith("activation-file ")) {
            throw new ActivationFileFormatException("Not an activation file: " + file, false);
        }
        int format;
        try {
            format = Integer.parseInt(lines.get(0).substring("activation-file ".length()).trim());
        } catch (NumberFormatException e) {
            throw new ActivationFileFormatException("Unknown activation file format: " + file, false);
        }
        if (format != FORMAT) {
            // The flag is true only when the file's format is older than FORMAT: 3 gives true and
            // 5 gives false.
            throw new ActivationFileFormatException("Activation file format " + format + ": " + file, format < FORMAT);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            // A line needs a non-empty key before its first ": ", so a blank line or one starting
            // with ": " is malformed. A repeated key overwrites the earlier one.
            int colon = line.indexOf(": ");
            if (colon <= 0) {
                throw new InvalidActivationFileException("Malformed line in " + file + ": " + line);
            }
            fields.put(line.substring(0, colon), line.substring(colon + 2));
        }
        for (String key : new String[] {"product", "user", "licence", "device", "signature"}) {
            if (!fields.containsKey(key)) {
                throw new InvalidActivationFileException("Activation file " + file + " has no " + key);
            }
        }
        // The product field must equal the decimal productVersion exactly; productVersion 12
        // accepts only "12".
        if (!String.valueOf(productVersion).equals(fields.get("product"))) {
            throw new InvalidActivationFileException("Activation file " + file + " is for another product version");
        }
        // Everything before the last "signature: " is signed, including the newline before it. The
        // required signature field guarantees that this text is found.
        int signedLength = text.lastIndexOf("signature: ");
        byte[] signed = text.substring(0, signedLength).getBytes(StandardCharsets.UTF_8);
        if (!verify(signed, fields.get("signature"))) {
            throw new ActivationSignatureException("Activation file " + file + " is not signed for " + versionLabel);
        }
        return fields;
    }

    private boolean verify(byte[] signed, String signature) {
        if (publicKey == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signed);
            // Bad Base64 throws IllegalArgumentException, and a bad key or signature throws
            // GeneralSecurityException. Both count as unverified instead of propagating.
            return verifier.verify(Base64.getDecoder().decode(signature.trim()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Whether the loaded activation names this machine. */
    public synchronized boolean isValidForHost() {
        // Compares the hex ids ignoring case, so upper- or lower-case hex in the file matches
        // alike.
        return activation != null && deviceId.toHex().equalsIgnoreCase(activation.get("device"));
    }

    public synchronized void clear() {
        activation = null;
        licenseEnabled.setBoolValue(false);
        licenseState.setValue(LicenseState.NONE);
        activated.setValue(Boolean.FALSE);
    }

    public BooleanValue getLicenseEnabled() {
        return licenseEnabled;
    }

    public synchronized String getUserName() {
        return activation == null ? null : activation.get("user");
    }

    public File getActivationFile() {
        return activationFile;
    }

    /** Starts the heartbeat; a licence the service does not confirm is withdrawn. */
    public synchronized void start() {
        // start expects no running heartbeat, so call it once, or again only after shutdown.
        assert heartbeat == null;
        // A daemon timer does not keep the JVM alive by itself.
        heartbeat = new Timer("Activation heartbeat", true);
        heartbeat.schedule(new TimerTask() {
            @Override
            public void run() {
                beat();
            }
        }, 0, HEARTBEAT_MILLIS);
    }

    void beat() {
        // Runs on the timer thread. A failed heartbeat drops the activation and notifies the
        // callback, and a success changes nothing.
        if (!service.heartbeat(clientId, deviceId, getUserName())) {
            clear();
            callback.licenseStateChanged();
        }
    }

    public synchronized void shutdown() {
        if (heartbeat != null) {
            heartbeat.cancel();
            heartbeat = null;
        }
    }

    /**
     * activated and getActivationState return the same object, as do state and getLicenseState.
     */
    public StateValue<Boolean> activated() {
        return activated;
    }

    public StateValue<Boolean> getActivationState() {
        return activated;
    }

    public StateValue<LicenseState> state() {
        return licenseState;
    }

    public StateValue<LicenseState> getLicenseState() {
        return licenseState;
    }

    public StateValue<TemporaryActivationState> getTemporaryActivationState() {
        return temporaryState;
    }
}
