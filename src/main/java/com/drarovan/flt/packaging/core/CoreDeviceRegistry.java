/*
 * Maps core device and modulator UUIDs to slash-separated relative paths of their files, and turns
 * an id into a File. Public UUID fields name the ids, but the static block fills devicePaths from
 * its own copies of the same strings. isRegistered and resolveFile only read that map; resolveFile
 * wraps the stored path in a DocumentSource bound to the caller's ScriptErrorHandler.
 * verifyAllFiles checks the table against disk in both directions: it resolves every key, then has
 * verifyFolder walk the handler's root folder, rebuild each file's relative path and test it
 * against the map values. Every check is an assert statement, so nothing is reported unless
 * assertions are enabled.
 */
package com.drarovan.flt.packaging.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.CoreDeviceFileType;
import unnamed.DocumentSource;
import unnamed.FileTypeDetector;
import unnamed.ScriptErrorHandler;

/**
 * Maps the ids of core devices and modulators to the relative paths of their files inside the installation.
 */
public class CoreDeviceRegistry {

    /**
     * Fields like this one hold the same id as the key of one devicePaths entry; ampId and the key
     * stored for "devices/Amp.bwdevice" are parsed from the same string. The fields are not final,
     * and the map keys are parsed from their own literals. Assigning a new value to a field
     * therefore changes neither the map nor what isRegistered answers for the old id.
     */
    public static UUID ampId = UUID.fromString("41be8f3a-6d24-4442-9508-8548dbe62d47");
    public static UUID arpeggiatorId = UUID.fromString("4d407a2b-c91b-4e4c-9a89-c53c19fe6251");
    public static UUID audioModId = UUID.fromString("01c7c48f-40cd-40cd-8a9a-1f258f1cc7d5");
    public static UUID audioReceiverId = UUID.fromString("46b3e40a-629c-42c2-9e14-a1ccbcaa903b");
    public static UUID bit8Id = UUID.fromString("43875255-6f1f-4d54-a5ad-c45bff793477");
    public static UUID blurId = UUID.fromString("72a3018d-788b-472c-b1d7-16419d00f4c6");
    public static UUID chainId = UUID.fromString("c86d21fb-d544-4daf-a1bf-57de22aa320c");
    public static UUID chorusId = UUID.fromString("d275f9a6-0e4a-409c-9dc4-d74af90bc7ae");
    public static UUID combId = UUID.fromString("20e18780-8438-48d3-b234-40dcbaa947b8");
    public static UUID compressorId = UUID.fromString("2b1b4787-8d74-4138-877b-9197209eef0f");
    public static UUID dcOffsetId = UUID.fromString("ee445061-a0ee-4322-991a-b60212db04ed");
    public static UUID deEsserId = UUID.fromString("8750db61-e9d3-4d0e-a610-e734006a64dc");
    public static UUID delay1Id = UUID.fromString("2a7a7328-3f7a-4afb-95eb-5230c298bb90");
    public static UUID delay2Id = UUID.fromString("71539d5d-1c7a-4dac-8f74-29e23b89b599");
    public static UUID delay4Id = UUID.fromString("f95a0e18-5a8b-4f53-93ad-8be73fd668bd");
    public static UUID diatonicTransposerId = UUID.fromString("f14bacde-084c-4f14-8bdf-d8c4fda8b368");
    public static UUID distortionId = UUID.fromString("b5b2b08e-730e-4192-be71-f572ceb5069b");
    public static UUID drumMachineId = UUID.fromString("8ea97e45-0255-40fd-bc7e-94419741e9d1");
    public static UUID dualPanId = UUID.fromString("c94820f8-3779-438b-a85b-868e57b746cc");
    public static UUID dynamicsId = UUID.fromString("22e785a2-a187-41e9-a0f2-66343694014c");
    public static UUID eClapId = UUID.fromString("89eba41d-46d3-4506-8ce6-ba9fe3e3bee4");
    public static UUID eCowbellId = UUID.fromString("dd594db1-a908-453f-a1b9-0a1b6c4c3b32");
    public static UUID eHatId = UUID.fromString("742e4a89-df78-4ca5-b6b0-ca78889d5953");
    public static UUID eKickId = UUID.fromString("c6d5de18-a6f1-4daa-90a9-d9254527601a");
    public static UUID eSnareId = UUID.fromString("db22eb41-c8a0-4055-b617-637614dfa185");
    public static UUID eTomId = UUID.fromString("b5c7c298-e6af-42b3-8f14-26e25bb72d48");
    public static UUID eq2Id = UUID.fromString("01af068e-1e49-4777-a6e6-7f1dc679227a");
    public static UUID eq5Id = UUID.fromString("227e2e3c-75d5-46f3-960d-8fb5529fe29f");
    public static UUID eqDjId = UUID.fromString("3cc1b71a-e22a-42cf-89f0-316475368fb3");
    /**
     * No devicePaths entry uses this id, so isRegistered returns false for it. With assertions
     * enabled, resolveFile fails its first assertion for it. The same holds for each
     * unregisteredId field in this class.
     */
    public static UUID unregisteredId01 = UUID.fromString("3437216d-794a-4f6b-b8b8-765b7cfaacb7");
    public static UUID fm4Id = UUID.fromString("7a0a94df-3aa4-4bb5-8e24-2511999871ad");
    public static UUID fxLayerId = UUID.fromString("a0913b7f-096b-4ac9-bddd-33c775314b42");
    public static UUID filterId = UUID.fromString("4ccfc70e-59bd-4e97-a8a7-d8cdce88bf42");
    public static UUID flangerId = UUID.fromString("8393c436-b11b-4fee-85dd-b2ef0a2ed380");
    public static UUID freqShifterId = UUID.fromString("7ec87fdf-0bf8-42e7-b54b-5d8b68e330b1");
    public static UUID gateId = UUID.fromString("556300ac-3a6e-4423-966a-5d5dde459a1b");
    public static UUID hwCvInstrumentId = UUID.fromString("c511bc17-9ebf-43de-a20c-4a9e40028fdf");
    public static UUID hwCvOutId = UUID.fromString("d0e71e2d-d491-4cce-a227-fbe118cc4e52");
    public static UUID hwClockOutId = UUID.fromString("a2b59797-2b25-4860-862d-6ab72393b4ca");
    public static UUID hwFxId = UUID.fromString("29b93a99-eb3a-4b19-8c12-8b4391f5a1ea");
    public static UUID hwInstrumentId = UUID.fromString("6a27aef7-bba5-4b0d-af98-7c192f84fbc2");
    public static UUID instrumentLayerId = UUID.fromString("5024be2e-65d6-4d40-bbfe-8b2ea993c445");
    public static UUID lfoModId = UUID.fromString("613dd120-9f55-4d24-97ac-f7902ffa7ce7");
    public static UUID ladderId = UUID.fromString("abfbbd63-8801-4bdb-a1ad-4b197f4d41e0");
    public static UUID midiCcId = UUID.fromString("a0b8f27a-128e-4f72-b9fc-a277060b87ee");
    public static UUID unregisteredId02 = UUID.fromString("c5a1bb2d-a589-4fda-b3cf-911cfd6297be");
    public static UUID unregisteredId03 = UUID.fromString("0f003fa3-adcc-4684-81f7-f0e11c09c5b4");
    public static UUID midiProgramChangeId = UUID.fromString("429c7dcb-6863-48bc-becc-508463841e3b");
    public static UUID midiSongSelectId = UUID.fromString("754fdba1-2c16-494c-a47c-16f7a7ad9363");
    public static UUID midSideSplitId = UUID.fromString("a6c9b12f-45a5-43e3-b100-b74ecf77367b");
    public static UUID unregisteredId04 = UUID.fromString("c742501f-b3ea-42c0-9345-01c4c6405c56");
    public static UUID unregisteredId05 = UUID.fromString("a33bba66-8cd4-4f89-aee5-68bf67f70a54");
    public static UUID multiNoteId = UUID.fromString("0a015261-7546-4f6d-9197-098a26ff2c20");
    public static UUID multibandFx2Id = UUID.fromString("214857d6-b468-4257-9bc9-92f017af1782");
    public static UUID multibandFx3Id = UUID.fromString("f97699d1-3b8e-4363-8ede-4994e276cc97");
    public static UUID noteEchoId = UUID.fromString("43c102c9-ce32-4dd8-b207-f0831733b17b");
    public static UUID noteFilterId = UUID.fromString("ef7559c8-49ae-4657-95be-11abb896c969");
    public static UUID noteHarmonizerId = UUID.fromString("ff299d28-d822-4686-ac0a-03c0ae69b32d");
    public static UUID noteLatchId = UUID.fromString("93c9d566-4cc9-4895-bf5b-475cab44eba9");
    public static UUID noteLengthId = UUID.fromString("4c396eb6-953d-4de0-afaa-63276fc1150b");
    public static UUID noteModId = UUID.fromString("1179be46-4d43-4a26-bb5f-430bc3fef9ba");
    public static UUID notePitchShifterId = UUID.fromString("0815cd9e-3a31-4429-a268-dabd952a3b68");
    public static UUID noteReceiverId = UUID.fromString("c6153773-ed96-4cca-a767-5cf3d5dceacb");
    public static UUID noteVelocityId = UUID.fromString("066d0065-99a4-47da-b0f7-9468ef69c1cf");
    public static UUID organId = UUID.fromString("f2dcfe9a-7b66-4c84-984a-b25685a1c21a");
    public static UUID oscilloscopeId = UUID.fromString("ffe670a2-09aa-4c9b-8822-5161a9cca686");
    public static UUID peakLimiterId = UUID.fromString("8da7251e-2578-4bcc-b3c4-8f4ec2e115d0");
    public static UUID phaserId = UUID.fromString("fc87ae07-1624-449f-8dae-2db5d93e1aa9");
    public static UUID pitchShifterId = UUID.fromString("384fe469-6023-4f69-9560-e0c2eec2da49");
    public static UUID polysynthId = UUID.fromString("a9ffacb5-33e9-4fc7-8621-b1af31e410ef");
    public static UUID unregisteredId06 = UUID.fromString("eef2e851-925b-4e86-81c6-67463e17c5f7");
    public static UUID replacerId = UUID.fromString("c8ed6372-d24f-47e0-9e9b-5b2a37949c45");
    public static UUID resonatorBankId = UUID.fromString("b64070ae-5a59-4640-bb6a-194619bc12d8");
    public static UUID reverbId = UUID.fromString("5a1cb339-1c4a-4cc7-9cae-bd7a2058153d");
    public static UUID ringModId = UUID.fromString("374feaeb-c785-4243-9d08-3f9099b4c0cb");
    public static UUID rotaryId = UUID.fromString("8fc25e70-b92b-4096-8270-42e492df501a");
    public static UUID samplerId = UUID.fromString("468bc14b-b2e7-45a1-9666-e83117fe404e");
    public static UUID spectrumAnalyzerId = UUID.fromString("fcd9aa65-ebbb-4337-a97e-69929322ef47");
    public static UUID stepModId = UUID.fromString("18a37a4d-8613-442d-a6eb-931002ba9a36");
    public static UUID testToneId = UUID.fromString("20b72dbc-0fe1-47c5-867c-f0ab1510f723");
    public static UUID toolId = UUID.fromString("e67b9c56-838d-4fba-8e3e-ae4e02cccbcb");
    public static UUID transientControlId = UUID.fromString("71e6dbd8-a117-4ff0-85e8-5650f5a76d98");
    public static UUID transpositionMapId = UUID.fromString("284a1949-29d5-4dd4-8315-86cef92fd2cd");
    public static UUID treemonsterId = UUID.fromString("e45e00d2-85a0-4c05-8321-819694befa09");
    public static UUID tremoloId = UUID.fromString("f3b90fff-402b-4187-9aab-620f441577b9");
    public static UUID xyEffectId = UUID.fromString("51169152-c144-4a38-95ba-1390fb579a1f");
    public static UUID xyInstrumentId = UUID.fromString("bab3f04d-d3b6-4dfa-86f9-506e0b091ca8");
    /**
     * The named ids from here on map to paths under "modulators/" ending in ".bwmodulator". The
     * named ids above map to paths under "devices/" ending in ".bwdevice".
     */
    public static UUID fourStageModulatorId = UUID.fromString("65cd4274-cede-4ff6-a3d5-c09e89108d8d");
    public static UUID adsrModulatorId = UUID.fromString("fad02a39-b88e-48da-9c54-8413ae396264");
    public static UUID ahdsrModulatorId = UUID.fromString("aaf4f8c0-0847-4331-9cb2-cdd764c86602");
    public static UUID audioSidechainId = UUID.fromString("def3115e-319c-46ce-924f-6adb4f4cf95f");
    public static UUID beatLfoId = UUID.fromString("b7b0b046-ed3c-4b0c-ac85-3191a0c0ba82");
    public static UUID buttonModulatorId = UUID.fromString("f689e51a-99c1-47ba-8dca-b1de17a3cb20");
    public static UUID buttonsModulatorId = UUID.fromString("5314e15a-38ce-4f81-a3ab-3db284b365c4");
    public static UUID classicLfoId = UUID.fromString("39f4b136-2946-4ac5-b34c-e5fde1e58fd8");
    public static UUID envelopeFollowerId = UUID.fromString("1098af6b-60dc-4599-b644-c4c28eef6524");
    public static UUID expressionsId = UUID.fromString("dcacb71b-0f1a-4493-8916-bd460eee71d5");
    public static UUID hwCvInId = UUID.fromString("4b0db404-458f-47c0-910b-fe7f9e8ceae2");
    public static UUID keytrackId = UUID.fromString("2faa9947-7144-47c4-bc76-1a151fb09e34");
    public static UUID lfoModulatorId = UUID.fromString("ad947004-f1d3-40a1-bd15-3ec721ee7c65");
    public static UUID midiModulatorId = UUID.fromString("6cbedeb6-83aa-4c19-97ae-ba7c37741cae");
    public static UUID macro4Id = UUID.fromString("24a03de2-154d-4000-a2de-c1152bd54979");
    public static UUID macroId = UUID.fromString("fe2f9584-cc26-4aef-bb4c-c52299b5b77e");
    public static UUID mathId = UUID.fromString("6146bcd7-f813-44c6-96e5-2e9d77093a81");
    public static UUID mixId = UUID.fromString("5b0303fb-00ec-4eaf-95a4-f41eae466cea");
    public static UUID noteSidechainId = UUID.fromString("23110165-fccc-46a1-b3c2-1e324ce46d08");
    public static UUID unregisteredId07 = UUID.fromString("492ca6d9-1976-4a9d-9a32-492ac71b3c1c");
    public static UUID randomId = UUID.fromString("bf29a7b0-91dc-4851-8a94-c63f358f3cda");
    public static UUID unregisteredId08 = UUID.fromString("fa5f5025-9831-447a-941a-ac7b8f42fc4b");
    public static UUID select4Id = UUID.fromString("914474de-d080-451c-8a62-f820da50ba6b");
    public static UUID stepsId = UUID.fromString("ed2dcfa1-3fa1-41aa-9d05-c680f31f4478");
    public static UUID vector4Id = UUID.fromString("57ecd20d-5c8d-4bc5-8f31-968cbb2cd144");
    public static UUID vector8Id = UUID.fromString("f0e3192a-2cfb-4576-ae27-0b49c0442c24");
    public static UUID xyModulatorId = UUID.fromString("962cfcad-aaf7-433d-ab17-601f3843dd79");
    public static UUID unregisteredId09 = UUID.fromString("c077affc-18a7-44e7-a78f-409d4a5e3a6c");
    public static UUID unregisteredId10 = UUID.fromString("15717ae8-88fe-40f4-a7f2-283add914632");
    public static UUID unregisteredId11 = UUID.fromString("83c9beb4-c1d2-42d0-b406-70d68f10bf0f");
    public static UUID unregisteredId12 = UUID.fromString("d4a3267a-bc2b-4def-850e-fdf49c2f2f75");
    public static UUID unregisteredId13 = UUID.fromString("eba82810-437a-48f4-a2cd-949b0e9f4067");
    public static UUID unregisteredId14 = UUID.fromString("33344afa-c8fb-450f-8e82-65fd242a7837");
    public static UUID unregisteredId15 = UUID.fromString("1fbe3889-3e6b-4823-b058-49a8f296492b");
    public static UUID unregisteredId16 = UUID.fromString("75c0862b-4d4b-4203-ae08-8528387779b7");
    public static UUID unregisteredId17 = UUID.fromString("62428558-90fa-491c-ba24-a57235c28a44");
    public static UUID unregisteredId18 = UUID.fromString("40c0fe10-37ae-4d05-9ce1-d0bac5cd2b8e");
    public static UUID unregisteredId19 = UUID.fromString("f9579645-fdee-4123-a2bc-4eb0f780ff37");
    public static UUID unregisteredId20 = UUID.fromString("2bbc96b5-d5c3-459b-bbd2-a1de87d720f4");
    public static UUID unregisteredId21 = UUID.fromString("9323ef45-2694-42fd-b51b-00e80f56c7b4");

