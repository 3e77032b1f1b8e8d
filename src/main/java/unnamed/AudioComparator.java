/*
 * Decides whether a rendered audio file matches a reference, either sample by sample within a -90
 * dB tolerance or block by block on the RMS envelope in decibels. compareFiles opens both files,
 * requires equal frame count, channel count and sample rate, and then runs the chosen check. Every
 * check reports a mismatch by throwing ComparisonException, which compareFiles catches, prints and
 * turns into false. BLOCK_SIZE and DISTANCE_THRESHOLD are mutable statics shared by all callers.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class AudioComparator {

    /**
     * Frames read per channel per block; it sizes the read buffers and sets how many envelope
     * points a file produces.
     */
    public static int BLOCK_SIZE = 4096;
    public static double DISTANCE_THRESHOLD = 5.0;

    private static void require(boolean condition) throws ComparisonException {
        if (!condition) {
            throw new ComparisonException();
        }
    }

    private static void checkEqual(long ref, long curr) throws ComparisonException {
        require(ref == curr);
    }

    /**
     * Throws with the index of the first element whose absolute difference exceeds distance, so
     * the caller can locate the frame; a difference exactly equal to distance passes.
     */
    private static void checkArraysClose(double[] ref, double[] curr, double distance) throws ComparisonException {
        checkEqual(ref.length, curr.length);
        for (int i = 0, length = ref.length; i < length; i++) {
            double a = ref[i];
            double b = curr[i];
            double absDistance = Math.abs(a - b);
            if (absDistance > distance) {
                throw new ComparisonException(i);
            }
        }
    }

    public static double[][] computeRmsEnvelope(AudioFile file) throws IOException, AudioFileException, ComparisonException {
        /*
         * computes the RMS envelope values for each sample block with BLOCK_SIZE samples
         */

        int channels = file.getChannelCount();
        double[][] samples = new double[channels][BLOCK_SIZE];
        // Ceiling of frames over BLOCK_SIZE: 10000 frames in 4096-frame blocks gives 2 full blocks
        // plus 1 partial, so 3.
        int expectedBlocks = (int)(file.getFrameCount() / BLOCK_SIZE) + ((file.getFrameCount() % BLOCK_SIZE) > 0 ? 1 : 0);
        double[][] envelope = new double[channels][expectedBlocks];
        int block = 0;
        while (true) {
            int numRead = file.read(samples, BLOCK_SIZE);
            if (numRead == 0) {
                break;
            }
            for (int i = 0; i < channels; i++) {
                double[] frames = samples[i];
                double acc = 0;
                for (int j = 0; j < numRead; j++) {
                    double value = frames[j];
                    acc += value * value;
                }
                // Dividing by numRead rather than BLOCK_SIZE keeps a short last block from being
                // diluted; in the 10000-frame example its 1808 frames are averaged on their own.
                double rms = Math.sqrt(acc / numRead);
                envelope[i][block] = rms;
            }
            block++;
        }
        // The number of blocks actually read must match the count derived from getFrameCount; a
        // zero-frame file reads none and returns empty rows.
        checkEqual(block, expectedBlocks);
        return envelope;
    }

    public static double dbToLinear(double value) {
        return Math.pow(10.0, value / 20.0);
    }

    public static double linearToDb(double lin) {
        // Zero amplitude gives negative infinity; two silent blocks then differ by NaN, which the
        // greater-than test in checkArraysClose does not flag, while silence against sound fails.
        return 20.0 * Math.log10(lin);
    }

    /**
     * Overwrites both arrays in place with dB values, so callers must not reuse them as linear
     * data. Row 0 sets the length, so at least one channel is required; it returns true or throws,
     * never false.
     */
    public static boolean compareDbArrays(double[][] a, double[][] b, double distance)
            throws ComparisonException {
        checkEqual(a.length, b.length);
        for (int i = 0, channels = a.length; i < channels; i++) {
            checkEqual(a[i].length, b[i].length);
        }
        int length = a[0].length;
        for (int i = 0, channels = a.length; i < channels; i++) {
            checkEqual(length, a[i].length);
            checkEqual(length, b[i].length);
            for (int j = 0; j < length; j++) {
                a[i][j] = linearToDb(a[i][j]);
                b[i][j] = linearToDb(b[i][j]);
            }
            checkArraysClose(a[i], b[i], distance);
        }
        return true;
    }

    private static boolean compareSamples(AudioFile a, AudioFile b)
            throws IOException, AudioFileException, ComparisonException {
        int channels = b.getChannelCount();
        checkEqual(a.getChannelCount(), b.getChannelCount());
        checkEqual(a.getFrameCount(), b.getFrameCount());

        int block = 0;
        double[][] aSamples;
        double[][] bSamples;
        aSamples = new double[channels][BLOCK_SIZE];
        bSamples = new double[channels][BLOCK_SIZE];
        // -90 dB is 10^(-4.5), about 3.2e-5 in linear amplitude, narrowed to float.
        float tolerance = (float)dbToLinear(-90.0);
        try {
            while (true) {
                // read both files simultaneously
                int aNumRead = a.read(aSamples, BLOCK_SIZE);
                int bNumRead = b.read(bSamples, BLOCK_SIZE);
                checkEqual(aNumRead, bNumRead);
                if (aNumRead == 0) {
                    break;
                }
                // zero out garbage data from incomplete buffers
                if (aNumRead < BLOCK_SIZE) {
                    for (int cc = 0; cc < channels; cc++) {
                        Arrays.fill(aSamples[cc], aNumRead, BLOCK_SIZE, 0.0);
                        Arrays.fill(bSamples[cc], aNumRead, BLOCK_SIZE, 0.0);
                    }
                }
                for (int cc = 0; cc < channels; cc++) {
                    double[] aSamplesCc = aSamples[cc];
                    double[] bSamplesCc = bSamples[cc];
                    // The whole BLOCK_SIZE buffer is compared, which is why the tails past
                    // aNumRead were zeroed first.
                    checkArraysClose(aSamplesCc, bSamplesCc, tolerance);
                }
                block++;
            }
        } catch (ComparisonException pse) {
            // Turns the failing block into a frame range for the log, e.g. block 2 covers
            // 8192-12287 and a mismatch at index 100 is frame 8292; the exception is then
            // rethrown.
            int startFrame = block * BLOCK_SIZE;
            int endFrame = ((block + 1) * BLOCK_SIZE - 1);
            System.out.println("compareSampleAccurate failed when comparing block: " + block + " ("
                                + startFrame + "-" + endFrame + ")");
            Integer mismatchIndex = pse.getIndex();
            System.out.println("frame: " + (startFrame + mismatchIndex));
            System.out.println("distance from end: " + (b.getFrameCount()
                                                        - (startFrame + mismatchIndex)));
            throw pse;
        }
        // Two empty files read zero blocks and count as a failure, not a match.
        require(block > 0);
        return true;
    }

    public static boolean compareFiles(File current, File reference,
                                       ComparisonType comparisonType) {
        // A missing file, an unmatched comparison type or any caught exception all yield false;
        // only a passing check returns true.
        if (reference.exists() && current.exists()) {
            try {
                AudioFile mRef = AudioFile.open(reference);
                AudioFile mCur = AudioFile.open(current);
                checkEqual(mCur.getFrameCount(), mRef.getFrameCount());
                checkEqual(mCur.getChannelCount(), mRef.getChannelCount());
                checkEqual(mCur.getSampleRate(), mRef.getSampleRate());
                if (comparisonType == ComparisonType.RMSEnvelope) {
                    double[][] refEnv = computeRmsEnvelope(mRef);
                    double[][] curEnv = computeRmsEnvelope(mCur);
                    mRef.close();
                    mCur.close();
                    return compareDbArrays(curEnv, refEnv, DISTANCE_THRESHOLD);
                } else if (comparisonType == ComparisonType.SampleAccurate) {
                    // The reference is passed second, so the distance-from-end log counts from the
                    // reference's frame count.
                    boolean result = compareSamples(mCur, mRef);
                    mRef.close();
                    mCur.close();
                    return result;
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (AudioFileException e) {
                e.printStackTrace();
            } catch (ComparisonException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
