package android.support.v4.media;

/** String helpers that the app's build made. */
public final class a_2 {

    public static StringBuilder q(String text) {
        return new StringBuilder(text);
    }

    public static String p(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
