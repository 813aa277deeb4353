package android.support.v4.media;

/** String helpers that the app's build made. */
public final class StringConcat {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends first, then second, to the given builder, which keeps both.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
