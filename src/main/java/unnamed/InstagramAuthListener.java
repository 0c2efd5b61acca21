package unnamed;

/**
 * Callback of the Instagram OAuth web dialog: the token reply as JSON, or a message to show.
 */
public interface InstagramAuthListener {
    void onResponse(String json);

    void onMessage(String message);
}
