package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Random numbers, the record store (one store per key, a missing key reads as -1 or "") and the
 * rules of the card game. Cards are 0..51: rank = card / 4 (0 is the 3, 12 is the 2), suit =
 * card % 4.
 */
public final class MathUtil
{
    public static final byte SINGLE = 1;
    public static final byte PAIR = 2;
    public static final byte TRIPLE = 3;
    public static final byte FOUR = 4;
    public static final byte RUN = 5;
    public static final byte PAIRS = 6;
    private static final Random random = new Random();

    /** A number in -(n - 1)..n - 1. */
    public static int random(final int n) {
        return random.nextInt() % n;
    }

    /** A number in lo..hi, both included. */
    public static int randomRange(final int lo, final int hi) {
        return lo + Math.abs(random.nextInt() % (hi - lo + 1));
    }

    public static void saveString(final String key, final String value) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, true);
            final byte[] data = value.getBytes("UTF-8");
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            }
            else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String readString(final String key) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, false);
            final String value = new String(store.getRecord(1), "UTF-8");
            store.closeRecordStore();
            return value;
        }
        catch (final Exception ex) {
            return "";
        }
    }

    public static void saveInt(final String key, final int value) {
        saveString(key, String.valueOf(value));
    }

    public static int readInt(final String key) {
        final String value = readString(key);
        return value.length() == 0 ? -1 : Integer.parseInt(value);
    }

    /**
     * The kind of play the cards make: SINGLE, PAIR, TRIPLE, FOUR (of a kind), RUN (three or more
     * consecutive ranks without a 2) or PAIRS (three or more consecutive pairs without a 2); -1
     * when they make none.
     */
    public static byte pickPlayable(final byte[] cards) {
        final int n = cards.length;
        final byte[] sorted = sorted(cards);
        boolean sameRank = true;
        boolean run = n >= 3 && sorted[n - 1] / 4 != 12;
        boolean pairs = n >= 6 && n % 2 == 0 && sorted[n - 1] / 4 != 12;
        for (int i = 1; i < n; ++i) {
            sameRank &= sorted[i] / 4 == sorted[0] / 4;
            run &= sorted[i] / 4 == sorted[i - 1] / 4 + 1;
            pairs &= sorted[i] / 4 == sorted[i - 1] / 4 + (i % 2 == 0 ? 1 : 0);
        }
        if (n >= 1 && n <= 4 && sameRank) {
            return (byte)n;
        }
        return run ? RUN : pairs ? PAIRS : -1;
    }

    /**
     * Whether cards, a play of the given kind, beat last, of lastKind: the same kind and size with
     * a higher top card, or four of a kind or consecutive pairs on a single 2.
     */
    public static boolean canFollow(final byte[] cards, final byte kind, final byte[] last, final byte lastKind) {
        if (kind == -1) {
            return false;
        }
        if (lastKind == SINGLE && last[0] / 4 == 12 && (kind == FOUR || kind == PAIRS)) {
            return true;
        }
        return kind == lastKind && cards.length == last.length && sorted(cards)[cards.length - 1] > sorted(last)[last.length - 1];
    }

    private static byte[] sorted(final byte[] cards) {
        final byte[] copy = new byte[cards.length];
        System.arraycopy(cards, 0, copy, 0, cards.length);
        java.util.Arrays.sort(copy);
        return copy;
    }
}