    /**
     * Keys are UUIDs and values are relative path strings using "/" separators, matching the form
     * verifyFolder builds. The map is typed Map<UUID, String>, so callers read values as String
     * without a cast.
     */
    public static final Map<UUID, String> devicePaths;

    /**
     * The lookup uses UUID equality, so a separately parsed UUID with the same value still matches
     * a stored key. A null argument returns false, because HashMap accepts null keys and none is
     * stored.
     */
    public static boolean isRegistered(final UUID uuid) {
        return devicePaths.containsKey(uuid);
    }

    /**
     * The preconditions are a registered id and a non-null handler, and only assertions check
     * them. How the relative path is anchored to a real location is decided by DocumentSource, not
     * here. verifyAllFiles relies on this method to turn each stored path into a File it can test.
     */
    public static File resolveFile(final UUID id, final ScriptErrorHandler errorHandler) {
        // With assertions disabled, an unregistered id is not rejected here: get returns null, and
        // that null path is passed on to DocumentSource.
        assert isRegistered(id);
        assert errorHandler != null;
        // devicePaths is typed, so the cast is redundant; every value put in the static block is a
        // String.
        String path = (String) devicePaths.get(id);
        // The handler travels with the path into the DocumentSource; this class keeps neither the
        // handler nor the source after returning.
        DocumentSource deviceFile = new DocumentSource(errorHandler, path);
        final File file = deviceFile.toFile();
        // Only a null result is checked here. Whether the file exists is left to the caller, as
        // verifyAllFiles does with isFile.
        assert file != null;
        return file;
    }

