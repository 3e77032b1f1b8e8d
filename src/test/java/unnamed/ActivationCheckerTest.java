/*
 * Checks that ActivationChecker rejects activation files it cannot use, each with its own
 * exception, and stays inactive afterwards. Each test builds a fresh checker with checker(), which
 * uses a fixed device id, a callback that ignores every notice and the temporary directory; write
 * puts text files into that directory. After every refused load the checker is expected to stay
 * invalid for the host, with its license off.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActivationCheckerTest {

    @TempDir
    Path dir;

    /**
     * The id is made from the UTF-8 bytes of a fixed string; its toHex form goes into the forged
     * file so that the file names this device.
     */
    private final DeviceId device = new DeviceId("1b4e28ba-2fa1-11d2-883f-0016d3cca427".getBytes(StandardCharsets.UTF_8));

    private ActivationChecker checker() throws Exception {
        // The product number 11 matches the ".activation-4-11" file name and the "product: 11"
        // line of the forged body.
        return new ActivationChecker("2.1.2", "https://services.invalid/", "client", 11,
                dir.resolve(".activation-4-11").toFile(), device, new ActivationCallback() {
                    public void licenseStateChanged() { }
                    public void invalidHostDetected() { }
                    public void quitRequested() { }
                    public void forceQuitRequested() { }
                });
    }

    private File write(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    @Test
    void refusesMissingMalformedAndOutdatedFiles() throws Exception {
        ActivationChecker checker = checker();
        // A file that does not exist is reported as invalid, not as a format error.
        assertThrows(InvalidActivationFileException.class,
                () -> checker.loadActivationFiles(List.of(dir.resolve("none").toFile())));
        // A file without the header line is a format error that is not outdated; the
        // "activation-file 3" header counts as outdated; header 4 with missing fields is invalid.
        ActivationFileFormatException notOurs = assertThrows(ActivationFileFormatException.class,
                () -> checker.loadActivationFiles(List.of(write("a", "user: x\n"))));
        assertFalse(notOurs.isOutdated());
        assertTrue(assertThrows(ActivationFileFormatException.class,
                () -> checker.loadActivationFiles(List.of(write("b", "activation-file 3\n")))).isOutdated());
        assertThrows(InvalidActivationFileException.class,
                () -> checker.loadActivationFiles(List.of(write("c", "activation-file 4\nuser: x\n"))));
        assertFalse(checker.isValidForHost());
        assertFalse(checker.getLicenseEnabled().getBoolValue());
    }

    @Test
    void refusesFileSignedWithAnotherKey() throws Exception {
        // A freshly generated RSA key is not the one the checker verifies with, so the signature
        // is well formed but cannot verify.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PrivateKey forger = generator.generateKeyPair().getPrivate();
        String body = "activation-file 4\nproduct: 11\nuser: Someone\nlicence: enabled\ndevice: " + device.toHex() + "\n";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(forger);
        // Only the body before the signature line is signed, as UTF-8; the Base64 signature is
        // then appended as its own line.
        signer.update(body.getBytes(StandardCharsets.UTF_8));
        File forged = write(".activation-4-11", body + "signature: " + Base64.getEncoder().encodeToString(signer.sign()) + "\n");

        ActivationChecker checker = checker();
        // Everything else in the file is complete, so the failure must be the signature exception.
        assertThrows(ActivationSignatureException.class, () -> checker.loadActivationFiles(List.of(forged)));
        assertFalse(checker.isValidForHost());
        assertFalse(checker.getLicenseState().getValue().isActive());
    }
}
