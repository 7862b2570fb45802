package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class MessageApi {
    private final ApiServer s;

    public MessageApi(ApiServer s) {
        this.s = s;
    }
}