    /**
     * Checks that every registered id resolves to a file and that every core device file
     * found below the root folder is registered. The checks only run with assertions enabled.
     */
    public static boolean verifyAllFiles(final ScriptErrorHandler errorHandler)
    {

        assert errorHandler != null;
        // keySet is a view of the static map and is only read here. Its iteration order comes from
        // the HashMap, not from the order of the static block. When several files are missing, the
        // one that trips the assertion first is not necessarily the first one listed.
        final Set<UUID> uuids = devicePaths.keySet();

        for (UUID id : uuids) {
            final File file = resolveFile(id, errorHandler);
            // The path must name an existing regular file, so a directory at that path also fails.
            // With assertions disabled, this loop still resolves every id but checks nothing.
            assert file.isFile();
        }

        // For this reverse check to agree with the forward one, paths built relative to this
        // folder must line up with how DocumentSource resolves the stored paths.
        final DocumentSource ds = errorHandler.getRootFolder();
        // An empty starting path keeps the root folder's own name out of every built path. A child
        // named "devices" therefore becomes "devices", not a path carrying the root's name or a
        // leading slash.
        verifyFolder(ds,"");
        // Returns true whatever the walk found. Problems surface only as an AssertionError, so the
        // result does not tell a caller whether any check actually ran.
        return true;
    }

    /**
     * Walks the tree depth first, carrying the slash-joined path of the current entry relative to
     * the starting folder. For files, it only checks those detected as CoreDeviceFileType; every
     * other file type passes unexamined. Recursion depth equals the folder nesting depth below the
     * root.
     */
    private static void verifyFolder(final DocumentSource folder, final String relPath)
    {
        // Each entry reached here comes from the root or from a parent's listing, and must report
        // itself valid before it is classified.
        assert folder.isValid();
        if ( folder.isFile() ) {
            // The detection result is typed Object and tested with instanceof, so a null result or
            // any other type simply skips the registration check.
            final Object o = FileTypeDetector.detectFileType(folder);
            if ( o instanceof CoreDeviceFileType) {
                // contains scans all map values one by one and compares strings exactly, so case,
                // the "/" separator and the extension must all match. Walking "devices" and then
                // "Amp.bwdevice" builds "devices/Amp.bwdevice", which is stored. A matching path
                // under any id passes. The message prints the DocumentSource, not relPath.
                assert devicePaths.values().contains(relPath) : "Core device file found that has not been generated by GenerateCoreDevicesClassFile program: " + folder;
            }
        } else if ( folder.isDirectory() ) {
            final List<DocumentSource> subFolders;
            try {
                // Listing can fail with IOException; the catch below turns that into an assertion
                // failure instead of propagating it.
                subFolders = folder.listFiles();
            } catch (IOException e) {
                // With assertions enabled, a folder that cannot be listed stops the check here.
                assert false;
                // With assertions disabled, the return skips only this subtree, and the caller
                // continues with the parent's remaining entries.
                return;
            }

            // Entries are visited in the order listFiles returns them; an empty folder simply ends
            // this branch.
            for (DocumentSource ds : subFolders) {
                // The join avoids a leading slash at the top level. Starting from "" with child
                // "modulators" gives "modulators"; then "modulators" with child "ADSR.bwmodulator"
                // gives "modulators/ADSR.bwmodulator", which matches a stored value.
                verifyFolder(ds, relPath.isEmpty() ? ds.getName() : relPath + "/" + ds.getName());

            }
        } else {
            // Reached for a source that is neither a file nor a directory; with assertions
            // disabled, such an entry is ignored.
            assert false;
        }
    }



    static {
        // Static initializers run in textual order, so every UUID field above is set before this
        // block runs. Class initialization completes before any other code can use the class, so
        // the map is fully filled first. Entries are added only in this block; the shown methods
        // only read them.
        devicePaths = new HashMap<>();
        // Keys are parsed again from literal strings rather than taken from the fields. If two
        // lines used the same key, put would silently keep only the later path, and neither
        // isRegistered nor verifyAllFiles would reveal the lost entry.
        devicePaths.put(UUID.fromString("41be8f3a-6d24-4442-9508-8548dbe62d47"), "devices/Amp.bwdevice");
        devicePaths.put(UUID.fromString("4d407a2b-c91b-4e4c-9a89-c53c19fe6251"), "devices/Arpeggiator.bwdevice");
        devicePaths.put(UUID.fromString("01c7c48f-40cd-40cd-8a9a-1f258f1cc7d5"), "devices/Audio MOD.bwdevice");
        devicePaths.put(UUID.fromString("46b3e40a-629c-42c2-9e14-a1ccbcaa903b"), "devices/Audio Receiver.bwdevice");
        devicePaths.put(UUID.fromString("43875255-6f1f-4d54-a5ad-c45bff793477"), "devices/Bit-8.bwdevice");
        devicePaths.put(UUID.fromString("72a3018d-788b-472c-b1d7-16419d00f4c6"), "devices/Blur.bwdevice");
        devicePaths.put(UUID.fromString("c86d21fb-d544-4daf-a1bf-57de22aa320c"), "devices/Chain.bwdevice");
        devicePaths.put(UUID.fromString("d275f9a6-0e4a-409c-9dc4-d74af90bc7ae"), "devices/Chorus.bwdevice");
        devicePaths.put(UUID.fromString("20e18780-8438-48d3-b234-40dcbaa947b8"), "devices/Comb.bwdevice");
        devicePaths.put(UUID.fromString("2b1b4787-8d74-4138-877b-9197209eef0f"), "devices/Compressor.bwdevice");
        devicePaths.put(UUID.fromString("ee445061-a0ee-4322-991a-b60212db04ed"), "devices/DC Offset.bwdevice");
        devicePaths.put(UUID.fromString("8750db61-e9d3-4d0e-a610-e734006a64dc"), "devices/De-Esser.bwdevice");
        devicePaths.put(UUID.fromString("2a7a7328-3f7a-4afb-95eb-5230c298bb90"), "devices/Delay-1.bwdevice");
        devicePaths.put(UUID.fromString("71539d5d-1c7a-4dac-8f74-29e23b89b599"), "devices/Delay-2.bwdevice");
        devicePaths.put(UUID.fromString("f95a0e18-5a8b-4f53-93ad-8be73fd668bd"), "devices/Delay-4.bwdevice");
        devicePaths.put(UUID.fromString("f14bacde-084c-4f14-8bdf-d8c4fda8b368"), "devices/Diatonic Transposer.bwdevice");
        devicePaths.put(UUID.fromString("b5b2b08e-730e-4192-be71-f572ceb5069b"), "devices/Distortion.bwdevice");
        devicePaths.put(UUID.fromString("8ea97e45-0255-40fd-bc7e-94419741e9d1"), "devices/Drum Machine.bwdevice");
        devicePaths.put(UUID.fromString("c94820f8-3779-438b-a85b-868e57b746cc"), "devices/Dual Pan.bwdevice");
        devicePaths.put(UUID.fromString("22e785a2-a187-41e9-a0f2-66343694014c"), "devices/Dynamics.bwdevice");
        devicePaths.put(UUID.fromString("89eba41d-46d3-4506-8ce6-ba9fe3e3bee4"), "devices/E-Clap.bwdevice");
        devicePaths.put(UUID.fromString("dd594db1-a908-453f-a1b9-0a1b6c4c3b32"), "devices/E-Cowbell.bwdevice");
        devicePaths.put(UUID.fromString("742e4a89-df78-4ca5-b6b0-ca78889d5953"), "devices/E-Hat.bwdevice");
        devicePaths.put(UUID.fromString("c6d5de18-a6f1-4daa-90a9-d9254527601a"), "devices/E-Kick.bwdevice");
        devicePaths.put(UUID.fromString("db22eb41-c8a0-4055-b617-637614dfa185"), "devices/E-Snare.bwdevice");
        devicePaths.put(UUID.fromString("b5c7c298-e6af-42b3-8f14-26e25bb72d48"), "devices/E-Tom.bwdevice");
        devicePaths.put(UUID.fromString("01af068e-1e49-4777-a6e6-7f1dc679227a"), "devices/EQ-2.bwdevice");
        devicePaths.put(UUID.fromString("227e2e3c-75d5-46f3-960d-8fb5529fe29f"), "devices/EQ-5.bwdevice");
        devicePaths.put(UUID.fromString("3cc1b71a-e22a-42cf-89f0-316475368fb3"), "devices/EQ-DJ.bwdevice");
        devicePaths.put(UUID.fromString("7a0a94df-3aa4-4bb5-8e24-2511999871ad"), "devices/FM-4.bwdevice");
        devicePaths.put(UUID.fromString("a0913b7f-096b-4ac9-bddd-33c775314b42"), "devices/FX Layer.bwdevice");
        devicePaths.put(UUID.fromString("4ccfc70e-59bd-4e97-a8a7-d8cdce88bf42"), "devices/Filter.bwdevice");
        devicePaths.put(UUID.fromString("8393c436-b11b-4fee-85dd-b2ef0a2ed380"), "devices/Flanger.bwdevice");
        devicePaths.put(UUID.fromString("7ec87fdf-0bf8-42e7-b54b-5d8b68e330b1"), "devices/Freq Shifter.bwdevice");
        devicePaths.put(UUID.fromString("556300ac-3a6e-4423-966a-5d5dde459a1b"), "devices/Gate.bwdevice");
        devicePaths.put(UUID.fromString("c511bc17-9ebf-43de-a20c-4a9e40028fdf"), "devices/HW CV Instrument.bwdevice");
        devicePaths.put(UUID.fromString("d0e71e2d-d491-4cce-a227-fbe118cc4e52"), "devices/HW CV Out.bwdevice");
        devicePaths.put(UUID.fromString("a2b59797-2b25-4860-862d-6ab72393b4ca"), "devices/HW Clock Out.bwdevice");
        devicePaths.put(UUID.fromString("29b93a99-eb3a-4b19-8c12-8b4391f5a1ea"), "devices/HW FX.bwdevice");
        devicePaths.put(UUID.fromString("6a27aef7-bba5-4b0d-af98-7c192f84fbc2"), "devices/HW Instrument.bwdevice");
        devicePaths.put(UUID.fromString("5024be2e-65d6-4d40-bbfe-8b2ea993c445"), "devices/Instrument Layer.bwdevice");
        devicePaths.put(UUID.fromString("613dd120-9f55-4d24-97ac-f7902ffa7ce7"), "devices/LFO MOD.bwdevice");
        devicePaths.put(UUID.fromString("abfbbd63-8801-4bdb-a1ad-4b197f4d41e0"), "devices/Ladder.bwdevice");
        devicePaths.put(UUID.fromString("a0b8f27a-128e-4f72-b9fc-a277060b87ee"), "devices/MIDI CC.bwdevice");
        devicePaths.put(UUID.fromString("429c7dcb-6863-48bc-becc-508463841e3b"), "devices/MIDI Program Change.bwdevice");
        devicePaths.put(UUID.fromString("754fdba1-2c16-494c-a47c-16f7a7ad9363"), "devices/MIDI Song Select.bwdevice");
        devicePaths.put(UUID.fromString("a6c9b12f-45a5-43e3-b100-b74ecf77367b"), "devices/Mid-Side Split.bwdevice");
        devicePaths.put(UUID.fromString("0a015261-7546-4f6d-9197-098a26ff2c20"), "devices/Multi-Note.bwdevice");
        devicePaths.put(UUID.fromString("214857d6-b468-4257-9bc9-92f017af1782"), "devices/Multiband FX-2.bwdevice");
        devicePaths.put(UUID.fromString("f97699d1-3b8e-4363-8ede-4994e276cc97"), "devices/Multiband FX-3.bwdevice");
        devicePaths.put(UUID.fromString("43c102c9-ce32-4dd8-b207-f0831733b17b"), "devices/Note Echo.bwdevice");
        devicePaths.put(UUID.fromString("ef7559c8-49ae-4657-95be-11abb896c969"), "devices/Note Filter.bwdevice");
        devicePaths.put(UUID.fromString("ff299d28-d822-4686-ac0a-03c0ae69b32d"), "devices/Note Harmonizer.bwdevice");
        devicePaths.put(UUID.fromString("93c9d566-4cc9-4895-bf5b-475cab44eba9"), "devices/Note Latch.bwdevice");
        devicePaths.put(UUID.fromString("4c396eb6-953d-4de0-afaa-63276fc1150b"), "devices/Note Length.bwdevice");
        devicePaths.put(UUID.fromString("1179be46-4d43-4a26-bb5f-430bc3fef9ba"), "devices/Note MOD.bwdevice");
        devicePaths.put(UUID.fromString("0815cd9e-3a31-4429-a268-dabd952a3b68"), "devices/Note Pitch Shifter.bwdevice");
        devicePaths.put(UUID.fromString("c6153773-ed96-4cca-a767-5cf3d5dceacb"), "devices/Note Receiver.bwdevice");
        devicePaths.put(UUID.fromString("066d0065-99a4-47da-b0f7-9468ef69c1cf"), "devices/Note Velocity.bwdevice");
        devicePaths.put(UUID.fromString("f2dcfe9a-7b66-4c84-984a-b25685a1c21a"), "devices/Organ.bwdevice");
        devicePaths.put(UUID.fromString("ffe670a2-09aa-4c9b-8822-5161a9cca686"), "devices/Oscilloscope.bwdevice");
        devicePaths.put(UUID.fromString("8da7251e-2578-4bcc-b3c4-8f4ec2e115d0"), "devices/Peak Limiter.bwdevice");
        devicePaths.put(UUID.fromString("fc87ae07-1624-449f-8dae-2db5d93e1aa9"), "devices/Phaser.bwdevice");
        devicePaths.put(UUID.fromString("384fe469-6023-4f69-9560-e0c2eec2da49"), "devices/Pitch Shifter.bwdevice");
        devicePaths.put(UUID.fromString("a9ffacb5-33e9-4fc7-8621-b1af31e410ef"), "devices/Polysynth.bwdevice");
        devicePaths.put(UUID.fromString("c8ed6372-d24f-47e0-9e9b-5b2a37949c45"), "devices/Replacer.bwdevice");
        devicePaths.put(UUID.fromString("b64070ae-5a59-4640-bb6a-194619bc12d8"), "devices/Resonator Bank.bwdevice");
        devicePaths.put(UUID.fromString("5a1cb339-1c4a-4cc7-9cae-bd7a2058153d"), "devices/Reverb.bwdevice");
        devicePaths.put(UUID.fromString("374feaeb-c785-4243-9d08-3f9099b4c0cb"), "devices/Ring-Mod.bwdevice");
        devicePaths.put(UUID.fromString("8fc25e70-b92b-4096-8270-42e492df501a"), "devices/Rotary.bwdevice");
        devicePaths.put(UUID.fromString("468bc14b-b2e7-45a1-9666-e83117fe404e"), "devices/Sampler.bwdevice");
        devicePaths.put(UUID.fromString("fcd9aa65-ebbb-4337-a97e-69929322ef47"), "devices/Spectrum Analyzer.bwdevice");
        devicePaths.put(UUID.fromString("18a37a4d-8613-442d-a6eb-931002ba9a36"), "devices/Step MOD.bwdevice");
        devicePaths.put(UUID.fromString("20b72dbc-0fe1-47c5-867c-f0ab1510f723"), "devices/Test Tone.bwdevice");
        devicePaths.put(UUID.fromString("e67b9c56-838d-4fba-8e3e-ae4e02cccbcb"), "devices/Tool.bwdevice");
        devicePaths.put(UUID.fromString("71e6dbd8-a117-4ff0-85e8-5650f5a76d98"), "devices/Transient Control.bwdevice");
        devicePaths.put(UUID.fromString("284a1949-29d5-4dd4-8315-86cef92fd2cd"), "devices/Transposition Map.bwdevice");
        devicePaths.put(UUID.fromString("e45e00d2-85a0-4c05-8321-819694befa09"), "devices/Treemonster.bwdevice");
        devicePaths.put(UUID.fromString("f3b90fff-402b-4187-9aab-620f441577b9"), "devices/Tremolo.bwdevice");
        devicePaths.put(UUID.fromString("51169152-c144-4a38-95ba-1390fb579a1f"), "devices/XY Effect.bwdevice");
        devicePaths.put(UUID.fromString("bab3f04d-d3b6-4dfa-86f9-506e0b091ca8"), "devices/XY Instrument.bwdevice");
        // Modulator files live under "modulators/" with the ".bwmodulator" extension. resolveFile
        // and verifyFolder handle them exactly like device files; only the stored path differs.
        devicePaths.put(UUID.fromString("65cd4274-cede-4ff6-a3d5-c09e89108d8d"), "modulators/4-Stage.bwmodulator");
        devicePaths.put(UUID.fromString("fad02a39-b88e-48da-9c54-8413ae396264"), "modulators/ADSR.bwmodulator");
        devicePaths.put(UUID.fromString("aaf4f8c0-0847-4331-9cb2-cdd764c86602"), "modulators/AHDSR.bwmodulator");
        devicePaths.put(UUID.fromString("def3115e-319c-46ce-924f-6adb4f4cf95f"), "modulators/Audio Sidechain.bwmodulator");
        devicePaths.put(UUID.fromString("b7b0b046-ed3c-4b0c-ac85-3191a0c0ba82"), "modulators/Beat LFO.bwmodulator");
        devicePaths.put(UUID.fromString("f689e51a-99c1-47ba-8dca-b1de17a3cb20"), "modulators/Button.bwmodulator");
        devicePaths.put(UUID.fromString("5314e15a-38ce-4f81-a3ab-3db284b365c4"), "modulators/Buttons.bwmodulator");
        devicePaths.put(UUID.fromString("39f4b136-2946-4ac5-b34c-e5fde1e58fd8"), "modulators/Classic LFO.bwmodulator");
        devicePaths.put(UUID.fromString("1098af6b-60dc-4599-b644-c4c28eef6524"), "modulators/Envelope Follower.bwmodulator");
        devicePaths.put(UUID.fromString("dcacb71b-0f1a-4493-8916-bd460eee71d5"), "modulators/Expressions.bwmodulator");
        devicePaths.put(UUID.fromString("4b0db404-458f-47c0-910b-fe7f9e8ceae2"), "modulators/HW CV In.bwmodulator");
        devicePaths.put(UUID.fromString("2faa9947-7144-47c4-bc76-1a151fb09e34"), "modulators/Keytrack.bwmodulator");
        devicePaths.put(UUID.fromString("ad947004-f1d3-40a1-bd15-3ec721ee7c65"), "modulators/LFO.bwmodulator");
        devicePaths.put(UUID.fromString("6cbedeb6-83aa-4c19-97ae-ba7c37741cae"), "modulators/MIDI.bwmodulator");
        devicePaths.put(UUID.fromString("24a03de2-154d-4000-a2de-c1152bd54979"), "modulators/Macro-4.bwmodulator");
        devicePaths.put(UUID.fromString("fe2f9584-cc26-4aef-bb4c-c52299b5b77e"), "modulators/Macro.bwmodulator");
        devicePaths.put(UUID.fromString("6146bcd7-f813-44c6-96e5-2e9d77093a81"), "modulators/Math.bwmodulator");
        devicePaths.put(UUID.fromString("5b0303fb-00ec-4eaf-95a4-f41eae466cea"), "modulators/Mix.bwmodulator");
        devicePaths.put(UUID.fromString("23110165-fccc-46a1-b3c2-1e324ce46d08"), "modulators/Note Sidechain.bwmodulator");
        devicePaths.put(UUID.fromString("bf29a7b0-91dc-4851-8a94-c63f358f3cda"), "modulators/Random.bwmodulator");
        devicePaths.put(UUID.fromString("914474de-d080-451c-8a62-f820da50ba6b"), "modulators/Select-4.bwmodulator");
        devicePaths.put(UUID.fromString("ed2dcfa1-3fa1-41aa-9d05-c680f31f4478"), "modulators/Steps.bwmodulator");
        devicePaths.put(UUID.fromString("57ecd20d-5c8d-4bc5-8f31-968cbb2cd144"), "modulators/Vector-4.bwmodulator");
        devicePaths.put(UUID.fromString("f0e3192a-2cfb-4576-ae27-0b49c0442c24"), "modulators/Vector-8.bwmodulator");
        devicePaths.put(UUID.fromString("962cfcad-aaf7-433d-ab17-601f3843dd79"), "modulators/XY.bwmodulator");
    }
}
